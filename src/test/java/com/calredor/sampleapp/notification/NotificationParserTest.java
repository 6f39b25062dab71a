/*
 * Checks that parseVisionNotificationType maps only the exact event message type to
 * NotificationType.Event.
 */
package com.calredor.sampleapp.notification;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NotificationParserTest {

    @Test
    public void onlyTheEventMessageTypeIsAnEvent() {
        assertEquals(NotificationType.Event, NotificationParser.parseVisionNotificationType("camera.smarterai.event.any"));
        // A sibling type under the same prefix, and null, both fall back to UNKNOWN.
        assertEquals(NotificationType.UNKNOWN, NotificationParser.parseVisionNotificationType("camera.smarterai.event.other"));
        assertEquals(NotificationType.UNKNOWN, NotificationParser.parseVisionNotificationType(null));
    }
}
