/*
 * Receives what a stream carries: the media types a peer starts sending, each received frame and
 * the per-source data (sensor or AI JSON) sent alongside the video.
 */
package com.calredor.stream;

public interface StreamDataReceiveListener {

    void onStreamReceive(String fromEndPoint, Stream.MediaType[] mediaTypes);

    void onReceiveFrame(String fromEndpointId, Stream.MediaType mediaType, byte[] frame, long timestamp, Stream.FrameProperties frameProperties, long sentTime);

    void onReceivedVideoSpecificData(String fromEndpoint, int ssrc, long timestamp, String data);

}
