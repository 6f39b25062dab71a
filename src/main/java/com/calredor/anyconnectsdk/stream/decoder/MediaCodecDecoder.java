/*
 * Abstract base for per-view video decoders: it joins the native FrameAvailableListener callbacks
 * with setup of the output surface and the resolution and surface listeners, and reports the
 * decoded size.
 */
package com.calredor.anyconnectsdk.stream.decoder;

import android.view.Surface;

import com.calredor.anyconnectsdk.stream.VideoResolutionListener;
import com.calredor.anyconnectsdk.stream.decoder.listeners.MediaCodecEventHandler;
import com.calredor.media.FrameAvailableListener;

public abstract class MediaCodecDecoder implements FrameAvailableListener {
    public abstract void setSurface(Surface surface);
    public abstract void setVideoResolutionListener(VideoResolutionListener videoResolutionListener);
    public abstract void registerSurfaceListener(MediaCodecEventHandler.SurfaceListener surfaceListener);
    public abstract int getVideoWidth();
    public abstract int getVideoHeight();

    /**
     * Lifecycle hooks with empty defaults; subclasses override only the ones they need.
     */
    public void onRemove() {}

    public void onSurfaceDestroyed() {}

}
