/*
 * Callback through which WiFiListAdapter reports the access point a user tapped.
 */
package com.calredor.sampleapp.pairing.bulletproofbluetooth.onboard.halfscreen.wifichooser;

import com.calredor.pairing.wifi.scanner.WiFiAp;

interface InternalWifiApSelectionListener {
    void onWifiApSelected(WiFiAp wifiAp);
}
