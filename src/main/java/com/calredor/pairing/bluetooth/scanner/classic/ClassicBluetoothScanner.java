/*
 * Finds cameras by classic Bluetooth discovery, for cameras onboarded over RFCOMM. Every named
 * device found goes into a BluetoothCameraPresenter, and the list goes to the
 * CameraListUpdateListener when it changes. Discovery started and finished are reported to the
 * scan state listener. Discovery is cancelled on pause and started again on resume once
 * scanCameras has been called.
 */
package com.calredor.pairing.bluetooth.scanner.classic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calredor.pairing.LifecycleAwareContextUserSdkComponent;
import com.calredor.pairing.bluetooth.scanner.BluetoothCameraPresenter;
import com.calredor.pairing.bluetooth.scanner.BluetoothScanner;
import com.calredor.pairing.bluetooth.scanner.CameraListUpdateListener;
import com.calredor.pairing.bluetooth.scanner.CameraScanStateListener;
import com.calredor.pairing.bluetooth.scanner.ScanFailureCause;
import com.smarter.ai.toolbox.TaggedLogger;

public class ClassicBluetoothScanner extends LifecycleAwareContextUserSdkComponent implements BluetoothScanner {
    /**
     * One shared instance, created on the first getScanner call and reused afterwards.
     */
    private static ClassicBluetoothScanner scanner;
    private static TaggedLogger logger = new TaggedLogger("ClassicScannerLog");

    private final BluetoothCameraPresenter cameraPresenter = new BluetoothCameraPresenter();
    private CameraListUpdateListener cameraListUpdateListener;
    private CameraScanStateListener cameraScanStateListener;
    /**
     * Set by scanCameras and never cleared in this class, so after the first scan every resume
     * restarts discovery.
     */
    private boolean isScanCamerasCalled;

    public static ClassicBluetoothScanner getScanner() {
        if (scanner == null) {
            scanner = new ClassicBluetoothScanner();
        }
        return scanner;
    }

    @Override
    public void scanCameras(CameraListUpdateListener cameraListUpdateListener) {
        // Replaces any earlier list listener; only the latest one gets updates.
        this.cameraListUpdateListener = cameraListUpdateListener;
        isScanCamerasCalled = true;
        startDiscovery();
    }

    @Override
    public void forceDiscoveryFinished() {
        // The platform follows a cancelled discovery with ACTION_DISCOVERY_FINISHED, which the
        // receiver reports as onScanFinished.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    @Override
    public void attachScanStateListener(CameraScanStateListener scanStateListener) {
        // Attach this before scanCameras. Otherwise a missing or disabled adapter in that call
        // goes unreported, because startDiscovery skips the failure when no listener is set.
        this.cameraScanStateListener = scanStateListener;
    }

    private void startDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            // If discovery is already running, nothing new starts and no event is sent. The
            // running discovery's broadcasts still reach the receiver.
            if (!adapter.isDiscovering()) {
                adapter.startDiscovery();
            }
        } else if (cameraScanStateListener != null) {
            cameraScanStateListener.onScanFailed(ScanFailureCause.GattAdapterNotEnabled);
        }
    }

    @Override
    protected void onLifeCreated() {
        // A single receiver handles found devices and both discovery edges. It is registered on
        // create, so broadcasts sent before then are missed.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        getContext().registerReceiver(discoveryReceiver, filter);
    }

    @Override
    protected void onLifeResume() {
        if (isScanCamerasCalled) {
            startDiscovery();
        }
    }

    @Override
    protected void onLifePaused() {
        forceDiscoveryFinished();
    }

    @Override
    protected void onLifeDestroy() {
        // Also drops the list listener and the found cameras, so a later scan starts from an empty
        // list. The scan state listener and isScanCamerasCalled are kept.
        getContext().unregisterReceiver(discoveryReceiver);
        cameraListUpdateListener = null;
        cameraPresenter.clear();
    }

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            logger.log("onReceive >> " + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A device with no name or address is ignored. Short-circuit evaluation means
                // processCamera runs only for usable devices, and the listener is called only when
                // processCamera reports a new camera; a rediscovered camera just gets its time
                // refreshed.
                if (device != null && device.getName() != null && device.getAddress() != null
                        && cameraPresenter.processCamera(device) && cameraListUpdateListener != null) {
                    cameraListUpdateListener.onCamerasUpdated(cameraPresenter.getLatestCameraList());
                }
            } else if (cameraScanStateListener != null) {
                if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    cameraScanStateListener.onScanStarted();
                } else {
                    cameraScanStateListener.onScanFinished();
                }
            }
        }
    };
}
