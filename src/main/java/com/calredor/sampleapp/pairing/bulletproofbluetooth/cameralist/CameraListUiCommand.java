/*
 * Drives the camera-list screen. It chooses between a Bluetooth-on prompt, a location-on prompt, a
 * pulsing searching view and the found-device list, writes that choice into the injected
 * CameraListPageState, and then posts a binding refresh. The constructor injects its fields and
 * registers with either the low-energy or the classic scanner, attaching itself so that scan start
 * and finish toggle the progress bar. startBluetoothDeviceListDisplayProcess is the entry point.
 * The listener starts discovery and supplies every device count. The location-settings helpers
 * only log their outcomes or launch a resolution dialog.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.cameralist;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calredor.pairing.bluetooth.scanner.BluetoothCameraScannerApi;
import com.calredor.pairing.bluetooth.scanner.CameraScanStateListener;
import com.calredor.pairing.bluetooth.scanner.ScanFailureCause;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.base.CalreDorApplication;
import com.calredor.sampleapp.databinding.ActivityBluetoothPairingDeviceListBinding;
import com.calredor.sampleapp.pairing.bulletproofbluetooth.BluetoothMode;
import com.calredor.sampleapp.utils.StreamAppConstants;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.Task;
import com.smarter.ai.toolbox.Supplier;
import com.smarter.ai.toolbox.TaggedLogger;

import javax.inject.Inject;

/**
 * This class is responsible for all Bluetooth scanning and UI updates
 */
public class CameraListUiCommand implements CameraScanStateListener {

    /**
     * The only use is asking whether the Bluetooth service is on.
     */
    private BluetoothCameraListActivityPresenter presenter;
    private Activity activity;
    private ActivityBluetoothPairingDeviceListBinding binding;
    /**
     * Owns discovery and the found-device count, and every list-size check here asks it.
     */
    private CameraListUiCommandListener listener;
    @Inject
    public TaggedLogger logger;
    /**
     * Page state that the binding reads; each full show method sets every visibility so no view
     * from the previous screen stays visible.
     */
    @Inject
    public CameraListPageState state;

    @Inject
    public BluetoothAdapter bluetoothAdapter;


    CameraListUiCommand(Activity activity,
                        BluetoothMode bluetoothMode,
                        ActivityBluetoothPairingDeviceListBinding binding,
                        BluetoothCameraListActivityPresenter bluetoothCameraListActivityPresenter,
                        CameraListUiCommandListener listener) {
        this.activity = activity;
        this.binding = binding;
        this.presenter = bluetoothCameraListActivityPresenter;
        this.listener = listener;
        ((CalreDorApplication) activity.getApplicationContext()).getPairingGraph().inject(this);

        // The scanner is chosen once: GATT mode uses the low-energy scanner and any other mode
        // uses the classic one. Injection has already run by this point, so logger and state are
        // set before scan callbacks can reach onScanStarted or onScanFinished.
        if (bluetoothMode == BluetoothMode.GATT) {
            BluetoothCameraScannerApi.getLowEnergyScanner().register(activity);
            BluetoothCameraScannerApi.getLowEnergyScanner().attachScanStateListener(this);
        } else {
            BluetoothCameraScannerApi.getScanner().register(activity);
            BluetoothCameraScannerApi.getScanner().attachScanStateListener(this);
        }
    }


    /**
     * Example: with Bluetooth on, API 30 and only the network provider enabled, location counts as
     * open and scanning starts. With Bluetooth off, the enable prompt wins whatever the location
     * state.
     */
    public void startBluetoothDeviceListDisplayProcess() {
        logger.log("startBluetoothDeviceListDisplayProcess");
        if (presenter.isBluetoothServiceOn()) {
            if (needLocationAccess()) {
                if (checkIfLocationOpened()) {
                    startScanningForBlueToothDevices();
                } else {
                    showGpsEnableRequest();
                }
            } else {
                startScanningForBlueToothDevices();
            }

        } else {
            showEnableBluetooth();
        }
    }

