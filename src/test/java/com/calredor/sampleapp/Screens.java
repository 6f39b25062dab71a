package com.calredor.sampleapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Follows the screens the app opens under Robolectric, for the start command and the start tests. */
public class Screens {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    private final boolean print;

    public Screens(boolean print) {
        this.print = print;
    }

    /** Opens the manifest's MAIN/LAUNCHER activity and follows it; returns the screen it settles on. */
    public Activity launch() throws InterruptedException {
        openScreen(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return follow(null);
    }

    /** Signs in with Google on the Login screen, takes the first tenant, and closes every screen. */
    public void signIn() throws InterruptedException {
        Activity login = launch();
        tap(login.findViewById(R.id.bGoogleLogin));
        Activity tenants = follow(login);
        tap(((RecyclerView) tenants.findViewById(R.id.tenantList)).getChildAt(0));
        tap(tenants.findViewById(R.id.fabSubmitTenant));
        follow(tenants);
        for (ActivityController<? extends Activity> screen : open) {
            screen.pause().stop().destroy();
        }
        open.clear();
    }

    /** The screens opened so far, the first one first. */
    public Activity get(int index) {
        return open.get(index).get();
    }

    public Activity top() {
        return get(open.size() - 1);
    }

    /**
     * Runs the main looper with its clock moving as on a device (what the app posts for later runs
     * when due), opening each screen the app starts (an outside
     * screen, such as the sign-in page, answers RESULT_OK with its own Intent), until the app has
     * left the screen from and no new screen came for three seconds of the app's clock. Prints each
     * screen once the next opens, and the last when it settles.
     */
    public Activity follow(Activity from) throws InterruptedException {
        long quietSince = SystemClock.uptimeMillis(), deadline = System.currentTimeMillis() + 60_000;
        while (SystemClock.uptimeMillis() - quietSince < 3000 || top() == from) {
            if (System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("the app stays on " + from);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            quietSince = SystemClock.uptimeMillis();
            if (next.getComponent() == null) {
                log("-- outside screen " + next.getAction() + " answers RESULT_OK");
                shadowOf(top()).receiveResult(next, Activity.RESULT_OK, next);
            } else if (top().getClass().getName().equals(next.getComponent().getClassName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                open.get(open.size() - 1).newIntent(next);
            } else {
                print(top());
                openScreen(next);
            }
        }
        print(top());
        return top();
    }

    private void openScreen(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            open.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void tap(View view) {
        log("-- tap " + (view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId())));
        view.performClick();
    }

    private void print(Activity screen) {
        log("Screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        for (String text : texts(screen.getWindow().getDecorView(), new ArrayList<>())) {
            log("  " + text);
        }
    }

    /** The texts of the visible TextViews under view, buttons in brackets. */
    public static List<String> texts(View view, List<String> into) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            CharSequence text = ((TextView) view).getText();
            into.add(view instanceof Button ? "[" + text + "]" : "\"" + text + "\"");
        }
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private void log(String line) {
        if (print) {
            System.out.println(line);
        }
    }
}
