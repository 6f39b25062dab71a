/*
 * The events a video decoder raises: its surface must be cleared, the video's size changed, or
 * rendering was switched on or off.
 */
package com.calredor.anyconnectsdk.stream.decoder.listeners;

public interface MediaCodecEventHandler {
    interface SurfaceListener {
        void onClearSurface();
    }

    interface VideoStateChangeListener {
        void onReceivedVideoResolution(long endpointId, int sourceId, int width, int height);

        void onSetRenderFlag(boolean bRenderVideo);
    }
}
