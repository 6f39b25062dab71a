/*
 * Drives a multi-camera view for one endpoint in two modes: live streaming, decoded by one
 * MediaCodec decoder per source, and playback of SD card recordings, with one ExoPlayer per
 * source. Sources are found as frames arrive. Frame listeners for source ids 1 to 10 add a "vid_N"
 * entry the first time a new ssrc shows up, and that entry then gets a stream-stat thread and a
 * player-state listener. A 100 ms pulser posts wall-clock time in live mode. In playback mode it
 * makes the furthest-ahead player the master time, seeks players that lag behind it and feeds
 * bounding boxes. AI, recording and SD card callbacks are filtered by endpointId, so setEndpointId
 * must run before any of them are accepted; onDestroy tears everything down.
 */
package com.calredor.sampleapp.playback.live;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.calredor.anyconnectsdk.rawapi.SdCardRecordListener;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.calredor.anyconnectsdk.stream.OnReceiveStreamStatListener;
import com.calredor.anyconnectsdk.stream.StreamApi;
import com.calredor.anyconnectsdk.stream.StreamStatFetcherThread;
import com.calredor.anyconnectsdk.stream.ai.AiData;
import com.calredor.anyconnectsdk.stream.ai.AiDataController;
import com.calredor.anyconnectsdk.stream.ai.AiDataListener;
import com.calredor.anyconnectsdk.stream.ai.NewAiData;
import com.calredor.anyconnectsdk.stream.decoder.MediaCodecDecoder;
import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;
import com.calredor.anyconnectsdk.streamv2.core.StreamController;
import com.calredor.media.FrameAvailableListener;
import com.calredor.media.MediaJniWrapper;
import com.calredor.sampleapp.exoplayer.ExoPlayerRepository;
import com.calredor.sampleapp.playback.commons.StreamMode;
import com.calredor.sampleapp.playback.commons.sensor.SensorRecordRepository;
import com.calredor.sampleapp.playback.commons.utils.PulseListener;
import com.calredor.sampleapp.playback.commons.utils.Pulser;
import com.calredor.sampleapp.playback.commons.view.DrawView;
import com.calredor.sampleapp.playback.event.RecordBoundingBoxRepository;
import com.calredor.sampleapp.recording.ManualRecordTimeLapsListener;
import com.calredor.sampleapp.recording.ManualRecordingRepo;
import com.calredor.sampleapp.recording.ManualRecordingState;
import com.calredor.sampleapp.recording.RecordStateListener;
import com.calredor.sampleapp.stream.sdkbridge.VideoResolutionChangeNotifyListener;
import com.calredor.sampleapp.stream.sdkbridge.VideoResolutionListenerImpl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.otaliastudios.zoom.ZoomSurfaceView;
import com.smarter.ai.toolbox.Gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acting as all five listener types lets one object receive pulses, AI data, manual recording
 * timer and state updates, and SD card record data; the constructor subscribes it to each source.
 */
