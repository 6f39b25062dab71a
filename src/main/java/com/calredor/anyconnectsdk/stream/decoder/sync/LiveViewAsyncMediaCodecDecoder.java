/*
 * Decodes an H.264 stream into a Surface using MediaCodec in asynchronous callback mode. Encoded
 * frames arrive through onReceivedEncodedData, registered with MediaJniWrapper under viewKey, and
 * are copied into a bounded frame queue. The codec's onInputBufferAvailable callback fills a
 * second queue with free input buffer indices, and a dedicated InputProcessor thread pairs one
 * frame with one index and queues it to the codec. Decoded output is rendered straight to the
 * surface inside the callback. The codec is configured only when a config frame brings a new
 * resolution while a surface is set, and codec errors trigger a throttled restart.
 */
package com.calredor.anyconnectsdk.stream.decoder.sync;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.calredor.anyconnectsdk.stream.VideoResolutionListener;
import com.calredor.anyconnectsdk.stream.decoder.MediaCodecDecoder;
import com.calredor.anyconnectsdk.stream.decoder.MediaCodecErrorReporter;
import com.calredor.anyconnectsdk.stream.decoder.listeners.MediaCodecEventHandler;
import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;
import com.calredor.media.MediaJniWrapper;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

public class LiveViewAsyncMediaCodecDecoder extends MediaCodecDecoder {
    private static final TaggedLogger logger = new TaggedLogger("AsyncMediaCodec");
    private static final TaggedLogger threadLogger = new TaggedLogger("AsyncMediaCodecThreads");
    /**
     * Used both for the MediaFormat and for the createDecoderByType fallback.
     */
    private static final String CODEC_TYPE = "video/avc";

    /**
     * When fewer than 10 of the 25 slots remain, up to 10 of the oldest entries are dropped before
     * adding. Example: 16 queued leaves 9 free, which is below 10, so 10 are drained, leaving 6,
     * and the put makes 7.
     */
    private static final int FRAME_BUFFER_CAPACITY = 25;
    private static final int FRAME_BUFFER_DRAINING_THRESHOLD = 10;
    private static final int FREE_INPUT_BUFFER_CAPACITY = 25;
    private static final int FREE_INPUT_BUFFER_DRAINING_THRESHOLD = 10;

    /**
     * Volatile because it is written by the caller of setSurface and onSurfaceDestroyed and read
     * on the codec callback thread.
     */
    private volatile Surface surface = null;

    /**
     * Both stay at -1 until the first config frame passes through prepareMediaFormat.
     */
    private volatile int width = -1;
    private volatile int height = -1;

    private MediaFormat mediaFormat;
    private MediaCodec mediaCodec;

    private Thread inputProcessorThread;
    private volatile boolean keepInputProcessing = true;
    /**
     * Fair queues, so threads blocked in take or put are served in FIFO order.
     */
    private ArrayBlockingQueue<Frame> frames = new ArrayBlockingQueue<>(FRAME_BUFFER_CAPACITY, true);
    /**
     * Indices handed over by onInputBufferAvailable. They belong to the current codec instance, so
     * the queue is cleared before reset and when the surface is destroyed.
     */
    private ArrayBlockingQueue<Integer> freeInputBuffers = new ArrayBlockingQueue<>(FREE_INPUT_BUFFER_CAPACITY, true);
    private MediaCodecEventHandler.SurfaceListener surfaceListener;
    /**
     * Milliseconds of the last finished restart. MIN_VALUE means the 500 ms throttle never blocks
     * the first restart.
     */
    private volatile long lastRestarted = Long.MIN_VALUE;
    private volatile boolean isRestarting;
    private VideoResolutionListener videoResolutionListener;
    private String viewKey;

    /**
     * For sourceId 0 no codec is created and the instance is not registered as a frame listener.
     */
    public LiveViewAsyncMediaCodecDecoder(String liveViewId, int sourceId) throws IOException {
        logger.log("===================================================");
        logger.log("LiveViewAsyncMediaCodecDecoder constructed.");
        this.viewKey = ViewKeyGenerator.getViewKey(liveViewId, sourceId);
        if (sourceId != 0) {
            prepareMediaCodec();
            logger.log("MediaCodec instance created.");
            MediaJniWrapper.setFrameAvailableListener(viewKey, this);
        } else {
            logger.error("Constructor Skipping sourceId 0 for endpointId >> " + liveViewId);
        }
    }

