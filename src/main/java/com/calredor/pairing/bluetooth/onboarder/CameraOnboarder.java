/*
 * Creates the task that onboards one camera over a particular Bluetooth transport.
 */
package com.calredor.pairing.bluetooth.onboarder;

import com.calredor.pairing.CalreDorCamera;

public interface CameraOnboarder {
    CameraOnboardTask onboard(CalreDorCamera calreDorCamera);
}
