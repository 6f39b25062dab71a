/*
 * Lets the user pick a nearby Wi-Fi access point, join it, and send pairing credentials over a
 * plain TCP socket to a host and port the user enters. On resume the fragment makes sure a
 * location provider is on, through a dialog or the Play services settings check, and asks for
 * coarse location permission. It then starts a Wi-Fi scan every 30 seconds and lists the sorted
 * results when the scan broadcast arrives. Tapping a secured entry leads through a password sheet
 * and a credentials sheet to connectToWiFi, which saves and enables a network, binds the process
 * to Wi-Fi and starts a watchdog that calls sendDataToDevice once the chosen SSID is connected.
 * Fields such as ssid, password, scanResult and the pairing values are shared state: the dialogs
 * write them and the later steps read them.
 */
package com.calredor.sampleapp.pairing.wifi;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.base.BaseFragment;
import com.calredor.sampleapp.customui.BottomSheetDialogUtils;
import com.calredor.sampleapp.utils.ConnectivityUtil;
import com.calredor.sampleapp.utils.NetworkStatusProvider;
import com.calredor.sampleapp.utils.StreamAppConstants;
import com.calredor.sampleapp.utils.eventbroadcast.EventResponse;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.smarter.ai.toolbox.PreferenceDataManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WiFiAPPairingFragment extends BaseFragment {

    /**
     * Log tag for most log calls here; the network binding helpers log under their own literal
     * tags.
     */
    private static String TAG = "WiFiAPPairingFragment";
    /**
     * Single cached instance handed out by getInstance; onDestroy clears it only when it still
     * points at the instance being destroyed.
     */
    private static Fragment fragment = null;
    private Toolbar mToolbar;
    private LinearLayout llProgressBarContainer;
    private WifiScanAdapter wifiScanAdapter;
    private BottomSheetDialogUtils mBottomSheetDialog;
    /**
     * Request code for the system location settings screen; onActivityResult matches it to recheck
     * the providers when the user returns.
     */
    private final int REQUEST_CODE_ENABLE_GPS = 124;
    /**
     * Executor for the periodic scan task; scheduleWifiScanning replaces it and onPause shuts it
     * down, so at most one periodic task is kept.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Access point the user last tapped; showTheWifiAPDialog and the retry path in
     * showFailedDialogConnect read it later, so processWifiApItemClick must have set it first.
     */
    private ScanResult scanResult;
    /**
     * Name of the network being paired. It is set when the password sheet is confirmed and reset
     * to empty after a successful send or a mismatched connection event, and
     * onWiFiPairingFragmentEvent treats a non-empty value as a pairing in progress.
     */
    private String ssid = "";
    /**
     * Access point password from the password sheet; connectToWiFi receives it when the
     * credentials sheet is confirmed.
     */
    private String password = null;
    private String capabilities = null;
    /**
     * Written by the socket thread and read or cleared by event handling, so it is volatile to
     * make each write visible across threads.
     */
    private volatile boolean dataReceivedFromWifiApFlag = false;
    /**
     * User id and the four pairing values are captured when the credentials sheet is confirmed;
     * buildPairingMessage reads them and the watchdog parses pairingPort, sending nothing when it
     * is null.
     */
    private String userId = null;
    private String pairingHostname = null;
    private String pairingPort = null;
    private String pairingSSID = null;
    private String pairingPassword = null;
    /**
     * Connect timeout in milliseconds for the pairing socket.
     */
    private int socketTimeout = 3000;
    /**
     * Socket of the latest send; the background thread in sendDataToDevice creates and closes it.
     */
    private Socket socket = null;

    /**
     * At most one watchdog runs: it is cancelled before a new one starts, after a match, on a
     * mismatched connection event and in onDestroyView.
     */
    private CountDownTimer pairingStatusCheckWatchDogTimer;
    /**
     * Only logs whether Wi-Fi is on and associated; it acts only after
     * registerConnectivityReceiver has registered it.
     */
    private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            System.out.println("Getting string as: " + action);

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                WifiManager myWifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                // getNetworkId returns -1 when the device is not associated with a configured
                // network, so the check needs both Wi-Fi enabled and a real network id.
                boolean myWifiConnectionIsOk = myWifiManager.isWifiEnabled()
                        && myWifiManager.getConnectionInfo().getNetworkId() != -1;

                if (myWifiConnectionIsOk) {
                    System.out.println("WiFi-AP connected");
                } else {

                    System.out.println("WiFi-AP connection failed");

                }
            }
        }
    };
    /**
     * Runs on each SCAN_RESULTS_AVAILABLE broadcast; the isAdded guard skips late broadcasts after
     * the fragment leaves its activity, because updateScanResult uses views and string resources.
     */
    private BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (WiFiAPPairingFragment.this.isAdded()) {
                updateScanResult(context);
            }
        }
    };

    /**
     * Hides the spinner, drops entries with blank names, shows how many remain, sorts them and
     * hands them to the adapter. For example, results "beta", "  " and "Alpha" keep two entries,
     * the subtitle shows 2 and the order becomes Alpha, beta.
     */
    private void updateScanResult(Context context) {
        llProgressBarContainer.setVisibility(View.GONE);
        List<ScanResult> latestWiFiScanResult = getWifiManager(context).getScanResults();

        if (latestWiFiScanResult != null && latestWiFiScanResult.size() != 0) {
            List<ScanResult> filteredScanResult = new ArrayList<>();
            for (ScanResult scanResult : latestWiFiScanResult) {
                // Trimming before the length check also drops names made only of spaces, so the
                // comparator never sees a null SSID.
                if (scanResult.SSID != null && scanResult.SSID.trim().length() != 0) {
                    filteredScanResult.add(scanResult);
                }
            }
            // The count shown is taken after filtering, so hidden networks are not counted.
            updateHeaderText(filteredScanResult.size());
            Collections.sort(filteredScanResult, wiFiScanResultComparator);
            latestWiFiScanResult = filteredScanResult;
        } else {
            updateHeaderText(0);
        }

        // On the empty branch the adapter receives the list exactly as WifiManager returned it,
        // which may be null.
        wifiScanAdapter.updateAdapter(latestWiFiScanResult);
    }

    /**
     * Creates the instance on the first call, or again after onDestroy cleared the cache, and
     * otherwise returns the same object.
     */
    public static Fragment getInstance() {
        if (fragment == null)
            fragment = new WiFiAPPairingFragment();
        return fragment;
    }

    /**
     * Orders by SSID ignoring case, so "alpha" sorts before "Beta"; it relies on updateScanResult
     * having removed null names.
     */
    private Comparator<ScanResult> wiFiScanResultComparator = (firstScanResult, secondScanResult) -> firstScanResult.SSID.compareToIgnoreCase(secondScanResult.SSID);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_pairing_wifi_ap, container, false);
        mToolbar = view.findViewById(R.id.toolbarWiFiPairing);
        mToolbar.setNavigationOnClickListener(v -> transitionToPostOnboardFragment());
        initViews(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Turns Wi-Fi on with a notice if it is off, so the scans started in onResume have a radio
        // to use.
        super.onActivityCreated(savedInstanceState);
        WifiManager wifiManager = getWifiManager(requireActivity());
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(requireActivity(), getString(R.string.wifiIsDisabledEnabling), Toast.LENGTH_LONG).show();
            wifiManager.setWifiEnabled(true);
        }

        // The one bottom sheet shared by every dialog in this fragment; the progress helpers
        // null-check it, the other dialog methods expect it to exist already.
        mBottomSheetDialog = new BottomSheetDialogUtils(requireContext(), requireActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // The receiver is registered before scanning starts, because the scan task runs
        // immediately and its first result broadcast would otherwise be missed.
        super.onResume();
        registerWifiScanReceiver();
        processWifiScanningRequest();
    }

    @Override
    public void onPause() {
        // Pausing stops both the result receiver and new scan runs; onResume starts both again.
        super.onPause();
        unRegisterWifiScanReceiver();
        if (scheduler != null)
            scheduler.shutdown();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Scans right away only when a location provider is already on; otherwise checkAndEnableGPS
     * has started a request, and useResult or onActivityResult starts the scan later.
     */
    private void processWifiScanningRequest() {

        boolean isGpsEnabled = checkAndEnableGPS();
        if (isGpsEnabled) {
            sendWifiScanningRequest();
        }

    }



    /**
     * The Yes button opens the location settings screen under REQUEST_CODE_ENABLE_GPS so
     * onActivityResult can recheck the providers; No hides the spinner and shows a toast. The
     * dialog cannot be cancelled, so one of the two buttons must be chosen.
     */
    private void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(getString(R.string.yourGpsSeemsToBeDisabled))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), (dialog, id) -> {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_ENABLE_GPS);
                    dialog.dismiss();
                })
                .setNegativeButton(getString(R.string.no), (dialog, id) -> {
                    dialog.dismiss();
                    processGpsNotEnabledAction();
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * On API 26 and above with coarse location granted, asks the Play services settings client
     * whether location settings are satisfied and handles the answer in handleSettingsResponse;
     * without that permission no request or dialog is made. Below API 26 the plain alert dialog is
     * shown instead.
     */
    private void gpsEnableRequest() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean perm = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (perm) {

                // checking for location settings.
                LocationRequest locationRequest = LocationRequest.create();
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);
                SettingsClient client = LocationServices.getSettingsClient(requireActivity());
                Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

                // Task listeners added without an executor run on the main thread, so the handler
                // can show dialogs and touch views.
                task.addOnCompleteListener(this::handleSettingsResponse);
            }
        } else {
            buildAlertMessageNoGps();
        }
    }

    /**
     * True only when the permission is currently granted to this app.
     */
    public boolean hasPermission(final String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * getResult with ApiException.class rethrows the task's ApiException so that a resolvable
     * failure reaches copeWithFailure. When location is present and usable the last location is
     * fetched; otherwise the flow stops after a log.
     */
    private void handleSettingsResponse(Task<LocationSettingsResponse> task) {
        try {
            LocationSettingsResponse response = task.getResult(ApiException.class);
            LocationSettingsStates states = response.getLocationSettingsStates();

            if (states.isLocationPresent() && states.isLocationUsable()) {
                findLocation();
            } else {
                unavailable();
            }

        } catch (ApiException ex) {
            Log.d(TAG, "Shit happens");
            copeWithFailure(ex);
        }
    }

    /**
     * Asks the fused provider for the last known location; both listeners are scoped to the
     * activity, so they are removed when the activity stops.
     */
    private void findLocation() {
        FusedLocationProviderClient client
                = LocationServices.getFusedLocationProviderClient(requireActivity());
        client.getLastLocation()
                .addOnCompleteListener(requireActivity(), this::useResult)
                .addOnFailureListener(requireActivity(), this::copeWithFailure);
    }

    /**
     * Ends the flow with only a log; no dialog or scan follows.
     */
    private void unavailable() {
        Log.d(TAG, "Sorry, but we cannot continue without locations being available.");
    }

    /**
     * A null last location ends the flow with a log; otherwise the providers are checked again,
     * exactly as in checkAndEnableGPS, to decide between scanning and reporting location as off.
     */
    private void useResult(Task<Location> task) {
        if (task.getResult() == null) {
            Log.d(TAG, "Sorry, but we don't have a location");
        } else {


            LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;

            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


            if (!gps_enabled && !network_enabled) {

                processGpsNotEnabledAction();

            } else {
                sendWifiScanningRequest();
            }
            Log.d(TAG, "Location service found");
        }
    }

    /**
     * A ResolvableApiException opens the system dialog that can turn location on, and its result
     * is delivered to the activity's onActivityResult. Any other exception, or a failure to send
     * the resolution intent, ends with a log.
     */
    private void copeWithFailure(Exception ex) {
        if (ex instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) ex)
                        .startResolutionForResult(requireActivity(), StreamAppConstants.REQUEST_RESOLUTION_FOR_LOCATION);
                // Returning here skips the failure log once the resolution dialog has been
                // started.
                return;
            } catch (IntentSender.SendIntentException sendEx) {
                // ignore the error.
            }
        }
        Log.d(TAG, "Exception getting location");
    }

    /**
     * Hides the spinner and tells the user location is off; no scan starts until the next
     * onResume.
     */
    private void processGpsNotEnabledAction() {
        llProgressBarContainer.setVisibility(View.GONE);
        Toast.makeText(getContext(), getString(R.string.yourGpsSeemsToBeDisabledPleaseEnableToProceedIt), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the toolbar subtitle; a count of 3 shows "3 " followed by the found text, and 0 shows
     * the none-found text.
     */
    private void updateHeaderText(int wifiAPCount) {
        if (wifiAPCount == 0) {
            mToolbar.setSubtitle(getString(R.string.no_wifi_ap_found));
        } else {
            mToolbar.setSubtitle(wifiAPCount + " " + getString(R.string.wifiApFound));
        }
    }

    /**
     * Uses the application context so the WifiManager does not hold on to the activity.
     */
    private WifiManager getWifiManager(Context context) {
        return ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE));
    }

    /**
     * Registered on the activity, so it must be unregistered on that same activity, which onPause
     * does.
     */
    private void registerWifiScanReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        requireActivity().registerReceiver(wifiScanReceiver, intentFilter);
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so the failure is caught and
     * only printed.
     */
    private void unRegisterWifiScanReceiver() {
        try {
            requireActivity().unregisterReceiver(wifiScanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the connectivity logger on the activity for CONNECTIVITY_ACTION broadcasts.
     */
    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        requireActivity().registerReceiver(mConnectivityReceiver, intentFilter);
    }

    /**
     * Catches the exception unregisterReceiver throws when this receiver was never registered.
     */
    private void unRegisterConnectivityReceiver() {
        try {
            requireActivity().unregisterReceiver(mConnectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the vertical list with item dividers and routes taps on entries to
     * processWifiApItemClick.
     */
    private void initViews(View view) {

        llProgressBarContainer = view.findViewById(R.id.progress_bar_container);
        wifiScanAdapter = new WifiScanAdapter();

        RecyclerView wifiRecyclerView = view.findViewById(R.id.wifiRecyclerView);
        wifiRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.divider_list_item));
        wifiRecyclerView.addItemDecoration(dividerItemDecoration);
        wifiRecyclerView.setAdapter(wifiScanAdapter);

        wifiScanAdapter.setOnClickListener(this::processWifiApItemClick);
    }

    /**
     * Stores the tapped entry, then asks for a password when WifiScanHelper reports WEP or WPA.
     * Open networks connect at once with an empty password and skip the credentials sheet, so the
     * pairing fields keep their earlier values, null at first; with a null pairingPort the
     * watchdog only dismisses the spinner.
     */
    private void processWifiApItemClick(ScanResult scanResult) {
        this.scanResult = scanResult;
        if (WifiScanHelper.isWEPNetwork(scanResult.capabilities) || WifiScanHelper.isWPANetwork(scanResult.capabilities)) {

            showPasswordDialog(scanResult);
        } else {
            connectToWiFi(scanResult, scanResult.SSID, "", scanResult.capabilities, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ENABLE_GPS) {
            LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;

            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


            if (!gps_enabled && !network_enabled) {
                processGpsNotEnabledAction();
            } else {
                sendWifiScanningRequest();
            }
        }
    }

    /**
     * Shows the password sheet labelled with the connected-to text and the SSID in bold.
     * Confirming stores ssid, password and capabilities, closes the sheet and opens the
     * credentials sheet; the connection itself starts only after that second sheet.
     */
    private void showPasswordDialog(ScanResult scanResult) {
        String firstPartDialogText = getString(R.string.connectedTo) + " ";
        SpannableString passwordDialogueLabel = new SpannableString(firstPartDialogText.concat(scanResult.SSID));
        // Bold runs from the end of the prefix to the end of the label, covering the SSID only;
        // with a 13-character prefix and SSID "Cam" it covers characters 13 to 16.
        passwordDialogueLabel.setSpan(new StyleSpan(Typeface.BOLD), firstPartDialogText.length(), passwordDialogueLabel.length(), 0);
        HashMap<String, SpannableString> hashMap = new HashMap<>();
        hashMap.put("label", passwordDialogueLabel);
        hashMap.put("wifiName", new SpannableString("abc..ad"));
        mBottomSheetDialog.onMainViewUpdate();
        mBottomSheetDialog.setLabel(hashMap, BottomSheetDialogUtils.BottomSheetType.WIFI_AP_PASSWORD);
        // The sheet is shared by every flow in this fragment, so each flow sets its own listeners
        // before showing it.
        mBottomSheetDialog.setOnDismissListener(dialogInterface -> System.out.println("WiFi-AP Pairing Dismissed!"));
        mBottomSheetDialog.setOnCancelListener(dialog -> System.out.println("WiFi-AP Pairing Canceled!"));
        mBottomSheetDialog.setOnYesPress(params -> {
            String enteredPassword = params.get("password");
            ssid = scanResult.SSID;
            password = enteredPassword;
            capabilities = scanResult.capabilities;
            mBottomSheetDialog.dissmissDialaog();
            showTheWifiAPDialog();
        });
        mBottomSheetDialog.setOnNoPress(() -> mBottomSheetDialog.dissmissDialaog());
        mBottomSheetDialog.show();
    }

    /**
     * Returns true when either the GPS or the network provider is on; with GPS off and network on
     * the result is true. A false result means gpsEnableRequest has started and scanning waits for
     * its callback.
     */
    private boolean checkAndEnableGPS() {
        boolean result = false;
        LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;


        gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        if (!gps_enabled && !network_enabled) {
            gpsEnableRequest();
        } else {
            result = true;
        }

        return result;
    }


    /**
     * From API 23 permission is granted at runtime, so the permission check decides whether to
     * scan; on older versions it was granted at install and scanning starts at once.
     */
    private void sendWifiScanningRequest() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndAskPermission();
        } else {
            llProgressBarContainer.setVisibility(View.VISIBLE);
            scheduleWifiScanning();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                llProgressBarContainer.setVisibility(View.VISIBLE);
                scheduleWifiScanning();
            } else {
                Toast.makeText(getContext(), getString(R.string.somePermisionsAreDeniedPleaseAcceptToProceed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shuts down any earlier executor so a single periodic task exists, then calls startScan at
     * once and every 30 seconds after; results arrive through wifiScanReceiver. If a run throws,
     * for example requireActivity after the fragment leaves its activity, the executor stops all
     * later runs.
     */
    private void scheduleWifiScanning() {
        if (scheduler != null)
            scheduler.shutdown();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(() -> {
            WifiManager wifiManager = getWifiManager(requireActivity());
            wifiManager.startScan();
        }, 0, 30, TimeUnit.SECONDS);
    }

    /**
     * When the permission is held the spinner shows and scanning starts. Otherwise the system
     * decides whether a rationale dialog comes first; both paths request the permission under code
     * 1.
     */
    private void checkAndAskPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                showRequestPermissionRationaleDialog(
                        getString(R.string.permissionDialogTitleLocation),
                        getString(R.string.permissionDialogMessageWifi), (dialog, which) -> {
                            // Both buttons share this listener; only the positive button requests
                            // the permission, and the negative one just closes the dialog with no
                            // scan.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:

                                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                                    dialog.dismiss();
                                    break;

                                default:
                                    dialog.dismiss();
                                    break;
                            }

                        });

            } else {
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }

        } else {
            llProgressBarContainer.setVisibility(View.VISIBLE);
            scheduleWifiScanning();
        }
    }

    /**
     * Builds the explanation dialog; the same listener serves both buttons and tells them apart by
     * the which argument.
     */
    private void showRequestPermissionRationaleDialog(String title, String Message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(Message)
                .setPositiveButton(getString(R.string.ok), listener)
                .setNegativeButton(getString(R.string.cancel), listener)
                .create().show();
    }

    /**
     * Shows the processing message on the shared sheet and lets it be cancelled; it does nothing
     * before the sheet exists.
     */
    private void showProgressDialog(final String processingMsg) {


        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.onSpinnerUpdate(processingMsg);
        }

    }

    /**
     * Styled-text version of the progress display, used where the SSID is shown in bold.
     */
    private void showProgressDialog( SpannableString processingMsg) {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.onSpinnerUpdate(processingMsg);
        }
    }
    /**
     * Closes the shared sheet, leaving it cancellable for its next use.
     */
    private void dismissProgressDialog() {
        if (mBottomSheetDialog != null) {
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.dismiss();
        }

    }
    /**
     * Shows a failed-connection message; dismissing it reopens the password sheet for the same
     * access point so the user can retry.
     */
    private void showFailedDialogConnect( SpannableString processingMsg) {

        mBottomSheetDialog.onFailureUpdate(processingMsg);
        mBottomSheetDialog.setOnDismissListener(dialogInterface -> showPasswordDialog(scanResult));

    }

    /**
     * Shows a failed-onboarding message with an empty dismiss listener, so closing the sheet
     * starts no follow-up dialog.
     */
    private void showFailedDialogOnBoard( SpannableString processingMsg) {

        mBottomSheetDialog.onFailureUpdate(processingMsg);
        mBottomSheetDialog.setOnDismissListener(dialogInterface -> {

        });

    }

    /**
     * Shows a success message; dismissing it reopens the credentials sheet.
     */
    private void showSuccessfulDialogConnect( SpannableString processingMsg) {

        mBottomSheetDialog.onSuccessUpdate(processingMsg);
        mBottomSheetDialog.setOnDismissListener(dialogInterface -> showTheWifiAPDialog());

    }

    /**
     * Shows the onboarding success message and leaves the sheet's existing listeners as they are.
     */
    private void showSuccessfulDialogOnBoard( SpannableString processingMsg) {


        mBottomSheetDialog.onSuccessUpdate(processingMsg);


    }


    /**
     * Removes any saved entry for the SSID, builds a fresh configuration for its security type,
     * adds and enables it, then binds the process to Wi-Fi and starts the watchdog. isConnected
     * only means a saved entry was found and enabled; the watchdog confirms the actual
     * association. Every call in this file passes false for isOnBoardDone, and any exception ends
     * with the failed-connection sheet.
     */
    private void connectToWiFi(ScanResult scanResult, String ssid, String password, String Security, boolean isOnBoardDone) {
        try {

            // The lookup below takes the first saved entry whose SSID matches, so removing the
            // earlier one keeps an old password from being used.
            if (!TextUtils.isEmpty(ssid)) {
                WifiConfiguration configuration = getWiFiConfiguration(ssid);
                if (configuration != null) {
                    cleanPreviousConfiguration(configuration);
                }
            }

            // Builds the connecting text with the SSID in bold: with an 11-character prefix and
            // SSID "Home", bold covers characters 11 to 15.
            SpannableString spannableString = new SpannableString((getString(R.string.connectTo)+" ").concat(ssid).concat(" " + getString(R.string.wifi)));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), (getString(R.string.connectTo)+ " ").length(), (getString(R.string.connectTo)+" ").length() + ssid.length(), 0);

            showProgressDialog(spannableString);
            Log.d(TAG, "Item clicked, SSID " + ssid + " Security : " + Security);

            final WifiConfiguration conf = new WifiConfiguration();
            // WifiConfiguration expects a plain-text SSID wrapped in double quotes, and the
            // lookups below compare against the same quoted form.
            conf.SSID = "\"" + ssid + "\"";
            conf.status = WifiConfiguration.Status.ENABLED;

            // Ranks the new entry above every saved one: saved priorities 0, 3 and 5 give 6.
            int maxPriority = WiFiAPPairingFragment.this.getMaxPriority();
            conf.priority = maxPriority + 1;


            if (WifiScanHelper.isWEPNetwork(Security)) {
                Log.v("rht", "Configuring WEP");
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                // A key of hex digits only is stored as a raw hex WEP key, as in "0A1B2C3D4E"; any
                // other text is wrapped in quotes and used as an ASCII key.
                if (password.matches("^[0-9a-fA-F]+$")) {
                    conf.wepKeys[0] = password;
                } else {
                    conf.wepKeys[0] = "\"".concat(password).concat("\"");
                }

                conf.wepTxKeyIndex = 0;
            } else if (WifiScanHelper.isWPANetwork(Security)) {
                Log.v(TAG, "Configuring WPA");

                conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

                Log.d(TAG, "connectToWiFi with password");
                // The passphrase is wrapped in quotes, which is how WifiConfiguration takes a
                // plain-text pre-shared key.
                conf.preSharedKey = "\"" + password + "\"";
            } else {
                Log.v(TAG, "Configuring OPEN network");

                // Key management NONE with no auth algorithms describes a network that needs no
                // password.
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

                conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                conf.allowedAuthAlgorithms.clear();

                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            }

            WifiManager wifiManager = (WifiManager) requireActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // addNetwork returns the new network id, or -1 on failure; the value is only logged,
            // and the lookup below decides what happens next.
            int addResult = wifiManager.addNetwork(conf);
            Log.v(TAG, "Add result " + addResult);

            List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
            boolean isConnected = false;

            for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {

                // Picks the first saved entry whose quoted SSID matches the requested name.
                if (wifiConfiguration.SSID != null && wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                    Log.v(TAG, "WifiConfiguration SSID " + wifiConfiguration.SSID);

                    // Disconnecting, then enabling this network with all others disabled, then
                    // reconnecting steers the radio onto the chosen network.
                    boolean isDisconnected = wifiManager.disconnect();
                    Log.v(TAG, "isDisconnected : " + isDisconnected);
                    boolean isEnabled = wifiManager.enableNetwork(wifiConfiguration.networkId, true);
                    Log.v(TAG, "isEnabled : " + isEnabled);
                    boolean isReconnected = wifiManager.reconnect();
                    Log.v(TAG, "isReconnected : " + isReconnected);
                    isConnected = true;
                    break;
                }
            }

            if (isConnected) {
                // Binding first lets the later socket go out over this Wi-Fi network; the bind
                // itself completes asynchronously in bindToWiFiNetwork.
                bindToWiFiNetwork(getContext());
                if (pairingStatusCheckWatchDogTimer != null) {
                    pairingStatusCheckWatchDogTimer.cancel();
                }

                // Runs for 60000 ms and ticks every 300 ms, about 200 checks. Each tick walks the
                // active networks and looks for a Wi-Fi one whose current SSID equals the
                // requested name.
                pairingStatusCheckWatchDogTimer = new CountDownTimer(60000, 300) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d(TAG, "pairingStatusCheckWatchDogTimer onTick");
                        for (NetworkInfo activeNetworkInfo : NetworkStatusProvider.getListOfActiveNetworks(getContext())) {

                            Log.d(TAG, activeNetworkInfo.toString());
                            if (isConnectedWiFiSSIDEquals(ssid, activeNetworkInfo, getContext())) {
                                Log.d(TAG, "pairingStatusCheckWatchDogTimer matched with " + ssid);
                                String pairingMessage = buildPairingMessage();
                                Log.d(TAG, "pairingMessage length: " + pairingMessage.length());
                                // With no port from the credentials sheet, as on the open-network
                                // path, nothing is sent and only the spinner is closed; the KitKat
                                // check matches the TargetApi on sendDataToDevice.
                                if (pairingPort != null) {
                                    int port = Integer.parseInt(pairingPort);
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                        sendDataToDevice(ssid, password, pairingHostname, port, pairingMessage);
                                } else {
                                    dismissProgressDialog();
                                }

                                // Cancelling after a match stops later ticks, so the data is sent
                                // once for this connection.
                                pairingStatusCheckWatchDogTimer.cancel();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                        if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                            dismissProgressDialog();
                            String firstPartDialogText = getString(R.string.unable_to_connect_to) +" ";
                            String thirdPartDialogText = " "+getString(R.string.wifiDueTo);
                            SpannableString message = getFailedErrorMessage(firstPartDialogText, ssid, thirdPartDialogText);
                            showFailedDialogConnect(message);
                        }
                    }
                };
                pairingStatusCheckWatchDogTimer.start();
            } else {
                // No saved entry matched, so the failure shows right away without starting a
                // watchdog.
                if (!isOnBoardDone) {
                    dismissProgressDialog();

                    String firstPartDialogText = getString(R.string.unable_to_connect_to) +" ";
                    String thirdPartDialogText = " " + getString(R.string.wifiDueTo);
                    SpannableString message = getFailedErrorMessage(firstPartDialogText, ssid, thirdPartDialogText);
                    showFailedDialogConnect(message);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            String firstPartDialogText = getString(R.string.unable_to_connect_to) +" ";
            String thirdPartDialogText = " " + getString(R.string.wifiDueTo);
            showFailedDialogConnect(getFailedErrorMessage(firstPartDialogText, ssid, thirdPartDialogText));
        }

    }

    /**
     * Returns the connected Wi-Fi SSID with its quotes removed, turning "\"Home\"" into Home, or
     * null when Wi-Fi is not connected or the name is empty.
     */
    private String getCurrentConnectedSSID() {
        String ssid = null;
        ConnectivityManager connManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (mWifi.isConnected()) {
            WifiManager wifiMgr = getWifiManager(requireActivity());
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
                ssid = wifiInfo.getSSID().replaceAll("\"","");
            }
        }
        return ssid;
    }

    /**
     * Joins the three parts and bolds the SSID between them: a first part "Fail " with SSID "Cam"
     * gives bold characters 5 to 8.
     */
    private SpannableString getFailedErrorMessage(String firstPartDialogText, String ssid, String thirdPartDialogText) {

        int firstIndex = firstPartDialogText.length();
        firstPartDialogText =  firstPartDialogText.concat(ssid);
        firstPartDialogText =  firstPartDialogText.concat(thirdPartDialogText);

        SpannableString ss1=  new SpannableString(firstPartDialogText);
        ss1.setSpan(new StyleSpan(Typeface.BOLD), firstIndex , firstIndex +  ssid.length(), 0);
        return ss1;
    }

    /**
     * Same as getFailedErrorMessage, except that a null third part is skipped and the text ends
     * with the SSID.
     */
    private SpannableString getSuccessfulMessage(String firstPartDialogText, String ssid, String thirdPartDialogText) {

        int firstIndex = firstPartDialogText.length();
        firstPartDialogText =  firstPartDialogText.concat(ssid);
        if(thirdPartDialogText != null)
        firstPartDialogText =  firstPartDialogText.concat(thirdPartDialogText);

        SpannableString ss1=  new SpannableString(firstPartDialogText);
        ss1.setSpan(new StyleSpan(Typeface.BOLD), firstIndex , firstIndex +  ssid.length(), 0);
        return ss1;
    }

    /**
     * Leaves through the activity's back handling, and does nothing when the fragment has no
     * activity.
     */
    private void transitionToPostOnboardFragment(){
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Shows the credentials sheet labelled "Onboard" plus the SSID, prefilled with the ip and port
     * values passed here. Confirming reads the user id from preferences, empty when unset, stores
     * the entered ip, password, ssid and port, and connects to the tapped access point.
     */
    private void showTheWifiAPDialog() {
        SpannableString passwordDialogueLabel = new SpannableString("Onboard ".concat(scanResult.SSID));
        HashMap<String, SpannableString> hashMap = new HashMap<>();
        hashMap.put("label", passwordDialogueLabel);
        hashMap.put("wifiName", new SpannableString(""));
        hashMap.put("ip", new SpannableString("10.42.0.1"));
        hashMap.put("port", new SpannableString("8080"));
        mBottomSheetDialog.onMainViewUpdate();
        mBottomSheetDialog.setLabel(hashMap, BottomSheetDialogUtils.BottomSheetType.WIFI_AP_SEND_CREDENTIALS);
        mBottomSheetDialog.setOnDismissListener(dialogInterface -> {
            System.out.println("WiFi-AP Pairing Dismissed!");

        });

        mBottomSheetDialog.setOnCancelListener(dialog -> {

            System.out.println("WiFi-AP Pairing Canceled!");

        });

        mBottomSheetDialog.setOnYesPress(new BottomSheetDialogUtils.OnYesPress() {
            @Override
            public void onYesButtonPressed(HashMap<String, String> params) {
                System.out.println("WiFi-AP Pairing Done!");

                userId = PreferenceDataManager.quickGet("userId", "");

                Log.d(TAG, "pairingWithDeviceNormalPress with userId " + userId);

                pairingHostname = params.get("ip");
                pairingPassword = params.get("password");
                // pairingSSID and pairingPassword name the network that goes into the pairing
                // message; the access point itself is joined with the earlier password.
                pairingSSID = params.get("ssid");
                pairingPort = params.get("port");
                Log.d(TAG, "Received WiFi-AP information is " +

                        "<IP>:<" + pairingHostname + ">" +
                        "<PORT>:<" + pairingPort + ">" +
                        "<SSID>:<" + pairingSSID + ">");

                // Joins the tapped access point using the password from the earlier sheet, not the
                // one just entered.
                connectToWiFi(scanResult, scanResult.SSID, password, scanResult.capabilities, false);

            }
        });
        mBottomSheetDialog.showDialog();


    }


    /**
     * Shows an onboarding spinner, then on a new thread connects to host and port with a 3000 ms
     * timeout, writes the message, waits 2 s and reports through the main looper. Network I/O
     * cannot run on the main thread, which is why the work runs on a separate thread. IOException
     * reports the host and port, and other exceptions report a server fault.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void sendDataToDevice(String ssid, String password, String pairingHostname, int port, String sendData) {
        Log.d(TAG, "sendDataToDevice <" + ssid + "><" + pairingHostname + "><" + port + ">");
        // concat binds to the space literal before the plus, which yields the same "onboarding
        // text, space, SSID" string.
        SpannableString spannableString = new SpannableString( getString(R.string.onBoarding)+" " .concat(ssid));
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), (getString(R.string.onBoarding)+ " ").length(), (getString(R.string.onBoarding)+" ").length() + ssid.length(), 0);

        showProgressDialog(spannableString);
        new Thread(() -> {
            // The Handler on the main looper carries every UI update back from this worker thread.
            Handler mainThread = new Handler(requireContext().getMainLooper());
            try {
                // Set before connecting; an INTERNET_CONNECTION event with no internet later
                // clears it.
                dataReceivedFromWifiApFlag = true;
                socket = new Socket();
                socket.connect(new InetSocketAddress(pairingHostname, port), socketTimeout);
                DataOutputStream dataOutputStream = new DataOutputStream(socket.getOutputStream());
                // writeBytes turns each character into one byte, its low eight bits.
                dataOutputStream.writeBytes(sendData);
                Thread.sleep(2000);

                // isConnected stays true once a connection was made, even after the peer closes,
                // so reaching here after connect normally takes the success branch.
                if (socket.isConnected()) {

                    mainThread.post(() -> {

                        dismissProgressDialog();
                        String firstPartDialogText = getString(R.string.successfullyOnboarded) + " ";
                        String thirdPartDialogText = null;
                        SpannableString message = getSuccessfulMessage(firstPartDialogText, ssid, thirdPartDialogText);
                        showSuccessfulDialogOnBoard(message);
                        // Unbinding returns the process to the default network once the device has
                        // its data.
                        unbindWithWiFiNetwork(getContext());
                        // Clears the field, not the parameter, so later connection events no
                        // longer see a pairing in progress.
                        this.ssid = "";


                    });
                    Log.d(TAG, "Successfully onboarded.");
                } else {
                    mainThread.post(() -> {
                        dismissProgressDialog();

                        String firstPartDialogText =  getString(R.string.unableToOnboard)+ " ";
                        String thirdPartDialogText = " "+getString(R.string.failedToConnectToAp)+" " + pairingHostname + ":" + port + ". "+getString(R.string.pleaseTryAgainLater);
                        SpannableString message = getFailedErrorMessage(firstPartDialogText, ssid, thirdPartDialogText);
                        showFailedDialogOnBoard(message);

                        Log.d(TAG, "Unable to onboard failed to connect with " + ssid + " AP's " + pairingHostname + ":" + port + ". Please try again after sometime.");
                    });


                }
                // The socket is closed here and again in finally; closing a socket that is already
                // closed has no effect.
                dataOutputStream.flush();
                dataOutputStream.close();
                socket.close();

            } catch (IOException e) {
                e.printStackTrace();
                mainThread.post(() -> {
                    Log.d(TAG, "sendDataToDevice:: Exception:: " + e);
                    dismissProgressDialog();

                    String firstPartDialogText =  getString(R.string.unableToOnboard)+ " ";
                    String thirdPartDialogText = " "+getString(R.string.failedToConnectToAp)+" " + pairingHostname + ":" + port + ". "+getString(R.string.pleaseTryAgainLater);
                    SpannableString message = getFailedErrorMessage(firstPartDialogText, ssid, thirdPartDialogText);
                    showFailedDialogOnBoard(message);
                    Log.d(TAG, "Unable to onboard failed to connect with " + ssid + " AP's " + pairingHostname + ":" + port + ". Please try again after sometime.");
                });
            } catch (Exception e) {
                e.printStackTrace();
                mainThread.post(() -> {
                    Log.d(TAG, "sendDataToDevice:: Exception:: " + e);

                    dismissProgressDialog();
                    String firstPartDialogText =  getString(R.string.unableToOnboard)+" ";
                    String thirdPartDialogText =  " "+getString(R.string.dueToAServerFault);
                    SpannableString message = getFailedErrorMessage(firstPartDialogText, ssid, thirdPartDialogText);
                    showFailedDialogOnBoard(message);
                    Log.d(TAG, "Unable to onboard due to a service ic_error. Please try again after sometime.");
                });
            } finally {
                // Makes sure the socket is closed on every path, including after exceptions.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionToPostOnboardFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindWithWiFiNetwork(getContext());
        if (pairingStatusCheckWatchDogTimer != null) {
            pairingStatusCheckWatchDogTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this)
            fragment = null;
    }



    /**
     * Reacts to broadcast events. PAIRING_KEY only logs, treating "FALSE" in any case as failure;
     * INTERNET_CONNECTION clears the data flag when the internet is gone. WiFi_CONNECTION_CHANGED
     * compares the reported name with the pending ssid ignoring case: a match builds the message
     * and parses the port without sending, a mismatch during pairing fails the flow, and an empty
     * name is only logged.
     */
    public  void onWiFiPairingFragmentEvent(EventResponse eventResponse){
        Log.d(getTAG(), eventResponse.getResponseAction() + " >> " + eventResponse.getResponseMessage());
        switch (eventResponse.getResponseAction()) {
            case PAIRING_KEY:
                if (eventResponse.getResponseMessage().equalsIgnoreCase("FALSE")) {

                    Log.e(TAG, "Failed to generate pairing key.");

                } else {
                    Log.d(TAG, "Successfully generated pairing key.");

                }
                break;
            case INTERNET_CONNECTION:
                if (!ConnectivityUtil.hasInternetConnectivity() && dataReceivedFromWifiApFlag) {

                    dataReceivedFromWifiApFlag = false;
                }
                break;
            case WiFi_CONNECTION_CHANGED:
                Log.d(TAG, "WiFi_CONNECTION_CHANGED event received <" + ssid + "> :: <" + eventResponse.getResponseMessage() + ">");
                if (!TextUtils.isEmpty(eventResponse.getResponseMessage())) {
                    // A match needs a pairing in progress, with a non-empty ssid, and the same
                    // name ignoring case, so "CAM" matches "cam".
                    if (!TextUtils.isEmpty(ssid) && ssid.equalsIgnoreCase(eventResponse.getResponseMessage())) {
                        String pairingMessage = buildPairingMessage();
                        Log.d(TAG, "pairingMessage length: " + pairingMessage.length());
                        // throws if the stored port is not a number
                        Integer.parseInt(pairingPort);


                    } else {
                        // Another network's name while a pairing is pending means the device
                        // joined something else, so the watchdog stops and a failure is shown;
                        // with no pairing pending the event is ignored.
                        if (!TextUtils.isEmpty(ssid)) {
                            Log.d(TAG, "WiFi_CONNECTION_CHANGED not matched");
                            if (pairingStatusCheckWatchDogTimer != null) {
                                pairingStatusCheckWatchDogTimer.cancel();
                            }

                            // UI work is posted to the main looper whatever thread delivered the
                            // event, and ssid is cleared inside the post after the message has
                            // used it.
                            Handler mainThread = new Handler(requireContext().getMainLooper());
                            mainThread.post(() -> {

                                dismissProgressDialog();
                                String firstPartDialogText =  getString(R.string.unableToConnect) + " ";
                                String thirdPartDialogText =  ". "+getString(R.string.pleaseTryAgainLater);
                                SpannableString message = getFailedErrorMessage(firstPartDialogText, ssid, thirdPartDialogText);
                                showFailedDialogOnBoard(message);

                                Log.d(TAG, "Unable to onboard due to a service ic_error. Please try again after sometime.");
                                ssid = "";
                            });
                        }
                    }
                } else {
                    Log.d(TAG, "WiFi_CONNECTION_CHANGED changed to empty network.");
                }

                break;
            default:
                break;
        }
    }
    /**
     * From Lollipop, requests a Wi-Fi network and, when one becomes available, binds the whole
     * process to it so that later sockets use Wi-Fi even without internet. The callback
     * unregisters itself after the first onAvailable, so the binding happens once per call; below
     * Lollipop nothing is done.
     */
    private void bindToWiFiNetwork(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder request = new NetworkRequest.Builder();
            request.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

            manager.requestNetwork(request.build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Log.d("BindWiFiNetwork", network.toString());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        manager.bindProcessToNetwork(network);
                    } else {
                        //This method was deprecated in API level 23
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    }
                    manager.unregisterNetworkCallback(this);
                }

            });
        }
    }

    /**
     * Passing null removes the process binding and restores default routing; before Lollipop there
     * is no binding to undo.
     */
    private void unbindWithWiFiNetwork(Context context) {
        Log.d("UnBindWiFiNetwork", "unbinding with WiFi");
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.bindProcessToNetwork(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    /**
     * True only for a non-empty name, a Wi-Fi network info, and a current SSID that equals the
     * name once its first and last characters are dropped and it is trimmed; "\"Cam\"" matches
     * Cam, case-sensitively. "<unknown ssid>", which the platform reports when the name is
     * unavailable, never matches.
     */
    private boolean isConnectedWiFiSSIDEquals(String ssid, NetworkInfo networkInfo, Context context) {
        boolean result = false;
        if (!TextUtils.isEmpty(ssid) && networkInfo != null) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo myWifiInfo = mWifiManager.getConnectionInfo();
                String connectedWiFiName = myWifiInfo.getSSID();
                if(connectedWiFiName != null && !connectedWiFiName.contains("unknown ssid")) {
                    if (connectedWiFiName.substring(1, connectedWiFiName.length() - 1).trim().equals(ssid)) {
                        result = true;
                    }
                }else {
                    Log.d(TAG, "isConnectedWiFiSSIDEquals with WiFi name: "+connectedWiFiName);
                }
            }
        }
        return result;
    }


    /**
     * Builds four newline-terminated key=value lines, with the keys taken from string resources:
     * network SSID, network password, user id, and a lease token from preferences, "No-Data" when
     * unset. With keys k1 to k4 the text reads "k1=Net\nk2=pw\nk3=u1\nk4=tok\n"; a null field
     * appears as the text null.
     */
    private String buildPairingMessage() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getString(R.string.wifi_ssid_key)).append("=").append(pairingSSID).append("\n")
                .append(getString(R.string.wifi_password_key)).append("=").append(pairingPassword).append("\n")
                .append(getString(R.string.user_id_key)).append("=").append(userId).append("\n")
                .append(getString(R.string.cameraLeaseTokenKey)).append("=").append(PreferenceDataManager.quickGet("pairingToken", "No-Data")).append("\n");

        Log.d(TAG, "buildPairingMessage build message for SSID: " + pairingSSID);
        return stringBuilder.toString();
    }



    /**
     * Returns the highest priority among saved networks, or 0 when none is higher: priorities 2, 7
     * and 4 give 7.
     */
    private int getMaxPriority() {
        final WifiManager wifiManager = (WifiManager) requireActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        int pri = 0;
        for (final WifiConfiguration config : configurations) {
            if (config.priority > pri) {
                pri = config.priority;
            }
        }
        return pri;
    }

    /**
     * Returns the first saved configuration whose quoted SSID equals the given name, or null when
     * none matches.
     */
    private WifiConfiguration getWiFiConfiguration(String ssid) {
        WifiManager wifiManager = (WifiManager) requireActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> wifiConfigurationList = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
            if (wifiConfiguration.SSID != null && wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                return wifiConfiguration;
            }

        }
        return null;
    }

    /**
     * A null configuration counts as removed. Otherwise it removes the network by id and, on
     * success, saves the configuration store and returns true; it returns false when removal is
     * refused.
     */
    private boolean cleanPreviousConfiguration(final WifiConfiguration config) {
        final WifiManager wifiManager = (WifiManager) requireActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Log.d(TAG, "Attempting to remove previous network config...");
        if (config == null) {
            return true;
        }
        if (wifiManager.removeNetwork(config.networkId)) {
            wifiManager.saveConfiguration();
            return true;
        } else {
            return false;
        }
    }


}
