/*
 * Decodes an incoming AVC video stream for one endpoint and source onto a surface view. Encoded
 * frames arrive through the frame listener and are copied into a bounded frame queue, while the
 * codec's asynchronous callback pushes free input buffer indices into a second queue; a separate
 * input thread takes one of each, fills the buffer and queues it for decoding. Key frames carry
 * the resolution, and a changed resolution rebuilds the format and resets and configures the codec
 * against the current surface. The owner's lifecycle drives the rest: resume registers the surface
 * callback, and destroy stops the stream, the input thread and the codec.
 */
package com.calredor.sampleapp.stream.test;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.calredor.anyconnectsdk.stream.StreamApi;
import com.calredor.anyconnectsdk.stream.StreamListenerHook;
import com.calredor.anyconnectsdk.stream.listeners.StreamEventListener;
import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;
import com.calredor.anyconnectsdk.streamv2.core.StreamAdapter;
import com.calredor.anyconnectsdk.streamv2.core.StreamHandle;
import com.calredor.anyconnectsdk.streamv2.failure.StreamFailureType;
import com.calredor.anyconnectsdk.streamv2.start.StreamStartListener;
import com.calredor.media.FrameAvailableListener;
import com.calredor.media.MediaJniWrapper;
import com.calredor.sampleapp.utils.ListToArray;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

public class StreamBox implements LifecycleObserver {

    private final static TaggedLogger logger = new TaggedLogger("Stream101Log");
    private final static TaggedLogger threadLogger = new TaggedLogger("Stream101Threads");
    private final static String CODEC_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Both queues hold at most 600 entries, and when fewer than 60 slots remain the oldest 60 are
     * discarded before inserting, so a slow consumer loses old data instead of blocking the
     * producer; e.g. with 541 frames queued, remaining capacity is 59, so 60 are dropped leaving
     * 481, and the new frame makes 482.
     */
    private final static int FRAME_BUFFER_CAPACITY = 600, FRAME_BUFFER_DRAINING_THRESHOLD = 60, FREE_INPUT_BUFFER_CAPACITY = 600, FREE_INPUT_BUFFER_DRAINING_THRESHOLD = 60;
    /**
     * Fair queue: filled by the frame listener, consumed by InputProcessor.
     */
    private ArrayBlockingQueue<Frame> frames = new ArrayBlockingQueue<>(FRAME_BUFFER_CAPACITY, true);
    /**
     * Cleared whenever the codec is reset or released, because indices handed out before that are
     * no longer valid for the codec.
     */
    private ArrayBlockingQueue<Integer> freeInputBuffers = new ArrayBlockingQueue<>(FREE_INPUT_BUFFER_CAPACITY, true);
    private String endpointId;
    private String viewKey;
    private MediaCodec mediaCodec;
    private MediaFormat mediaFormat;
    private int sourceId;
    private StreamHandle streamHandle;
    private Thread inputProcessorThread;
    /**
     * Volatile because the surface callbacks write it while the codec callbacks, the frame
     * listener and configureMediaCodec read it.
     */
    private volatile Surface surface;
    /**
     * Loop flag for InputProcessor; it is only ever cleared, so the thread cannot be restarted on
     * this instance.
     */
    private volatile boolean keepInputProcessing = true;
    private ZoomLinearLayout zoomLinearLayout;

    /**
     * Registering as a lifecycle observer makes resumeStream and endStream run on ON_RESUME and
     * ON_DESTROY; viewKey is the key the frame listener is registered under.
     */
    public StreamBox(LifecycleOwner lifecycleOwner, String endpointId, int sourceId, ZoomLinearLayout zoomLinearLayout, AiSurfaceView aiSurfaceView) {
        lifecycleOwner.getLifecycle().addObserver(this);
        this.endpointId = endpointId;
        this.sourceId = sourceId;
        this.zoomLinearLayout = zoomLinearLayout;
        this.aiSurfaceView = aiSurfaceView;
        viewKey = ViewKeyGenerator.getViewKey(endpointId, sourceId);
        streamHandle = StreamAdapter.get().getStreamHandle(endpointId);
    }

    /**
     * The codec is created and the consumer thread launched before the stream starts, so frames
     * never arrive without a consumer; the codec is not configured until a key frame arrives while
     * a surface exists.
     */
    public void start() {
        prepareMediaCodec();
        startInputProcessorThread();
        startStream();
    }

    private void startInputProcessorThread() {
        InputProcessor inputProcessor = new InputProcessor();
        inputProcessorThread = new Thread(inputProcessor);
        inputProcessorThread.start();
    }

    /**
     * Interrupting wakes a take() blocked on an empty queue; run catches the InterruptedException,
     * re-checks the cleared flag and exits.
     */
    private void stopInputProcessorThread() {
        if(inputProcessorThread != null){
            keepInputProcessing = false;
            inputProcessorThread.interrupt();
        }
    }

