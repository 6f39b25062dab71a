/*
 * Why a camera scan failed: the platform's ScanCallback.SCAN_FAILED_* codes, plus an adapter that
 * is missing or off.
 */
package com.calredor.pairing.bluetooth.scanner;

import android.bluetooth.le.ScanCallback;

public enum ScanFailureCause {
    AlreadyStarted(ScanCallback.SCAN_FAILED_ALREADY_STARTED),
    ApplicationRegistrationFailed(ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED),
    InternalError(ScanCallback.SCAN_FAILED_INTERNAL_ERROR),
    FeatureUnsupported(ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED),
    OutOfHardwareResources(ScanCallback.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES),
    ScanningTooFrequently(ScanCallback.SCAN_FAILED_SCANNING_TOO_FREQUENTLY),
    /**
     * Not a platform code. ClassicBluetoothScanner reports this cause when the adapter is missing
     * or switched off.
     */
    GattAdapterNotEnabled(-1),
    Unknown(0);

    private final int errorCode;

    ScanFailureCause(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Linear search that returns the first constant with a matching code. Any code no constant
     * lists falls back to Unknown.
     */
    public static ScanFailureCause get(int errorCode) {
        for (ScanFailureCause cause : values()) {
            if (cause.errorCode == errorCode) {
                return cause;
            }
        }
        return Unknown;
    }
}
