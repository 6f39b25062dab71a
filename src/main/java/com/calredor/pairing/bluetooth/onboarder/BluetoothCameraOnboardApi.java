/*
 * Entry point to the camera onboarders, one per Bluetooth transport.
 */
package com.calredor.pairing.bluetooth.onboarder;

import com.calredor.pairing.bluetooth.onboarder.gatt.GattCameraOnboarder;
import com.calredor.pairing.bluetooth.onboarder.rfcomm.RfcommCameraOnboarder;

public class BluetoothCameraOnboardApi {
    public static CameraOnboarder getGATTCameraOnboarder() {
        return new GattCameraOnboarder();
    }

    public static CameraOnboarder getRfcommCameraOnboarder() {
        return new RfcommCameraOnboarder();
    }
}