    /**
     * Only creates the decoder; configuration waits for a key frame's dimensions. On failure the
     * error is logged and mediaCodec stays null.
     */
    private void prepareMediaCodec() {
        try {
            // Codec should be created only once.
            if (mediaCodec == null)
                mediaCodec = MediaCodec.createDecoderByType(CODEC_TYPE);
        } catch (IOException e) {
            logger.error(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


    /**
     * Nulling the field lets surfaceChanged create a fresh decoder later. Exceptions are only
     * logged.
     */
    private void stopMediaCodec() {
        try {
            if (mediaCodec != null) {
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Returns true only when there is no format yet or the size differs; e.g. a stored 1280x720
     * format and a 1920x1080 key frame give a new format and true, while another 1280x720 key
     * frame returns false and leaves the running codec untouched.
     */
    private boolean prepareMediaFormat(int width, int height){
        boolean formatChanged = false;
        // Read once: surfaceDestroyed or the codec's onError may clear the field on another thread.
        MediaFormat format = mediaFormat;
        if ((format == null) || (format.getInteger(MediaFormat.KEY_WIDTH) != width) || (format.getInteger(MediaFormat.KEY_HEIGHT) != height)) {
            formatChanged = true;
            mediaFormat = MediaFormat.createVideoFormat(CODEC_TYPE, width, height);
        }
        return formatChanged;
    }

    /**
     * Runs on every ON_RESUME, adding surfaceHolderCallback to the holder.
     */
    private void prepareSurfaceView(){
        aiSurfaceView.getHolder().addCallback(surfaceHolderCallback);
    }

    /**
     * surfaceDestroyed drops the format so the next key frame reconfigures, and releases the
     * codec; surfaceChanged recreates the codec if it was released.
     */
    private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            logger.log("surface >> surfaceCreated");
            surface = holder.getSurface();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            logger.log("surface >> surfaceChanged > format = " + format+ ", width = " + width + ", height = " + height);
            surface = holder.getSurface();
            if(mediaCodec == null){
                prepareMediaCodec();
            }
            logger.log("surfaceChanged >> " + "shouldRender = " + (surface != null));
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            logger.log("surface >> surfaceDestroyed");
            freeInputBuffers.clear();
            mediaFormat = null;
            surface = null;
            stopMediaCodec();
        }
    };


    /**
     * Only logs stream events for this endpoint.
     */
    StreamEventListener streamEventListener = new StreamEventListener() {
        @Override
        public void onStreamPause(String endpointId) {
            logger.log("onStreamPause");
        }

        @Override
        public void onStreamResume(String endpointId) {
            logger.log("onStreamResume");
        }

        @Override
        public void onStreamStart(String endpointId, String streamId, String connectionType) {
            logger.log("onStreamStart");
        }

        @Override
        public void onStreamStartFail(String endpointId, Stream.StartStreamFailReason startStreamFailReason) {
            logger.log("onStreamStartFail >> failReason = " + startStreamFailReason.name());
        }

        @Override
        public void onStreamStop(String endpointId, Stream.StreamStopReason streamStopReason) {
            logger.log("onStreamStop >> streamStopReason = " + streamStopReason.name());
        }
    };


    /**
     * Called with each encoded frame for viewKey; key frames are checked for a resolution change
     * before the frame is copied into the queue.
     */
    private FrameAvailableListener frameAvailableListener = new FrameAvailableListener() {
        @Override
        public void onReceivedEncodedData(byte[] frameBuffer, int frameSize, boolean isKeyFrame, int width, int height, int sourceId, long endpointId) {
            threadLogger.log("onReceivedEncodedData >> tid = " + Thread.currentThread().getId());
            if(isKeyFrame){
                logger.log("Width = " + width + ", Height = " + height);
                boolean formatChanged = prepareMediaFormat(width, height);
                // Reconfiguring resets the codec, so it is done only on a size change or after
                // surfaceDestroyed cleared mediaFormat.
                if(formatChanged) {
                    aiSurfaceView.setSourceVideoResolution(width, height);
                    configureMediaCodec();
                }

            }
            try {
                if(frames.remainingCapacity() < FRAME_BUFFER_DRAINING_THRESHOLD){
                    frames.drainTo(new ArrayList<Frame>(FRAME_BUFFER_DRAINING_THRESHOLD), FRAME_BUFFER_DRAINING_THRESHOLD);
                    logger.log("draining frame buffer");
                }
                // put only blocks when the queue is full, which the drain above avoids; Frame
                // keeps its own copy of the first frameSize bytes.
                frames.put(new Frame(frameBuffer, frameSize));
            } catch (InterruptedException e) {
                logger.error(e.getLocalizedMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onResume() {
            logger.log("frameAvailableListener >> onResume");
        }

        @Override
        public void onStop() {
            logger.log("frameAvailableListener >> onStop");
        }

        @Override
        public String getListenerKey() {
            return viewKey;
        }
    };

    /**
     * Both listeners are attached before the stream is started so no early event or frame is
     * missed.
     */
    private void startStream(){
        logger.log("startStream");
        StreamListenerHook.attachStreamEventListener(endpointId, streamEventListener);
        MediaJniWrapper.setFrameAvailableListener(viewKey, frameAvailableListener);
        streamHandle.startStream(new StreamStartListener() {
            @Override
            public void onStreamStart() {

            }

            @Override
            public void onStreamStartFail(StreamFailureType streamFailureType) {

            }
        });
    }


    /**
     * reset returns the codec to its uninitialized state, so the callback must be set again, and
     * it must be set before configure for the codec to run asynchronously. With no surface,
     * mediaFormat is cleared so the next key frame makes prepareMediaFormat return true and
     * configuration is retried.
     */
    private void configureMediaCodec(){
        try {
            if (surface != null) {
                logger.log("configuring media codec");
                freeInputBuffers.clear();
                mediaCodec.reset();
                mediaCodec.setCallback(new MediaCodec.Callback() {

                    @Override
                    public void onInputBufferAvailable(MediaCodec mediaCodec, int inputBufferIndex) {
                        try {
                            threadLogger.log("mediaCodec > onInputBufferAvailable >> tid = " + Thread.currentThread().getId());
                            if(freeInputBuffers.remainingCapacity() < FREE_INPUT_BUFFER_DRAINING_THRESHOLD){
                                freeInputBuffers.drainTo(new ArrayList<>(FREE_INPUT_BUFFER_DRAINING_THRESHOLD), FREE_INPUT_BUFFER_DRAINING_THRESHOLD);
                                logger.log("draining media codec input buffer");
                            }
                            freeInputBuffers.put(inputBufferIndex);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            logger.error("Error on onInputBufferAvailable >> " + e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onOutputBufferAvailable(MediaCodec mediaCodec, final int indexOfOutputBuffer, MediaCodec.BufferInfo bufferInfo) {
                        try {
                            // Renders the decoded frame to the surface when one exists, otherwise
                            // just returns the buffer to the codec.
                            mediaCodec.releaseOutputBuffer(indexOfOutputBuffer, surface != null);
                        } catch (Exception e) {
                            logger.error("error on releaseOutputBuffer >> " +e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
                        e.printStackTrace();
                        logger.error("onError >> " + e.getLocalizedMessage() + "\n"
                                + "isRecoverable = " + e.isRecoverable() + "\n"
                                + "isTransient = " + e.isTransient());
                        // Clearing the format makes the next key frame reset and configure the codec.
                        if (!e.isTransient())
                            StreamBox.this.mediaFormat = null;
                    }

                    @Override
                    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
                        logger.log("onOutputFormatChanged >> onOutputFormatChanged");
                    }
                });
                // No crypto object and flags 0, which configures a decoder.
                mediaCodec.configure(mediaFormat, surface, null, 0);
                mediaCodec.start();
            }else{
                mediaFormat = null;
                logger.error("failed to configure media codec. surface is null");
            }
        } catch (Exception e) {
            threadLogger.log("mediaCodec > Exception >> tid = " + Thread.currentThread().getId());
            logger.error(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumeStream(){
        prepareSurfaceView();
    }


    /**
     * Detaches the event listener, posts a stop command for this endpoint, stops the input thread
     * and then releases the codec.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void endStream(){
        StreamListenerHook.detachStreamEventListener(endpointId, streamEventListener);
        ArrayList<String> list = new ArrayList<>();
        list.add(endpointId);
        StreamApi.StopCommand.post(ListToArray.get(list));
        stopInputProcessorThread();
        stopMediaCodec();
    }


    /**
     * Owns a private copy of the frame bytes; length always equals data.length.
     */
    static class Frame {
        public byte[] data;
        public int length;

        public Frame(byte[] data, int length){
            this.data = new byte[length];
            this.data = Arrays.copyOf(data, length);
            this.length = this.data.length;
        }
    }

    /**
     * Takes a frame first and then a free input buffer index, blocking on each, so frames wait in
     * the queue until the codec offers a buffer. IllegalStateException from a codec that was reset
     * or released meanwhile is caught, and the loop continues.
     */
    private class InputProcessor implements  Runnable{

        @Override
        public void run() {

            while(keepInputProcessing) {
                if (mediaCodec != null) {
                    try {
                        Frame frame = frames.take();
                        int inputBufferIndex = freeInputBuffers.take();
                        threadLogger.log("InputProcessor >> tid = " + Thread.currentThread().getId());
                        // Read once because surfaceDestroyed can null the codec while this thread
                        // waits in take(); a codec released meanwhile throws IllegalStateException.
                        MediaCodec codec = mediaCodec;
                        ByteBuffer inputBuffer = codec == null ? null : codec.getInputBuffer(inputBufferIndex);

                        if (inputBuffer != null) {
                            inputBuffer.clear();
                            inputBuffer.put(frame.data , 0, frame.length);
                            // Presentation time in microseconds, as queueInputBuffer expects; e.g.
                            // 5,000,000,000 ns becomes 5,000,000 µs.
                            long timestamp = System.nanoTime()/1000;

                            codec.queueInputBuffer(inputBufferIndex, 0, frame.length, timestamp, 0);
                        }
                    } catch (InterruptedException | IllegalStateException e) {
                        logger.error("Error while processing input");
                        logger.error(e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    logger.error("Media codec is not prepared");
                }
            }
        }
    }

    private AiSurfaceView aiSurfaceView;

}
