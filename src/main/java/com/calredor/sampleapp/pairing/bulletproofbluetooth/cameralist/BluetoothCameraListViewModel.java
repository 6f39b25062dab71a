/*
 * ViewModel that turns repository updates into LiveData for the camera list screen. It owns a
 * repository created with itself as listener. scanCameras starts a scan, and each update posts the
 * repository's list to data.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.List;

public class BluetoothCameraListViewModel extends ViewModel implements CameraListRepositoryListener {
    public TaggedLogger logger;
    MutableLiveData<List<CalreDorCamera>> data;
    public BluetoothCameraListRepository repository;

    public BluetoothCameraListViewModel(BluetoothMode bluetoothMode) {
        data = new MutableLiveData<>();
        repository = new BluetoothCameraListRepository(this, bluetoothMode);
    }

    public MutableLiveData<List<CalreDorCamera>> getData() {
        return data;
    }

    @Override
    public void onUpdate() {
        // postValue can be called from any thread. It posts the repository's own list object,
        // which the next update clears and refills.
        data.postValue(repository.getCalreDorCameras());
    }

    public void scanCameras() {
        repository.scanCameras();
    }

    /**
     * Reads the repository directly, so it is 0 before the first update and is not tied to what
     * LiveData last delivered.
     */
    public int getDataSize() {
        return repository.getCalreDorCameras().size();
    }

}
