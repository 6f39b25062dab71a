/*
 * Scans for cameras and reports the list found and the scan's progress.
 */
package com.calredor.pairing.bluetooth.scanner;

public interface BluetoothScanner {
    void scanCameras(CameraListUpdateListener cameraListUpdateListener);

    void forceDiscoveryFinished();

    void attachScanStateListener(CameraScanStateListener scanStateListener);
}
