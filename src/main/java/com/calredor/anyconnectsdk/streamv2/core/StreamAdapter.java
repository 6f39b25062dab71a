/*
 * Hands out the one StreamHandle of each endpoint, creating it on first request.
 */
package com.calredor.anyconnectsdk.streamv2.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StreamAdapter {
    private static StreamAdapter adapter;
    private final Map<String, StreamHandle> handles = new ConcurrentHashMap<>();

    public static synchronized StreamAdapter get() {
        if (adapter == null) {
            adapter = new StreamAdapter();
        }
        return adapter;
    }

    public StreamHandle getStreamHandle(String endpointId) {
        return handles.computeIfAbsent(endpointId, StreamHandle::new);
    }
}
