/*
 * Runs a process-wide Bluetooth Low Energy scan for devices that advertise one service UUID and
 * keeps the matches in a BluetoothCameraPresenter. Whenever that list changes, it is pushed to the
 * CameraListUpdateListener. scanCameras arms scanning. After that, the lifecycle callbacks stop
 * the scan on pause and restart it on resume, along with the adapter/location receiver and a
 * repeating timer that drops cameras not rediscovered within 15 seconds. Switching off Bluetooth
 * or location stops the scan. A camera that disconnects, fails to connect or is closed by the user
 * is removed from the list on the UI thread.
 */
package com.calredor.pairing.bluetooth.scanner.lowenergy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.CountDownTimer;
import android.os.ParcelUuid;

import com.calredor.pairing.CalreDorCamera;
import com.calredor.pairing.LifecycleAwareContextUserSdkComponent;
import com.calredor.pairing.bluetooth.onboarder.events.CameraConnectivityEventHook;
import com.calredor.pairing.bluetooth.onboarder.events.CameraConnectivityEventListener;
import com.calredor.pairing.bluetooth.onboarder.state.BluetoothConnectionState;
import com.calredor.pairing.bluetooth.scanner.BluetoothCameraPresenter;
import com.calredor.pairing.bluetooth.scanner.BluetoothScanner;
import com.calredor.pairing.bluetooth.scanner.CameraListUpdateListener;
import com.calredor.pairing.bluetooth.scanner.CameraScanStateListener;
import com.calredor.pairing.bluetooth.scanner.ScanFailureCause;
import com.calredor.pairing.bluetooth.scanner.eventReceiver.AdapterState;
import com.calredor.pairing.bluetooth.scanner.eventReceiver.BluetoothAndGpsEventListener;
import com.calredor.pairing.bluetooth.scanner.eventReceiver.BluetoothAndGpsEventReceiver;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LowEnergyBluetoothScanner extends LifecycleAwareContextUserSdkComponent
        implements BluetoothScanner, CameraConnectivityEventListener, BluetoothAndGpsEventListener {

    /**
     * Time between a start request and the actual startScan call; onScanStarted is reported only
     * after this delay has passed.
     */
    private static final long BLE_SCAN_START_TIME_DELAY_MILLIS = 1500;
    private static TaggedLogger logger = new TaggedLogger("BLEScannerLog");
    private static final UUID BLE_SERVICE_UUID = UUID.fromString("8E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * The timer removes a camera once 15000 ms or more have passed since it was last discovered.
     */
    private static final long NOT_ALIVE_CAMERA_CHECK_TIME = 1000 * 15;
    /**
     * Tick period of the removal timer. Combined with the 15 s threshold, a camera disappears
     * between 15 and 18 seconds after it was last seen.
     */
    private static final long NOT_ALIVE_CAMERA_COUNTDOWN_INTERVAL = 3000;

    private CameraScanStateListener cameraScanStateListener = null;
    private static LowEnergyBluetoothScanner leScanner;

    private BluetoothAndGpsEventReceiver bluetoothAndGpsEventReceiver;

    private CameraListUpdateListener cameraListUpdateListener;

    private ScanSettings bleScanSettings;
    private ScanFilter bleScanFilter;
    /**
     * Stays true once scanCameras has been called, so every later resume restarts the scan.
     */
    private boolean isScanCamerasCalled;
    /**
     * Set as soon as a start is requested, before the delayed startScan runs, so a second start
     * request during the 1.5 s wait is ignored.
     */
    private boolean isScanningCameras;
    private Runnable pendingScanStart;


    private BluetoothCameraPresenter cameraPresenter;

    private LowEnergyBluetoothScanner() {
        cameraPresenter = new BluetoothCameraPresenter();
        initScanSettingsAndFilter();
        bluetoothAndGpsEventReceiver = new BluetoothAndGpsEventReceiver(this);
    }

    private void initScanSettingsAndFilter() {
        bleScanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .build();

        bleScanFilter = new ScanFilter.Builder()
                .setServiceUuid(new ParcelUuid(BLE_SERVICE_UUID))
                .build();
    }


    /**
     * Creates the single instance on the first call and returns it on every later call, so all
     * callers share the same listeners, presenter and scan state.
     */
    public static LowEnergyBluetoothScanner getScanner() {
        if (leScanner == null) {
            leScanner = new LowEnergyBluetoothScanner();
        }
        return leScanner;
    }

    @Override
    public void scanCameras(CameraListUpdateListener cameraListUpdateListener) {
        logger.log("scanCameras()");

        // Replaces any earlier listener. If a scan is already marked as running, the start below
        // does nothing and the new listener simply receives later updates.
        this.cameraListUpdateListener = cameraListUpdateListener;
        isScanCamerasCalled = true;
        startScanningBleCameras();
    }

    @Override
    public void forceDiscoveryFinished() {

    }

    @Override
    public void attachScanStateListener(CameraScanStateListener scanStateListener) {
        this.cameraScanStateListener = scanStateListener;
    }

    @Override
    protected void onLifeCreated() {
        logger.log("onLifeCreated()");
        CameraConnectivityEventHook.registerListener(this);
    }

    @Override
    protected void onLifeDestroy() {
        logger.log("onLifeDestroyed()");
        cameraListUpdateListener = null;
        cameraPresenter.clear();

        CameraConnectivityEventHook.unregisterListener(this);
    }

    @Override
    protected void onLifePaused() {
        logger.log("onLifePaused");
        // Mirrors onLifeResume: the receiver and the timer are always stopped, but the scan is
        // stopped only if a client has called scanCameras.
        bluetoothAndGpsEventReceiver.unregisterReceiver(getContext());
        notAliveCameraRemoveTimer.cancel();
        if (isScanCamerasCalled)
            stopScanningBleCameras();
    }

    @Override
    protected void onLifeResume() {
        logger.log("onResumeCalled()");
        bluetoothAndGpsEventReceiver.registerReceiver(getContext());
        // The timer's duration is Long.MAX_VALUE, so in practice it ticks every 3 s until
        // onLifePaused cancels it.
        notAliveCameraRemoveTimer.start();
        if (isScanCamerasCalled)
            startScanningBleCameras();
    }

    private ScanCallback leScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            logger.log("onScanResult >> " + result.getDevice().getAddress());
            addBluetoothDeviceToList(result.getDevice());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            logger.log("onBatchScanResult() " + results.size());
            for (ScanResult result : results)
                addBluetoothDeviceToList(result.getDevice());
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            logger.log("onScanFailed >> " + errorCode);
            if (cameraScanStateListener != null) {
                // The raw platform error code is translated through ScanFailureCause.get before it
                // reaches the listener.
                cameraScanStateListener.onScanFailed(ScanFailureCause.get(errorCode));
            }
        }
    };

    private void addBluetoothDeviceToList(BluetoothDevice bluetoothDevice) {
        // Devices that lack a name or an address are skipped. The listener is notified only when
        // processCamera returns true, and it then receives the presenter's full current list.
        if (bluetoothDevice != null && bluetoothDevice.getName() != null && bluetoothDevice.getAddress() != null) {
            if (cameraPresenter.processCamera(bluetoothDevice)) {
                if (cameraListUpdateListener != null) {
                    cameraListUpdateListener.onCamerasUpdated(cameraPresenter.getLatestCameraList());
                }
            }
        }
    }

    private void startScanningBleCameras() {
        if (!isScanningCameras) {
            isScanningCameras = true;
            List<ScanFilter> scanFilter = new ArrayList<>();
            scanFilter.add(bleScanFilter);

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // The adapter is checked when the start is requested; the delayed start checks that
            // the LE scanner is still available.
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                logger.log("ScanningCamera");

                // The lambda captures the filter list and the adapter. The delay is measured on
                // the UI handler, so startScan and onScanStarted both run on that thread.
                pendingScanStart = () -> {
                    BluetoothLeScanner bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                    if (bleScanner == null) {
                        isScanningCameras = false;
                        if (cameraScanStateListener != null)
                            cameraScanStateListener.onScanFailed(ScanFailureCause.GattAdapterNotEnabled);
                        return;
                    }
                    bleScanner.startScan(scanFilter, bleScanSettings, this.leScanCallback);
                    if (cameraScanStateListener != null)
                        cameraScanStateListener.onScanStarted();
                };
                HandlerServer.getUiHandler().postDelayed(pendingScanStart, BLE_SCAN_START_TIME_DELAY_MILLIS);

            } else {
                logger.error("Bluetooth Adapter is not initialized or enabled");
                isScanningCameras = false;
                if (cameraScanStateListener != null) {
                    // Reported as GattAdapterNotEnabled both when there is no adapter and when the
                    // adapter is merely off.
                    cameraScanStateListener.onScanFailed(ScanFailureCause.GattAdapterNotEnabled);
                }
            }
        }
    }

    private void stopScanningBleCameras() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // stopScan is attempted only while the adapter is on and a scan is marked as running.
        if ((bluetoothAdapter != null && bluetoothAdapter.isEnabled()) && isScanningCameras) {
            isScanningCameras = false;
            logger.log("stoppedScanning");
            bluetoothAdapter
                    .getBluetoothLeScanner()
                    .stopScan(this.leScanCallback);
        } else {
            logger.log("stopScanningBleCamera() >> adapter is not enabled");
        }
        if (pendingScanStart != null) {
            HandlerServer.getUiHandler().removeCallbacks(pendingScanStart);
            pendingScanStart = null;
        }
        // Cleared in every case, so the next start request can proceed even when stopScan was not
        // called.
        isScanningCameras = false;
    }


    @Override
    public void onBluetoothStateChange(AdapterState bluetoothAdapterState) {
        // Only the off transition has an effect. Turning the adapter back on does not restart the
        // scan here; that waits for the next resume or scanCameras call.
        if (bluetoothAdapterState == AdapterState.Disabled) {
            stopScanningBleCameras();
        } else {
            logger.log("onBluetoothStateChange() >> adapter enabled");
        }
    }

    @Override
    public void onGpsStateChange(AdapterState gpsState) {
        if (gpsState == AdapterState.Disabled) {
            stopScanningBleCameras();
        } else {
            logger.log("onGpsStateChanged() >> Adapter enabled.");
        }
    }

    @Override
    public void onConnectivityStateChanged(final CalreDorCamera camera, BluetoothConnectionState newState) {
        if (newState == BluetoothConnectionState.Disconnected ||
                newState == BluetoothConnectionState.FailedToConnect ||
                newState == BluetoothConnectionState.CloseByUser) {

            // The outer check skips posting when nobody is listening. The inner check repeats it
            // because onLifeDestroy may clear the listener before the posted task runs.
            if (cameraListUpdateListener != null) {
                HandlerServer.getUiHandler().post(() -> {
                    cameraPresenter.removeCameraFromScanningList(camera.getBluetoothAddress());
                    if (cameraListUpdateListener != null) {
                        cameraListUpdateListener.onCamerasUpdated(cameraPresenter.getLatestCameraList());
                    }
                });
            }
        }
    }


    private final CountDownTimer notAliveCameraRemoveTimer = new CountDownTimer(Long.MAX_VALUE, NOT_ALIVE_CAMERA_COUNTDOWN_INTERVAL) {
        @Override
        public void onTick(long l) {
            long currentTime = System.currentTimeMillis();
            List<CalreDorCamera> cameraList = cameraPresenter.getLatestCameraList();
            // Addresses are gathered during the loop and removed only afterwards, so removal is
            // kept out of the iteration over cameraList.
            List<String> cameraToRemoveList = new ArrayList<>();
            boolean isListNeedToUpdate = false;
            for (int i = 0; i < cameraList.size(); i++) {
                CalreDorCamera camera = cameraList.get(i);
                // Example: a camera discovered at t=1000 ms gives 16000 - 1000 = 15000 at a tick
                // at t=16000 ms, which meets the threshold, so it is removed.
                if (currentTime - camera.getBluetoothDiscoveryTime() >= NOT_ALIVE_CAMERA_CHECK_TIME) {
                    cameraToRemoveList.add(camera.getBluetoothAddress());
                }
            }

            for (String bluetoothAddress : cameraToRemoveList) {
                cameraPresenter.removeCameraFromScanningList(bluetoothAddress);
                isListNeedToUpdate = true;
            }

            // At most one list update is sent per tick, and only when at least one camera was
            // removed.
            if (isListNeedToUpdate) {
                if (cameraListUpdateListener != null)
                    cameraListUpdateListener.onCamerasUpdated(cameraPresenter.getLatestCameraList());
            }
        }

        @Override
        public void onFinish() {
            // Do nothing
        }
    };
}
