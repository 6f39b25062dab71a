/*
 * Sends a fixed vision event message out in two ways: first to every EventBroadcaster observer,
 * then as a string extra on a service-start Intent with action notificationCreateVision. Before
 * the Intent is filled in, an endpoint prefix is split off the shared static message.
 */
package com.calredor.sampleapp.notification.vision;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calredor.sampleapp.utils.AppUtils;
import com.calredor.sampleapp.utils.eventbroadcast.EventBroadcaster;

public class VisionNotificationGenerator {

    public static String endpointId = "4224";
    /**
     * Shared static payload. Whenever it contains a colon, buildNotification reassigns it to the
     * text after the first colon.
     */
    public static String message = "WwogICAgewogICAgICAgICJldmVudERlc2NyaXB0aW9uIjogImRldGVjdGVkX3Bvc2UgZGlzdHJhY3Rpb25fcHJlY2lzaW9uXzUwLjAwMDAwMCIsCiAgICAgICAgImVuZHBvaW50UmVwb3J0ZWRUaW1lIjogIjE2MjUxMjY1NzIiLAogICAgICAgICJ0cmlnZ2VybmFtZSI6ICJFVCBQb3NlIGRpc3RyYWN0aW9uIiwKICAgICAgICAiaW1hZ2VyTmFtZSI6ICJJbiBDYWJpbiBDYW1lcmEiLAogICAgICAgICJpbWFnZXJJZCI6ICJ2aWRfMiIsCiAgICAgICAgImVuZHBvaW50SWQiOiAiNDE0NiIsCiAgICAgICAgImdyb3VwSWQiOiAiMjE4NiIsCiAgICAgICAgImNvbnRhaW5lck5hbWUiOiAiRWRnZVRlbnNvciA0ODBwIGFuZCBCcm9kbWFubiA3MjBwIiwKICAgICAgICAiY29udGFpbmVySWQiOiAiNDlpMmEwbDEta3R6OS1qZ2Y2LWszMGgtbGo1amgyenpiZTZlIiwKICAgICAgICAiaW1hZ2VVcmwiOiAiaHR0cHM6Ly9hY2NpbmQwZHMxLmJsb2IuY29yZS53aW5kb3dzLm5ldC9ldmVudHJlY29yZGluZzEvNDE0Ni8wMDAwMDAwMDE2MjUxMjY1NzJfc25hcHNob3QuanBnP3NpZz0wVHF2OEcxbndjTWw1blNqMkZKTjE0SGt0azNuYXBTWUNWQ0NCd1RZS3QwJTNEJnNlPTIwMjEtMDctMDFUMDklM0EwMyUzQTQ0WiZzdj0yMDE5LTAyLTAyJnNwPXJjdyZzcj1iIgogICAgfQpd";

    public static void generateNotification(Context context) {
        buildNotification(context);
    }

    private static void buildNotification(Context context) {
        Intent i = new Intent();
        i.setAction("notificationCreateVision");
        i.setPackage(context.getPackageName());

        // Observers get the message before any prefix is removed, so they see the full text.
        EventBroadcaster.getInstance().notifyAllObservers(AppUtils.RESPONSE.NEW_VISION_EVENT, message);
        // an optional "<endpointId>:" prefix is split off the message
        int idx = message.indexOf(":");
        if (idx != -1) {
            String messageEndpointId = message.substring(0, idx);
            // Example: "12:abc" gives idx 2, an endpointId extra of "12" and a message of "abc". A
            // later call then works on "abc".
            message = message.substring(idx + 1);
            i.putExtra("endpointId", messageEndpointId);
        }


        i.putExtra("visionEventObject", message);

        context.startService(i);

        Log.v("buildNotification", "called");
    }


}
