/*
 * Bridges a native streaming library to Java: native methods carry commands such as starting,
 * pausing and recording streams, while private static callback methods fan incoming events out to
 * static listener lists that any Stream instance can register into. Received image frames go to
 * data listeners, while audio frames are queued in audioFrames and played on a shared AudioTrack
 * by a background thread. startAudioTrack must run before audio playback: it clears the stop flag,
 * builds and plays the track, and starts the thread that drains the queue. onStreamStop sets the
 * flag and stops and releases the track. The nested enums and classes hold the values and results
 * passed across this boundary.
 */
package com.calredor.stream;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class Stream {
    public static final String TAG = "Stream";
    /**
     * The listener lists are static, so registering through any Stream instance affects dispatch
     * for every instance. ArrayList keeps duplicates, so a listener added twice is called twice
     * per event and needs two unregister calls to drop out.
     */
    private static List<StreamStartListener> streamStartListeners = new ArrayList<>();
    private static List<StreamStopListener> streamStopListeners = new ArrayList<>();
    private static List<StreamLibraryEventListener> streamLibraryEventListeners = new ArrayList<>();
    private static List<StreamPauseListener> streamPauseListeners = new ArrayList<>();
    private static List<StreamRecordingListener> streamRecordingListeners = new ArrayList<>();
    private static List<StreamResumeListener> streamResumeListeners = new ArrayList<>();
    private static List<StreamInputSourceInfoChangeListener> streamInputSourceInfoChangeListeners = new ArrayList<>();
    private static List<StreamInputSourceRemoveListener> streamInputSourceRemoveListeners = new ArrayList<>();
    private static List<StreamConnectivityChangeListener> streamConnectivityChangeListeners = new ArrayList<>();
    private static List<StreamDataReceiveListener> streamDataReceiveListeners = new ArrayList<>();

    /**
     * Shared by the audio path: startAudioTrack sets it false and onStreamStop sets it true. While
     * it is true, onReceiveFrame drops audio frames and readAudioFramesThread leaves its loop and
     * clears the queue. It starts out false.
     */
    public static volatile boolean stop = false;
    /**
     * First-in, first-out queue of received audio frames: onReceiveFrame appends at the end and
     * readAudioFramesThread takes from index 0. Each entry is written to the track whole, in
     * arrival order.
     */
    public static Vector<byte[]> audioFrames = new Vector<byte[]>();
    /**
     * Created by startAudioTrack and stopped and released by onStreamStop. Both playback runnables
     * write to it without checking for null, so startAudioTrack must have run first.
     */
    public static AudioTrack audioTrack;
    /**
     * Holds the thread that startAudioTrack starts to run readAudioFramesThread. Nothing here
     * joins or interrupts it; it ends when its loop sees stop set to true.
     */
    public static Thread noisePlaybackThread;

    /**
     * Appends to the shared static list; dispatch later calls listeners in registration order.
     */
    public void registerStreamConnectivityChangeListener(StreamConnectivityChangeListener e) {
        streamConnectivityChangeListeners.add(e);
    }

    public void registerStreamDataReceiveListener(StreamDataReceiveListener e) {
        streamDataReceiveListeners.add(e);
    }

    public void registerStreamInputSourceInfoChangeListener(StreamInputSourceInfoChangeListener e) {
        streamInputSourceInfoChangeListeners.add(e);
    }

    public void registerStreamInputSourceRemoveListener(StreamInputSourceRemoveListener e) {
        streamInputSourceRemoveListeners.add(e);
    }

    public void registerStreamLibraryEventListener(StreamLibraryEventListener e) {
        streamLibraryEventListeners.add(e);
    }

    public void registerStreamPauseListener(StreamPauseListener e) {
        streamPauseListeners.add(e);
    }

    public void registerStreamRecordingListener(StreamRecordingListener e) {
        streamRecordingListeners.add(e);
    }

    public void registerStreamResumeListener(StreamResumeListener e) {
        streamResumeListeners.add(e);
    }

    public void registerStreamStartListener(StreamStartListener e) {
        streamStartListeners.add(e);
    }

    public void registerStreamStopListener(StreamStopListener e) {
        streamStopListeners.add(e);
    }

    /**
     * Each unregister method removes the first entry equal to the argument. Removing a listener
     * that was never added leaves the list unchanged.
     */
    public void unregisterStreamConnectivityChangeListener(StreamConnectivityChangeListener e) {
        streamConnectivityChangeListeners.remove(e);
    }

    public void unregisterStreamDataReceiveListener(StreamDataReceiveListener e) {
        streamDataReceiveListeners.remove(e);
    }

    /**
     * Despite the Event in its name, this removes from the info-change list that
     * registerStreamInputSourceInfoChangeListener fills.
     */
    public void unregisterStreamInputSourceEventListener(StreamInputSourceInfoChangeListener e) {
        streamInputSourceInfoChangeListeners.remove(e);
    }

    public void unregisterStreamInputSourceRemoveListener(StreamInputSourceRemoveListener e) {
        streamInputSourceRemoveListeners.remove(e);
    }

    public void unregisterStreamLibraryEventListener(StreamLibraryEventListener e) {
        streamLibraryEventListeners.remove(e);
    }

    public void unregisterStreamPauseListener(StreamPauseListener e) {
        streamPauseListeners.remove(e);
    }

    public void unregisterStreamRecordingListener(StreamRecordingListener e) {
        streamRecordingListeners.remove(e);
    }

    public void unregisterStreamResumeListener(StreamResumeListener e) {
        streamResumeListeners.remove(e);
    }

    public void unregisterStreamStartListener(StreamStartListener e) {
        streamStartListeners.remove(e);
    }

    public void unregisterStreamStopListener(StreamStopListener e) {
        streamStopListeners.remove(e);
    }

    /**
     * Notifies connectivity listeners of a transition state for an endpoint. The warning is logged
     * on every call, before any listener runs.
     */
    private static void onStreamConnectivityChange(String endPointID, String endPointName, StreamTransitionState state, String failReason) {

        Log.w("StreamAPI", "onStreamConnectivityChange callback not implemented!!");

        // Loops by index against the current size, so a listener registered during dispatch is
        // also called in this same pass.
        for (int i = 0; i < streamConnectivityChangeListeners.size(); i++) {
            StreamConnectivityChangeListener listener = streamConnectivityChangeListeners.get(i);
            listener.onStreamConnectivityChange(endPointID, endPointName, state, failReason);
        }
    }

    /**
     * Forwards the result of a start-recording request; status and failureReason reach each
     * recording listener unchanged.
     */
    private static void onStartRecordingResponse(String toEndpointId, boolean status, String failureReason) {

        Log.i("StreamAPI", "onStartRecordingResponse toEndpointId >> " + toEndpointId + " status >> " + status + " failureReason >> " + failureReason);

        for (int i = 0; i < streamRecordingListeners.size(); i++) {
            StreamRecordingListener listener = streamRecordingListeners.get(i);
            listener.onStartRecordingResponse(toEndpointId, status, failureReason);
        }
    }

    /**
     * Public, and always returns true once every recording listener has run. An exception from a
     * listener propagates to the caller and skips the listeners after it.
     */
    public static boolean onStopRecordingResponse(String toEndpointId, boolean status) {

        Log.i("StreamAPI", "onStopRecordingResponse toEndpointId >>" + toEndpointId + " status >> " + status);

        for (int i = 0; i < streamRecordingListeners.size(); i++) {
            StreamRecordingListener listener = streamRecordingListeners.get(i);
            listener.onStopRecordingResponse(toEndpointId, status);
        }
        return true;
    }

    /**
     * recStreams maps each media type to an array of strings for the endpoint. A null map is
     * logged with size null and is still handed to the listeners.
     */
    public static void onReceivedRecordingListResponse(String fromEndPoint, HashMap<MediaType, String[]> recStreams) {

        Log.i("StreamAPI", "onReceivedRecordingListResponse fromEndPoint >> " + fromEndPoint + " recordingMediaTypeMap Size >> " + (recStreams == null ? null : recStreams.size()));

        for (int i = 0; i < streamRecordingListeners.size(); i++) {
            StreamRecordingListener listener = streamRecordingListeners.get(i);
            listener.onReceivedRecordingListResponse(fromEndPoint, recStreams);
        }
    }


    /**
     * Input-source info goes to the info-change listeners under a different method name,
     * onInputSourceInfoChanged. A null array is logged with size null and is still passed on.
     */
    public static void onInputSourceName(String fromEndPoint, InputSourceInformation[] sourceNames) {

        Log.i("StreamAPI", "onInputSourceName fromEndPoint >> " + fromEndPoint + " sourceNames Size >> " + (sourceNames == null ? null : sourceNames.length));

        for (int i = 0; i < streamInputSourceInfoChangeListeners.size(); i++) {
            StreamInputSourceInfoChangeListener listener = streamInputSourceInfoChangeListeners.get(i);
            listener.onInputSourceInfoChanged(fromEndPoint, sourceNames);
        }
    }

    /**
     * Only logs the sizes of the two arrays; no listener list is told about these status changes.
     */
    public static void onInputSourceStatusChange(String[] inputSourceList, InputSourceStatus[] inputSourceStatusList) {

        Log.i("StreamAPI", "onInputSourceStatusChange inputSourceList Size >> " + (inputSourceList == null ? null : inputSourceList.length) + " inputSourceStatusList Size >> " + (inputSourceStatusList == null ? null : inputSourceStatusList.length));
    }

    /**
     * Start results and incoming stream starts share streamStartListeners, so every
     * StreamStartListener receives both kinds of event.
     */
    private static void onStreamStartResponse(String withEndpointId, StartStreamFailReason startStreamFailReason, boolean status) {
        for (int i = 0; i < streamStartListeners.size(); i++) {
            StreamStartListener listener = streamStartListeners.get(i);
            listener.onStreamStartResponse(withEndpointId, startStreamFailReason, status);
        }
    }

    /**
     * Passes a message and its media types to the data listeners, and always returns true, even
     * when no listener is registered.
     */
    private static boolean onStreamReceive(String msg, MediaType[] mediaTypes) {
        for (int i = 0; i < streamDataReceiveListeners.size(); i++) {
            StreamDataReceiveListener listener = streamDataReceiveListeners.get(i);
            listener.onStreamReceive(msg, mediaTypes);
        }
        return true;
    }

    /**
     * The third value, toEndpointName, lands in the listener's parameter named toEndpointId.
     */
    private static boolean onStreamStart(String fromEndpointId, String StreamSessionId, String toEndpointName) {
        for (int i = 0; i < streamStartListeners.size(); i++) {
            StreamStartListener listener = streamStartListeners.get(i);
            listener.onStreamStart(fromEndpointId, StreamSessionId, toEndpointName);
        }
        return true;
    }

    /**
     * Unlike onStreamStop, this only logs and notifies; it leaves the audio track and the stop
     * flag as they are.
     */
    private static boolean onStreamStopResponse(String withEndpointId, String streamSessionId, StreamStopReason genstreamstopreason, boolean status) {

        Log.i("Stream", "onStreamStopResponse withEndpointId : " + withEndpointId + " reason : " + genstreamstopreason + " status " + status);

        for (int i = 0; i < streamStopListeners.size(); i++) {
            StreamStopListener listener = streamStopListeners.get(i);
            listener.onStreamStopResponse(withEndpointId, streamSessionId, genstreamstopreason, status);
        }
        return true;
    }

    private static boolean onStreamStop(String withEndpointId, String streamSessionId, StreamStopReason genstreamstopreason, boolean status) {

        Log.i("Stream", "onStreamStop  : " + withEndpointId + " reason : " + genstreamstopreason + " status " + status);

        // The flag is set before the track is stopped, so onReceiveFrame stops queuing audio and
        // the playback loop exits rather than keep writing into the released track.
        stop = true;
        // The state check skips a track that never initialized. The IllegalStateException catch
        // covers a track whose stop or release fails, so the stop listeners are still notified
        // afterwards.
        if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
            try {
                audioTrack.stop();
                audioTrack.release();
            } catch (IllegalStateException e) {
                Log.e("onStreamStop", "exception", e);
            }
        }
        for (int i = 0; i < streamStopListeners.size(); i++) {
            StreamStopListener listener = streamStopListeners.get(i);
            listener.onStreamStop(withEndpointId, streamSessionId, genstreamstopreason, status);
        }
        return true;
    }

    /**
     * Pause responses and incoming pauses share streamPauseListeners. status is passed on as an
     * int code and is not interpreted here.
     */
    private static boolean onStreamPauseResponse(String withEndpointId, String msg, MediaType[] mediaTypes, int status) {

        for (int i = 0; i < streamPauseListeners.size(); i++) {
            StreamPauseListener listener = streamPauseListeners.get(i);
            listener.onStreamPauseResponse(withEndpointId, msg, mediaTypes, status);
        }
        return true;
    }

    private static boolean onStreamResumeResponse(String withEndpointId, String msg, MediaType[] mediaTypes, int status) {

        for (int i = 0; i < streamResumeListeners.size(); i++) {
            StreamResumeListener listener = streamResumeListeners.get(i);
            listener.onStreamResumeResponse(withEndpointId, msg, mediaTypes, status);
        }
        return true;
    }

    /**
     * The msg argument fills the listener's second parameter, which StreamPauseListener names
     * streamSessionId, and status fills responseCode.
     */
    private static boolean onStreamPause(String withEndpointId, String msg, MediaType[] mediaTypes, int status) {

        for (int i = 0; i < streamPauseListeners.size(); i++) {
            StreamPauseListener listener = streamPauseListeners.get(i);
            listener.onStreamPause(withEndpointId, msg, mediaTypes, status);
        }
        return true;
    }

    /**
     * As in onStreamPause, msg lands in the parameter named streamSessionId and status in
     * responseCode.
     */
    private static boolean onStreamResume(String withEndpointId, String msg, MediaType[] mediaTypes, int status) {

        for (int i = 0; i < streamResumeListeners.size(); i++) {
            StreamResumeListener listener = streamResumeListeners.get(i);
            listener.onStreamResume(withEndpointId, msg, mediaTypes, status);
        }
        return true;
    }

    /**
     * Reports the size, timestamp and source name of video data to the data listeners without
     * passing any frame bytes.
     */
    private static void onReceivedVideoSpecificData(String endPointId, int size, long timestamp, String sourceName) {

        for (int i = 0; i < streamDataReceiveListeners.size(); i++) {
            StreamDataReceiveListener listener = streamDataReceiveListeners.get(i);
            listener.onReceivedVideoSpecificData(endPointId, size, timestamp, sourceName);
        }
    }

    /**
     * removeReason is an int code passed unchanged to each remove listener.
     */
    private static void onRemoveInputSource(String ssrc, int removeReason) {

        for (int i = 0; i < streamInputSourceRemoveListeners.size(); i++) {
            StreamInputSourceRemoveListener listener = streamInputSourceRemoveListeners.get(i);
            listener.onRemoveInputSource(ssrc, removeReason);
        }
    }

    /**
     * Copies a WAV file from a fixed storage path into audioTrack in 512-byte reads. At the
     * track's 16 kHz stereo 16-bit format the track consumes 64000 bytes per second, so each full
     * chunk is 128 frames, about 8 ms of sound.
     */
    static Runnable readLocalFileThread = new Runnable() {
        @Override
        public void run() {
            // Runs at the lowest thread priority, so other threads in the process are scheduled
            // ahead of it.
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

            int nread;
            int total = 0;
            try (FileInputStream fis = new FileInputStream("/storage/emulated/0/test-stereo.wav")) {
                byte[] data = new byte[512];
                while (true) {
                    nread = fis.read(data);
                    total += nread;
                    // While stop is true, chunks are still read and counted but not written, so
                    // the loop keeps running until end of file.
                    if (!stop && nread > 0) {
                        audioTrack.write(data, 0, nread);
                        Log.d("readLocalFileThread", "writes " + nread + " bytes in audioTrack");
                    }
                    Log.d("readLocalFileThread", "Total " + total + " bytes read");
                    // read returns -1 only at end of stream. The check comes after the logging, so
                    // the last pass still logs before the loop breaks.
                    if (nread == -1) {//eof
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure, including a missing file or a null audioTrack, is logged and ends
                // the runnable.
                Log.e("readLocalFileThread", "exception", e);
            }
        }
    };

    /**
     * Drains audioFrames into audioTrack in arrival order until stop is set, and checks the queue
     * again at once when it is empty.
     */
    static Runnable readAudioFramesThread = new Runnable() {
        @Override
        public void run() {
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            while (!stop) {
                try {
                    if (!audioFrames.isEmpty()) {
                        // The head is read first and removed only after write returns. If write
                        // throws, the frame stays at the head and is written again on the next
                        // pass.
                        byte[] data = audioFrames.firstElement();
                        audioTrack.write(data, 0, data.length);
                        audioFrames.remove(0);
                    }
                } catch (Exception e) {
                    // Exceptions are logged for each frame and the loop continues, so one failed
                    // write does not end playback.
                    Log.e("readAudioFramesThread", "exception", e);
                }
            }
            // Frames still queued when stop is seen are discarded rather than played.
            audioFrames.clear();
        }
    };

    /**
     * Resets stop, builds a streaming AudioTrack and starts the playback thread. If play throws,
     * it returns before creating the thread, so the track exists but nothing drains audioFrames.
     */
    static void startAudioTrack() {
        stop = false;

        // 16 kHz stereo 16-bit PCM playback of the received audio frames
        int m = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        // The size comes from getMinBufferSize in bytes and is passed straight to the constructor.
        // At 16000 frames per second, 2 channels and 2 bytes per sample, the track consumes 64000
        // bytes per second, so a buffer of m bytes holds m/64000 seconds of sound.
        Log.d("startAudioTrack", "minBufferSize of audioTrack " + m);
        // MODE_STREAM takes sound through repeated write calls, which is how both playback
        // runnables feed it.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 16000,
                AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                m, AudioTrack.MODE_STREAM);
        try {
            // play throws IllegalStateException when the track is not properly initialized. Then
            // no playback thread starts and queued frames stay unplayed.
            audioTrack.play();
        } catch (IllegalStateException e) {
            Log.e("startAudioTrack", "exception", e);
            return;
        }
        noisePlaybackThread = new Thread(readAudioFramesThread);
        noisePlaybackThread.start();
    }

    /**
     * Routes by media type: IMAGE frames go to every data listener and return true, and AUDIO
     * frames are queued for playback and return false. VIDEO frames reach no listener and return
     * false. A null mediaType matches neither identity check and also returns false.
     */
    private static boolean onReceiveFrame(String endPointId, MediaType mediaType, byte[] frameData,
                                          long timeStamp, FrameProperties frameProperties, long sentTime) {
        if (mediaType == MediaType.IMAGE) {
            for (int i = 0; i < streamDataReceiveListeners.size(); i++) {
                StreamDataReceiveListener listener = streamDataReceiveListeners.get(i);
                listener.onReceiveFrame(endPointId, mediaType, frameData, timeStamp, frameProperties, sentTime);
            }
            return true;
        } else if (mediaType == MediaType.AUDIO) {
            // After onStreamStop sets stop, audio frames are dropped. Since stop starts out false,
            // frames that arrive before startAudioTrack are still queued. The array itself is
            // queued, not a copy, so its contents must stay unchanged until it is written.
            if (!stop)
                audioFrames.add(frameData);
            return false;
        }
        return false;
    }

    /**
     * Notifies library-event listeners that the library stopped. Unlike onStreamStop, it does not
     * touch the audio track.
     */
    private static boolean onStop() {

        for (int i = 0; i < streamLibraryEventListeners.size(); i++) {
            StreamLibraryEventListener listener = streamLibraryEventListeners.get(i);
            listener.onStop();
        }
        return true;
    }

    /**
     * Public; it passes its int argument unchanged to every library-event listener's onStart and
     * always returns true.
     */
    public static boolean onStart(int i) {

        for (int i1 = 0; i1 < streamLibraryEventListeners.size(); i1++) {
            StreamLibraryEventListener listener = streamLibraryEventListeners.get(i1);
            listener.onStart(i);
        }
        return true;
    }

    /**
     * Empties eight of the ten listener lists. The input-source info-change and remove lists are
     * left as they are, so their listeners keep receiving events.
     */
    public void detachStreamListeners() {
        streamLibraryEventListeners.clear();
        streamResumeListeners.clear();
        streamPauseListeners.clear();
        streamStopListeners.clear();
        streamDataReceiveListeners.clear();
        streamStartListeners.clear();
        streamRecordingListeners.clear();
        streamConnectivityChangeListeners.clear();
    }

    /**
     * Each native method is implemented in a loaded native library through JNI. Calling one before
     * that library is loaded throws UnsatisfiedLinkError.
     */
    public native boolean isValidInstance();

    public native StreamRet start();

    /**
     * This instance method and the static field stop share a name, which Java keeps apart. Calling
     * stop() makes the native call and does not change the flag.
     */
    public native StreamRet stop();

    public native StreamRet build();

    public native StreamRet attachVideoWindow(String withEndpointId, long windowHandle);

    public native StreamRet attachPreviewVideoWindow(long windowHandle);

    public native StreamRet startStream(String withEndpointId, MediaType[] mediaTypes);

    public native StreamRet stopStream(String streamSessionId);

    public native StreamRet pauseStream(String streamSessionId, MediaType[] mediaTypes);

    public native StreamRet resumeStream(String streamSessionId, MediaType[] mediaTypes);

    public native void setApplicationState(ApplicationState state);

    public native StreamRet setVideoCapabilities(String withEndpointId, VideoCodec videoCodec, VideoResolution videoResolution, int videoFrameRate, long videoBitRate, RecordingTriggers[] recordingTriggers);

    public native StreamRet setAudioCapabilities(String withEndpointId, AudioCodec audioCodec, SampleRate sampleRate, long audioBitRate, RecordingTriggers[] recordingTriggers);

    public native StreamRet setInputSources(MediaType mediaType, String[] sources);

    public native StreamRet removeInputSources(MediaType mediaType, String[] sources);

    public native String[] getInputSources(MediaType mediaType);

    public native StreamRet getRecordingList(String withEndpointId, long startTime, long endTime);

    public native StreamRet startRecording(String withEndpointId, long startTime, long endTime, long interval, MediaType[] mediaTypes, String[] sources, boolean append);

    public native StreamRet stopRecording(String withEndpointId, MediaType[] mediaTypes);

    public native int getReceiveTimeout();

    public native StreamRet setReceiveTimeout(int miliSec);

    public native int getMaxNetworkChangeTime();

    public native StreamRet setMaxNetworkChangeTime(int maxTime);

    public native StreamRet setQoS(boolean qosON);

    public native StreamRet setQoSTable(String qosInfo);

    public native String getLogDirectory();

    public native StreamRet setLogDirectory(String directory);

    public native String getPluginLibraryDirectory();

    public native StreamRet setPluginLibraryDirectory(String directory);

    public native void setVideoQualityProfile(VideoQualityProfile videoQualityProfile);

    public native StreamRet setRecordingBuffer(int before, int after);

    public native StreamRet setAEC(boolean switchOn);

    public native StreamRet setAGC(boolean switchON);

    public native StreamStatistics getReceiveStatistics(String withEndpointId, int mediaTypeIndex, MediaType mediaType);

    public native StreamStatistics getSendStatistics(String withEndpointId, MediaType mediaType);

    public native int pushEncodedFrame(String withEndpointId, MediaType CAMFrameMediaType, byte[] frameData, long createdTime, FrameProperties frameProperties, long timeout);

    /**
     * onReceiveFrame compares against these constants by identity, and only IMAGE and AUDIO have a
     * path there.
     */
    public enum MediaType {AUDIO, VIDEO, IMAGE}

    public enum VideoCodec {H263, H264, H264_SVC, H265, RAW}

    public enum AudioCodec {AAC, G711, G722, OPUS, SIREN, SPEEX}

    public enum VideoResolution {
        WH_UNKNOWN,
        WH_213x120,
        WH_176x144,
        WH_192x144,
        WH_320x240,
        WH_426x240,
        WH_352x288,
        WH_640x360,
        WH_640x400,
        WH_640x480,
        WH_840x480,
        WH_848x480,
        WH_854x480,
        WH_960x540,
        WH_1280x720,
        WH_1920x1080,
        WH_3840x2160,
        WH_7680x4320,
        WH_15360x8640
    }

    public enum SampleRate {Hz_8K, Hz_12K, Hz_16K, Hz_20K, Hz_32K, Hz_48K}


    /**
     * Result code returned by most of the native commands.
     */
    public enum StreamRet {OK, NOT_STARTED, INVALID_PARAMETERS, FAIL}


    /**
     * A non-static inner class, so Java code needs an enclosing Stream instance to construct it.
     * The = 0 initializers are always replaced by the constructor's arguments.
     */
    public class StreamStatistics {
        public String codecType;
        public String codecDescription;
        public long framesLost = 0;
        public long framesReceived = 0;
        public long framesDropped = 0;
        public long framesRecovered = 0;
        public long framesDisplayed = 0;
        public long framesImpaired = 0;
        public double frameRate = 0;
        public long packetsReceived = 0;
        public long packetsLost = 0;
        public double bitRateVideoData;
        public double bitRateOverHead;
        public double packetLossRate;
        public double iFrameRate = 0;
        public double bFrameRate = 0;
        public double pFrameRate = 0;
        public int senderQualityFactor = 0;
        public VideoResolution videoResolution;
        public int averageDelay = 0;
        public int jitter = 0;
        public double averageRTT = 0;
        public int windowSize = 0;
        public int bufferSize = 0;
        public long framesSent = 0;
        public long packetsSent = 0;
        public SampleRate sampleRate;

        public StreamStatistics(String codecType, String codecDescription,
                         long framesLost, long framesReceived, long framesDropped, long framesRecovered,
                         long framesDisplayed, long framesImpaired, double frameRate, long packetsReceived,
                         long packetsLost, double bitRateVideoData, double bitRateOverHead, double packetLossRate,
                         double iFrameRate, double bFrameRate, double pFrameRate, int senderQualityFactor,
                         VideoResolution videoResolution, int averageDelay, int jitter, double averageRTT,
                         int windowSize, int bufferSize, long framesSent, long packetsSent, SampleRate sampleRate) {
            this.codecType = codecType;
            this.codecDescription = codecDescription;
            this.framesLost = framesLost;
            this.framesReceived = framesReceived;
            this.framesDropped = framesDropped;
            this.framesRecovered = framesRecovered;
            this.framesDisplayed = framesDisplayed;
            this.framesImpaired = framesImpaired;
            this.frameRate = frameRate;
            this.packetsReceived = packetsReceived;
            this.packetsLost = packetsLost;
            this.bitRateVideoData = bitRateVideoData;
            this.bitRateOverHead = bitRateOverHead;
            this.packetLossRate = packetLossRate;
            this.iFrameRate = iFrameRate;
            this.bFrameRate = bFrameRate;
            this.pFrameRate = pFrameRate;
            this.senderQualityFactor = senderQualityFactor;
            this.videoResolution = videoResolution;
            this.averageDelay = averageDelay;
            this.jitter = jitter;
            this.averageRTT = averageRTT;
            this.windowSize = windowSize;
            this.bufferSize = bufferSize;
            this.framesSent = framesSent;
            this.packetsSent = packetsSent;
            this.sampleRate = sampleRate;
        }
    }

    /**
     * A non-static inner class like StreamStatistics. status is held as a String, not as an
     * InputSourceStatus.
     */
    public class InputSourceInformation {
        public String endpointId;
        public String SSRC;
        public String sourceName;
        public String status;

        public InputSourceInformation(String endpointId, String SSRC, String sourceName, String status) {
            this.endpointId = endpointId;
            this.SSRC = SSRC;
            this.sourceName = sourceName;
            this.status = status;
        }
    }

    /**
     * Accompanies each frame in onReceiveFrame and pushEncodedFrame. onReceiveFrame hands it to
     * the listeners unchanged.
     */
    public class FrameProperties {

        public String format;
        public String structure;

        public FrameProperties(String format, String structure) {
            this.format = format;
            this.structure = structure;
        }
    }

    public enum ApplicationState {Background, Foreground}

    public enum RecordingTriggers {MOTION, SOUND, TIME}

    public enum StartStreamFailReason {
        INVALID_CONNECT,
        CONNECT_NOT_READY,
        CONNECT_ERROR,
        NO_AVAILABLE_CHANNELS_TO_STREAM,
        NO_INTERNET,
        INVALID_ENDPOINT,
        NO_REASON,
        NO_INPUT_SOURCE
    };

    /**
     * These states reach listeners through onStreamConnectivityChange.
     */
    public enum StreamTransitionState {
        STOPPED, RECOVERING, RESTARTED, RESTART_FAILED, RETRYING, RUNNING
    }

    /**
     * Passed unchanged to both stop callbacks, onStreamStopResponse and onStreamStop.
     */
    public enum StreamStopReason {
        RESTART_FAILED, CONNECTION_CLOSED, ACCESS_REVOKED, STOPPED_BY_USER, SESSION_CLOSED, OFFLINE, DEVICE_REBOOT_ON_OTA, NO_REASON, DURATION_TIMEOUT
    };

    public enum VideoQualityProfile {
        HIGH_FRAME_RATE, STANDARD_QUALITY, HIGH_IMAGE_QUALITY
    };

    public enum PresenceStatus {
        endpointOnline, endpointOffline
    }

    /**
     * Element type of the status array in onInputSourceStatusChange, which only logs that array's
     * length.
     */
    public enum InputSourceStatus {
        SUCCESS, BUSY, NOT_SUPPORTED, NOT_FOUND, INVALID, FAIL, ONVIF_NEGOTIATING, RTSP_NEGOTIATING
    }


}
