/*
 * Onboards cameras over a classic Bluetooth RFCOMM socket.
 */
package com.calredor.pairing.bluetooth.onboarder.rfcomm;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboardTask;
import com.calredor.pairing.bluetooth.onboarder.CameraOnboarder;

/**
 * Keeps no state. Each onboard call returns a new RfcommCameraOnboardTask for the given camera, so
 * every onboarding gets its own socket and flags.
 */
public class RfcommCameraOnboarder implements CameraOnboarder {
    @Override
    public CameraOnboardTask onboard(CalreDorCamera calreDorCamera) {
        return new RfcommCameraOnboardTask(calreDorCamera);
    }
}
