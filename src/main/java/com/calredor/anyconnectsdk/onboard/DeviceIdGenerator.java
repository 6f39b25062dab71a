/*
 * Returns a new random UUID string as the device ID on each call, logging it first.
 */
package com.calredor.anyconnectsdk.onboard;

import android.util.Log;

import java.util.UUID;

public class DeviceIdGenerator {

    public static String getDeviceId() {
        String endpointId = UUID.randomUUID().toString();
        Log.i("DeviceIdGenerator", "Device ID >> " + endpointId);
        return  endpointId;
    }
}
