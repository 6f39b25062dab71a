/*
 * Entry point to the camera scanners: Bluetooth LE for GATT cameras, classic discovery otherwise.
 */
package com.calredor.pairing.bluetooth.scanner;

import com.calredor.pairing.bluetooth.scanner.classic.ClassicBluetoothScanner;
import com.calredor.pairing.bluetooth.scanner.lowenergy.LowEnergyBluetoothScanner;

public class BluetoothCameraScannerApi {
    public static LowEnergyBluetoothScanner getLowEnergyScanner() {
        return LowEnergyBluetoothScanner.getScanner();
    }

    public static ClassicBluetoothScanner getScanner() {
        return ClassicBluetoothScanner.getScanner();
    }
}
