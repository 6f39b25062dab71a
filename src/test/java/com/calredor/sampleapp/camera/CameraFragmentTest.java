/*
 * Drives the Dashboard's Cameras tab under Robolectric for tenant 7002. openCameras signs in, then
 * moves the clock forward to each task queued on HandlerServer's background looper until the tab's
 * loading view is hidden. Rows are read from the laid-out list as label mapped to "role, alpha",
 * so one map checks names, roles and the half alpha of an offline camera. Tests change cloud data
 * with set on objects found by harbor and cloudCamera. restoreCloud puts back the camera list,
 * camera 30201's online flag and the StreamNatives started flag after each test.
 */
package com.calredor.sampleapp.camera;

import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.onboard.login.LoginSteps.call;
import static com.calredor.sampleapp.onboard.login.LoginSteps.field;
import static com.calredor.sampleapp.onboard.login.LoginSteps.set;
import static com.calredor.sampleapp.onboard.login.LoginSteps.standIn;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForMessage;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.anyconnectsdk.streamv2.core.StreamController;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsActivity;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.dashboard.DashboardRun;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivity;
import com.calredor.sampleapp.playback.live.LiveViewV2Activity;
import com.calredor.sampleapp.stream.StreamStartCommand;
import com.smarter.ai.toolbox.HandlerServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the tenant's camera list only in the test that empties it; null means there is nothing
     * to put back.
     */
    private List<?> harborCameras;
    /**
     * Static so the static helpers can set it; restoreCloud sets it back to null after each test.
     */
    private static ActivityController<DashboardActivity> controller;

    @After
    public void restoreCloud() throws Exception {
        StreamController.getInstance().stopStreaming();
        DashboardRun.leave(controller);
        controller = null;
        // Only anEmptyFleetAsksToAddACamera saves the list, so every other test skips this step.
        if (harborCameras != null) {
            set(harbor(), "cameras", harborCameras);
        }
        set(cloudCamera("30201"), "online", true);
        set(standIn("StreamNatives"), "started", true);
    }

    /** Signs in with Google, takes Harbor Transit and opens the Dashboard, once its Cameras tab has loaded. */
    private static DashboardActivity openCameras() {
        controller = signInToDashboard(0);
        DashboardRun.forgetAutoUserAttempt();
        DashboardActivity dashboard = controller.get();
        // The camera list asks the SDK one second after each online report: the clock moves on to each request only.
        ShadowLooper background = shadowOf(HandlerServer.getNonUiHandler().getLooper());
        waitFor(() -> {
            // Time from now to the background looper's next task. The main clock advances by
            // exactly that much: with a task due at uptime 5000 and the clock at 4200, wait is 800
            // and 800 ms pass, so each delayed request comes due without skipping past later ones.
            long wait = background.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            // A zero or negative wait means the task is already due, so no time is added.
            if (wait > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
            }
            return !tab(dashboard).findViewById(R.id.loadingView).isShown();
        });
        return dashboard;
    }

    /** The Cameras tab's view. */
    private static View tab(DashboardActivity dashboard) {
        // Finds the tab by fragment type, not by tag or id.
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CameraFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no Cameras tab");
    }

    /** The visible rows by label, each as "role, alpha". */
    private static Map<String, String> rows(DashboardActivity dashboard) {
        RecyclerView list = tab(dashboard).findViewById(R.id.cameraList);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.aclPeerLabel);
            TextView role = list.getChildAt(i).findViewById(R.id.aclPeerRole);
            // The alpha is added to the value, so a float such as 0.5 shows in the map as "Owner,
            // 0.5".
            rows.put(label.getText().toString(), role.getText() + ", " + label.getAlpha());
        }
        return rows;
    }

    private static View row(DashboardActivity dashboard, String label) {
        RecyclerView list = tab(dashboard).findViewById(R.id.cameraList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(((TextView) list.getChildAt(i).findViewById(R.id.aclPeerLabel)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static DashboardActivity openCamerasWithPresence() {
        DashboardActivity dashboard = openCameras();
        // Waits until Bus 41 Door shows Owner at full alpha, so tests start after its online state
        // is on screen.
        waitFor(() -> "Owner, 1.0".equals(rows(dashboard).get("Bus 41 Door")));
        return dashboard;
    }

    @Test
    public void listsTheTenantsCamerasWithRoleAndState() {
        DashboardActivity dashboard = openCamerasWithPresence();

        // Map equality ignores order. Depot Entrance is the camera at half alpha, with the offline
        // play icon below.
        assertEquals(Map.of("Bus 41 Door", "Owner, 1.0", "Depot Entrance", "Owner, 0.5"), rows(dashboard));
        ImageView play = row(dashboard, "Bus 41 Door").findViewById(R.id.ivPlayIcon);
        ImageView offlinePlay = row(dashboard, "Depot Entrance").findViewById(R.id.ivPlayIcon);
        // getCreatedFromResId gives the resource each drawable was made from, which tells the
        // online play icon from the offline one.
        assertEquals(R.drawable.ic_play_with_bg, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_play_with_bg_offline, shadowOf(offlinePlay.getDrawable()).getCreatedFromResId());
        assertFalse(tab(dashboard).findViewById(R.id.emptyListView).isShown());
    }

    @Test
    public void anEmptyFleetAsksToAddACamera() throws Exception {
        // Saves the tenant's list before swapping in an empty one, for restoreCloud to put back.
        harborCameras = (List<?>) field(harbor(), "cameras");
        set(harbor(), "cameras", new ArrayList<>());
        DashboardActivity dashboard = openCameras();

        waitFor(() -> tab(dashboard).findViewById(R.id.emptyListView).isShown());
        assertEquals(app.getString(R.string.noCameraFound), ((TextView) tab(dashboard).findViewById(R.id.emptyListText)).getText().toString());
        assertEquals(app.getString(R.string.pleaseAddTheCamera), ((TextView) tab(dashboard).findViewById(R.id.addCameraText)).getText().toString());
        tab(dashboard).findViewById(R.id.fabOnboardFromEmptyList).performClick();
        waitForStart(BluetoothCameraListActivity.class);
    }

    @Test
    public void searchFiltersCamerasByName() {
        DashboardActivity dashboard = openCamerasWithPresence();
        dashboard.findViewById(R.id.vOpenSearch).performClick();
        SearchView search = dashboard.findViewById(R.id.searchView);

        // Upper-case DEPOT still finds Depot Entrance, so the search ignores case.
        search.setQuery("DEPOT", false);
        waitFor(() -> rows(dashboard).size() == 1);
        assertEquals(List.of("Depot Entrance"), new ArrayList<>(rows(dashboard).keySet()));

        search.setQuery("truck", false);
        // No camera matches truck, so the list is empty and the empty view shows.
        waitFor(() -> tab(dashboard).findViewById(R.id.emptyListView).isShown() && rows(dashboard).isEmpty());

        dashboard.findViewById(R.id.vCancelSearch).performClick();
        waitFor(() -> rows(dashboard).size() == 2);
    }

    @Test
    public void tappingACameraOpensItsDetails() {
        DashboardActivity dashboard = openCamerasWithPresence();

        row(dashboard, "Depot Entrance").performClick();

        Intent details = waitForStart(DeviceDetailsActivity.class);
        // 30202 is Depot Entrance's endpointId; tapping the row of the half-alpha camera still
        // opens its details.
        assertEquals("30202", details.getStringExtra("endpointId"));
    }

    @Test
    public void playOnAnOnlineCameraOpensTheLiveView() {
        DashboardActivity dashboard = openCamerasWithPresence();

        row(dashboard, "Bus 41 Door").findViewById(R.id.ivPlayIcon).performClick();

        // The connecting dialog shows before the live view starts and is gone once it has started.
        assertEquals(app.getString(R.string.connectingTo) + " Bus 41 Door", dialogMessage());
        Intent live = waitForStart(LiveViewV2Activity.class);
        assertEquals("30201", live.getStringExtra("endpointId"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStreamThatCannotStartSaysWhy() throws Exception {
        DashboardActivity dashboard = openCamerasWithPresence();
        // Fetched once; the same view is clicked for each failure case below.
        View play = row(dashboard, "Bus 41 Door").findViewById(R.id.ivPlayIcon);
        // Resets dialog tracking, so the null check below proves that play on the offline row
        // opened no dialog.
        ShadowDialog.reset();

        row(dashboard, "Depot Entrance").findViewById(R.id.ivPlayIcon).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, play shows the no-internet message; the earlier NetworkInfo is
        // put back afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play.performClick();
        waitForMessage(app.getString(R.string.noInternetConnection));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        String unableToConnect = app.getString(R.string.unableToConnectToDevice, "Bus 41 Door");
        set(cloudCamera("30201"), "online", false);
        // A short real sleep, then lastClickTime zeroed, so the next click counts as new.
        Thread.sleep(300);
        set(StreamStartCommand.class, "lastClickTime", 0L);
        // With camera 30201 marked offline in the cloud, play ends in unableToConnect.
        play.performClick();
        waitForMessage(unableToConnect);

        set(cloudCamera("30201"), "online", true);
        set(standIn("StreamNatives"), "started", false);
        Thread.sleep(300);
        set(StreamStartCommand.class, "lastClickTime", 0L);
        // Drops earlier started Intents, so the final null check covers only what this click
        // starts.
        shadowOf(app).clearNextStartedActivities();
        play.performClick();
        assertEquals(app.getString(R.string.connectingTo) + " Bus 41 Door", dialogMessage());
        // With StreamNatives not started, moving the clock 15 seconds lets the connection attempt
        // run out; the message follows and no live view is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitForMessage(unableToConnect);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theAddButtonOpensTheBluetoothCameraList() {
        DashboardActivity dashboard = openCamerasWithPresence();

        tab(dashboard).findViewById(R.id.fabOnboard).performClick();

        waitForStart(BluetoothCameraListActivity.class);
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    private static Object harbor() throws Exception {
        // The tenant is found by its id on every call, so the lookup follows any change to the
        // tenants list.
        for (Object tenant : (List<?>) call(standIn("Cloud"), "tenants")) {
            if ("7002".equals(field(tenant, "id"))) {
                return tenant;
            }
        }
        throw new AssertionError("no tenant 7002");
    }

    private static Object cloudCamera(String id) throws Exception {
        // Reads tenant 7002's current cameras list, including one swapped in by set.
        for (Object camera : (List<?>) field(harbor(), "cameras")) {
            if (id.equals(field(camera, "id"))) {
                return camera;
            }
        }
        throw new AssertionError("no camera " + id);
    }
}
