/*
 * Drives one camera onboarding to failure with a wrong Wi-Fi password, using the sign-in, chooser
 * and report helpers of CameraOnboardHalfScreenActivityTest. The test first checks where the
 * secured network's password length enables the confirm button. It then waits for the failure
 * message and for the screen to finish. After two rounds on the Executor, resuming the camera list
 * lets the failed report upload. The camera is left with no endpoint id.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivityTest.idle;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivityTest.app;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivityTest.chooseCamera;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivityTest.chooser;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivityTest.message;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivityTest.pickNetwork;
import static com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.CameraOnboardHalfScreenActivityTest.uploadedOnboardReports;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivity;
import com.calredor.stubs.sdk.BluetoothCamera;
import com.smarter.ai.toolbox.Executor;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** In a class of its own: the scanner, Wi-Fi and onboarding singletons carry one onboarding's state to the next. */
@RunWith(RobolectricTestRunner.class)
public class CameraOnboardFailureTest {

    @Test
    public void aSecuredNetworkTakesEightCharactersAndAWrongPasswordFailsTheOnboarding() {
        // The camera joins "Depot" only with "depot-pass", so the "12345678" typed below makes the
        // onboarding fail.
        BluetoothCamera camera = new BluetoothCamera("Dashcam 2C", "00:11:22:33:44:2C", "Depot", "depot-pass");
        camera.advertise();
        // A one-slot array lets chooseCamera hand back the camera list controller it builds, which
        // this test resumes later.
        ActivityController<BluetoothCameraListActivity>[] list = new ActivityController[1];
        ActivityController<CameraOnboardHalfScreenActivity> onboard = chooseCamera(list);
        CameraOnboardHalfScreenActivity screen = onboard.get();

        pickNetwork(screen, "Depot");
        View password = chooser(screen).findViewById(R.id.lInputPassword);
        TextView field = password.findViewById(R.id.etPassword);
        // Depot is scanned as WPA2-PSK, so it asks for a password; seven characters keep confirm
        // disabled and eight enable it.
        field.setText("1234567");
        assertFalse(password.findViewById(R.id.confirmation_btn).isEnabled());
        field.setText("12345678");
        assertTrue(password.findViewById(R.id.confirmation_btn).isEnabled());
        password.findViewById(R.id.confirmation_btn).performClick();

        waitFor(() -> app.getString(R.string.internetSetupFailed).equals(message(screen)));
        // Each poll idles the main looper for 500 ms so the work posted after the failure message
        // can finish the screen.
        waitFor(() -> { idle(500); return screen.isFinishing(); });
        onboard.pause().stop().destroy();
        AtomicBoolean saved = new AtomicBoolean();
        // The inner task is queued only once the outer one has run, so saved turns true only after
        // two rounds on the Executor, where the onboard report is stored.
        Executor.ex(() -> Executor.ex(() -> saved.set(true)));
        waitFor(saved::get);
        // Resuming the camera list is what sends stored reports to the cloud.
        list[0].resume();
        waitFor(() -> { idle(200); return uploadedOnboardReports().contains("Status=FAIL"); });
        // A failed onboarding never gives the camera an endpoint id.
        assertNull(camera.endpointId);
    }
}