    private boolean hasBluetoothDiscoveryPermission() {
        // Below API 31 there is no runtime Bluetooth permission, so this returns true; from 31
        // both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted.
        return Build.VERSION.SDK_INT < 31 ||
                (
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                );


    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void showEnableBluetooth() {
        logger.log("showEnableBluetooth");
        state.setBluetoothOnRequestVisibility(View.VISIBLE);
        state.setGpsOnVisibility(View.GONE);
        state.setProgressBarVisibility(View.GONE);
        state.setSearchingVisibility(View.GONE);
        state.setDeviceListVisibility(View.GONE);
        state.setRescanVisibility(View.GONE);
        state.setEmptyListVisibility(View.GONE);
        state.setBluetoothDiscoveryVisibility(View.GONE);
        state.setDeviceCount(Supplier.getString(R.string.waitingForBluetoothBeEnabled));
        // The refresh is posted to the root view's queue, so the binding re-reads all of state
        // only after every setter above has run.
        binding.getRoot().post(() -> binding.invalidateAll());
    }

    private void showGpsEnableRequest() {
        logger.log("showGpsEnableRequest");
        state.setBluetoothOnRequestVisibility(View.GONE);
        state.setGpsOnVisibility(View.VISIBLE);
        state.setProgressBarVisibility(View.GONE);
        state.setSearchingVisibility(View.GONE);
        state.setDeviceListVisibility(View.GONE);
        state.setRescanVisibility(View.GONE);
        state.setEmptyListVisibility(View.GONE);
        state.setBluetoothDiscoveryVisibility(View.GONE);
        state.setDeviceCount(Supplier.getString(R.string.waitingForLocationService));
        binding.getRoot().post(() -> binding.invalidateAll());
    }


    private void showDeviceList() {
        logger.log("showDeviceList");
        state.setBluetoothOnRequestVisibility(View.GONE);
        state.setGpsOnVisibility(View.GONE);
        // The progress bar stays visible alongside the list because discovery may still be adding
        // devices; onScanFinished hides it.
        state.setProgressBarVisibility(View.VISIBLE);
        state.setSearchingVisibility(View.GONE);
        state.setDeviceListVisibility(View.VISIBLE);
        state.setRescanVisibility(View.GONE);
        state.setEmptyListVisibility(View.GONE);
        state.setBluetoothDiscoveryVisibility(View.GONE);
        // The count text is plural-aware, so 3 devices select the "other" form of noOfDeviceFound
        // with 3 substituted.
        state.setDeviceCount(getDeviceCount());
        binding.getRoot().post(() -> binding.invalidateAll());
    }

    public void showSearchingForNearByDevices() {
        logger.log("showSearchingForNearByDevices");
        state.setBluetoothOnRequestVisibility(View.GONE);
        state.setGpsOnVisibility(View.GONE);
        state.setProgressBarVisibility(View.VISIBLE);
        state.setSearchingVisibility(View.VISIBLE);
        state.setDeviceListVisibility(View.GONE);
        state.setRescanVisibility(View.GONE);
        state.setEmptyListVisibility(View.GONE);
        state.setBluetoothDiscoveryVisibility(View.GONE);
        state.setDeviceCount(Supplier.getString(R.string.searching));
        // Starts the endless pulse on the search icon while the searching view is shown.
        animateProgressView(binding.ivSearchProgress);
        binding.getRoot().post(() -> binding.invalidateAll());
    }

    /**
     * Repeatedly pulses the search progress view
     * @param progressView the view to animate
     */
    private void animateProgressView(ImageView progressView) {
        // Shrinks the view to half size over 500 ms, grows it back over 500 ms, then calls itself.
        // One pulse therefore lasts one second and repeats until the view's animation is cancelled
        // or replaced.
        progressView.animate()
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setDuration(500)
                .withEndAction(() -> progressView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(500)
                        .withEndAction(() -> {
                            animateProgressView(progressView);
                        })
                );
    }

    /**
     * Only the progress bar changes, so whichever screen is showing stays in place.
     */
    private void showScanningProgress() {
        state.setProgressBarVisibility(View.VISIBLE);
        binding.getRoot().post(() -> binding.invalidateAll());
    }

    private void hideScanningProgress() {
        state.setProgressBarVisibility(View.GONE);
        binding.getRoot().post(() -> binding.invalidateAll());
    }

    private String getDeviceCount() {
        // getListSize is asked twice: the first value picks the plural form and the second is the
        // number formatted into it.
        return Supplier.getResources().getQuantityString(R.plurals.noOfDeviceFound, getListSize(), getListSize());
    }

    private boolean checkIfLocationOpened() {
        if (activity != null) {
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // Either the GPS or the network provider counts as enabled. A null activity is treated
            // as location off, which sends the flow to the GPS prompt.
            boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            logger.log("checkIfLocationOpened isGpsOn >> " + enabled);
            return enabled;
        }
        logger.log("checkIfLocationOpened isGpsOn >> false");
        return false;
    }

    public void requestToEnableLocationService() {
        // System location settings open only when fine location is granted; otherwise the error is
        // only logged and the GPS prompt stays on screen.
        if (hasLocationPermission()) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        } else {
            logger.error("Location permission is missing");
        }
    }

