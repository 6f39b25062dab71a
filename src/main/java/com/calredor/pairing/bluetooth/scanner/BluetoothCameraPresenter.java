/*
 * The cameras a scan has found, keyed by Bluetooth address in order of first discovery. Used on
 * the UI thread only.
 */
package com.calredor.pairing.bluetooth.scanner;

import android.bluetooth.BluetoothDevice;

import com.calredor.pairing.CalreDorCamera;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothCameraPresenter {
    private final Map<String, CalreDorCamera> cameras = new LinkedHashMap<>();

    /**
     * Adds a newly found camera, or refreshes the discovery time of a known one. Returns true only
     * when the list changed, that is when the camera is new.
     */
    public boolean processCamera(BluetoothDevice device) {
        long now = System.currentTimeMillis();
        CalreDorCamera known = cameras.get(device.getAddress());
        if (known != null) {
            known.setBluetoothDiscoveryTime(now);
            return false;
        }
        cameras.put(device.getAddress(), new CalreDorCamera(device.getName(), device.getAddress(), now));
        return true;
    }

    /**
     * A copy, so callers may iterate it while cameras are removed.
     */
    public List<CalreDorCamera> getLatestCameraList() {
        return new ArrayList<>(cameras.values());
    }

    public void removeCameraFromScanningList(String bluetoothAddress) {
        cameras.remove(bluetoothAddress);
    }

    public void clear() {
        cameras.clear();
    }
}
