package com.calredor.sampleapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.onboard.login.LoginActivity;
import com.calredor.sampleapp.onboard.starter.SplashScreenActivity;
import com.calredor.sampleapp.tenant.TenantActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app from its launcher as a new user does, up to the Dashboard. */
final class DashboardRun {

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Intent nextStarted(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
    }

    /** Runs the looper for a while, for replies of the SDK stand-in and the Executor. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Launcher, Google sign-in as dana.reyes, tenant list, the tenant at row {@code row}, submit. */
    static ActivityController<DashboardActivity> signInToDashboard(int row) {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.bGoogleLogin).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, signIn);
        TenantActivity tenants = open(TenantActivity.class);
        RecyclerView list = tenants.findViewById(R.id.tenantList);
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() > row;
        });
        list.getChildAt(row).performClick();
        View submit = tenants.findViewById(R.id.fabSubmitTenant);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        return Robolectric.buildActivity(DashboardActivity.class, nextStarted(DashboardActivity.class)).setup();
    }

    private DashboardRun() {
    }
}
