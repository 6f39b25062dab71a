package com.calredor.sampleapp.dashboard;

import static com.calredor.sampleapp.onboard.login.LoginSteps.signInWithGoogle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.tenant.TenantActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Runs the app from its launcher as a new user does, up to the Dashboard, and what the device does meanwhile. */
public final class DashboardRun {

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, waitForStart(screen)).setup().get();
    }

    /** Taps the tenant at that row of a tenant list (sorted by name) and submits it. */
    static void pickTenant(Activity screen, int row) {
        RecyclerView list = screen.findViewById(R.id.tenantList);
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() > row;
        });
        list.getChildAt(row).performClick();
        screen.findViewById(R.id.fabSubmitTenant).performClick();
    }

    /** Google sign-in as dana.reyes, then the tenant at that row: 0 Harbor Transit, 1 Northwind Logistics. */
    public static ActivityController<DashboardActivity> signInToDashboard(int row) {
        pickTenant(Robolectric.buildActivity(TenantActivity.class, signInWithGoogle(TenantActivity.class)).setup().get(), row);
        return Robolectric.buildActivity(DashboardActivity.class, waitForStart(DashboardActivity.class)).setup();
    }

    /** The device's network goes down or up, and Android announces it. */
    static void network(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Runs the looper for a while, for replies of the SDK stand-in and the Executor. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    private DashboardRun() {
    }
}
