/*
 * Receives stop results and stops; onStreamStop runs only after Stream has already stopped and
 * released its audio track.
 */
package com.calredor.stream;

public interface StreamStopListener {

    void onStreamStopResponse(String withEndpointId, String StreamSessionId, Stream.StreamStopReason reason, boolean status);

    void onStreamStop(String withEndpointId, String StreamSessionId, Stream.StreamStopReason reason, boolean status);

}
