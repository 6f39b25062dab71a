/*
 * Receives the Bluetooth link changes of the onboarding task it is attached to.
 */
package com.calredor.pairing.bluetooth.onboarder.events;

public interface BluetoothConnectionEventListener {
    void onConnectionEvent(BluetoothConnectionEvent connectionEvent);
}
