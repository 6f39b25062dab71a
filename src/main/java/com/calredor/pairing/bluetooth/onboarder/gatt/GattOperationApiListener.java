/*
 * Progress of a GATT session, reported by GattOperationApi from Binder or background threads.
 */
package com.calredor.pairing.bluetooth.onboarder.gatt;

interface GattOperationApiListener {
    void onConnected();

    void onConnectionFailed();

    void onDisconnected(int status);

    void onIndicatorMessageReceived(byte[] data);

    void onWriteSuccess();
}
