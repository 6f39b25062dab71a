/*
 * Callbacks the presenter drives: UI state changes, the Wi-Fi prompt, close requests, teardown
 * notice and the Context for the onboard task.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen;

import android.content.Context;

public interface CameraOnboardHalfScreenPresenterListener {
    void onUiStateUpdate(UiState state);
    void onShowWiFiInput();
    void onCloseRequest();
    void onConnectionClosed();
    Context getContext();
}
