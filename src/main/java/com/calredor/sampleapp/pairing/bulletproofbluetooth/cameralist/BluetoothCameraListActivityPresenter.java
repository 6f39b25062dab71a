/*
 * Reports Bluetooth as on only when the device has an adapter and that adapter is enabled.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import android.bluetooth.BluetoothAdapter;

class BluetoothCameraListActivityPresenter {
    boolean isBluetoothServiceOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
