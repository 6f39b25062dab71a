/*
 * Categories used to select channels and to count queued Event notifications.
 */
package com.calredor.sampleapp.notification;

public enum NotificationType
{
    ACL,
    STREAM,
    Event,
    Group,
    UNKNOWN,
}
