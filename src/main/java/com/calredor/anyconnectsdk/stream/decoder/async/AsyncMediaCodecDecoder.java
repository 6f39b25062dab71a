/*
 * Decodes an H.264 stream for one view with an Android MediaCodec that draws into a Surface. The
 * constructor creates the decoder and registers this object with MediaJniWrapper under the view
 * key, so native code pushes encoded frames into onReceivedEncodedData and lifecycle events into
 * onResume and onStop. Frames are dropped until an I-frame arrives while a surface is set; that
 * frame's size configures and starts the codec, and a later I-frame with a different size
 * reconfigures it once. Encoded bytes go to AsyncVideoRenderer, which shares the same codec
 * instance, so setSurface must come before the first I-frame.
 */
package com.calredor.anyconnectsdk.stream.decoder.async;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.calredor.anyconnectsdk.stream.VideoResolutionListener;
import com.calredor.anyconnectsdk.stream.decoder.MediaCodecDecoder;
import com.calredor.anyconnectsdk.stream.decoder.listeners.MediaCodecEventHandler;
import com.calredor.media.MediaJniWrapper;
import com.smarter.ai.toolbox.Gui;

import java.io.IOException;

public class AsyncMediaCodecDecoder extends MediaCodecDecoder {
    private static final String TAG = "AsyncMediaCodecDecoder";
    private static final String MIME_TYPE_VIDEO_AVC = "video/avc";

    private Surface surface = null;
    private MediaFormat mediaFormat;
    private MediaCodec mediaCodec;
    /**
     * -1 means no format has been set yet; getVideoWidth and getVideoHeight return it unchanged,
     * and onReceivedEncodedData uses it to tell whether a size is known.
     */
    private int width = -1;
    private int height = -1;
    private boolean isMediaCodecStarted = false;
    /**
     * Set after the one allowed size-change reconfiguration; further size changes are ignored
     * until stop clears it.
     */
    private boolean isMediaCodecRestarted = false;
    private String viewKey = "";

    private MediaCodecEventHandler.SurfaceListener surfaceListener;
    private VideoResolutionListener videoResolutionListener;

    private AsyncVideoRenderer asyncVideoRenderer;

    public AsyncMediaCodecDecoder(String viewKey) throws IOException {
        Log.v(TAG, "MediaCodec decoder constructed");

        mediaCodec = MediaCodec.createDecoderByType(MIME_TYPE_VIDEO_AVC);
        Log.v(TAG, "MediaCodec instance created");
        MediaJniWrapper.setFrameAvailableListener(viewKey, this);
        this.viewKey = viewKey;
        asyncVideoRenderer = new AsyncVideoRenderer(mediaCodec);
    }

    public AsyncMediaCodecDecoder(String viewKey, VideoResolutionListener videoResolutionListener) throws IOException {
        Log.v(TAG, "MediaCodec decoder constructed");

        mediaCodec = MediaCodec.createDecoderByType(MIME_TYPE_VIDEO_AVC);
        this.videoResolutionListener = videoResolutionListener;
        Log.v(TAG, "MediaCodec instance created");
        MediaJniWrapper.setFrameAvailableListener(viewKey, this);
        this.viewKey = viewKey;
        asyncVideoRenderer = new AsyncVideoRenderer(mediaCodec);
    }

    @Override
    public void setVideoResolutionListener(VideoResolutionListener videoResolutionListener){
        this.videoResolutionListener = videoResolutionListener;
    }

    @Override
    public void onReceivedEncodedData(byte data[], int length, boolean isIframe, int width, int height, int type, long receivedTimeInMiliSec) {

        // Example: a first I-frame at 1280x720 starts the codec; a later I-frame at 640x360
        // restarts it at that size; a third I-frame at 1920x1080 finds isMediaCodecRestarted true,
        // so the codec is not reconfigured and the bytes are still fed.
        if (isIframe && this.width != -1 && this.height != -1 && (width != this.width || height != this.height) && !isMediaCodecRestarted) {
            restart(width, height);
            // The resolution is reported after every start or restart attempt, including one that
            // logged a failure.
            notifyVideoSizeChanged(receivedTimeInMiliSec, type, width, height);
        } else if (isIframe && !isMediaCodecStarted) {
            start(width, height);
            notifyVideoSizeChanged(receivedTimeInMiliSec, type, width, height);
        }

        // Non-key frames before the first successful start are dropped here, as are all frames
        // after a start that failed, such as one with no surface.
        if (!isMediaCodecStarted && !isMediaCodecRestarted) {
            Log.v(TAG, "MediaCodec is not running. Decoding and rendering skipped");
            return;
        }
        asyncVideoRenderer.feedEncodedData(data);
    }

