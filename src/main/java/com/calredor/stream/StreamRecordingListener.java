/*
 * Receives start and stop recording results and recording lists, each delivered by Stream to every
 * registered listener in registration order.
 */
package com.calredor.stream;

import java.util.HashMap;

public interface StreamRecordingListener {

    void onStartRecordingResponse(String withEndpointId, boolean status, String reason);

    void onStopRecordingResponse(String withEndpointId, boolean status);

    void onReceivedRecordingListResponse(String withEndpointId, HashMap<Stream.MediaType, String[]> mediaTypeStringHashMap);

}
