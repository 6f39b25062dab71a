/*
 * Runs an Android Wi-Fi scan and reports the access points to a WiFiScanListener. scan fetches the
 * WifiManager, registers a receiver for the scan-results broadcast, then requests a scan; the
 * receiver sends updated results to scanSuccess and the rest to scanFailure. Both paths convert
 * each ScanResult into a WiFiAp, add it to one shared set and pass the listener a copy of that
 * set.
 */
package com.calredor.pairing.wifi.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WiFiScannerApi implements LifecycleObserver {
    private static final String TAG = "WiFiScannerApi";
    private static WiFiScannerApi api;
    private WiFiScanListener wiFiScanListener;
    WifiManager wifiManager;

    private BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean success = intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, false);
            if (success) {
                scanSuccess();
            } else {
                scanFailure();
            }
        }
    };

    /**
     * Creates the instance on the first call and returns it afterwards, so all callers share one
     * results set and one listener.
     */
    public static WiFiScannerApi getApi() {
        if (api == null) {
            api = new WiFiScannerApi();
        }
        return api;
    }

    private WiFiScannerApi() { }

    /**
     * Each reporting pass clears this set before filling it, so it holds only the access points,
     * bssids and power of the latest results.
     */
    Set<WiFiAp> results = new HashSet<>();

    public void scan(Context context, WiFiScanListener wiFiScanListener) {
        if(context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            Lifecycle lifecycleRegistry = lifecycleOwner.getLifecycle();
            lifecycleRegistry.addObserver(this);
        }

        wifiManager =
                (WifiManager) context.getSystemService(android.content.Context.WIFI_SERVICE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // The receiver is registered before the scan request so that the completion broadcast is
        // not missed.
        context.registerReceiver(wifiScanReceiver, intentFilter);

        startScan(wiFiScanListener);
    }

    private void startScan(WiFiScanListener wiFiScanListener) {
        this.wiFiScanListener = wiFiScanListener;
        // On false, scanFailure reports cached results from an earlier scan, or an error when
        // there are none.
        boolean success = wifiManager.startScan();
        if (!success) {
            // scan failure handling
            scanFailure();
        }
    }

    public void stopScan(Context context) {
        wiFiScanListener = null;
        // Clearing the listener first makes late callbacks skip reporting; Android throws
        // IllegalArgumentException if the receiver is not registered on this context.
        context.unregisterReceiver(wifiScanReceiver);
    }

    private void scanSuccess() {
        List<ScanResult> results = wifiManager.getScanResults();
        this.results.clear();
        for (ScanResult scanResult : results) {
            // Capabilities such as [WPA2-PSK-CCMP][ESS] mark the network secured while [ESS] alone
            // does not, and the dBm level is bucketed into a power of 0 to 3.
            final WiFiAp scanResults =
                    WiFiAp.newBuilder()
                            .withBssid(scanResult.BSSID)
                            .withSsid(scanResult.SSID)
                            .withIsSecured(scanResult.capabilities.toUpperCase().matches(".*(WPA|WEP|PSK|SAE|EAP).*"))
                            .withPower(WifiManager.calculateSignalLevel(scanResult.level, 4))
                            .build();
            this.results.add(scanResults);
        }
        if (wiFiScanListener != null) {
            wiFiScanListener.onWiFiListUpdated(new ArrayList<>(this.results));
        }
    }

    private void scanFailure() {
        // handle failure: new scan did NOT succeed, consider using old scan results: these are the OLD results!
        List<ScanResult> results = wifiManager.getScanResults();
        // With no cached results there is nothing to fall back on, so the listener gets onError
        // instead of a list.
        if (results.size() > 0) {
            this.results.clear();
            for (ScanResult scanResult : results) {
                final WiFiAp scanResults =
                        WiFiAp.newBuilder()
                                .withBssid(scanResult.BSSID)
                                .withSsid(scanResult.SSID)
                                .withIsSecured(scanResult.capabilities.toUpperCase().matches(".*(WPA|WEP|PSK|SAE|EAP).*"))
                                .withPower(WifiManager.calculateSignalLevel(scanResult.level, 4))
                                .build();
                this.results.add(scanResults);
            }
            if (wiFiScanListener != null) {
                wiFiScanListener.onWiFiListUpdated(new ArrayList<>(this.results));
            }
        } else {
            if (wiFiScanListener != null) {
                wiFiScanListener.onError(new Exception("Got error in getting updated result of WiFi scan"));
            }
        }
    }
}
