/*
 * Opens the Wi-Fi chooser dialog on the given FragmentManager and turns its callbacks into
 * WiFiInputListener calls. The constructor keeps the binding and the command listener; the camera
 * argument is not stored.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import androidx.fragment.app.FragmentManager;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.sampleapp.databinding.ActivityCameraOnboradHalfScreenBinding;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.wifichooser.WiFiChooseDialog;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.wifichooser.WiFiChooseListener;
import com.smarter.ai.toolbox.TaggedLogger;

class UiCommand {

    private ActivityCameraOnboradHalfScreenBinding binding;
    private UiCommandListener listener;
    private TaggedLogger logger = new TaggedLogger("cameraOnboardLogUi");

    public UiCommand(
            ActivityCameraOnboradHalfScreenBinding binding,
            CalreDorCamera calreDorCamera,
            UiCommandListener uiCommandListener
    ) {
        this.listener = uiCommandListener;
        this.binding = binding;
    }

    public void showWifiInput(FragmentManager fragmentManager, WiFiInputListener listener) {
        logger.log("showWifiInput");
        // Each call creates a new anonymous listener, so each opened dialog reports to the
        // listener passed in with it.
        WiFiChooseDialog.open(fragmentManager, new WiFiChooseListener() {

            @Override
            public void onNothingSelected() {
                // Closing the chooser without a choice reports a cancel.
                listener.onCancel();
            }

            @Override
            public void onWiFiSelected(String ssid, String password) {
                // A chosen network is passed on unchanged as SSID and password.
                listener.onInput(ssid, password);
            }

        });
    }
}
