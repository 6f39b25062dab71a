/*
 * Case-insensitive substring checks for WEP, or for WPA and the PSK, SAE and EAP key management of
 * WPA2/WPA3, in a scan capability string, which must not be null.
 */
package com.calredor.sampleapp.pairing.wifi;

public class WifiScanHelper {
    public static boolean isWEPNetwork(String capability) {
        return capability.toUpperCase().contains("WEP");
    }

    public static boolean isWPANetwork(String capability) {
        return capability.toUpperCase().matches(".*(WPA|PSK|SAE|EAP).*");
    }
}
