/*
 * Maps a message type string to a NotificationType: only "camera.smarterai.event.any" yields
 * Event, and null or any other string yields UNKNOWN.
 */
package com.calredor.sampleapp.notification;

public class NotificationParser {
    static NotificationType parseVisionNotificationType(String notificationType)
    {
        // Checked first, because a switch on a null String throws NullPointerException.
        if(notificationType == null)
            return NotificationType.UNKNOWN;

        NotificationType endPointNotificationType = NotificationType.UNKNOWN;

        switch (notificationType) {
            case "camera.smarterai.event.any":
                endPointNotificationType = NotificationType.Event;
                break;
            default:
                endPointNotificationType = NotificationType.UNKNOWN;
                break;
        }
        return endPointNotificationType;
    }
}
