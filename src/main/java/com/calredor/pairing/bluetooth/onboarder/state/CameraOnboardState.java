/*
 * Onboarding state a camera reports about itself.
 */
package com.calredor.pairing.bluetooth.onboarder.state;

public enum CameraOnboardState {
    Unknown,
    NotReady,
    ReadyToOnboard,
    OnboardCompleted
}