    @Override
    public void onResume() {
        start(width, height);
        Log.v(TAG, "MediaCodec started from native thread");
    }

    @Override
    public void onStop() {
        stop();
        Log.v(TAG, "MediaCodec stopped from native thread");
        // The clear request is passed through Gui.get().run only after the codec has been stopped.
        if (surfaceListener != null) {
            Gui.get().run(() -> {
                surfaceListener.onClearSurface();
            });
        }
    }

    @Override
    public String getListenerKey() {
        return viewKey;
    }

    private void notifyVideoSizeChanged(long receivedTimeInMiliSec, int type, int width, int height) {
        if (videoResolutionListener != null && videoResolutionListener.getVideoStateChangeListener() != null) {
            videoResolutionListener.getVideoStateChangeListener().onReceivedVideoResolution(receivedTimeInMiliSec, type, width, height);
        } else {
            Log.v(TAG, "VideoStateChangeListener is null");
        }
    }

    @Override
    public void registerSurfaceListener(MediaCodecEventHandler.SurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    private void setMediaFormat(int width, int height) {
        Log.v(TAG, "setMediaFormat >> " + width + ", " + height);
        // Sizes below 1 are rejected, leaving width, height and mediaFormat as they were; onResume
        // after stop passes -1 and lands here.
        if (width < 1 || height < 1) {
            Log.e(TAG, "setMediaFormat >> Invalid parameter");
            return;
        }

        this.width = width;
        this.height = height;
        mediaFormat = MediaFormat.createVideoFormat(MIME_TYPE_VIDEO_AVC, width, height);
    }

    private void start(int width, int height) {
        if (surface == null) {
            Log.e(TAG, "Surface is null");
        } else if (isMediaCodecStarted) {
            Log.e(TAG, "MediaCodec is already started");
        } else {
            try {
                // If any step throws, isMediaCodecStarted stays false, so the next I-frame tries
                // start again. A codec released by stop is created anew here.
                if (mediaCodec == null) {
                    mediaCodec = MediaCodec.createDecoderByType(MIME_TYPE_VIDEO_AVC);
                    asyncVideoRenderer = new AsyncVideoRenderer(mediaCodec);
                }
                setMediaFormat(width, height);
                asyncVideoRenderer.start();
                Log.v(TAG, "asyncVideoRenderer start done");
                mediaCodec.configure(mediaFormat, surface, null, 0);
                Log.v(TAG, "MediaCodec configure done");
                mediaCodec.start();
                Log.v(TAG, "MediaCodec start done");
                isMediaCodecStarted = true;
            } catch (Exception e) {
                Log.e(TAG, "MediaCodec exception >>  " + e.getLocalizedMessage());
            }
        }
    }

    private void stop() {
        // Runs only after a successful start or restart. The codec is released and the flags,
        // size and renderer are reset after the try even when a codec call throws
        // IllegalStateException.
        if (isMediaCodecStarted || isMediaCodecRestarted) {
            try {
                mediaCodec.flush();
                Log.v(TAG, "MediaCodec flush done");

                mediaCodec.stop();
                Log.v(TAG, "MediaCodec stop done");
            } catch (IllegalStateException e) {
                Log.e(TAG, "MediaCodec flush failed >> " + e.getLocalizedMessage());
            }
            mediaCodec.release();
            Log.v(TAG, "MediaCodec release done");
            mediaCodec = null;
            width = -1;
            height = -1;
            isMediaCodecRestarted = false;
            isMediaCodecStarted = false;
            asyncVideoRenderer.stop();
        }
    }

    /**
     * Reconfigures the existing codec for a new size: flush and reset return it to the
     * uninitialized state, so configure can be called again with the new format before start. On
     * failure the codec is stopped and released, so the next I-frame goes through start again.
     */
    private void restart(int width, int height) {
        if (surface == null) {
            Log.e(TAG, "Surface is null");
        } else if (isMediaCodecRestarted) {
            Log.e(TAG, "MediaCodec is already started");
        } else {
            try {
                setMediaFormat(width, height);
                mediaCodec.flush();
                Log.v(TAG, "MediaCodec flush done");

                mediaCodec.reset();
                Log.v(TAG, "MediaCodec reset done");

                mediaCodec.configure(mediaFormat, surface, null, 0);
                Log.v(TAG, "MediaCodec configure done");

                asyncVideoRenderer.start();
                Log.v(TAG, "asyncVideoRenderer start done");

                mediaCodec.start();
                Log.v(TAG, "MediaCodec start done");
                // Set only if every step succeeded; isMediaCodecStarted stays true from the
                // earlier start.
                isMediaCodecRestarted = true;
            } catch (Exception e) {
                Log.e(TAG, "MediaCodec exception >>  " + e.getLocalizedMessage());
                stop();
            }
        }
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }
}