    private boolean needLocationAccess() {
        // From API 23 (M) on, location must be enabled before scanning starts.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Starts camera discovery and updates the UI accordingly
     */
    void startScanningForBlueToothDevices() {
        logger.log("startScanningForBlueToothDevices");
        // Discovery starts before the UI update, so a list that is already non-empty goes straight
        // to the device list instead of the searching pulse.
        listener.startCameraDiscovery();
        updateListAndSearchingState();
    }

    /**
     * Updates the UI to show the correct state depending on whether any devices have been found
     */
    private void updateListAndSearchingState() {
        // Zero devices shows the searching view; any positive count shows the list.
        if (getListSize() == 0) {
            showSearchingForNearByDevices();
        } else {
            showDeviceList();
        }

    }


    /**
     * @return the number of cameras found so far
     */
    private int getListSize() {
        return listener.getDeviceCount();
    }

    private void handleSettingsResponse(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows a failed task's ApiException, which goes to copeWithFailure. A
            // null response, null states, or location present but unusable all count as
            // unavailable.
            LocationSettingsResponse response = task.getResult(ApiException.class);
            LocationSettingsStates states = response == null ? null : response.getLocationSettingsStates();
            if (states != null && states.isLocationPresent() && states.isLocationUsable()) {
                findLocation();
            } else {
                unavailable();
            }
        } catch (ApiException ex) {
            logger.log(ex.getLocalizedMessage());
            copeWithFailure(ex);
        }
    }


    private void findLocation() {

        // Both the completion and the failure listener are scoped to the activity, so they are
        // tied to its lifecycle.
        LocationServices.getFusedLocationProviderClient(activity)
                .getLastLocation()
                .addOnCompleteListener(activity, this::useResult)
                .addOnFailureListener(activity, this::copeWithFailure);
    }


    private void unavailable() {
        logger.log("Sorry, but we cannot continue without locations being available.");
    }

    private void useResult(Task<Location> task) {
        // A null location means none was available; in either case the outcome is only logged.
        Location result = task.getResult();
        if (result == null) {
            logger.log("Sorry, but we don't have a location");
        } else {
            logger.log("Location service found");
        }
    }

    private void copeWithFailure(Exception ex) {

        // A resolvable failure launches the system resolution dialog with request code 7011 and
        // returns. If that intent cannot be sent, or the failure is not resolvable, control falls
        // through to the log line.
        if (ex instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) ex).startResolutionForResult(activity, StreamAppConstants.REQUEST_RESOLUTION_FOR_LOCATION);
                return;
            } catch (IntentSender.SendIntentException sendException) {
                sendException.printStackTrace();
            }
        }

        logger.log("Exception getting location");
    }

    @Override
    public void onScanStarted() {
        // Scanner callback: only the progress bar is shown, and the visible screen is kept.
        showScanningProgress();
    }

    @Override
    public void onScanFinished() {
        // Hides only the progress bar; the list or searching view stays as it was.
        hideScanningProgress();
    }

    @Override
    public void onScanFailed(ScanFailureCause scanFailureCause) {
        // Scan failures are only logged, and the screen is left unchanged.
        logger.log("error : " + scanFailureCause);
    }

    /**
     * Shows the device list
     */
    public void showList() {
        // Public hook for the listener to refresh the list, for example after a device is found,
        // so the count text picks up the new size.
        showDeviceList();

    }
}
