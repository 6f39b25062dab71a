/*
 * Callbacks that receive the new Enabled or Disabled state of Bluetooth and of GPS.
 */
package com.calredor.pairing.bluetooth.scanner.eventReceiver;

public interface BluetoothAndGpsEventListener {
    void onBluetoothStateChange(AdapterState state);

    void onGpsStateChange(AdapterState state);
}
