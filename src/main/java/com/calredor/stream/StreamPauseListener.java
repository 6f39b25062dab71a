/*
 * Receives pause results and incoming pauses; Stream passes its msg and status arguments as the
 * second and fourth parameters of both.
 */
package com.calredor.stream;

public interface StreamPauseListener {

    void onStreamPauseResponse(String withEndpointId,
                                        String msg, Stream.MediaType[] mediaTypes, int status);

    void onStreamPause(String fromEndPoint, String streamSessionId,
                               Stream.MediaType[] mediaTypes, int responseCode);

}
