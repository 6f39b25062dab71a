/*
 * Key names shared by the code that builds and reads notification commands, identifying the
 * endpoint, the device, the stream button action, the reported time and the notification type.
 */
package com.calredor.sampleapp.notification;

/**
 * Provides the constants used in notification commands and elsewhere
 */

public class NotificationConstants {
    public static final String KEY_ENDPOINT_ID = "endpointId";
    public static final String KEY_DEVICE_ID = "deviceId";

    public static final String KEY_EVENT_STREAM_BTN_ACTION = "streamBtnAction";

    public static final String KEY_NOTIFICATION_REPORTED_TIME = "endPointReportedTime";
    public static final String KEY_NOTIFICATION_TYPE = "notificationType";
}
