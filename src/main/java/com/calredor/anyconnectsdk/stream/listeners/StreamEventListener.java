/*
 * Callbacks for a stream's lifecycle, each keyed by stream id; only onStreamSourceRemoved has an
 * empty default, so implementers may leave it out.
 */
package com.calredor.anyconnectsdk.stream.listeners;

import com.calredor.stream.Stream;

public interface StreamEventListener {

    void onStreamStart(String streamId, String message, String streamAccessLink);

    void onStreamPause(String streamId);

    void onStreamResume(String streamId);

    void onStreamStop(String streamId, Stream.StreamStopReason streamStopReason);

    void onStreamStartFail(String streamId, Stream.StartStreamFailReason startStreamFailReason);

    default void onStreamSourceRemoved(String streamId, int streamSourceId) {}

}
