package com.calredor.sampleapp.pairing;

import static com.calredor.sampleapp.camera.picker.CameraPickerActivityTest.openDashboard;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.pairing.qrcode.QrCodePairingFragment;
import com.smarter.ai.toolbox.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {

    private static PairingActivity open(Context from, PairingType type) {
        PairingActivity.start(from, type);
        return Robolectric.buildActivity(PairingActivity.class, waitForStart(PairingActivity.class)).setup().get();
    }

    @Test
    public void manualPageShowsCopiesAndRenewsThePairingKey() {
        DashboardActivity dashboard = openDashboard();
        waitFor(() -> !"".equals(PreferenceDataManager.quickGet("pairingToken", "")));
        String first = (String) PreferenceDataManager.quickGet("pairingToken", "");
        PairingActivity screen = open(dashboard, PairingType.Manual);
        TextView key = screen.findViewById(R.id.pairingKeyApp);
        assertEquals(first, key.getText().toString());

        screen.findViewById(R.id.buttonCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.buttonReload).performClick();
        waitFor(() -> !first.equals(key.getText().toString()));
        assertEquals(key.getText().toString(), PreferenceDataManager.quickGet("pairingToken", ""));
        assertNotEquals("", key.getText().toString());
    }

    @Test
    public void qrCodePageShows() {
        PairingActivity screen = open(Robolectric.buildActivity(android.app.Activity.class).setup().get(), PairingType.QrCode);
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.pairingFragmentHolder);
        assertTrue(page instanceof QrCodePairingFragment && page.requireView().isShown());
    }
}
