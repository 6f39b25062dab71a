/*
 * Holds the message id strings that identify native messages for events, SD-card recording
 * responses, upcoming SD-card recordings and parking status.
 */
package com.calredor.anyconnectsdk;

public class NativeMessageConstants {
    public static final String MESSAGE_ID_EVENT = "camera.smarterai.event.any";
    public static final String MESSAGE_ID_SDCARD_RECORD_RESPONSE = "camera.smarterai.device.recording.response";
    public static final String MESSAGE_ID_SDCARD_RECORD_UPCOMING = "camera.smarterai.device.recording.upcoming";
    public static final String MESSAGE_ID_EVENT_PARKING_STATUS = "com.calredor.event.parking.status";
}
