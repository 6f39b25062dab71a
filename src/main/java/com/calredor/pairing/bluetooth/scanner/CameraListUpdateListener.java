/*
 * Receives the full current camera list each time a scan finds a new camera.
 */
package com.calredor.pairing.bluetooth.scanner;

import com.calredor.pairing.CalreDorCamera;

import java.util.List;

public interface CameraListUpdateListener {
    void onCamerasUpdated(List<CalreDorCamera> cameras);
}
