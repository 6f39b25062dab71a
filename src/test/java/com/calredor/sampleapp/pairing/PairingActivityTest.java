/*
 * Exercises the pairing screen in its manual, Wi-Fi and QR code modes. Every test except the QR
 * one signs in through DashboardRun and waits until the Dashboard has stored a token under
 * pairingToken. The manual page shows that token, and the Wi-Fi flow sends it to the camera as
 * lease_token. PairingActivity.start only fires an Intent, and open builds the screen from that
 * Intent. The Wi-Fi tests give WifiManager a single scan result, and one test also runs a
 * WifiApCamera on local port 8080 that records the message it receives.
 */
package com.calredor.sampleapp.pairing;

import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.dashboard.DashboardRun.waitInTime;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.pairing.qrcode.QrCodePairingFragment;
import com.calredor.stubs.camera.WifiApCamera;
import com.smarter.ai.toolbox.PreferenceDataManager;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {

    private static PairingActivity open(Context from, PairingType type) {
        PairingActivity.start(from, type);
        // waitForStart runs the looper until start's Intent appears and takes it off the
        // started-activity queue, so the screen is built with exactly what start put in it.
        return Robolectric.buildActivity(PairingActivity.class, waitForStart(PairingActivity.class)).setup().get();
    }

    /** Signs in and waits for the pairing token the Dashboard fetches. */
    private static DashboardActivity signedIn() {
        DashboardActivity dashboard = signInToDashboard(0).get();
        // Until the Dashboard's fetch lands, the preference reads as the empty default.
        waitFor(() -> !"".equals(PreferenceDataManager.quickGet("pairingToken", "")));
        return dashboard;
    }

    private static void type(Dialog sheet, int field, String text) {
        ((TextView) sheet.findViewById(field)).setText(text);
    }

    @Test
    public void manualPageShowsCopiesAndRenewsThePairingKey() {
        DashboardActivity dashboard = signedIn();
        String first = (String) PreferenceDataManager.quickGet("pairingToken", "");
        PairingActivity screen = open(dashboard, PairingType.Manual);
        TextView key = screen.findViewById(R.id.pairingKeyApp);
        assertEquals(first, key.getText().toString());

        screen.findViewById(R.id.buttonCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the shown key on the clipboard as the first item of the primary clip.
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.buttonReload).performClick();
        // Reload fetches a new token; the test waits for the shown text to change, then checks
        // that the new key is not empty and was also written back under pairingToken.
        waitFor(() -> !first.equals(key.getText().toString()));
        assertEquals(key.getText().toString(), PreferenceDataManager.quickGet("pairingToken", ""));
        assertNotEquals("", key.getText().toString());
    }

    @Test
    public void wifiPageJoinsTheCameraAndSendsItThePairingMessage() throws Exception {
        DashboardActivity dashboard = signedIn();
        // Android returns Wi-Fi scan results only to apps that hold a location permission, so the
        // permission is granted before the page reads them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        // One WPA2 access point, CAM-0C21, is in range, so the list should show exactly one row.
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("CAM-0C21", "02:00:00:00:0c:21", "[WPA2-PSK-CCMP][ESS]", -40, 2412)));

        try (WifiApCamera camera = new WifiApCamera(8080)) {
            PairingActivity screen = open(dashboard, PairingType.Wifi);
            RecyclerView accessPoints = screen.findViewById(R.id.wifiRecyclerView);
            waitFor(() -> accessPoints.getChildCount() == 1);
            // Tapping the row opens a sheet that first asks for the camera network's password.
            // After OK, the same sheet asks for the network name, password, IP and port to send,
            // here pointing at the local WifiApCamera on 8080.
            accessPoints.getChildAt(0).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            type(sheet, R.id.inputWifiApPassword, "camera-ap-key");
            sheet.findViewById(R.id.buttonOk).performClick();
            type(sheet, R.id.inputWifiApCredentialsName, "Depot Wi-Fi");
            type(sheet, R.id.inputWifiApCredentialsPassword, "depot-key");
            type(sheet, R.id.inputWifiApCredentialsIP, "127.0.0.1");
            type(sheet, R.id.inputWifiApCredentialsPort, "8080");
            sheet.findViewById(R.id.buttonOk).performClick();

            waitInTime(() -> camera.received() != null);
            // The recorded message carries the entered network name and password, the signed-in
            // user 5001, and the stored pairing token as lease_token.
            Map<String, String> message = camera.received();
            assertEquals("Depot Wi-Fi", message.get("ssid"));
            assertEquals("depot-key", message.get("password"));
            assertEquals("5001", message.get("user_id"));
            assertEquals(PreferenceDataManager.quickGet("pairingToken", ""), message.get("lease_token"));
            // Success shows as a dialog whose successMessage names the camera's network.
            waitFor(() -> {
                Dialog shown = ShadowDialog.getLatestDialog();
                TextView success = shown.findViewById(R.id.successMessage);
                return success != null && success.getText().toString().contains("CAM-0C21");
            });
        }
    }

    @Test
    public void wifiPageJoiningAnOpenCameraNetworkClosesItsProgress() {
        DashboardActivity dashboard = signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("CAM-0C22", "02:00:00:00:0c:22", "[ESS]", -40, 2412)));

        PairingActivity.start(dashboard, PairingType.Wifi);
        ActivityController<PairingActivity> screen = Robolectric.buildActivity(PairingActivity.class, waitForStart(PairingActivity.class)).setup();
        RecyclerView accessPoints = screen.get().findViewById(R.id.wifiRecyclerView);
        waitFor(() -> accessPoints.getChildCount() == 1);
        accessPoints.getChildAt(0).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        waitInTime(() -> !sheet.isShowing());
        // Unlike open, this test keeps the controller so it can take the screen through pause,
        // stop and destroy at the end.
        screen.pause().stop().destroy();
    }

    @Test
    public void qrCodePageShows() {
        // The QR page needs no sign-in: a bare Activity is enough to start from, and the page's
        // fragment must sit in pairingFragmentHolder with its view shown.
        PairingActivity screen = open(Robolectric.buildActivity(android.app.Activity.class).setup().get(), PairingType.QrCode);
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.pairingFragmentHolder);
        assertTrue(page instanceof QrCodePairingFragment && page.requireView().isShown());
    }
}
