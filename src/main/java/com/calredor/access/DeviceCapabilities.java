/*
 * Links a device id string to an array of Property objects, stored and returned without copying or
 * checks.
 */
package com.calredor.access;

import java.util.Arrays;

public class DeviceCapabilities {

    protected String deviceId;

    protected Property[] properties;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setProperties(Property[] properties) {
        this.properties = properties;
    }

    /**
     * Returns the same array instance that was set, so a caller's edits show up here; null if it
     * was never set.
     */
    public Property[] getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "DeviceCapabilities{" +
                "deviceId='" + deviceId + '\'' +
                ", properties=" + Arrays.toString(properties) +
                '}';
    }
}
