/*
 * Receives what a GATT onboarding produces: camera events, camera log text and the app's own
 * write events.
 */
package com.calredor.pairing.bluetooth.onboarder.events;

public interface GattOnboardEventListener {
    void onOnboardCameraEvent(GattOnboardEvent gattOnboardEvent);

    void onReceiveOnboardLog(String logData);

    void onOnboardSdkEvent(OnboardSdkEvent onboardSdkEvent);
}
