/*
 * Dagger component of the Bluetooth camera list screen.
 */
package com.calredor.sampleapp.di.pairing;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.BluetoothCameraListActivity;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist.CameraListUiCommand;

import dagger.Component;

@PairingScope
@Component(modules = PairingModule.class)
public interface PairingGraph {
    void inject(BluetoothCameraListActivity activity);

    /**
     * The command shares scoped objects with the activity only when both are injected from the
     * same graph instance.
     */
    void inject(CameraListUiCommand cameraListUiCommand);
}
