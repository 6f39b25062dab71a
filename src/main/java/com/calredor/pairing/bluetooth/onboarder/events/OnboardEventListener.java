/*
 * Receives the camera signals and the app's write events of an RFCOMM onboarding.
 */
package com.calredor.pairing.bluetooth.onboarder.events;

import com.calredor.pairing.bluetooth.onboarder.CalreDorCameraSignal;

public interface OnboardEventListener {
    void onOnboardCameraEvent(CalreDorCameraSignal cameraSignalEvent);

    void onOnboardSdkEvent(OnboardSdkEvent onboardSdkEvent);
}
