/*
 * Lets the UI start a camera discovery and ask how many devices are listed.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

public interface CameraListUiCommandListener {
    void startCameraDiscovery();

    int getDeviceCount();
}
