/*
 * Shared steps for the half-screen camera onboarding tests, plus a test of a successful
 * onboarding. chooseCamera scans two Wi-Fi networks, turns Bluetooth on, signs in, opens the
 * Bluetooth camera list from the dashboard, picks its single row and starts onboarding on it.
 * pickNetwork, chooser and message then drive and read the "WifiChooser" dialog and the progress
 * text. uploadedOnboardReports reads what the cloud received. camerasTab reads the dashboard's
 * camera labels through the static dashboard field that chooseCamera sets. Callers advertise
 * exactly one camera before chooseCamera, since it waits for a list of one row.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivityTest.answerPermissions;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivityTest.bluetooth;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivityTest.idle;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivityTest.rows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.dashboard.DashboardRun;
import com.calredor.sampleapp.onboard.login.LoginSteps;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivity;
import com.calredor.stubs.sdk.BluetoothCamera;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.PreferenceDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
public class CameraOnboardHalfScreenActivityTest {

    /**
     * The Robolectric application, also used by the failure test to look up expected strings.
     */
    static final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each chooseCamera call and read later by camerasTab, after the onboarding screens are
     * gone.
     */
    private static DashboardActivity dashboard;

    /** Signs in, with Bluetooth on and two Wi-Fi networks around, and picks the camera on the Bluetooth list. */
    static ActivityController<CameraOnboardHalfScreenActivity> chooseCamera(ActivityController<BluetoothCameraListActivity>[] list) {
        // Depot is WPA2-PSK and so needs a password, while Cafe is open; pickNetwork waits for
        // exactly these two rows.
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(List.of(
                ShadowScanResult.newInstance("Depot", "aa:bb:cc:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
                ShadowScanResult.newInstance("Cafe", "aa:bb:cc:00:00:02", "[ESS]", -70, 2437)));
        bluetooth(true);
        dashboard = DashboardRun.signInToDashboard(0).get();
        // Sign-in is taken as done once both pairingToken and userId are stored non-empty; the
        // quickGet default of "" stands for a missing value.
        waitFor(() -> !"".equals(PreferenceDataManager.quickGet("pairingToken", "")) && !"".equals(PreferenceDataManager.quickGet("userId", "")));
        dashboard.findViewById(R.id.fabOnboard).performClick();
        // Robolectric then delivers posted frame callbacks 16 ms later rather than at once, much
        // as one display frame would.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        // Robolectric does not launch started activities by itself, so the list is built from the
        // Intent that waitForStart gives for it.
        list[0] = Robolectric.buildActivity(BluetoothCameraListActivity.class, waitForStart(BluetoothCameraListActivity.class)).setup();
        answerPermissions(list[0].get(), true);
        // Polls with 500 ms of idling until the list shows the single camera the test advertised.
        waitFor(() -> { idle(500); return rows(list[0].get()).size() == 1; });
        RecyclerView cameras = list[0].get().findViewById(R.id.rvDevices);
        // Selecting the row comes first; fabOnboardCamera then starts onboarding for the selected
        // camera.
        cameras.getChildAt(0).findViewById(R.id.llCameraListItem).performClick();
        list[0].get().findViewById(R.id.fabOnboardCamera).performClick();
        ActivityController<CameraOnboardHalfScreenActivity> onboard =
                Robolectric.buildActivity(CameraOnboardHalfScreenActivity.class, waitForStart(CameraOnboardHalfScreenActivity.class)).setup();
        // The list is paused as the system would pause it once the onboarding screen covers it;
        // the tests resume it later to upload reports.
        list[0].pause();
        // Gives the onboarding screen 600 ms of main-looper time to start before the tests use it.
        idle(600);
        return onboard;
    }

    /**
     * Root view of the WifiChooser dialog, or null while the fragment or its view does not exist
     * yet, so callers can poll on it.
     */
    static View chooser(CameraOnboardHalfScreenActivity screen) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("WifiChooser");
        return dialog == null || dialog.getView() == null ? null : dialog.getView();
    }

    /** Taps the network in the Wi-Fi chooser. */
    static void pickNetwork(CameraOnboardHalfScreenActivity screen, String ssid) {
        // Calls chooser again on each poll because the dialog appears only after some idling; it
        // waits until both scanned networks are listed.
        waitFor(() -> { idle(100); return chooser(screen) != null && ((ListView) chooser(screen).findViewById(R.id.lvWifi)).getCount() == 2; });
        ListView networks = chooser(screen).findViewById(R.id.lvWifi);
        for (int i = 0; i < networks.getCount(); i++) {
            // Each row is built through the adapter rather than read from the ListView's children;
            // performClick then runs only the row's own listener, not the list's item click.
            View row = networks.getAdapter().getView(i, null, networks);
            // Every row whose name matches is clicked; a name that matches no row clicks nothing.
            if (ssid.equals(((TextView) row.findViewById(R.id.tvWifiName)).getText().toString())) {
                row.performClick();
            }
        }
    }

    /**
     * Idles 100 ms first, so pending updates to the progress text land before it is read.
     */
    static String message(CameraOnboardHalfScreenActivity screen) {
        idle(100);
        return ((TextView) screen.findViewById(R.id.tvProgressMessage)).getText().toString();
    }

    /** What the cloud has received as onboard reports. */
    static String uploadedOnboardReports() {
        try {
            // Reads the onboardLogs field of the object LoginSteps.standIn returns for
            // "CloudHttp"; String.valueOf turns a null field into "null". Reflection errors become
            // AssertionError, so waitFor lambdas need no checked exceptions.
            return String.valueOf(LoginSteps.field(LoginSteps.standIn("CloudHttp"), "onboardLogs"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> camerasTab() {
        RecyclerView list = dashboard.findViewById(R.id.cameraList);
        // Measuring with 0 (UNSPECIFIED) and laying out in a 1000 x 2000 box makes the
        // RecyclerView create its rows; without a layout getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out inside that 2000 px height are read.
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.aclPeerLabel)).getText().toString());
        }
        return labels;
    }

    @Test
    public void theChosenCameraJoinsTheWifiAndShowsInTheCamerasTab() throws Exception {
        // The camera expects "depot-pass", the same password typed below, so this onboarding
        // succeeds.
        BluetoothCamera camera = new BluetoothCamera("Dashcam 7F", "00:11:22:33:44:7F", "Depot", "depot-pass");
        camera.advertise();
        ActivityController<BluetoothCameraListActivity>[] list = new ActivityController[1];
        ActivityController<CameraOnboardHalfScreenActivity> onboard = chooseCamera(list);
        CameraOnboardHalfScreenActivity screen = onboard.get();

        pickNetwork(screen, "Depot");
        View password = chooser(screen).findViewById(R.id.lInputPassword);
        ((TextView) password.findViewById(R.id.etPassword)).setText("depot-pass");
        password.findViewById(R.id.confirmation_btn).performClick();

        // The success message must appear before the screen finishes on its own.
        waitFor(() -> app.getString(R.string.cameraIsSuccessfullyOnboarded).equals(message(screen)));
        waitFor(screen::isFinishing);
        onboard.pause().stop().destroy();
        // The report goes to Room on the Executor, then uploads when the camera list is back.
        AtomicBoolean saved = new AtomicBoolean();
        Executor.ex(() -> Executor.ex(() -> saved.set(true)));
        waitFor(saved::get);
        list[0].resume();
        // The report must carry "Status=SUCCESS" once the resumed list has uploaded it.
        waitFor(() -> { idle(200); return uploadedOnboardReports().contains("Status=SUCCESS"); });
        // Closing the list returns to the dashboard, whose Cameras tab is then expected to list
        // the new camera.
        list[0].pause().stop().destroy();
        waitFor(() -> camerasTab().contains("Dashcam 7F"));
    }
}
