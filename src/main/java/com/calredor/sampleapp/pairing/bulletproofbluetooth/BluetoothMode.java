/*
 * Bluetooth transport used to find and onboard a camera.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth;

public enum BluetoothMode {
    GATT,
    RFCOMM
}
