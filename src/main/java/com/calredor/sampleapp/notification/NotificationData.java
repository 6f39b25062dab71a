/*
 * Immutable pair of a notification id and its type, kept in AppNotificationManager's queue so that
 * Event entries can be counted.
 */
package com.calredor.sampleapp.notification;

public class NotificationData {

    private final int notificationId;
    private final NotificationType notificationType;

    public NotificationData(int notificationId, NotificationType notificationType) {
        this.notificationId = notificationId;
        this.notificationType = notificationType;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }
}
