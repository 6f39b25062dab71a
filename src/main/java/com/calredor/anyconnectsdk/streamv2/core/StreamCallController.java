/*
 * Parks stream starts while the stream library is not ready. reset marks it not ready (it runs
 * before the library is built or stopped); onStreamLibraryStarted marks it ready and replays each
 * parked start through its endpoint's StreamHandle. A stop or failure drops an endpoint's parked
 * start with unHoldCall. One start is parked per endpoint; a later one replaces it.
 */
package com.calredor.anyconnectsdk.streamv2.core;

import com.calredor.anyconnectsdk.streamv2.start.StreamStartListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StreamCallController {
    private static volatile boolean isNeedToQueueStreamCalls = true;
    private static final Map<String, StreamStartListener> heldCalls = new ConcurrentHashMap<>();

    public static void reset() {
        isNeedToQueueStreamCalls = true;
    }

    public static void onStreamLibraryStarted() {
        isNeedToQueueStreamCalls = false;
        for (String endpointId : heldCalls.keySet()) {
            StreamStartListener listener = heldCalls.remove(endpointId);
            if (listener != null) {
                StreamAdapter.get().getStreamHandle(endpointId).startStream(listener);
            }
        }
    }

    static boolean isNeedToQueueStreamCalls() {
        return isNeedToQueueStreamCalls;
    }

    static void holdCall(String endpointId, StreamStartListener listener) {
        heldCalls.put(endpointId, listener);
    }

    static void unHoldCall(String endpointId) {
        heldCalls.remove(endpointId);
    }
}
