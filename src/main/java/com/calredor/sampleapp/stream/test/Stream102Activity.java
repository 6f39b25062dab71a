/*
 * Decodes a live H.264 stream for one endpoint onto a SurfaceView with AI overlays, with a switch
 * that swaps the surface for a video player view. Encoded frames arrive on the SDK's callback
 * thread through frameAvailableListener and are copied into the bounded frames queue. The decoder
 * runs in asynchronous mode, and its onInputBufferAvailable callback puts free input buffer
 * indices into a second queue. InputProcessor, on its own thread, pairs one frame with one index
 * and queues it into the codec. A keyframe with new dimensions rebuilds mediaFormat and resets,
 * configures and starts the codec on the current surface. Destroying the surface or pressing back
 * stops and releases the codec.
 */
package com.calredor.sampleapp.stream.test;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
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
import com.calredor.sampleapp.databinding.ActivityStream102Binding;
import com.calredor.sampleapp.utils.ListToArray;
import com.calredor.stream.Stream;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class Stream102Activity extends BaseActivity {

    private static final TaggedLogger logger = new TaggedLogger("Stream101Log");
    private static final TaggedLogger threadLogger = new TaggedLogger("Stream101Threads");
    ActivityStream102Binding binding;

    private SimpleExoPlayer player;

    private static final String CODEC_TYPE = "video/avc";

    private String viewKey;

    /**
     * Both queues hold at most 600 items, and 60 of the oldest are dropped whenever fewer than 60
     * slots remain; for example, at 541 queued frames 59 slots remain, so 60 are drained to 481
     * and the put brings it to 482, meaning the producer never blocks on a full queue.
     */
    private static final int FRAME_BUFFER_CAPACITY = 600;
    private static final int FRAME_BUFFER_DRAINING_THRESHOLD = 60;
    private static final int FREE_INPUT_BUFFER_CAPACITY = 600;
    private static final int FREE_INPUT_BUFFER_DRAINING_THRESHOLD = 60;
    /**
     * Fair queues hand elements to blocked threads in FIFO order, so the single consumer's take()
     * is served as soon as the producer puts.
     */
    private ArrayBlockingQueue<Frame> frames = new ArrayBlockingQueue<>(FRAME_BUFFER_CAPACITY, true);
    private ArrayBlockingQueue<Integer> freeInputBuffers = new ArrayBlockingQueue<>(FREE_INPUT_BUFFER_CAPACITY, true);

    private MediaFormat mediaFormat;
    /**
     * Written by the UI-thread surface callbacks and read from the frame callback, the codec
     * callbacks and InputProcessor, so volatile makes each new value visible across those threads.
     */
    private volatile Surface surface;
    private MediaCodec mediaCodec;


    private String endpointId = "";

    public static void start(Context context, String endpointId) {
        Intent starter = new Intent(context, Stream102Activity.class);
        starter.putExtra("endpointId", endpointId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stream_102);

        // readData must run first because it sets viewKey, which startStream passes to
        // MediaJniWrapper and both listeners return as their key; the codec and the input thread
        // exist before the stream starts, so the thread is already waiting when frames arrive.
        // Without an endpoint id readData finishes the screen, and nothing is started.
        readData();
        if (isFinishing()) return;
        prepareMediaCodec();
        startInputProcessorThread();

        startStream();
        // Checked shows the player view and hides the live surface; unchecked does the reverse.
        binding.swVideo.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                switchToPlayback();
            } else {
                switchToStream();
            }
        }));
        initializePlayer();
        buildHlsMediaSource();

        threadLogger.log("onCreate > tid = " + Thread.currentThread().getId());
    }

    private void switchToStream() {
        pausePlayback();
        binding.videoPlayer.setVisibility(View.GONE);
        binding.videoSurface.setVisibility(View.VISIBLE);
        resumeStream();

    }

    private void switchToPlayback() {
        pauseStream();
        binding.videoPlayer.setVisibility(View.VISIBLE);
        binding.videoSurface.setVisibility(View.GONE);
        resumePlayback();
    }

    private void pauseStream() {
    }

    private void resumeStream() {

    }

    private void pausePlayback() {
        // Only toggles playWhenReady, so the player keeps its position and buffer between
        // switches.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here means surfaceCreated and surfaceChanged deliver the Surface that
        // configureMediaCodec needs before any frame can be rendered.
        prepareSurfaceView();
    }

    private Thread inputProcessorThread;

    private void startInputProcessorThread() {
        Runnable runnable = new InputProcessor();

        inputProcessorThread = new Thread(runnable);
        inputProcessorThread.start();
    }

    /**
     * Clearing the flag alone would not wake a thread blocked in take(); interrupt() makes take()
     * throw InterruptedException, run() catches it, and the loop test then sees false and exits.
     */
    private void stopInputProcessorThread() {
        if (inputProcessorThread != null) {
            keepInputProcessing = false;
            inputProcessorThread.interrupt();
        }
    }

    /**
     * Creates the decoder only when none exists, leaving it unconfigured; it is configured and
     * started in configureMediaCodec on the first keyframe. If creation throws, mediaCodec stays
     * null and InputProcessor keeps logging until a later call succeeds.
     */
    private void prepareMediaCodec() {
        try {

            if (mediaCodec == null) {
                mediaCodec = MediaCodec.createDecoderByType(CODEC_TYPE);
            }

            // ^^^ the codec can be used until release called

        } catch (IOException e) {
            logger.error(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stop, release and null in that order; nulling lets prepareMediaCodec create a fresh codec
     * later, and swallowing exceptions keeps back-press and surface teardown going.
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

    @Override
    public void onBackPressed() {

        // Listeners are detached before the stop command so that no frames or events reach this
        // activity while its codec and thread are being torn down.
        StreamListenerHook.detachStreamEventListener(endpointId, streamEventListener);
        AiDataController.unsubscribe(aiDataListener);

        List<String> endpoints = new ArrayList<>();
        endpoints.add(endpointId);
        StreamApi.StopCommand.post(ListToArray.get(endpoints));

        // The input thread is stopped before the codec is released, which narrows the window in
        // which it can call into a released codec.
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
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    private void prepareSurfaceView() {
        binding.videoSurface.getHolder().addCallback(surfaceHolderCallback);
    }

    private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            logger.log("surface >> surfaceCreated");
            surface = holder.getSurface();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            logger.log(
                    "surface >> surfaceChanged " +
                            "> format = " + format +
                            ", width = " + width +
                            ", height = " + height
            );

            surface = holder.getSurface();

            // After surfaceDestroyed released the codec, a new one is created here, but it stays
            // unconfigured until the next keyframe.
            if (mediaCodec == null) {
                prepareMediaCodec();
            }

            logger.log("surfaceChanged >> shouldRender = " + (surface != null));
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            logger.log("surface >> surfaceDestroyed");

            // These indices belong to the codec about to be released, and leaving them would hand
            // stale indices to the next codec.
            freeInputBuffers.clear();
            // A null format makes prepareMediaFormat return true on the next keyframe, so the
            // codec is reconfigured against the new surface even if the resolution is unchanged.
            mediaFormat = null;
            surface = null;

            stopMediaCodec();
        }
    };

    private void startStream() {
        logger.log("startStream");
        binding.tvStatus.setText("starting stream");
        // Listeners and the frame listener are registered before StartCommand is posted, so events
        // and frames that follow the start find a receiver.
        StreamListenerHook.attachStreamEventListener(endpointId, streamEventListener);
        AiDataController.subscribe(aiDataListener);
        MediaJniWrapper.setFrameAvailableListener(viewKey, frameAvailableListener);

        List<String> endpoints = new ArrayList<>();
        endpoints.add(endpointId);
        StreamApi.StartCommand.post(ListToArray.get(endpoints));

    }

    private void readData() {
        if (getIntent().hasExtra("endpointId")) {
            endpointId = getIntent().getStringExtra("endpointId");
        }

        // An empty or missing endpoint id shows a toast and finishes; otherwise viewKey is derived
        // from the id and the value 1.
        if (TextUtils.isEmpty(endpointId)) {
            Toast.makeText(getApplicationContext(), "no endpoint id", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            viewKey = ViewKeyGenerator.getViewKey(endpointId, 1);
            logger.log("endpointId = " + endpointId);
            logger.log("viewKey = " + viewKey);
        }
    }

    /**
     * Runs on the frame callback thread for each keyframe whose size differs from mediaFormat.
     * reset() returns the codec to the uninitialized state so that setCallback and configure are
     * allowed again; setCallback comes before configure so that async mode is in effect. Passing
     * the surface makes decoded frames render straight onto it.
     */
    private void configureMediaCodec() {
        try {
            if (surface != null) {
                logger.log("configuring media codec");

                // Indices from the previous configuration are invalid after reset, so they are
                // discarded before new callbacks start adding fresh ones.
                freeInputBuffers.clear();

                mediaCodec.reset();

                mediaCodec.setCallback(new MediaCodec.Callback() {
                    @Override
                    public void onInputBufferAvailable(MediaCodec codec, int inputBufferIndex) {
                        try {
                            threadLogger.log("mediaCodec > onInputBufferAvailable >> tid = " + Thread.currentThread().getId());

                            // Same drop-oldest rule as the frame queue: below 60 free slots, 60 of
                            // the oldest indices are removed so put() never blocks the codec
                            // callback thread.
                            if (freeInputBuffers.remainingCapacity() < FREE_INPUT_BUFFER_DRAINING_THRESHOLD) {
                                freeInputBuffers.drainTo(new ArrayList(FREE_INPUT_BUFFER_DRAINING_THRESHOLD), FREE_INPUT_BUFFER_DRAINING_THRESHOLD);
                                logger.log("draining media codec input buffer");
                            }

                            freeInputBuffers.put(inputBufferIndex);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            logger.error("Error on onInputBufferAvailable >> " + e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onOutputBufferAvailable(MediaCodec codec, int indexOfOutputBuffer, MediaCodec.BufferInfo info) {
                        try {
                            // Every output buffer must be returned to the codec; it is rendered
                            // only while a surface exists, otherwise it is just released.
                            codec.releaseOutputBuffer(indexOfOutputBuffer, surface != null);
                        } catch (Exception e) {
                            logger.error("error on releaseOutputBuffer >> " + e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                        e.printStackTrace();
                        logger.error("onError >> " + e.getLocalizedMessage() + "\nisRecoverable = " + e.isRecoverable() + "\nisTransient = " + e.isTransient());
                        // Clearing the format makes the next keyframe reset and configure the codec.
                        if (!e.isTransient())
                            mediaFormat = null;
                    }

                    @Override
                    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
                        logger.log("onOutputFormatChanged >> onOutputFormatChanged");
                    }
                });

                // A flags value of 0, without CONFIGURE_FLAG_ENCODE, configures the codec as a
                // decoder, with no crypto.
                mediaCodec.configure(mediaFormat, surface, null, 0);

                mediaCodec.start();
            } else {
                // Clearing the format makes the next keyframe try the whole configuration again
                // once a surface exists.
                mediaFormat = null;
                logger.error("failed to configure media codec. surface is null");
            }
        } catch (Exception e) {
            threadLogger.log("mediaCodec > Exception >> tid = " + Thread.currentThread().getId());
            logger.error(e.getLocalizedMessage());
            e.printStackTrace();
            // Clearing the format makes the next keyframe try the whole configuration again.
            mediaFormat = null;
        }
    }

    /**
     * Returns true when there is no format yet or the keyframe's size differs. For example, with
     * 1280x720 stored, a 1920x1080 keyframe rebuilds the format and returns true; another 1280x720
     * keyframe returns false and the running codec is left alone.
     */
    private boolean prepareMediaFormat(int width, int height) {
        // Read once: surfaceDestroyed or the codec's onError may clear the field on another thread.
        MediaFormat format = mediaFormat;
        boolean rebuild = null == format
                || !(format.getInteger(MediaFormat.KEY_WIDTH) == width && format.getInteger(MediaFormat.KEY_HEIGHT) == height);
        if (rebuild) {
            mediaFormat = MediaFormat.createVideoFormat(CODEC_TYPE, width, height);
        }

        return rebuild;
    }

    private volatile boolean keepInputProcessing = true;

    private FrameAvailableListener frameAvailableListener = new FrameAvailableListener() {
        @Override
        public void onReceivedEncodedData(byte[] encodedData, int length, boolean bKeyFrame, int iWidth, int iHeight, int sourceId, long endpointId) {
            threadLogger.log("onReceivedEncodedData >> tid = " + Thread.currentThread().getId());

            // Only keyframes can trigger reconfiguration; configuring happens before this frame is
            // queued, so the keyframe follows the reset in the queue.
            if (bKeyFrame) {
                logger.log("Width = " + iWidth + ", Height = " + iHeight);
                boolean canConfigure = prepareMediaFormat(iWidth, iHeight);
                if (canConfigure) {
                    binding.videoSurface.setSourceVideoResolution(iWidth, iHeight);
                    configureMediaCodec();
                }
            }

            try {
                if (frames.remainingCapacity() < FRAME_BUFFER_DRAINING_THRESHOLD) {
                    frames.drainTo(new ArrayList<>(FRAME_BUFFER_DRAINING_THRESHOLD), FRAME_BUFFER_DRAINING_THRESHOLD);
                    logger.log("draining frame buffer");
                }
                // Frame copies exactly length bytes, so the queued frame does not depend on the
                // caller's array after this callback returns.
                frames.put(new Frame(encodedData, length));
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
            // The same viewKey used in setFrameAvailableListener, identifying which view this
            // listener serves.
            return viewKey;
        }
    };

    /**
     * Reports each stream lifecycle event to the log and to the status text, including the failure
     * or stop reason name.
     */
    StreamEventListener streamEventListener = new StreamEventListener() {
        @Override
        public void onStreamPause(String endpoint) {
            logger.log("onStreamPause");
            binding.tvStatus.setText("onStreamPause");
        }

        @Override
        public void onStreamResume(String endpoint) {
            logger.log("onStreamResume");
            binding.tvStatus.setText("onStreamResume");
        }

        @Override
        public void onStreamStart(String endpoint, String streamId, String connectionType) {
            logger.log("onStreamStart");
            binding.tvStatus.setText("onStreamStart");
        }

        @Override
        public void onStreamStartFail(String endpoint, Stream.StartStreamFailReason startStreamFailReason) {
            logger.log("onStreamStartFail >> failReason = " + startStreamFailReason.name());
            binding.tvStatus.setText("onStreamStartFail >> failReason = " + startStreamFailReason.name());
        }

        @Override
        public void onStreamStop(String endpoint, Stream.StreamStopReason streamStopReason) {
            logger.log("onStreamStop >> streamStopReason = " + streamStopReason.name());
            binding.tvStatus.setText("onStreamStop >> streamStopReason = " + streamStopReason.name());
        }
    };

    AiDataListener aiDataListener = new AiDataListener() {
        @Override
        public void onReceiveAiLegacyData(List<AiData> aiDataList, String endpoint, int streamId) {
            // Legacy AI results are handed to the surface view for overlay drawing; both clear
            // callbacks remove the overlay.
            binding.videoSurface.feedAiData(aiDataList);
        }

        @Override
        public void onReceiveAiNewData(List<NewAiData> aiDataList, String endpoint, int streamId) {

        }

        @Override
        public void clear(String endpoint, int streamId) {
            binding.videoSurface.clearAiData();
        }

        @Override
        public void clear() {
            binding.videoSurface.clearAiData();
        }

        @Override
        public String getViewKey() {
            return viewKey;
        }
    };

    /**
     * Holds an exact-size copy of one encoded frame, so length always equals data.length.
     */
    static class Frame {
        public byte[] data;
        public int length;

        public Frame(byte[] data, int length) {
            this.data = new byte[length];
            this.data = Arrays.copyOf(data, length);
            this.length = this.data.length;
        }
    }

    private class InputProcessor implements Runnable {

        @Override
        public void run() {
            // Each pass takes a frame first and then a free input index, blocking on each, so
            // frames are fed in arrival order, one per available codec buffer.
            while (keepInputProcessing) {

                if (mediaCodec == null) {
                    logger.error("Media codec is not prepared");
                } else {
                    try {

                        Frame frame = frames.take();
                        int freeInputIndex = freeInputBuffers.take();

                        threadLogger.log("InputProcessor >> tid = " + Thread.currentThread().getId());

                        MediaCodec codec = mediaCodec; // mediaCodec can be released on another thread meanwhile
                        ByteBuffer inputBuffer = codec == null ? null : codec.getInputBuffer(freeInputIndex);

                        if (inputBuffer != null) {

                            inputBuffer.clear();

                            inputBuffer.put(frame.data, 0, frame.length);

                            // The timestamp is wall-clock microseconds at feed time, for example
                            // 5,000,000,000 ns becomes 5,000,000 µs, rather than a timestamp
                            // carried by the stream.
                            long ptsUSec = System.nanoTime() / 1000;

                            codec.queueInputBuffer(freeInputIndex,
                                    0,
                                    frame.length,
                                    ptsUSec,
                                    0);

                        }

                    } catch (InterruptedException | IllegalStateException e) {
                        logger.error("Error while processing input");
                        logger.error(e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private String testHlsUrl = "https://recordings.example/recording/2853/000000001598234203_ni0h45yb-3kqp-ag2t-157z-4vifmxci6w22_vid_1_ori.m3u8";
    private String testHlsToken = "YOUR_HLS_ACCESS_TOKEN";

    private String sampleOne = "https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8";

    public void forward30(View view) {

        if (player != null) {
            // Offsets are in milliseconds, so 30 * 1000 moves the playback position 30 seconds.
            player.seekTo(player.getCurrentPosition() + 30 * 1000);
        }
    }

    public void backward30(View view) {

        if (player != null) {
            player.seekTo(player.getCurrentPosition() - 30 * 1000);
        }
    }

    public void speed1x(View view) {
        if (player != null) {
            // The arguments are speed and pitch; 1f, 1f plays at normal speed and pitch.
            PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
            player.setPlaybackParameters(playbackParameters);
        }
    }

    public void speed2x(View view) {
        if (player != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(2f, 1f);
            player.setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * Appends the access token as the query string, so for example "x.m3u8" becomes "x.m3u8?"
     * followed by testHlsToken.
     */
    private Uri resolveUri(Uri uri) {
        logger.log("resolveUri >> uri = " + uri.toString());
        String resultPath = resolveUrl(uri.toString());
        logger.log("resolveUri >> resultPath = " + resultPath);
        return Uri.parse(resultPath);
    }

    /**
     * Returns the uri unchanged, only logging it.
     */
    private Uri resolveUriNormal(Uri uri) {
        logger.log("resolveUriNormal >> uri = " + uri.toString());
        return uri;
    }

    private String resolveUrl(String baseUrl) {
        return baseUrl + "?" + testHlsToken;
    }

    private void initializePlayer() {
        player = new SimpleExoPlayer.Builder(this).build();
        binding.videoPlayer.setPlayer(player);
    }

    private void buildHlsMediaSource() {
        Uri testUri = Uri.parse(testHlsUrl);
        player.setMediaItem(MediaItem.fromUri(resolveUri(testUri)));
        player.prepare();
    }
}
