/*
 * Whether a camera reports that it reaches the internet.
 */
package com.calredor.pairing.bluetooth.onboarder.state;

public enum CameraConnectivityState {
    Unknown,
    Connected,
    NotConnected
}