    /**
     * Holds a copy of the first size bytes, so the caller may reuse its array once the call
     * returns. Arrays.copyOf pads with zeros if size exceeds data.length.
     */
    static class Frame {
        public byte[] data;
        public int length;

        public Frame(final byte[] data, int size) {
            this.data = new byte[size];
            this.data = Arrays.copyOf(data, size);
            this.length = this.data.length;
        }
    }

    @Override
    public void setVideoResolutionListener(VideoResolutionListener videoResolutionListener) {
        this.videoResolutionListener = videoResolutionListener;
    }

    @Override
    public void onReceivedEncodedData(final byte[] data, int size, boolean isCfg, int videoWidth, int videoHeight, int sourceId, long liveViewId) {
        threadLogger.log("onReceivedEncodedData >> tid = " + Thread.currentThread().getId());
        if (isCfg) {
            logger.log("Width = " + videoWidth + ", Height = " + videoHeight);
            if (prepareMediaFormat(videoWidth, videoHeight)) {
                notifyVideoSizeChanged(liveViewId, sourceId, videoWidth, videoHeight);
                configureMediaCodec();
            }
        }
        try {
            // Drops up to 10 of the oldest frames when the queue is nearly full, so the producer
            // does not block and stale video is discarded in favour of fresh frames.
            if (frames.remainingCapacity() < FRAME_BUFFER_DRAINING_THRESHOLD) {
                frames.drainTo(new ArrayList<>(FRAME_BUFFER_DRAINING_THRESHOLD), FRAME_BUFFER_DRAINING_THRESHOLD);
                logger.log("draining frame buffer");
            }
            frames.put(new Frame(data, size));
        } catch (InterruptedException e) {
            logger.error(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Synchronized with a null check, so repeated setSurface calls start one thread at most. The
     * field is never reset, so a later call never starts a second thread.
     */
    private synchronized void startInputProcessorThread() {
        if (inputProcessorThread == null) {
            InputProcessor inputProcessor = new InputProcessor();
            inputProcessorThread = new Thread(inputProcessor);
            inputProcessorThread.start();
        }
    }

    /**
     * The flag ends the loop, and the interrupt wakes the thread if it is blocked in take().
     */
    private void stopInputProcessorThread() {
        if (inputProcessorThread != null) {
            keepInputProcessing = false;
            inputProcessorThread.interrupt();
        }
    }

    /**
     * Takes a frame first and then a buffer index. A frame is held while it waits for the codec to
     * free an input buffer.
     */
    private class InputProcessor implements Runnable {
        @Override
        public void run() {
            while (keepInputProcessing) {
                if (mediaCodec != null) {
                    try {
                        Frame f = frames.take();
                        int freeInputBufferIndex = freeInputBuffers.take();
                        threadLogger.log("InputProcessor >> tid = " + Thread.currentThread().getId());
                        // Checked again because stopMediaCodec on another thread may null the
                        // codec while this thread is blocked in take().
                        MediaCodec codec = mediaCodec;
                        if (codec != null) {
                            ByteBuffer buffer = codec.getInputBuffer(freeInputBufferIndex);
                            if (buffer != null) {
                                ((Buffer) buffer).clear();
                                buffer.put(f.data, 0, f.length);
                                // Presentation time in microseconds from the monotonic clock,
                                // taken when the frame is queued rather than from the stream.
                                long timestamp = System.nanoTime() / 1000;
                                // Flags are 0, so config frames are queued as ordinary input
                                // rather than with BUFFER_FLAG_CODEC_CONFIG.
                                codec.queueInputBuffer(freeInputBufferIndex, 0, f.length, timestamp, 0);
                            }
                        }
                    } catch (InterruptedException | IllegalStateException e) {
                        logger.error("InterruptedException on input processor thread. It might stopping while waiting on frames.take()");
                        logger.error(e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    logger.error("Media codec is not prepared yet for processing inputs on it");
                }
            }
        }
    }

    /**
     * Returns true when there is no format yet or either dimension differs. Example: with a
     * 1280x720 format, a 1920x1080 config frame returns true, updates width and height, and builds
     * a new format. Another 1920x1080 frame returns false.
     */
    private boolean prepareMediaFormat(int width, int height) {
        boolean prepared = false;
        if (mediaFormat == null || mediaFormat.getInteger(MediaFormat.KEY_WIDTH) != width || mediaFormat.getInteger(MediaFormat.KEY_HEIGHT) != height) {
            prepared = true;
        }
        if (prepared) {
            this.width = width;
            this.height = height;
            this.mediaFormat = MediaFormat.createVideoFormat(CODEC_TYPE, width, height);
        }
        return prepared;
    }

    /**
     * Needs both a format and a surface. reset puts the codec back in the uninitialized state, so
     * setCallback and configure can be called again. Indices from before the reset are invalid,
     * which is why the queue is cleared first.
     */
    private void configureMediaCodec() {
        try {
            if (mediaCodec == null) {
                prepareMediaCodec();
            }
            if (surface != null) {
                logger.log("configuring media codec");
                freeInputBuffers.clear();
                mediaCodec.reset();
                // The callback must be set before configure for the codec to run in asynchronous
                // mode.
                mediaCodec.setCallback(new MediaCodec.Callback() {
                    @Override
                    public void onInputBufferAvailable(MediaCodec codec, int index) {
                        try {
                            threadLogger.log("mediaCodec > onInputBufferAvailable >> tid = " + Thread.currentThread().getId());
                            // Uses the same drop-oldest rule as the frame queue, with the same 25
                            // and 10 limits.
                            if (freeInputBuffers.remainingCapacity() < FREE_INPUT_BUFFER_DRAINING_THRESHOLD) {
                                freeInputBuffers.drainTo(new ArrayList<>(FREE_INPUT_BUFFER_DRAINING_THRESHOLD), FREE_INPUT_BUFFER_DRAINING_THRESHOLD);
                                logger.log("draining media codec input buffer");
                            }
                            freeInputBuffers.put(index);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            logger.error("Error on onInputBufferAvailable >> " + e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                        try {
                            threadLogger.log("rendering >> tid = " + Thread.currentThread().getId());
                            // Renders to the surface only while one is set. Otherwise the buffer
                            // is just returned to the codec.
                            codec.releaseOutputBuffer(index, surface != null);
                        } catch (Exception ignored) {
                            logger.error("error on releaseOutputBuffer >> " + ignored.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                        // Records the failing decoder name with MediaCodecInstanceResolver before
                        // the restart, which obtains its decoder name from that resolver.
                        MediaCodecInstanceResolver.addFailedDecoderName(codec.getCodecInfo().getName());

                        restartMediaCodec();
                        e.printStackTrace();
                        sendErrorReport(e);
                        logger.error("onError >> " + e.getLocalizedMessage()
                            + "\nerrorCode = " + e.getErrorCode()
                            + "\nisRecoverable = " + e.isRecoverable()
                            + "\nisTransient = " + e.isTransient()
                            + "\nDiagnosticInfo = " + e.getDiagnosticInfo());
                    }

                    @Override
                    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                        logger.log("onOutputFormatChanged >> " + "onOutputFormatChanged");
                    }
                });

                // The null crypto and zero flags configure a decoder. After start the codec begins
                // calling onInputBufferAvailable.
                mediaCodec.configure(mediaFormat, surface, null, 0);
                mediaCodec.start();
            } else {
                // Clearing the format makes the next config frame return true from
                // prepareMediaFormat even at the same size, so configuration is retried once a
                // surface exists.
                mediaFormat = null;
                logger.error("failed to configure media codec. surface is null");
            }
        } catch (Exception e) {
            threadLogger.log("mediaCodec > Exception >> tid = " + Thread.currentThread().getId());
            logger.error(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void notifyVideoSizeChanged(long liveViewId, int sourceId, int width, int height) {
        // Calls the listener on the thread that delivered the config frame, only when both the
        // listener and its state listener are set.
        if (videoResolutionListener != null && videoResolutionListener.getVideoStateChangeListener() != null) {
            logger.log("VideoStateChangeListener calling onReceivedVideoResolution with width >> "+ width +", height >> " +height+ ", endpointId >> "
                + liveViewId +", sourceId >> " + sourceId + " >> viewKey >> "+ viewKey + " on Thread >> " + Thread.currentThread().getId());
            videoResolutionListener.getVideoStateChangeListener().onReceivedVideoResolution(liveViewId, sourceId, width, height);
        } else {
            logger.log("VideoStateChangeListener is null >> viewKey >>" + viewKey + " on Thread >> " + Thread.currentThread().getId());
        }
    }

    @Override
    public void registerSurfaceListener(MediaCodecEventHandler.SurfaceListener sl) {
        this.surfaceListener = sl;
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public void setSurface(Surface surface) {
        logger.log("surface >> surface created");
        this.surface = surface;
        startInputProcessorThread();
        if (mediaCodec == null) {
            prepareMediaCodec();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSurfaceDestroyed() {
        logger.log("surface >> surface destroyed");
        freeInputBuffers.clear();
        mediaFormat = null;
        this.surface = null;
        stopMediaCodec();
        super.onSurfaceDestroyed();
    }

    /**
     * Skips the restart when one is already running or the last one finished less than 500 ms ago.
     * Example: lastRestarted 10000 and now 10300 gives 9800 < 10000, so it returns. It acts only
     * when a codec exists and reuses the current mediaFormat.
     */
    private synchronized void restartMediaCodec() {
        if (isRestarting) return;
        if (System.currentTimeMillis() - 500 < lastRestarted) return;
        if (mediaCodec != null) {
            isRestarting = true;
            logger.log("restartMediaCodec start");
            stopMediaCodec();
            prepareMediaCodec();
            configureMediaCodec();
            isRestarting = false;
            lastRestarted = System.currentTimeMillis();
            logger.log("restartMediaCodec end");
        }
    }

    /**
     * The finally block nulls the codec even if stop or release throws, so the next
     * prepareMediaCodec creates a fresh instance.
     */
    private void stopMediaCodec() {
        try {
            if (mediaCodec != null) {
                logger.log("stopMediaCodec");
                try {
                    mediaCodec.stop();
                } finally {
                    mediaCodec.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("stopMediaCodec -> " + e.getLocalizedMessage());
        } finally {
            mediaCodec = null;
            logger.log("stopMediaCodec -> mediacodec is null");
        }
    }

    /**
     * Media codec might fail to initialize, so
     *
     * 1. try the decoder name from MediaCodecInstanceResolver first,
     * 2. if no name is known or creating by name fails, use MediaCodec.createDecoderByType(CODEC_TYPE).
     */
    private void prepareMediaCodec() {
        try {
            // An existing instance is kept, so callers must stop the codec first to get a new one.
            if (mediaCodec == null) {
                String decoderName = MediaCodecInstanceResolver.getDecoderName();
                if (decoderName != null) {
                    logger.log("prepareMediaCodec >> decoderName = " + decoderName);
                    try {
                        mediaCodec = MediaCodec.createByCodecName(decoderName);
                    } catch (IOException e) {
                        logger.error("prepareMediaCodec >> Failed to create media decoder with name = " + mediaCodec);
                        e.printStackTrace();
                        MediaCodecInstanceResolver.addFailedDecoderName(decoderName);
                        restartMediaCodec();
                        e.printStackTrace();
                        sendErrorReport(e);
                        logger.error("onError >> " + e.getLocalizedMessage());
                        mediaCodec = MediaCodec.createDecoderByType(CODEC_TYPE);
                    }
                }else {
                    logger.log("prepareMediaCodec >> decoderName not found. initializing by codec type");
                    mediaCodec = MediaCodec.createDecoderByType(CODEC_TYPE);
                }

            } else {
                logger.log("prepareMediaCodec > media codec already initialized");
            }
        } catch (IOException e) {
            logger.error(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private void sendErrorReport(Exception e) {
        MediaCodecErrorReporter.sendReport(e, viewKey);
    }

    @Override
    public void onStop() {
        logger.log("onStop() MediaCodec stopped from native thread with viewKey >> " + viewKey + " on Thread >> " + Thread.currentThread().getId());
        if (surfaceListener != null) {
            Gui.get().run(() -> surfaceListener.onClearSurface());
        }
    }

    @Override
    public void onRemove() {
        // Stops the input thread and releases the codec through Executor.ex, off the calling
        // thread. super.onRemove is called right after scheduling, without waiting for that work
        // to run.
        Executor.ex(() -> {
            stopInputProcessorThread();
            stopMediaCodec();
        });
        super.onRemove();

    }

    @Override
    public String getListenerKey() {
        return viewKey;
    }
}
