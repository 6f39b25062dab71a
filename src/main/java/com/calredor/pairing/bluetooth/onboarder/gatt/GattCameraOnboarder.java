/*
 * Onboards cameras over Bluetooth LE GATT.
 */
package com.calredor.pairing.bluetooth.onboarder.gatt;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboardTask;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboarder;

/**
 * Keeps no state. Each onboard call returns a new GattCameraOnboardTask for the given camera, so
 * separate onboardings never share a task object.
 */
public class GattCameraOnboarder implements CameraOnboarder {
    @Override
    public CameraOnboardTask onboard(CalreDorCamera calreDorCamera) {
        return new GattCameraOnboardTask(calreDorCamera);
    }
}
