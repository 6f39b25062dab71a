package com.calredor.sampleapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"): starts the launcher, follows the screens the app opens,
 * prints each one and draws the last into start.png. With start.signedIn=true it first signs in
 * with Google, picks the first tenant, then starts the launcher again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.signedIn")) {
            tap(launch().findViewById(R.id.bGoogleLogin));
            Activity tenants = follow();
            RecyclerView list = tenants.findViewById(R.id.tenantList);
            tap(list.getChildAt(0));
            tap(tenants.findViewById(R.id.fabSubmitTenant));
            follow();
            for (ActivityController<? extends Activity> screen : open) {
                screen.pause().stop().destroy();
            }
            open.clear();
            System.out.println("-- start again");
        }
        Activity last = launch();
        View root = last.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Opens the manifest's MAIN/LAUNCHER activity and follows it; returns the screen it settles on. */
    private Activity launch() throws InterruptedException {
        openScreen(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return follow();
    }

    /**
     * Runs the main looper in step with the clock, opening each screen the app starts (an outside
     * screen, such as the sign-in page, answers RESULT_OK with its own Intent), until no new screen
     * comes for three seconds. Prints each screen once the next opens, and the last when it settles.
     */
    private Activity follow() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Activity top = open.get(open.size() - 1).get();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            quietSince = System.currentTimeMillis();
            if (next.getComponent() == null) {
                System.out.println("-- outside screen " + next.getAction() + " answers RESULT_OK");
                shadowOf(top).receiveResult(next, Activity.RESULT_OK, next);
            } else {
                print(top);
                openScreen(next);
            }
        }
        Activity top = open.get(open.size() - 1).get();
        print(top);
        return top;
    }

    private void openScreen(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            open.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void tap(View view) {
        System.out.println("-- tap " + (view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId())));
        view.performClick();
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + (view instanceof android.widget.Button ? "[" + ((TextView) view).getText() + "]"
                    : "\"" + ((TextView) view).getText() + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
