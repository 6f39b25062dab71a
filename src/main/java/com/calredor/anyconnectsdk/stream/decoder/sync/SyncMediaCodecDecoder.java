/*
 * Decodes an H.264 stream on the calling thread with a synchronous MediaCodec that draws straight
 * to a Surface. onReceivedEncodedData starts the codec on the first codec-specific packet and
 * restarts it whenever such a packet reports a new size. It then feeds every frame through
 * decode() followed by render(). The codec is configured only when both a Surface from setSurface
 * and a format from setMediaFormat exist. onStop tears the codec down and resets the size to -1.
 */
package com.calredor.anyconnectsdk.stream.decoder.sync;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.calredor.anyconnectsdk.stream.VideoResolutionListener;
import com.calredor.anyconnectsdk.stream.decoder.MediaCodecDecoder;
import com.calredor.anyconnectsdk.stream.decoder.listeners.MediaCodecEventHandler;
import com.calredor.media.MediaJniWrapper;
import com.smarter.ai.toolbox.Gui;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SyncMediaCodecDecoder extends MediaCodecDecoder {

    private static final String TAG = "EMSDK";
    private static final boolean VERBOSE = false;

    private static final String MIMETYPE_VIDEO_AVC = "video/avc";

    // Negative timeout blocks until an input buffer is available.
    private static final long DEQUEUE_INPUT_TIME_OUT_USEC = -1L;
    /**
     * Output dequeue waits at most 10 ms (10000 µs), so a frame whose output is not ready yet is
     * left in the codec when render() returns.
     */
    private static final long DEQUEUE_OUTPUT_TIME_OUT_USEC = 10000L;

    private MediaCodec mediaCodec;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private MediaFormat mediaFormat;
    private Surface surface = null;

    private MediaCodecEventHandler.SurfaceListener surfaceListener;
    /**
     * Width and height stay -1 until setMediaFormat accepts a size and go back to -1 in stop();
     * the restart check in onReceivedEncodedData reads -1 as no size known.
     */
    private int width = -1;
    private int height = -1;
    /**
     * start() sets isMediaCodecStarted and restart() sets isMediaCodecRestarted; frames are
     * decoded while either is true, and stop() and the reset in restart() clear both.
     */
    private boolean isMediaCodecStarted = false;
    private boolean isMediaCodecRestarted = false;

    public SyncMediaCodecDecoder(String viewKey) throws IOException {
        Log.v(TAG, "MediaCodec decoder constructed");
        mediaCodec = MediaCodec.createDecoderByType(MIMETYPE_VIDEO_AVC);
        Log.v(TAG, "MediaCodec instance created");

        // Registers this instance with MediaJniWrapper under viewKey; getListenerKey returns the
        // same key.
        MediaJniWrapper.setFrameAvailableListener(viewKey, this);
        this.viewKey = viewKey;
    }

    private VideoResolutionListener videoResolutionListener;

    public SyncMediaCodecDecoder(String viewKey, VideoResolutionListener videoResolutionListener) throws IOException {
        Log.v(TAG, "MediaCodec decoder constructed");
        mediaCodec = MediaCodec.createDecoderByType(MIMETYPE_VIDEO_AVC);
        this.videoResolutionListener = videoResolutionListener;
        Log.v(TAG, "MediaCodec instance created");

        MediaJniWrapper.setFrameAvailableListener(viewKey, this);
        this.viewKey = viewKey;
    }

    @Override
    public void setVideoResolutionListener(VideoResolutionListener videoResolutionListener) {
        this.videoResolutionListener = videoResolutionListener;
    }

    @Override
    public void onReceivedEncodedData(byte[] data, int length, boolean isCSD, int width, int height, int numOfSources, long timeStamp) {

        // A codec-specific packet whose size differs from the known one restarts the codec. E.g.
        // while running at 1280x720, a packet for 1920x1080 resets and reconfigures, and a later
        // packet back at 1280x720 does so again. The size listener is told of the new size whether
        // or not start or restart succeeded.
        if (isCSD && this.width != -1 && this.height != -1 && (width != this.width || height != this.height)) {
            restart(width, height);
            notifyVideoSizeChanged(timeStamp, numOfSources, width, height);
        } else if (isCSD && !isMediaCodecStarted) {
            start(width, height);
            notifyVideoSizeChanged(timeStamp, numOfSources, width, height);
        }

        // Frames that arrive before the codec runs are dropped, not buffered; each frame is queued
        // and then every output buffer that becomes ready is drained.
        if (isMediaCodecStarted || isMediaCodecRestarted) {
            try {
                decode(data, length);
                render();
            } catch (Exception e) {
                Log.e(TAG, "MediaCodec >> " + e.getLocalizedMessage());
            }
        } else {
            Log.v(TAG, "MediaCodec is not running. Decoding and rendering skipped");
        }
    }

    private void notifyVideoSizeChanged(long timeStamp, int numOfSources, int width, int height) {
        if (videoResolutionListener != null && videoResolutionListener.getVideoStateChangeListener() != null) {
            videoResolutionListener.getVideoStateChangeListener().onReceivedVideoResolution(timeStamp, numOfSources, width, height);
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

    /**
     * Sizes below 1 leave the previous size and format unchanged, so start() cannot configure.
     * E.g. onResume after stop() passes -1 x -1, mediaFormat stays null, and the codec waits for
     * the next codec-specific packet.
     */
    private void setMediaFormat(int width, int height) {
        Log.v(TAG, "setMediaFormat >> " + width + ", " + height);
        if (width < 1 || height < 1) {
            Log.e(TAG, "setMediaFormat >> Invalid parameter");
            return;
        }

        this.width = width;
        this.height = height;
        mediaFormat = MediaFormat.createVideoFormat(MIMETYPE_VIDEO_AVC, width, height);
    }

    private static boolean isNalHeaderPrefix(byte[] data, int offset) {
        return offset + 3 < data.length &&
                (data[offset + 0] & 0xFF) == 0 &&
                (data[offset + 1] & 0xFF) == 0 &&
                (data[offset + 2] & 0xFF) == 0 &&
                (data[offset + 3] & 0xFF) == 1;
    }

    private static void setNalUnit(MediaFormat mediaFormat, byte[] data, int offset) {
        if (!isNalHeaderPrefix(data, offset)) {
            return;
        }

        int eoIndex = offset + 4;
        while (!isNalHeaderPrefix(data, eoIndex)) {
            eoIndex++;
        }

        if (((data[offset + 4] & 0xFF) & 0x0f) == 7) {
            mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(data, offset, eoIndex - offset));
            setNalUnit(mediaFormat, data, eoIndex);
        }

        if (((data[offset + 4] & 0xFF) & 0x0f) == 8) {
            mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(data, offset, eoIndex - offset));
        }
    }

    private void start(int width, int height) {
        if (mediaCodec == null) {
            try {
                mediaCodec = MediaCodec.createDecoderByType(MIMETYPE_VIDEO_AVC);
            } catch (Exception e) {
                Log.e(TAG, "MediaCodec create failed >> " + e.getLocalizedMessage());
                return;
            }
        }
        setMediaFormat(width, height);

        // Returning here leaves isMediaCodecStarted false, so the next codec-specific packet tries
        // start() again.
        if (!isConfigured()) {
            return;
        }
        if (isMediaCodecStarted || isMediaCodecRestarted)
            return;

        try {
            // Passing the Surface makes decoded buffers render to it instead of being read back as
            // bytes.
            mediaCodec.configure(mediaFormat, surface, null, 0);
        } catch (Exception e) {
            Log.e(TAG, "Failed configuration >> " + e.getLocalizedMessage());
            return;
        }
        Log.e(TAG, "Decoder configured");
        try {
            mediaCodec.start();
            Log.v(TAG, "start");
            isMediaCodecStarted = true;
        } catch (IllegalStateException e) {
            Log.e(TAG, "MediaCodec start failed >> " + e.getLocalizedMessage());
        }
        Log.v(TAG, "Decoder started");
    }

    private void stop() {
        if (mediaCodec == null)
            return;

        // Flush, stop and release run in separate try blocks so a failed flush still lets stop and
        // release run; the fields below are reset whatever either outcome.
        try {
            mediaCodec.flush();
        } catch (IllegalStateException e) {
            Log.e(TAG, "flush >> " + e.getLocalizedMessage());
        }

        try {
            mediaCodec.stop();
        } catch (Exception e) {
            Log.e(TAG, "stop >> " + e.getLocalizedMessage());
        }
        try {
            mediaCodec.release();
            Log.v(TAG, "stop and release");
        } catch (Exception e) {
            Log.e(TAG, "release >> " + e.getLocalizedMessage());
        }
        mediaCodec = null;
        mediaFormat = null;
        width = -1;
        height = -1;

        isMediaCodecStarted = false;
        isMediaCodecRestarted = false;
    }

    private void restart(int width, int height) {
        setMediaFormat(width, height);

        try {
            mediaCodec.flush();
        } catch (IllegalStateException e) {
            Log.e(TAG, "flush >> " + e.getLocalizedMessage());
        }

        try {
            // reset() returns the same codec instance to an unconfigured state so it can take the
            // new format without creating a new instance.
            mediaCodec.reset();
            Log.v(TAG, "reset done");
        } catch (Exception e) {
            Log.e(TAG, "stop >> " + e.getLocalizedMessage());
        }
        isMediaCodecStarted = false;
        isMediaCodecRestarted = false;

        // Without a surface the codec stays reset and unconfigured and isMediaCodecRestarted stays
        // false.
        if (!isConfigured()) {
            return;
        }
        try {
            mediaCodec.configure(mediaFormat, surface, null, 0);
            Log.v(TAG, "Decoder configured");
        } catch (Exception e) {
            Log.e(TAG, "Failed configuration >> " + e.getLocalizedMessage());
            return;
        }
        try {
            mediaCodec.start();
            Log.v(TAG, "Decoder started");
            isMediaCodecRestarted = true;
        } catch (IllegalStateException e) {
            Log.e(TAG, "MediaCodec start failed >> " + e.getLocalizedMessage());
        }
    }

    private void decode(byte[] data, int length) {
        try {

            if (!isConfigured()) {
                return;
            }
            Log.v("DecodeRender", "Decode: " + Thread.currentThread().getName());
            // The wait runs on the caller's thread, so a codec that never frees an input buffer
            // stalls onReceivedEncodedData.
            int index = mediaCodec.dequeueInputBuffer(DEQUEUE_INPUT_TIME_OUT_USEC);
            if (index >= 0) {
                ByteBuffer buffer;

                // Before API 21 the buffer comes from the shared array and must be cleared here;
                // getInputBuffer(index) returns it already cleared.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    buffer = mediaCodec.getInputBuffers()[index];
                    buffer.clear();
                } else {
                    buffer = mediaCodec.getInputBuffer(index);
                }
                if (buffer != null) {
                    buffer.put(data, 0, length);
                    // The presentation time is the monotonic clock in microseconds at queue time,
                    // not the timeStamp passed to onReceivedEncodedData.
                    long timeUs = System.nanoTime() / 1000;
                    mediaCodec.queueInputBuffer(index, 0, length, timeUs, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void render() {
        try {
            if (!isConfigured()) {
                return;
            }
            Log.v("DecodeRender", "Render: " + Thread.currentThread().getName());
            int index;
            do {
                index = mediaCodec.dequeueOutputBuffer(bufferInfo, DEQUEUE_OUTPUT_TIME_OUT_USEC);

                // Negative status codes are only logged or ignored; any index of zero or more is a
                // decoded frame, released with render true so it is drawn to the Surface.
                switch (index) {
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        break;

                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        Log.v(TAG, "Output format changed: " + mediaCodec.getOutputFormat().getInteger(MediaFormat.KEY_COLOR_FORMAT));
                        break;

                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        break;

                    default:
                        mediaCodec.releaseOutputBuffer(index, true);
                        break;
                }
            } while (index != MediaCodec.INFO_TRY_AGAIN_LATER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isConfigured() {
        if (surface == null) {
            Log.e(TAG, "Surface is not available yet.");
            return false;
        }

        if (mediaFormat == null) {
            Log.e(TAG, "Codec-specific data is not configured yet.");
            return false;
        }
        return true;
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

        // The clear-surface callback is handed to Gui.get().run instead of being called on this
        // thread.
        if (surfaceListener != null) {
            Gui.get().run(
                    () -> surfaceListener.onClearSurface()
            );
        }
    }

    private String viewKey = "";

    @Override
    public String getListenerKey() {
        return viewKey;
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
