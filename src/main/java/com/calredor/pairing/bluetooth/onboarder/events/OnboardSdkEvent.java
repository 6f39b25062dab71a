/*
 * Progress of the app's own writes to the camera.
 */
package com.calredor.pairing.bluetooth.onboarder.events;

public enum OnboardSdkEvent {
    OnboardDataWriteStart,
    OnboardDataWriteInProgress,
    OnboardDataWriteEnd,
    OnboardLogAckWriteStart
}
