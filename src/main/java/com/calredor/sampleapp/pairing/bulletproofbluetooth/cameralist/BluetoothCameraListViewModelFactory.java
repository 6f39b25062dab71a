/*
 * Creates the camera list view model for one Bluetooth mode.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode;

public class BluetoothCameraListViewModelFactory implements ViewModelProvider.Factory {
    /**
     * This is the mode given at construction. Every view model this factory creates gets the same
     * mode.
     */
    private final BluetoothMode bluetoothMode;

    public BluetoothCameraListViewModelFactory(BluetoothMode bluetoothMode) {
        this.bluetoothMode = bluetoothMode;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read. Each call builds a new BluetoothCameraListViewModel, and the
        // unchecked cast returns it as whatever T was asked for.
        return (T) new BluetoothCameraListViewModel(bluetoothMode);
    }
}
