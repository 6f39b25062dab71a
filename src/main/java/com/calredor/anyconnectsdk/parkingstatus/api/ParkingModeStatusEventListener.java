/*
 * Callback for parking-mode messages, receiving the topic and its raw payload string.
 */
package com.calredor.anyconnectsdk.parkingstatus.api;

public interface ParkingModeStatusEventListener {
    void onParkingModeEvent(String topic, String payload);
}
