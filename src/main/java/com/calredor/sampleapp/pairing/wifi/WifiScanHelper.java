/*
 * Case-insensitive substring checks for WEP or WPA in a scan capability string, which must not be
 * null.
 */
package com.calredor.sampleapp.pairing.wifi;

public class WifiScanHelper {
    public static boolean isWEPNetwork(String capability) {
        return capability.toUpperCase().contains("WEP");
    }

    public static boolean isWPANetwork(String capability) {
        return capability.toUpperCase().contains("WPA");
    }
}
