/*
 * Passes each endpoint's stream start result to the one listener waiting on it. A failure carries
 * either a start failure or, when a stop ended the start, a stop reason.
 */
package com.calredor.anyconnectsdk.streamv2.start;

import com.calredor.anyconnectsdk.streamv2.failure.StreamFailureType;
import com.calredor.anyconnectsdk.streamv2.util.StreamLibraryToStreamSdkStateConverter;
import com.calredor.stream.Stream;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InternalStreamStartController {
    /**
     * Keeps one listener per endpoint, and a later subscribe replaces it. Publishing does not
     * remove the listener, so it keeps receiving results for that endpoint until unsubscribe.
     */
    private static final Map<String, StreamStartListener> listeners = new ConcurrentHashMap<>();

    public static void subscribe(String endpointId, StreamStartListener listener) {
        listeners.put(endpointId, listener);
    }

    public static void unsubscribe(String endpointId) {
        listeners.remove(endpointId);
    }

    public static void publishStreamStartResult(String endpointId, boolean success,
                                                Stream.StartStreamFailReason failReason,
                                                Stream.StreamStopReason stopReason) {
        StreamStartListener listener = listeners.get(endpointId);
        // A result for an endpoint that has no subscriber is dropped silently.
        if (listener == null) return;
        if (success) {
            listener.onStreamStart();
        } else if (failReason != null) {
            listener.onStreamStartFail(StreamLibraryToStreamSdkStateConverter.convert(failReason));
        } else if (stopReason != null) {
            listener.onStreamStartFail(StreamLibraryToStreamSdkStateConverter.convert(stopReason));
        } else {
            listener.onStreamStartFail(StreamFailureType.NoReason);
        }
    }
}
