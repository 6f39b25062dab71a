/*
 * Drives the add-camera Bluetooth list through permission answers, Bluetooth and location states,
 * and a camera that appears and then goes away. openCameraList signs in and taps the Cameras tab's
 * add button. It keeps the Dashboard controller in a static field so that leave can close it after
 * each test. The helpers act as the user and Android: answerPermissions replies to the last
 * permission request, bluetooth switches the adapter and broadcasts the change, idle moves the
 * main looper's clock, and rows lays out the list to read its names.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForMessage;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.dashboard.DashboardRun;
import com.calredor.stubs.sdk.BluetoothCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class BluetoothCameraListActivityTest {

    /**
     * The field is static so that the static openCameraList can set it; it is reassigned in each
     * test and closed by leave after each one.
     */
    private static ActivityController<DashboardActivity> dashboard;

    /** Closes the Dashboard, so its listeners hear nothing of the next test's sign-in. */
    @After
    public void leave() {
        DashboardRun.leave(dashboard);
    }

    /** Signs in to the Dashboard and taps the Cameras tab's add button. */
    public static BluetoothCameraListActivity openCameraList() {
        dashboard = DashboardRun.signInToDashboard(0);
        dashboard.get().findViewById(R.id.fabOnboard).performClick();
        // The searching pulse animates for ever: frames come when the clock moves, not at once.
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        return Robolectric.buildActivity(BluetoothCameraListActivity.class, waitForStart(BluetoothCameraListActivity.class)).setup().get();
    }

    /** The user answers Android's permission dialog. */
    public static void answerPermissions(Activity screen, boolean allow) {
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Every requested permission gets the same answer; when allowing, the app is also granted
        // them, so later permission checks agree with the callback.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Bluetooth goes on or off, and Android announces it. */
    public static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        // Changing the adapter alone sends no notice, so the state-change broadcast with
        // EXTRA_STATE is sent as Android would send it, and registered receivers hear it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    public static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static List<String> rows(BluetoothCameraListActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rvDevices);
        // A RecyclerView creates child rows only during a layout pass, so forcing one at 1000 by
        // 2000 makes the rows readable as children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvCameraName)).getText().toString());
        }
        return names;
    }

    @Test
    public void addCameraListsTheCamerasInRange() {
        BluetoothCamera camera = new BluetoothCamera("Dashcam 7F", "00:11:22:33:44:7F", "Depot", "depot-pass");
        BluetoothCameraListActivity screen = openCameraList();
        answerPermissions(screen, true);
        idle(100);
        // With permission granted but Bluetooth still off, the screen offers the enable-Bluetooth
        // prompt.
        assertTrue(screen.findViewById(R.id.vShowEnableBluetooth).isShown());

        screen.findViewById(R.id.vShowEnableBluetooth).performClick();
        // The prompt asks Android to turn Bluetooth on; the test then acts as the user agreeing by
        // switching the adapter on and broadcasting the change.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        bluetooth(true);
        camera.advertise();
        // Each round moves the clock by half a second until the advertising camera is the only
        // row.
        waitFor(() -> { idle(500); return rows(screen).equals(List.of("Dashcam 7F")); });

        camera.leave();
        // Cameras not seen for 15 s of the phone's clock drop out.
        waitFor(() -> { idle(500); return rows(screen).isEmpty(); });
        // Once the last row has dropped, the searching view is shown again.
        idle(100);
        assertTrue(screen.findViewById(R.id.vSearching).isShown());
    }

    @Test
    public void aDeniedPermissionOffersSettingsAndCancelLeaves() {
        BluetoothCameraListActivity screen = openCameraList();
        answerPermissions(screen, false);
        idle(100);
        // Denying every permission shows the discovery-permission message, and its confirmation
        // button opens this app's details page in Settings.
        waitForMessage(screen.getString(R.string.bluetoothDiscoveryPermissionNotGranted));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation_btn).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        // The first denied entry names the dialog: here location, with Bluetooth granted.
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The same request is answered again with only its last two entries denied, so the
        // location message shows, and Cancel then finishes the screen.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(100);
        waitForMessage(screen.getString(R.string.locationPermisisonIsNotGranted));
        ShadowDialog.getLatestDialog().findViewById(R.id.bCancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withLocationOffTheScanWaitsAndItsPromptOpensLocationSettings() {
        ShadowLocationManager location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        // With both location providers off and Bluetooth already on, location is the only thing
        // missing, so the screen shows the location prompt instead of searching.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothCameraListActivity screen = openCameraList();
        answerPermissions(screen, true);
        idle(100);
        assertTrue(screen.findViewById(R.id.vShowLocationPermissionNeeded).isShown());

        screen.findViewById(R.id.vShowLocationPermissionNeeded).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // One provider coming back on is enough for the searching view to appear.
        waitFor(() -> { idle(100); return screen.findViewById(R.id.vSearching).isShown(); });
    }
}
