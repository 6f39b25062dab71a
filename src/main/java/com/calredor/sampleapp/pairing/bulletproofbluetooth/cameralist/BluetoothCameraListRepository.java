/*
 * Scans for cameras over Bluetooth in the chosen mode and keeps the latest list the scanner
 * reports. The scanner calls onCamerasUpdated on this object. That call replaces the stored list
 * and then notifies the CameraListRepositoryListener, which reads the list back through
 * getCalreDorCameras. The repository holds no other state.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.bluetooth.scanner.BluetoothCameraScannerApi;
import com.calredor.pairing.bluetooth.scanner.CameraListUpdateListener;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

public class BluetoothCameraListRepository implements CameraListUpdateListener {
    public TaggedLogger logger = new TaggedLogger("cameraPairingLog");
    /**
     * Always the same list object. Its contents are replaced in place, so anything holding this
     * reference sees later updates.
     */
    private List<CalreDorCamera> calreDorCameras;
    private CameraListRepositoryListener listener;
    private BluetoothMode bluetoothMode;

    BluetoothCameraListRepository(CameraListRepositoryListener listener,
                                  BluetoothMode bluetoothMode) {
        calreDorCameras = new ArrayList<>();
        this.listener = listener;
        this.bluetoothMode = bluetoothMode;
        logger.log("BluetoothCameraListRepository constructor");
    }

    List<CalreDorCamera> getCalreDorCameras() {
        return calreDorCameras;
    }

    /**
     * GATT mode uses the low-energy scanner and every other mode uses the classic scanner. Both
     * report back through onCamerasUpdated.
     */
    void scanCameras() {
        logger.log("repository scanCameras");
        if (bluetoothMode == BluetoothMode.GATT)
            BluetoothCameraScannerApi.getLowEnergyScanner().scanCameras(this);
        else
            BluetoothCameraScannerApi.getScanner().scanCameras(this);
    }

    @Override
    public void onCamerasUpdated(List<CalreDorCamera> cameras) {
        logger.log("repo >> onCamerasUpdated");
        // Clearing before addAll makes each update a full replacement rather than a merge. An
        // empty input leaves an empty list.
        this.calreDorCameras.clear();
        this.calreDorCameras.addAll(cameras);
        // The listener is called only after the list is refilled, so it always reads the new
        // contents.
        listener.onUpdate();
    }
}
