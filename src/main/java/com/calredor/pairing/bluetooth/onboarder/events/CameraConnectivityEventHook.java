/*
 * Process-wide hook that tells every registered listener about each camera's Bluetooth connection
 * changes. post may come from any thread and calls the listeners on it.
 */
package com.calredor.pairing.bluetooth.onboarder.events;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.onboarder.state.BluetoothConnectionState;

import java.util.concurrent.CopyOnWriteArrayList;

public class CameraConnectivityEventHook {
    private static final CopyOnWriteArrayList<CameraConnectivityEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void registerListener(CameraConnectivityEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void unregisterListener(CameraConnectivityEventListener listener) {
        listeners.remove(listener);
    }

    public static void post(CalreDorCamera camera, BluetoothConnectionState state) {
        for (CameraConnectivityEventListener listener : listeners) {
            listener.onConnectivityStateChanged(camera, state);
        }
    }
}
