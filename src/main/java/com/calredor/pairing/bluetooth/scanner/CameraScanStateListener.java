/*
 * Told when a camera scan starts, finishes or cannot run.
 */
package com.calredor.pairing.bluetooth.scanner;

public interface CameraScanStateListener {
    void onScanStarted();

    void onScanFinished();

    void onScanFailed(ScanFailureCause scanFailureCause);
}
