/*
 * Receives start results and incoming starts through one shared list; onStreamStart's toEndpointId
 * receives an endpoint name.
 */
package com.calredor.stream;

public interface StreamStartListener {

    void onStreamStartResponse(String withEndpointId, Stream.StartStreamFailReason genStartStreamFailReason, boolean status);

    void onStreamStart(String fromEndpointId, String sessionId, String toEndpointId);

}
