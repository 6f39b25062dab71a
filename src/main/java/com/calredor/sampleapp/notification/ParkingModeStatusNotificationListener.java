/*
 * Callback to remove the parking status notification for a device.
 */
package com.calredor.sampleapp.notification;

public interface ParkingModeStatusNotificationListener {
    void removeParkingStatusNotification(String deviceId);
}
