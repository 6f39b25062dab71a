/*
 * Gets every camera's Bluetooth link changes once registered with CameraConnectivityEventHook,
 * called on the posting thread.
 */
package com.calredor.pairing.bluetooth.onboarder.events;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.onboarder.state.BluetoothConnectionState;

public interface CameraConnectivityEventListener {
    void onConnectivityStateChanged(CalreDorCamera camera, BluetoothConnectionState newState);
}
