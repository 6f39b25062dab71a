/*
 * Hears each change of the internet state posted to InternetConnectivityHook.
 */
package com.calredor.anyconnectsdk.connectivity;

public interface InternetConnectivityListener {
    void onConnectivityChange(boolean isConnected);
}
