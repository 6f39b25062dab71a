/*
 * Callbacks for a scan: the updated access-point list, or an exception reported in its place.
 */
package com.calredor.pairing.wifi.scanner;

import java.util.List;

public interface WiFiScanListener {
    void onWiFiListUpdated(List<WiFiAp> wiFiAps);

    void onError(Exception e);
}
