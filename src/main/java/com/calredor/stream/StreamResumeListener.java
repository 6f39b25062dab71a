/*
 * Receives resume results and incoming resumes; Stream places its msg in streamSessionId and its
 * status in responseCode.
 */
package com.calredor.stream;

public interface StreamResumeListener {

    void onStreamResumeResponse(String withEndpointId,
                                         String msg, Stream.MediaType[] mediaTypes, int status);

    void onStreamResume(String fromEndPoint, String streamSessionId,
                                Stream.MediaType[] mediaTypes, int responseCode);

}
