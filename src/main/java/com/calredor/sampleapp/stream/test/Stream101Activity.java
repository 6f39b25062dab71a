/*
 * Plays one endpoint's H.264 video stream and shows AI detections over it. Encoded frames arrive
 * through a FrameAvailableListener and are copied into a bounded queue. The decoder's async
 * callbacks push free input-buffer indices into a second queue. A background InputProcessor thread
 * pairs one frame with one free buffer and queues it to the decoder, which renders straight to the
 * surface. On a keyframe whose size differs from the current format, the overlay is resized and
 * the codec is reset and configured. Destroying the surface releases the codec, and a later
 * surfaceChanged recreates it. Back press unhooks the listeners, stops the stream and stops the
 * thread and the codec.
 */
package com.calredor.sampleapp.stream.test;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.calredor.anyconnectsdk.stream.StreamApi;
import com.calredor.anyconnectsdk.stream.StreamListenerHook;
import com.calredor.anyconnectsdk.stream.ai.AiData;
import com.calredor.anyconnectsdk.stream.ai.AiDataController;
import com.calredor.anyconnectsdk.stream.ai.AiDataListener;
import com.calredor.anyconnectsdk.stream.ai.NewAiData;
import com.calredor.anyconnectsdk.stream.listeners.StreamEventListener;
import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;
import com.calredor.media.FrameAvailableListener;
import com.calredor.media.MediaJniWrapper;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.base.BaseActivity;
import com.calredor.sampleapp.databinding.ActivityStream101Binding;
import com.calredor.sampleapp.utils.ListToArray;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class Stream101Activity extends BaseActivity {

    /**
     * When fewer than 60 of the 600 slots remain free, the 60 oldest entries are dropped before
     * inserting, so the producer rarely blocks on put.
     */
    private static final int FRAME_BUFFER_CAPACITY = 600;
    private static final int FRAME_BUFFER_DRAINING_THRESHOLD = 60;
    private static final int FREE_INPUT_BUFFER_CAPACITY = 600;
    private static final int FREE_INPUT_BUFFER_DRAINING_THRESHOLD = 60;

    /**
     * The MIME type for H.264, used both to create the decoder and to build its format.
     */
    private static final String CODEC_TYPE = "video/avc";
    private static final TaggedLogger logger = new TaggedLogger("Stream101Log");
    private static final TaggedLogger threadLogger = new TaggedLogger("Stream101Threads");
    ActivityStream101Binding binding;
    /**
     * Fair queues, so threads blocked on put or take are served in FIFO order.
     */
    private ArrayBlockingQueue<Frame> frames = new ArrayBlockingQueue<Frame>(FRAME_BUFFER_CAPACITY, true);
    private ArrayBlockingQueue<Integer> freeInputBuffers = new ArrayBlockingQueue<Integer>(FREE_INPUT_BUFFER_CAPACITY, true);
    private Thread inputProcessorThread;
    private MediaCodec mediaCodec;
    private MediaFormat mediaFormat;
    /**
     * Volatile because surface callbacks write it while the codec callback and decoding paths read
     * it.
     */
    private volatile Surface surface;
    private String endpointId = "";
    private String viewKey;
    /**
     * stopInputProcessorThread clears this, and InputProcessor checks it before each iteration.
     */
    private volatile boolean keepInputProcessing = true;
    private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            logger.log("surface >> surfaceCreated");
            // Only records the surface here. Codec setup waits for surfaceChanged and the next
            // keyframe.
            Stream101Activity.this.surface = holder.getSurface();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            logger.log("surface >> surfaceChanged > " +
                    "format = " + format +
                    ", width = " + width +
                    ", height = " + height
            );

            Stream101Activity.this.surface = holder.getSurface();

            // The codec is null after an earlier surfaceDestroyed. It is recreated here but left
            // unconfigured until a keyframe arrives, because surfaceDestroyed cleared mediaFormat
            // and so prepareMediaFormat will then report a change.
            if(mediaCodec == null) {
                prepareMediaCodec();
            }

            logger.log("surfaceChanged >> shouldRender = " + (Stream101Activity.this.surface != null));
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            logger.log("surface >> surfaceDestroyed");
            // Buffer indices from the old codec become meaningless, and clearing mediaFormat
            // forces a reconfiguration on the next keyframe.
            freeInputBuffers.clear();
            mediaFormat = null;
            Stream101Activity.this.surface = null;
            stopMediaCodec();
        }
    };

    /**
     * The endpointId extra written here is read back by readData.
     */
    public static void start(Context context, String endpointId) {
        Intent starter = new Intent(context, Stream101Activity.class);
        starter.putExtra("endpointId", endpointId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_stream_101);
        // Order: readData supplies the endpointId and viewKey that startStream needs, and the
        // codec and the input thread exist before the stream can deliver frames. Without an
        // endpoint id readData finishes the screen, and nothing is started.
        readData();
        if (isFinishing()) return;
        prepareMediaCodec();
        startInputProcessorThread();
        startStream();

        threadLogger.log("onCreate > tid = " + Thread.currentThread().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        prepareSurfaceView();
    }

    private void startInputProcessorThread() {
        InputProcessor inputProcessor = new InputProcessor();
        inputProcessorThread = new Thread(inputProcessor);
        inputProcessorThread.start();
    }
    private void stopInputProcessorThread() {
        if(inputProcessorThread != null) {
            // The flag alone would not wake a thread blocked in take(). The interrupt raises
            // InterruptedException, which the loop catches before it re-checks the flag.
            keepInputProcessing = false;
            inputProcessorThread.interrupt();
        }
    }

    private void prepareMediaCodec() {
        try {
            // Only creates the decoder. Configuring and starting it happen in configureMediaCodec
            // once a format and a surface exist.
            if (mediaCodec == null) {
                mediaCodec = MediaCodec.createDecoderByType(CODEC_TYPE);
            }
        } catch (IOException exp) {
            logger.error(exp.getLocalizedMessage());
            exp.printStackTrace();
        }
    }

    private void stopMediaCodec() {
        try {
            if(mediaCodec != null) {
                // stop precedes release. Any exception, such as stopping a codec that was never
                // configured, is caught and printed, so that path skips the release and leaves the
                // field set.
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    StreamEventListener streamEventListener = new StreamEventListener() {
        @Override
        public void onStreamPause(String endpointId) {
            logger.log("onStreamPause");

            binding.tvStatus.setText("onStreamPause");
        }

        @Override
        public void onStreamResume(String endpointId) {
            logger.log("onStreamResume");

            binding.tvStatus.setText("onStreamResume");
        }

        @Override
        public void onStreamStart(String endpointId, String streamId, String connectionType) {
            logger.log("onStreamStart");

            binding.tvStatus.setText("onStreamStart");
        }

        @Override
        public void onStreamStartFail(String endpointId, Stream.StartStreamFailReason startStreamFailReason) {
            logger.log("onStreamStartFail >> failReason = " + startStreamFailReason.name());

            binding.tvStatus.setText("onStreamStartFail >> failReason = " + startStreamFailReason.name());
        }

        @Override
        public void onStreamStop(String endpointId, Stream.StreamStopReason streamStopReason) {
            logger.log("onStreamStop >> streamStopReason = " + streamStopReason.name());

            binding.tvStatus.setText("onStreamStop >> streamStopReason = " + streamStopReason.name());
        }
    };

    @Override
    public void onBackPressed() {
        // Unhooks the stream and AI listeners, posts the stop command for this endpoint, and then
        // shuts down local decoding.
        StreamListenerHook.detachStreamEventListener(endpointId, streamEventListener);
        AiDataController.unsubscribe(aiDataListener);

        ArrayList<String> endpointIds = new ArrayList<>();
        endpointIds.add(endpointId);
        StreamApi.StopCommand.post(ListToArray.get(endpointIds));
        stopInputProcessorThread();
        stopMediaCodec();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Back press has already done this teardown and cleared keepInputProcessing; any other way
        // out, such as rotation, has not. Without an endpoint id no thread was started.
        if (keepInputProcessing && inputProcessorThread != null) {
            StreamListenerHook.detachStreamEventListener(endpointId, streamEventListener);
            AiDataController.unsubscribe(aiDataListener);
            StreamApi.StopCommand.post(new String[]{endpointId});
            stopInputProcessorThread();
            stopMediaCodec();
        }
        super.onDestroy();
    }

    private void prepareSurfaceView() {
        binding.videoSurface.getHolder().addCallback(surfaceHolderCallback);
    }

    private FrameAvailableListener frameAvailableListener = new FrameAvailableListener() {
        @Override
        public void onReceivedEncodedData(byte[] bytes, int length, boolean keyFrame, int width, int height, int sourceId, long endpointId) {
            threadLogger.log("onReceivedEncodedData >> tid = " + Thread.currentThread().getId());

            // Only keyframes are checked for a new resolution. Delta frames go straight to the
            // queue.
            if(keyFrame) {
                logger.log("Width = " + width
                        + ", Height = " + height
                );
                // True for the first keyframe or for a changed width or height. Repeated keyframes
                // of the same size skip the overlay resize and the codec reset.
                if(prepareMediaFormat(width, height)) {
                    binding.videoSurface.setSourceVideoResolution(width, height);
                    configureMediaCodec();
                }
            }
            try {
                // Example: with 545 of 600 queued, 55 slots remain, which is under 60, so the 60
                // oldest frames are discarded into a throwaway list, leaving 485 before the put
                // makes 486.
                if(frames.remainingCapacity() < FRAME_BUFFER_DRAINING_THRESHOLD) {
                    frames.drainTo(new ArrayList<>(FRAME_BUFFER_DRAINING_THRESHOLD), FRAME_BUFFER_DRAINING_THRESHOLD); // drain some
                    logger.log("draining frame buffer");
                }
                // put blocks only if the queue is still full. Frame copies the first length bytes,
                // so the queued data does not share the caller's array.
                frames.put(new Frame(bytes, length));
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
            // Returns the same viewKey that startStream registered this listener under.
            return Stream101Activity.this.viewKey;
        }
    };

    private void startStream() {
        logger.log("startStream");
        binding.tvStatus.setText("starting stream");
        // Both listeners are attached before the start command is posted, so events from the start
        // itself can reach them.
        StreamListenerHook.attachStreamEventListener(endpointId, streamEventListener);
        AiDataController.subscribe(aiDataListener);

        MediaJniWrapper
                .setFrameAvailableListener(viewKey, frameAvailableListener);
        ArrayList<String> endpointIds = new ArrayList<>();
        endpointIds.add(endpointId);
        StreamApi.StartCommand.post(ListToArray.get(endpointIds));
    }

    AiDataListener aiDataListener = new AiDataListener() {
        @Override
        public void onReceiveAiLegacyData(List<AiData> aiDataList, String fromEndpoint, int ssrc) {
            // The overlay drops these results until it has been given a source resolution and a
            // nonzero scale.
            binding.videoSurface.feedAiData(aiDataList);
        }

        @Override
        public void onReceiveAiNewData(List<NewAiData> aiDataList, String fromEndpoint, int ssrc) {
        }

        @Override
        public String getViewKey() {
            // Returns the same viewKey that the frame listener uses.
            return viewKey;
        }

        @Override
        public void clear() {

        }

        @Override
        public void clear(String fromEndpoint, int ssrc) {
        }
    };

    private void readData() {
        Intent intent = getIntent();
        if (intent.hasExtra("endpointId")) {
            endpointId = intent.getStringExtra("endpointId");
        }

        // A missing or empty endpoint id shows a short toast and finishes the activity.
        if (TextUtils.isEmpty(endpointId)) {
            Toast.makeText(this.getApplicationContext(), "no endpoint id", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The key is derived from the endpointId and shared by the frame listener and the AI
        // listener.
        viewKey = ViewKeyGenerator.getViewKey(endpointId, 1);

        logger.log("endpointId = " + endpointId);
        logger.log("viewKey = " + viewKey);
    }

    static class Frame {
        public byte[] data;
        public int length;
        public Frame(byte[] data, int length) {
            // copyOf truncates to length, or pads with zeros if length exceeds the array, and the
            // length field always equals the size of the copy.
            this.data = new byte[length];
            this.data = Arrays.copyOf(data, length);
            this.length = this.data.length;
        }
    }

    private class InputProcessor implements Runnable {
        @Override
        public void run() {
            // Each pass needs both a queued frame and a free decoder input buffer.
            while(keepInputProcessing) {
                if(mediaCodec == null) {
                    logger.error("Media codec is not prepared");
                    continue;
                }
                try {
                    // Waits for a frame first and only then for a buffer index, so one frame is
                    // held while the thread waits for the decoder.
                    Frame data = frames.take();
                    int freeInputBuffer = freeInputBuffers.take();
                    threadLogger.log("InputProcessor >> tid = " + Thread.currentThread().getId());
                    // Read once because stopMediaCodec on another thread may set the field to
                    // null while this thread waits in take().
                    MediaCodec codec = mediaCodec;
                    ByteBuffer inputBuffer = codec == null ? null : codec.getInputBuffer(freeInputBuffer);
                    // A null buffer means the frame just taken is discarded without being queued.
                    if (inputBuffer != null) {
                        inputBuffer.clear();
                        inputBuffer.put(data.data, 0, data.length);
                        // The presentation time is in microseconds, taken from the monotonic
                        // nanoTime clock at the moment of queuing.
                        final long timeStamp = System.nanoTime() / 1000;
                        codec.queueInputBuffer(freeInputBuffer,
                                0,
                                data.length,
                                timeStamp,
                                0);
                    }
                } catch (InterruptedException | IllegalStateException exp) {
                    logger.error("Error while processing input");
                    logger.error(exp.getLocalizedMessage());
                    exp.printStackTrace();

                }
            }
        }
    }

    private void configureMediaCodec() {
        try {
            if(surface != null) {
                logger.log("configuring media codec");
                // Indices handed out before the reset are invalid for the newly configured codec.
                freeInputBuffers.clear();
                // reset returns the codec to the uninitialized state from any state, which is
                // required before setCallback and configure can run again.
                mediaCodec.reset();
                mediaCodec.setCallback(new MediaCodec.Callback() {
                    @Override
                    public void onInputBufferAvailable(MediaCodec mediaCodec, int inputBufferId) {
                        try {
                            threadLogger.log("mediaCodec > onInputBufferAvailable >> tid = " + Thread.currentThread().getId());
                            // Uses the same drop-oldest rule as the frame queue, discarding 60
                            // indices when fewer than 60 slots remain.
                            if(freeInputBuffers.remainingCapacity() < FREE_INPUT_BUFFER_DRAINING_THRESHOLD) {
                                freeInputBuffers.drainTo(new ArrayList<>(FREE_INPUT_BUFFER_DRAINING_THRESHOLD), FREE_INPUT_BUFFER_DRAINING_THRESHOLD); // drain some
                                logger.log("draining media codec input buffer");
                            }
                            freeInputBuffers.put(inputBufferId);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            logger.error("Error on onInputBufferAvailable >> " + e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onOutputBufferAvailable(MediaCodec mediaCodec,
                                                        int indexOfOutputBuffer,
                                                        MediaCodec.BufferInfo bufferInfo) {
                        try {
                            // Renders to the surface only while one exists, and otherwise just
                            // returns the buffer to the codec.
                            mediaCodec.releaseOutputBuffer(indexOfOutputBuffer, Stream101Activity.this.surface != null);
                        } catch (Exception exp) {
                            logger.error("error on releaseOutputBuffer >> " + exp.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
                        e.printStackTrace();
                        logger.error("onError >> " + e.getLocalizedMessage()
                                + "\nisRecoverable = " + e.isRecoverable()
                                + "\nisTransient = " + e.isTransient()
                        );
                        // Clearing the format makes the next key frame reset and configure the codec.
                        if (!e.isTransient())
                            mediaFormat = null;
                    }

                    @Override
                    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
                        logger.log("onOutputFormatChanged >> onOutputFormatChanged");
                    }
                });

                // The async callback is registered before configure, and start then begins
                // delivering onInputBufferAvailable calls.
                mediaCodec.configure(mediaFormat, surface, null, 0);
                mediaCodec.start();
            } else {
                // Clearing the format makes the next keyframe report a change and retry
                // configuration.
                mediaFormat = null;
                logger.error("failed to configure media codec. surface is null");
            }
        } catch (Exception exp) {
            threadLogger.log("mediaCodec > Exception >> tid = " + Thread.currentThread().getId());
            logger.error(exp.getLocalizedMessage());
            exp.printStackTrace();
        }
    }

    private boolean prepareMediaFormat(int width, int height) {
        // Example: a current format of 1280x720 followed by a 1920x1080 keyframe gives true and
        // builds a new format, while a second 1920x1080 keyframe gives false. Read once because
        // surfaceDestroyed or the codec's onError may set the field to null on another thread
        // during the check.
        MediaFormat format = mediaFormat;
        boolean resolutionChanged = format == null
                || format.getInteger(MediaFormat.KEY_WIDTH) != width
                || format.getInteger(MediaFormat.KEY_HEIGHT) != height;

        if(resolutionChanged) {
            mediaFormat = MediaFormat.createVideoFormat(CODEC_TYPE, width, height);
        }

        return resolutionChanged;
    }
}
