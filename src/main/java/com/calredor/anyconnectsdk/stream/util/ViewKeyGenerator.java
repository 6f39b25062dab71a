/*
 * Builds view keys of the form endpoint=viewId, turning a one-based numeric video id into a
 * zero-based view id before joining.
 */
package com.calredor.anyconnectsdk.stream.util;

public class ViewKeyGenerator {
    public static String getViewKey(String endpoint, int viewId) {
        return endpoint + "=" + viewId;
    }

    public static String getViewKey(String endpoint, String videoId) {
        int viewId = 0;
        try {
            // A video id of "3" gives view id 2 and key "endpoint=2"; an id that does not parse
            // keeps view id 0.
            viewId = Integer.parseInt(videoId) - 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return getViewKey(endpoint, viewId);
    }

    public static String getMasterKey() {
        return "XXXX=XXXX";
    }
}
