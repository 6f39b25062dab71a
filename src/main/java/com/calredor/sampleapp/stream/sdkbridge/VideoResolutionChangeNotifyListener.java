/*
 * Receives the decoder's video-state events, on the UI thread, from VideoResolutionListenerImpl:
 * the size of the video of one endpoint source and whether the video should be rendered.
 */
package com.calredor.sampleapp.stream.sdkbridge;

public interface VideoResolutionChangeNotifyListener {
    void onSetRenderFlag(boolean bRenderVideo);

    void onReceivedVideoResolution(long endpointId, int ssrc, int width, int height);
}
