/*
 * Lists the NetworkInfo of every network the phone is connected to right now, so a caller can
 * look for one network, such as a camera's Wi-Fi, among them.
 */
package com.calredor.sampleapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkStatusProvider {

    public static List<NetworkInfo> getListOfActiveNetworks(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<NetworkInfo> activeNetworks = new ArrayList<>();
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            // A network can go away between the two calls, which gives null.
            if (networkInfo != null && networkInfo.isConnected()) {
                activeNetworks.add(networkInfo);
            }
        }
        return activeNetworks;
    }
}
