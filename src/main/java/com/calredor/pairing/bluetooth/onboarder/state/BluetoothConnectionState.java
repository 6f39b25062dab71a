/*
 * State of the Bluetooth link between the app and the camera being onboarded.
 */
package com.calredor.pairing.bluetooth.onboarder.state;

public enum BluetoothConnectionState {
    Unknown,
    Connecting,
    Connected,
    Disconnected,
    FailedToConnect,
    CloseByUser
}
