/*
 * Holds the display state of the Bluetooth camera list page: one visibility value per page element
 * plus a device-count label. It has one instance per pairing scope, created by Dagger through the
 * injectable constructor. Every element starts hidden and the label starts as the searching text.
 * Callers change the state through plain setters. None of the setters check their input, so
 * keeping the elements consistent with each other is the caller's job.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import android.util.Log;
import android.view.View;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.di.pairing.PairingScope;
import com.smarter.ai.toolbox.Supplier;

import javax.inject.Inject;

@PairingScope
public class CameraListPageState {

    /**
     * These fields are meant to hold View visibility constants such as View.GONE or View.VISIBLE.
     * Because the setters accept any int, values outside those constants are stored as given.
     */
    private int deviceListVisibility;
    private int bluetoothOnRequestVisibility;
    private int gpsOnVisibility;
    private int progressBarVisibility;
    private int rescanVisibility;
    private int emptyListVisibility;
    private int searchingVisibility;
    private int bluetoothDiscoveryVisibility;
    /**
     * A display string rather than a number. It starts as the searching resource text until a
     * caller replaces it.
     */
    private String deviceCount;

    @Inject
    public CameraListPageState() {
        deviceListVisibility = View.GONE;
        bluetoothOnRequestVisibility = View.GONE;
        gpsOnVisibility = View.GONE;
        progressBarVisibility = View.GONE;
        rescanVisibility = View.GONE;
        emptyListVisibility = View.GONE;
        searchingVisibility = View.GONE;
        bluetoothDiscoveryVisibility = View.GONE;
        // Supplier resolves the string resource when the object is constructed, so the text comes
        // from the resources current at that time.
        deviceCount = Supplier.getString(R.string.searching);

        Log.d("cameraPairingLog", "CameraListPageState: constructor");
    }

    public int getDeviceListVisibility() {
        return deviceListVisibility;
    }

    public void setDeviceListVisibility(int deviceListVisibility) {
        this.deviceListVisibility = deviceListVisibility;
    }

    public int getBluetoothOnRequestVisibility() {
        return bluetoothOnRequestVisibility;
    }

    public void setBluetoothOnRequestVisibility(int bluetoothOnRequestVisibility) {
        this.bluetoothOnRequestVisibility = bluetoothOnRequestVisibility;
    }

    public int getGpsOnVisibility() {
        return gpsOnVisibility;
    }

    public void setGpsOnVisibility(int gpsOnVisibility) {
        this.gpsOnVisibility = gpsOnVisibility;
    }

    public int getProgressBarVisibility() {
        return progressBarVisibility;
    }

    public void setProgressBarVisibility(int progressBarVisibility) {
        this.progressBarVisibility = progressBarVisibility;
    }

    public int getRescanVisibility() {
        return rescanVisibility;
    }

    public void setRescanVisibility(int rescanVisibility) {
        this.rescanVisibility = rescanVisibility;
    }

    public int getEmptyListVisibility() {
        return emptyListVisibility;
    }

    public void setEmptyListVisibility(int emptyListVisibility) {
        this.emptyListVisibility = emptyListVisibility;
    }

    public int getSearchingVisibility() {
        return searchingVisibility;
    }

    public void setSearchingVisibility(int searchingVisibility) {
        this.searchingVisibility = searchingVisibility;
    }

    public String getDeviceCount() {
        return deviceCount;
    }

    /**
     * Stores the given text as is; any formatting of the count is up to the caller.
     */
    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }

    public int getBluetoothDiscoveryVisibility() {
        return bluetoothDiscoveryVisibility;
    }

    public void setBluetoothDiscoveryVisibility(int bluetoothDiscoveryVisibility) {
        this.bluetoothDiscoveryVisibility = bluetoothDiscoveryVisibility;
    }
}
