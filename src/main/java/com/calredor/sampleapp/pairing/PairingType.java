/*
 * The ways a camera can be paired; PairingActivity hosts the fragment for each.
 */
package com.calredor.sampleapp.pairing;

public enum PairingType {
    Bluetooth,
    Wifi,
    Manual,
    QrCode
}
