/*
 * Turns system broadcasts about the Bluetooth adapter and the location providers into AdapterState
 * callbacks on one listener. The owner registers the inner receiver with a Context, and each
 * broadcast is routed by its action. A Bluetooth change is reported only when the adapter is fully
 * on or fully off. A location change makes the code query LocationManager again, so the callback
 * reflects the current provider state. registerReceiver and unregisterReceiver are meant to be
 * called as a pair on the same Context.
 */
package com.calredor.pairing.bluetooth.scanner.eventReceiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.smarter.ai.toolbox.TaggedLogger;

public class BluetoothAndGpsEventReceiver {
    private TaggedLogger logger = new TaggedLogger("EventsReceiver");

    /**
     * The broadcast for this action carries no on/off value, so each arrival calls
     * isLocationEnabled to find the current state.
     */
    private static final String ACTION_GPS_STATE_CHANGE = "android.location.PROVIDERS_CHANGED";

    private BluetoothAndGpsEventListener listener;

    public BluetoothAndGpsEventReceiver(BluetoothAndGpsEventListener listener) {
        this.listener = listener;
    }


    private BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {

                // Transitional states such as turning on or turning off fall to the final branch,
                // as does a missing extra (default -1). The listener therefore hears only about
                // completed transitions.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    logger.log("Bluetooth adapter off");
                    listener.onBluetoothStateChange(AdapterState.Disabled);
                } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                    logger.log("Bluetooth adapter on");
                    listener.onBluetoothStateChange(AdapterState.Enabled);
                } else {
                    logger.log("Ignoring not necessary state");
                }

            } else if (intent.getAction().equals(ACTION_GPS_STATE_CHANGE)) {

                if (isLocationEnabled(context)) {
                    logger.log("location enabled");
                    listener.onGpsStateChange(AdapterState.Enabled);
                } else {
                    logger.log("location disabled");
                    listener.onGpsStateChange(AdapterState.Disabled);
                }

            } else {
                logger.log("Unknown action caught by camera");
            }
        }
    };


    public void registerReceiver(Context context) {
        logger.log("registerReceiver()");

        IntentFilter filter = new IntentFilter();
        // One filter holds both actions, so a single registration delivers both kinds of broadcast
        // to eventReceiver.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        filter.addAction(ACTION_GPS_STATE_CHANGE);

        context.registerReceiver(eventReceiver, filter);
    }

    public void unregisterReceiver(Context context) {
        logger.log("unregisterReceiver");
        context.unregisterReceiver(eventReceiver);
    }

    /**
     * Location counts as on if either the GPS or the network provider is enabled. With GPS off and
     * network location on, the result is Enabled.
     */
    private boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