public class LiveViewV2ViewModel extends AndroidViewModel implements PulseListener, AiDataListener,
        ManualRecordTimeLapsListener, RecordStateListener, SdCardRecordListener {
    /**
     * Duration passed to ManualRecordingRepo.startRecording for every manual recording started
     * from this view model.
     */
    public static final int MANUAL_RECORD_DEFAULT_DURATION = 10;
    /**
     * A playing player whose time is more than this many milliseconds behind the master playback
     * time gets seeked; smaller drift is left alone so players are not seeked on every pulse.
     */
    private static final long PLAYBACK_SYNC_THRESHOLD_TIME = 1000;
    private final Application application;
    private final ExoPlayerRepository exoPlayerRepository;
    private final RecordBoundingBoxRepository recordBoundingBoxRepository;
    private final MutableLiveData<Boolean> isStoppedLiveData;
    private final MutableLiveData<Long> playbackTimeLiveData;
    private final SensorRecordRepository sensorRecordRepository;
    private final MediaCodecDecoderRepository mediaCodecDecoderRepository;
    private final SdCardRecordingDataRepository sdCardRecordingDataRepository;
    private final Pulser pulser;

    /**
     * Set by setEndpointId and compared against the sip URIs and numeric endpoint ids in
     * callbacks; frame and resolution callbacks parse it as a long.
     */
    private String endpointId;
    /**
     * Master playback time in playback mode: the largest wall-clock time (recording start plus
     * player position) seen so far among playing players; fetchRecordingForSelectedTime resets it,
     * and 0 means no master has been chosen yet.
     */
    private long playbackTimeMillis;
    /**
     * Chooses the onPulse branch and whether SD card record callbacks are acted on; starts in live
     * mode.
     */
    private StreamMode streamMode = StreamMode.Live;

    private final MutableLiveData<List<String>> listOfSource = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, List<AiData>>> legacyAiLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, List<NewAiData>>> newAiLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<String, Integer>> videoSourceToPlayerStateliveData = new MutableLiveData<>();
    private final List<StreamStatFetcherThread> streamStatFetcherThreads = new ArrayList<>();
    /**
     * A concurrent map because stat fetcher threads read entries from their own threads while new
     * sources are added on discovery.
     */
    private final Map<String, StreamStatInfo> sourceToStreamStatInfoMap = new ConcurrentHashMap<>();
    private final MutableLiveData<Pair<String, StreamStatInfo>> sourceToStreamStatInfoLiveData = new MutableLiveData<>();

    // manual record time data
    private final MutableLiveData<Long> manualRecordRemainingTimeLiveData = new MutableLiveData<>();
    private final MutableLiveData<ManualRecordingState> manualRecordStateLiveData = new MutableLiveData<>();
    /**
     * Start time of the latest record fetch, handed to preparePlaylistForSdCardRecording so
     * playlists begin at the selected time; stays -1 until a fetch is requested.
     */
    private long recordFetchStartTimeMillis = -1L;

    //sd card recordings
    private final MutableLiveData<List<SdCardRecording>> sdcardRecordingListLiveData = new MutableLiveData<>();
    /**
     * While true, onPulse returns at once, so neither live time nor playback sync moves forward.
     */
    private boolean isPaused = false;

    // no data available live data
    private final MutableLiveData<Boolean> noVideoAvailableLiveData = new MutableLiveData<>();

    /**
     * Ssrcs already registered, so a source is added only once even though its frames keep
     * arriving.
     */
    private final List<Integer> listedSsrc = new CopyOnWriteArrayList<>();
    /**
     * This same list instance is posted to listOfSource on each discovery, so observers hold a
     * reference that grows as sources are added.
     */
    private final List<String> videoSources = new CopyOnWriteArrayList<>();

    public LiveViewV2ViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        this.exoPlayerRepository = new ExoPlayerRepository();
        recordBoundingBoxRepository = new RecordBoundingBoxRepository();
        this.isStoppedLiveData = new MutableLiveData<>();
        this.playbackTimeLiveData = new MutableLiveData<>();
        this.sensorRecordRepository = new SensorRecordRepository();
        this.mediaCodecDecoderRepository = new MediaCodecDecoderRepository();
        this.sdCardRecordingDataRepository = new SdCardRecordingDataRepository();
        // pulses every 100ms
        // used to refresh playback time when in live mode
        // or when in playback mode to refresh the current playback time to GUI.
        this.pulser = new Pulser(100, 0, this);
        this.pulser.start();
        AiDataController.subscribe(this);

        // Both listeners go to the ManualRecordingRepo singleton; onDestroy calls clearListeners
        // on it.
        ManualRecordingRepo.get().registerRecordStateListener(this);
        ManualRecordingRepo.get().registerTimeLapsListener(this);
        // The listener is attached before onCreate so that any callback triggered during creation
        // already reaches this object.
        this.sdCardRecordingDataRepository.attachListener(this);
        this.sdCardRecordingDataRepository.onCreate();
    }

    /**
     * Registers frame listeners keyed by this endpoint and posts the stored recording state so the
     * UI shows it at once. It then asks the repo to recheck the status; the answer comes back
     * through onRecordingStateChanged.
     */
    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;

        registerFrameAvailableListeners();

        ManualRecordingState containsRecordingKey = ManualRecordingRepo.get().getRecordingState(endpointId);
        manualRecordStateLiveData.postValue(containsRecordingKey);

        ManualRecordingRepo.get().checkManualRecordingStatusForEndpointId(endpointId);
    }

    public void initLiveStreamPlaybackSurface(String source, ZoomSurfaceView surfaceView,
                                              DrawView playerDrawView) {
        // The source must look like "prefix_number"; the number after the underscore selects the
        // decoder for this endpoint.
        String[] sourceSplits = source.split("_");

        try {
            MediaCodecDecoder decoder = mediaCodecDecoderRepository.getMediaCodecDecoder(endpointId,
                    Integer.parseInt(sourceSplits[1]));
            VideoResolutionListenerImpl resolutionListener = new VideoResolutionListenerImpl();
            resolutionListener.attachVideoResolutionChangeNotifyListener(new VideoResolutionChangeNotifyListener() {
                @Override
                public void onSetRenderFlag(boolean bRenderVideo) {
                }

                @Override
                public void onReceivedVideoResolution(long iEndpointId, int ssrc, int iWidth, int iHeight) {
                    // A source "vid_N" belongs to ssrc N+1, so ssrc - 1 is compared with N; for
                    // example ssrc 3 matches "vid_2". Resolution reports for other endpoints or
                    // sources do not resize this surface.
                    if (!TextUtils.isEmpty(endpointId) && Long.parseLong(endpointId) == iEndpointId &&
                            sourceSplits[1].equals(String.valueOf(ssrc - 1))) {
                        surfaceView.setContentSize(iWidth, iHeight);
                        playerDrawView.setOriginalVideoParams(iWidth, iHeight);
                    }
                }
            });
            decoder.setVideoResolutionListener(resolutionListener);

            surfaceView.addCallback(new ZoomSurfaceView.Callback() {
                @Override
                public void onZoomSurfaceCreated(ZoomSurfaceView surfaceView) {
                    // The decoder renders into the surface only once it exists, and the draw view
                    // gets the decoder's current size so overlays scale correctly before any
                    // resolution callback.
                    Surface surface = surfaceView.getSurface();
                    if (surface != null) {
                        decoder.setSurface(surface);
                        playerDrawView.setOriginalVideoParams(decoder.getVideoWidth(), decoder.getVideoHeight());
                    }
                }

                @Override
                public void onZoomSurfaceDestroyed(@NonNull ZoomSurfaceView surfaceView) {
                    // The decoder is told first so it stops using the surface before the surface
                    // is released.
                    decoder.onSurfaceDestroyed();
                    surfaceView.getSurface().release();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initSdCardRecordPlaybackSurface(String source, ZoomSurfaceView surfaceView,
                                                DrawView playerDrawView) {
        // Binds the ExoPlayer for this source to the surface; nothing is set up if the repository
        // has no player for the source.
        final ExoPlayer player = exoPlayerRepository.getPlayer(surfaceView.getContext(), source);
        if (player == null) {
            return;
        }
        // Detaches any earlier surface so the player does not keep rendering into a view that has
        // been replaced.
        player.clearVideoSurface();

        surfaceView.addCallback(new ZoomSurfaceView.Callback() {
            @Override
            public void onZoomSurfaceCreated(ZoomSurfaceView surfaceView) {
                player.setVideoSurface(surfaceView.getSurface());
            }

            @Override
            public void onZoomSurfaceDestroyed(@NonNull ZoomSurfaceView surfaceView) {
                player.clearVideoSurface();
                Surface surface = surfaceView.getSurface();
                if (surface != null) {
                    surface.release();
                }
            }
        });

        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                surfaceView.setContentSize(videoSize.width, videoSize.height);
                playerDrawView.setOriginalVideoParams(videoSize.width, videoSize.height);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }
        });

        // If the player already knows its format, its size is applied now, because
        // onVideoSizeChanged only fires on a later change.
        if (player.getVideoFormat() != null) {
            surfaceView.setContentSize(player.getVideoFormat().width, player.getVideoFormat().height);
            playerDrawView.setOriginalVideoParams(player.getVideoFormat().width, player.getVideoFormat().height);
        }
    }

    public void clearVideoPlaybackSurface(Context context, String videoSource) {
        // Only detaches the surface; the player itself stays in the repository for later reuse.
        ExoPlayer player = exoPlayerRepository.getPlayer(context, videoSource);
        if (player != null) {
            player.clearVideoSurface();
        }
    }

    public MutableLiveData<List<String>> getListOfSource() {
        return listOfSource;
    }

    /**
     * Players are released before the pulser stops, and AI and recording listeners are dropped, so
     * no later callbacks touch this view model.
     */
    public void onDestroy() {
        exoPlayerRepository.releaseAll();
        pulser.stop();
        sensorRecordRepository.onDestroy();
        StreamController.getInstance().stopStreaming();
        AiDataController.unsubscribe(this);
        stopStreamStatFetcherThreads();
        ManualRecordingRepo.get().clearListeners();
        sdCardRecordingDataRepository.onDestroy();
    }

    private void stopStreamStatFetcherThreads() {
        // Each thread is asked to terminate; the list itself is not cleared.
        for (StreamStatFetcherThread streamStatFetcherThread : streamStatFetcherThreads) {
            streamStatFetcherThread.terminate();
        }
    }

    public String getEndpointId() {
        return endpointId;
    }

    /**
     * The no-argument clear from a listener interface does nothing here; the per-source clear
     * below handles AI overlays.
     */
    @Override
    public void clear() {
    }

    /**
     * Pulse listener - this method runs in every 100ms.
     *
     * @param pulsedOn time
     */
    @Override
    public void onPulse(long pulsedOn) {
        // A paused view freezes its time display and skips player sync.
        if (isPaused) return;
        if (streamMode == StreamMode.Live) {
            // In live mode the displayed time is simply the device clock.
            playbackTimeLiveData.postValue(System.currentTimeMillis());
        } else if (streamMode == StreamMode.Playback) {
            // synchronise the player time
            // based on master playback time position
            for (String videoSource : videoSources) {
                // Only players that are actually playing take part in choosing the master time or
                // being resynced.
                if (exoPlayerRepository.isPlaying(videoSource)) {
                    SdCardRecording sdCardRecording = exoPlayerRepository.getPlayerCurrentRecording(videoSource);
                    if (sdCardRecording == null) {
                        continue;
                    }
                    // The source index after the underscore is used to look up bounding boxes for
                    // this camera.
                    int source = Integer.parseInt(videoSource.split("_")[1]);
                    // Wall-clock time of the frame shown equals recording start plus player
                    // position; for example start 1_000_000 and position 4_000 give 1_004_000.
                    long currentPlaylistTimeMillis = sdCardRecording.getStartTimestamp()
                            + exoPlayerRepository.getPlayerCurrentPosition(videoSource);
                    // The furthest-ahead player becomes master. If the master were 1_006_500 and
                    // this player were at 1_004_000, the 2_500 ms lag is over the threshold, so
                    // the player is seeked to the master; a lag of 800 ms would be left alone.
                    if (playbackTimeMillis == 0L
                            || playbackTimeMillis < currentPlaylistTimeMillis) {
                        // player will be the master player
                        // to synchronise other players and actual "playback_time_live_data"
                        playbackTimeMillis = currentPlaylistTimeMillis;
                        playbackTimeLiveData.postValue(playbackTimeMillis);
                        // Once the master time passes the middle of the loaded recordings, the
                        // next chunk is fetched so playback can continue past the loaded range.
                        long middleTime = sdCardRecordingDataRepository.getMiddleTime();
                        if (middleTime < this.playbackTimeMillis) {
                            sdCardRecordingDataRepository.fetchNextChunkRecordings();
                        }
                    } else if ((playbackTimeMillis - currentPlaylistTimeMillis) > PLAYBACK_SYNC_THRESHOLD_TIME) {
                        // seek to the master playback time
                        exoPlayerRepository.seekToPlaybackTimeMillisForSdCard(videoSource, playbackTimeMillis);
                    }

                    // feed the bounding box accordingly
                    recordBoundingBoxRepository.feedBoundingBoxData(endpointId, source, currentPlaylistTimeMillis);
                }
            }
        }
    }

    /**
     * Scales each item in place to the decoder's current width and height, so the list posted
     * afterwards already holds video-sized coordinates; if getting the decoder throws IOException,
     * the data is posted unscaled.
     */
    private void scaleNewAiData(String source, List<NewAiData> newAiData) {
        String[] sourceSplits = source.split("_");
        try {
            MediaCodecDecoder decoder = mediaCodecDecoderRepository.getMediaCodecDecoder(endpointId,
                    Integer.parseInt(sourceSplits[1]));
            for (int i = 0; i < newAiData.size(); i++) {
                newAiData.get(i).scaleToVideoSize(decoder.getVideoWidth(), decoder.getVideoHeight());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same in-place scaling as scaleNewAiData, for the legacy AI format.
     */
    private void scaleLegacyAiData(String source, List<AiData> aiData) {
        String[] sourceSplits = source.split("_");
        try {
            MediaCodecDecoder decoder = mediaCodecDecoderRepository.getMediaCodecDecoder(endpointId,
                    Integer.parseInt(sourceSplits[1]));
            for (int i = 0; i < aiData.size(); i++) {
                aiData.get(i).scaleToVideoSize(decoder.getVideoWidth(), decoder.getVideoHeight());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resuming drives the players in playback mode or sends ResumeCommand in live mode. Pausing
     * does both in every mode: it pauses the players and posts PauseCommand. isPaused also gates
     * onPulse.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            isPaused = false;
            if (streamMode == StreamMode.Playback) {
                exoPlayerRepository.playAllPlayers();
            } else {
                StreamApi.ResumeCommand.post(endpointId);
            }
        } else {
            isPaused = true;
            exoPlayerRepository.pauseAllPlayers(true);
            StreamApi.PauseCommand.post(endpointId);
        }
    }

    private void registerFrameAvailableListeners() {
        // NOTE:
        // We don't know how many sources will be available,
        // so listeners are registered for source ids 1 to 10
        for (int i = 1; i <= 10; i++) {
            registerSipFrameAvailableListener(endpointId, String.valueOf(i));
        }
    }

    private void registerSipFrameAvailableListener(String endpointId, String sourceId) {
        // The listener key combines endpoint and source id, and the callback fires for every
        // encoded frame of that view.
        MediaJniWrapper.setFrameAvailableListener(ViewKeyGenerator.getViewKey(endpointId, sourceId),
                new FrameAvailableListener() {
                    @Override
                    public void onReceivedEncodedData(byte[] codedInfoData, int iCodedInfoSize,
                                                      boolean bKeyFrame, int iWidth, int iHeight,
                                                      int ssrc, long ep_id) {
                        // Only the first frame of a new ssrc from the current endpoint registers a
                        // source; for example ssrc 1 becomes "vid_0".
                        if (!TextUtils.isEmpty(LiveViewV2ViewModel.this.endpointId)
                                && Long.parseLong(LiveViewV2ViewModel.this.endpointId) == ep_id &&
                                !listedSsrc.contains(ssrc)) {
                            listedSsrc.add(ssrc);
                            String videoSource = "vid_" + (ssrc - 1);
                            videoSources.add(videoSource);
                            listOfSource.postValue(videoSources);

                            // The stat thread and the player-state listener are created once per
                            // source, right when it is discovered.
                            startStreamStatFetcherThreadForSsrc(ssrc);
                            registerExoPlayerListener(videoSource);
                        }
                    }

                    @Override
                    public String getListenerKey() {
                        return ViewKeyGenerator.getViewKey(endpointId, sourceId);
                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onStop() {

                    }

                });
    }

    private void registerExoPlayerListener(String videoSource) {
        // The player lookup and listener registration are handed to Gui.get().run instead of
        // running inline in the frame callback.
        Gui.get().run(() -> {
            ExoPlayer player = exoPlayerRepository.getPlayer(application.getApplicationContext(), videoSource);
            if (player != null) {
                player.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        Pair<String, Integer> pair = new Pair<>(videoSource, playbackState);
                        // Player state is posted with its source name, so one LiveData serves
                        // every source.
                        videoSourceToPlayerStateliveData.postValue(pair);
                    }
                });
            }
        });
    }

    private void startStreamStatFetcherThreadForSsrc(int ssrc) {
        String videoSource = "vid_" + (ssrc - 1);
        // The stat entry is created before the thread starts, so its callbacks find an object to
        // update.
        sourceToStreamStatInfoMap.put(videoSource, new StreamStatInfo());
        StreamStatFetcherThread streamStatFetcherThread = new StreamStatFetcherThread(endpointId, ssrc,
                new OnReceiveStreamStatListener() {
                    @Override
                    public void onReceiveAiContainerInfo(String name, String version) {
                        StreamStatInfo streamStatInfo = sourceToStreamStatInfoMap.get(videoSource);
                        streamStatInfo.setAiContainerName(name);
                        streamStatInfo.setAiContainerVersion(version);
                        Pair<String, StreamStatInfo> pair = new Pair<>(videoSource, streamStatInfo);
                        sourceToStreamStatInfoLiveData.postValue(pair);
                    }

                    @Override
                    public void onReceiveTransferRateInfo(String transferRate) {
                        StreamStatInfo streamStatInfo = sourceToStreamStatInfoMap.get(videoSource);
                        if (streamStatInfo != null) {
                            streamStatInfo.setTransferRate(transferRate);
                            Pair<String, StreamStatInfo> pair = new Pair<>(videoSource, streamStatInfo);
                            sourceToStreamStatInfoLiveData.postValue(pair);
                        }
                    }
                });
        // Kept in the list so onDestroy can terminate every thread.
        streamStatFetcherThreads.add(streamStatFetcherThread);
        streamStatFetcherThread.start();
    }

    public SensorRecordRepository getSensorRecordRepository() {
        return sensorRecordRepository;
    }

    public MutableLiveData<Boolean> getIsStoppedLiveData() {
        return isStoppedLiveData;
    }

    public MutableLiveData<Long> getPlaybackTimeLiveData() {
        return playbackTimeLiveData;
    }

    @Override
    public void onReceiveAiNewData(List<NewAiData> newAiData, String sipUri, int ssrc) {
        // Data is accepted only when the sip URI equals endpointId as a string; it is mapped to
        // "vid_(ssrc-1)" and, once that source is listed, scaled in place before posting.
        if (!TextUtils.isEmpty(endpointId) && sipUri.equals(endpointId)) {
            String videoSource = "vid_" + (ssrc - 1);
            // A source not listed yet gets no decoder here: one made now would take the source's
            // frames before the first of them lists it.
            if (!videoSources.contains(videoSource))
                return;
            scaleNewAiData(videoSource, newAiData);
            Pair<String, List<NewAiData>> pair = new Pair<>(videoSource, newAiData);
            newAiLiveData.postValue(pair);
        }
    }

    @Override
    public void onReceiveAiLegacyData(List<AiData> aiData, String sipUri, int ssrc) {
        // Same filtering, naming and in-place scaling as the new AI format.
        if (!TextUtils.isEmpty(endpointId) && sipUri.equals(endpointId)) {
            String videoSource = "vid_" + (ssrc - 1);
            // A source not listed yet gets no decoder here: one made now would take the source's
            // frames before the first of them lists it.
            if (!videoSources.contains(videoSource))
                return;
            scaleLegacyAiData(videoSource, aiData);
            Pair<String, List<AiData>> pair = new Pair<>(videoSource, aiData);
            legacyAiLiveData.postValue(pair);
        }
    }

    @Override
    public void clear(@NonNull String sipUri, int ssrc) {
        // Posts an empty new-format list for the source, which clears its overlay; legacy AI data
        // is not cleared here.
        if (!TextUtils.isEmpty(endpointId) && sipUri.equals(endpointId)) {
            String videoSource = "vid_" + (ssrc - 1);
            Pair<String, List<NewAiData>> pair = new Pair<>(videoSource, new ArrayList<>());
            newAiLiveData.postValue(pair);
        }
    }

    @Override
    public String getViewKey() {
        return ViewKeyGenerator.getMasterKey();
    }

    public MutableLiveData<Pair<String, List<AiData>>> getLegacyAiLiveData() {
        return legacyAiLiveData;
    }

    public MutableLiveData<Pair<String, List<NewAiData>>> getNewAiLiveData() {
        return newAiLiveData;
    }

    public MutableLiveData<Pair<String, StreamStatInfo>> getSourceToStreamStatInfoLiveData() {
        return sourceToStreamStatInfoLiveData;
    }

    public void startManualRecording() {
        // Progress comes back through onTimeElapsed and the state through onRecordingStateChanged.
        ManualRecordingRepo.get().startRecording(endpointId, MANUAL_RECORD_DEFAULT_DURATION);
    }

    @Override
    public void onTimeElapsed(String sipUri, long remainingTime) {
        // Timer ticks for other endpoints are ignored.
        if (!TextUtils.isEmpty(endpointId) && endpointId.equals(sipUri)) {
            manualRecordRemainingTimeLiveData.postValue(remainingTime);
        }
    }

    @Override
    public void onRecordingStateChanged(String sipUri, ManualRecordingState state, String message) {
        // Only state changes for the current endpoint reach the UI.
        if (!TextUtils.isEmpty(endpointId) && endpointId.equals(sipUri)) {
            manualRecordStateLiveData.postValue(state);
        }
    }

    public MutableLiveData<Long> getManualRecordRemainingTimeLiveData() {
        return manualRecordRemainingTimeLiveData;
    }

    public MutableLiveData<ManualRecordingState> getManualRecordStateLiveData() {
        return manualRecordStateLiveData;
    }

    /**
     * Callback from SdCardRecordingDataRepository
     * when the record data are available
     *
     * @param recordings a list of records
     */
    @Override
    public void onReceiveRecordData(List<SdCardRecording> recordings) {
        // supposed to be executed in playback mode
        if (streamMode == StreamMode.Playback) {
            // Handled only in playback mode: the recordings feed bounding boxes, the list LiveData
            // and sensor samples. Each source known so far then gets a playlist starting at
            // recordFetchStartTimeMillis; a source discovered later gets no playlist from this
            // batch.
            recordBoundingBoxRepository.fetchBoundingBoxDataFromRecords(recordings);
            sdcardRecordingListLiveData.postValue(recordings);

            // handle the sensor data
            sensorRecordRepository.setSensorUrls(recordings);
            sensorRecordRepository.fetchSensorSamplesFromUrl();

            for (String videoSource : videoSources) {
                exoPlayerRepository.preparePlaylistForSdCardRecording(videoSource, recordings, recordFetchStartTimeMillis);
            }
        }

    }

    @Override
    public void onReceiveNoData() {
        if (streamMode == StreamMode.Playback) {
            // "No video" is raised only in playback mode; fetchRecordingForSelectedTime resets it.
            noVideoAvailableLiveData.postValue(true);
        }
    }

    public void pauseStream() {
        StreamController.getInstance().pauseStreaming();
    }

    public void resumeStream() {
        // Going back to live also stops any SD card recording fetch still in progress.
        StreamController.getInstance().resumeStreaming();
        sdCardRecordingDataRepository.stopFetchingMediaRecording();
    }

    public void setStreamMode(StreamMode streamMode) {
        // Only switches the mode flag; streaming and players are paused or resumed by the other
        // methods.
        this.streamMode = streamMode;
    }

    public void fetchRecordingForSelectedTime(long selectedTimeMillis) {
        // Order matters. The no-video flag is reset, and the master and fetch start are set to the
        // selected time. Players are paused, the previous fetch is cancelled and a new one starts,
        // then old boxes and sensor samples are cleared. Results arrive through
        // onReceiveRecordData or onReceiveNoData.
        noVideoAvailableLiveData.postValue(false);
        // Because the master becomes the selected time, onPulse seeks any playing player more than
        // a second behind it.
        this.playbackTimeMillis = selectedTimeMillis;
        this.recordFetchStartTimeMillis = selectedTimeMillis;

        exoPlayerRepository.pauseAllPlayers(isPaused);

        // start fetching records
        // stop previous request
        sdCardRecordingDataRepository.stopPreviousAndFetchMediaRecordings(endpointId, selectedTimeMillis);

        // clear the aiBoundingBox and sensor samples if any
        recordBoundingBoxRepository.clearBoundingBoxes();
        sensorRecordRepository.clearSensorData();
    }

    public void stopSdcardPlayback() {
        // pause all players
        exoPlayerRepository.pauseAllPlayers(false);
    }

    public MutableLiveData<List<SdCardRecording>> getSdcardRecordingListLiveData() {
        return sdcardRecordingListLiveData;
    }

    public MutableLiveData<Pair<String, Integer>> getVideoSourceToPlayerStateliveData() {
        return videoSourceToPlayerStateliveData;
    }

    public MutableLiveData<Boolean> getNoVideoAvailableLiveData() {
        return noVideoAvailableLiveData;
    }
}
