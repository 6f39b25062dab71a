package com.calredor.sampleapp.accesscontrol.details;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.data.UserDataManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as a user would: from the launcher, each screen it starts opened in turn. */
final class Run {
    private final Application app = RuntimeEnvironment.getApplication();
    final List<Activity> open = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** From the launcher: signs in with Google and picks the named tenant; returns the Dashboard. */
    Activity signedIn(String tenant) {
        UserDataManager.clearAll();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        top().findViewById(R.id.bGoogleLogin).performClick();
        until(() -> find(top().getWindow().getDecorView(), tenant) != null);
        click(tenant);
        top().findViewById(R.id.fabSubmitTenant).performClick();
        until(() -> find(top().getWindow().getDecorView(), "Truck 12 Front") != null);
        return follow();
    }

    Activity top() {
        return open.get(open.size() - 1);
    }

    /** Clicks the view showing the text (or its nearest clickable parent); returns the screen then on top. */
    Activity click(String text) {
        View v = find(top().getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        return follow();
    }

    /** Taps the camera's row in the Dashboard's camera list; returns the screen it opens. */
    Activity camera(String name) {
        View v = find(top().getWindow().getDecorView(), name);
        while (v.getId() != R.id.rowItem) v = (View) v.getParent();
        v = (View) v.getParent();
        v.performClick();
        return follow();
    }

    /** Runs the main looper (and the SDK's thread) until a second passes with no new screen; returns the top one. */
    Activity follow() {
        for (int quiet = 0; quiet < 10; quiet++) {
            if (step()) quiet = 0;
        }
        return top();
    }

    /** Runs the main looper until the app starts a screen; returns its Intent, unopened. */
    Intent started() {
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            step();
        }
    }

    /** The message dialog on screen (AppDialog's), and its message. */
    Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.message) != null) return shown.get(i);
        }
        return null;
    }

    String dialogMessage() {
        return ((TextView) dialog().findViewById(R.id.message)).getText().toString();
    }

    boolean shows(String text) {
        return find(top().getWindow().getDecorView(), text) != null;
    }

    /** 100 ms of the main looper; opens the screen the app started, if any (an outside one answers RESULT_OK). */
    private boolean step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        sleep();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() == null) shadowOf(top()).receiveResult(next, Activity.RESULT_OK, next);
        else if (next != null) open(next);
        return next != null;
    }

    private void open(Intent intent) {
        try {
            controllers.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            open.add(controllers.get(controllers.size() - 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys every screen opened, so none still observes the SDK in the next test. */
    void close() {
        for (ActivityController<? extends Activity> c : controllers) c.pause().stop().destroy();
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
