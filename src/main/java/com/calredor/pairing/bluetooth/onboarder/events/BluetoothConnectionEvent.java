/*
 * A change of the Bluetooth link to the camera, with the platform status code where one was given
 * (0 otherwise).
 */
package com.calredor.pairing.bluetooth.onboarder.events;

import com.calredor.pairing.bluetooth.onboarder.state.BluetoothConnectionState;

public class BluetoothConnectionEvent {
    private final BluetoothConnectionState bluetoothConnectionState;
    private final int statusCode;

    public BluetoothConnectionEvent(BluetoothConnectionState bluetoothConnectionState) {
        this(bluetoothConnectionState, 0);
    }

    public BluetoothConnectionEvent(BluetoothConnectionState bluetoothConnectionState, int statusCode) {
        this.bluetoothConnectionState = bluetoothConnectionState;
        this.statusCode = statusCode;
    }

    public BluetoothConnectionState getBluetoothConnectionState() {
        return bluetoothConnectionState;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
