/*
 * Tells each endpoint's listener how its stream ended: a stop by the user as such, any other stop
 * reason as a failure of the matching type. One listener is kept per endpoint.
 */
package com.calredor.anyconnectsdk.streamv2.failure;

import com.calredor.anyconnectsdk.streamv2.util.StreamLibraryToStreamSdkStateConverter;
import com.calredor.stream.Stream;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InternalStreamFailureController {
    private static final Map<String, StreamFailureListener> listeners = new ConcurrentHashMap<>();

    public static void listen(String endpointId, StreamFailureListener listener) {
        listeners.put(endpointId, listener);
    }

    public static void publishStreamFailure(String endpointId, Stream.StreamStopReason stopReason) {
        StreamFailureListener listener = listeners.get(endpointId);
        if (listener == null) return;
        if (stopReason == Stream.StreamStopReason.STOPPED_BY_USER) {
            listener.onStreamStoppedByUser();
        } else {
            listener.onStreamFailed(StreamLibraryToStreamSdkStateConverter.convert(stopReason));
        }
    }
}
