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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsActivity;
import com.calredor.sampleapp.onboard.login.LoginSteps;
import com.calredor.sampleapp.tenant.TenantActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
        ActivityController<TenantActivity> tenants = Robolectric.buildActivity(TenantActivity.class, signInWithGoogle(TenantActivity.class)).setup();
        LoginSteps.opened.add(tenants);
        pickTenant(tenants.get(), row);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, waitForStart(DashboardActivity.class)).setup();
        LoginSteps.opened.add(dashboard);
        return dashboard;
    }

    /** The user presses Home: every screen still started stops, as Android stops those it covered or finished. */
    static void home() {
        for (ActivityController<?> screen : LoginSteps.opened) {
            if (!screen.get().isDestroyed()) screen.pause().stop();
        }
    }

    /** Taps the camera's row in the Cameras tab once the list has it; returns the Intent of the screen it opens. */
    public static Intent tapCamera(DashboardActivity dashboard, String name) {
        RecyclerView list = dashboard.findViewById(R.id.cameraList);
        View[] row = new View[1];
        // The camera list is asked for a second after the SDK comes online: the clock moves on.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.aclPeerLabel);
                if (name.contentEquals(label.getText())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
        return waitForStart(DeviceDetailsActivity.class);
    }

    /** The device's network goes down or up, and Android announces it. */
    public static void network(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Runs the main looper with its clock moving, for what the app posts for later, until the condition holds. */
    static void waitInTime(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Closes the Dashboard as leaving the app does, so its listeners hear nothing of the next test. */
    public static void leave(ActivityController<DashboardActivity> dashboard) {
        if (dashboard != null) {
            dashboard.pause().stop().destroy();
        }
        BackgroundApiCommand.get().release();
    }

    private DashboardRun() {
    }
}
