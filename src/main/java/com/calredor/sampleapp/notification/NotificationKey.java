/*
 * Identifies a notification by its type, endpoint id and reported time, and all three can be
 * changed through setters. equals compares the type by identity, which suffices because it is an
 * enum constant, and compares the other two with equals.
 */
package com.calredor.sampleapp.notification;

public class NotificationKey {
    private NotificationType notificationType;
    private String endpointId;
    private Long notificationReportedTime;

    NotificationKey(NotificationType notificationType, String endpointId, Long notificationReportedTime) {
        this.notificationType = notificationType;
        this.endpointId = endpointId;
        this.notificationReportedTime = notificationReportedTime;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    public Long getNotificationReportedTime() {
        return notificationReportedTime;
    }

    public void setNotificationReportedTime(Long notificationReportedTime) {
        this.notificationReportedTime = notificationReportedTime;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Only an object of exactly this class can match, not a subclass. This key's endpointId and
     * notificationReportedTime are dereferenced, so both must be non-null when equals is called.
     */
    @Override
    public boolean equals(Object o)
    {
        if ( o == null ) {
            return false;
        }
        if ( o.getClass() == this.getClass()) {
            final NotificationKey guess =  (NotificationKey)o;
            return this.notificationType == guess.notificationType && this.endpointId.equals(guess.endpointId) && this.notificationReportedTime.equals(guess.notificationReportedTime);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int result = notificationType != null ? notificationType.hashCode() : 0;
        result = 31 * result + (endpointId != null ? endpointId.hashCode() : 0);
        result = 31 * result + (notificationReportedTime != null ? notificationReportedTime.hashCode() : 0);
        return result;
    }
}
