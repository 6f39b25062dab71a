/*
 * Tells notification listeners that a stream with an endpoint started or stopped, and whether
 * that step succeeded.
 */
package com.calredor.anyconnectsdk.stream;

public class StreamNotificationResponse {
    public enum StreamState {
        START,
        STOP
    }

    private StreamState streamState;
    private String endpointId;
    private boolean status;

    public StreamNotificationResponse(StreamState streamState, String endpointId, boolean status) {
        this.streamState = streamState;
        this.endpointId = endpointId;
        this.status = status;
    }

    public StreamState getStreamState() {
        return streamState;
    }

    public String getEndpointId() {
        return endpointId;
    }
}
