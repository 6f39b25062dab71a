/*
 * Coordinates playback of one event across several video sources and keeps their clocks, sensor
 * data and bounding boxes in step. The event and its SD-card recordings are handed to
 * EventContainer, RecordBoundingBoxRepository, SensorRecordRepository and ExoPlayerRepository;
 * initEventPlayback then builds one player per source, and a Pulser repeatedly calls onPulse. Each
 * pulse turns every source's player position into an absolute time, publishes it in
 * playbackTimeLiveData, seeks all players again when a source lags, stops at the event end, and
 * feeds bounding boxes for that time. setEvent must come before setEventRecording and
 * initEventPlayback, because the sensor listener and onPulse read the stored event.
 */
package com.calredor.sampleapp.playback.event;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.calredor.anyconnectsdk.stream.ai.AiData;
import com.calredor.anyconnectsdk.stream.ai.NewAiData;
import com.calredor.sampleapp.exoplayer.ExoPlayerRepository;
import com.calredor.sampleapp.playback.commons.sensor.SensorRecordRepository;
import com.calredor.sampleapp.playback.commons.utils.PulseListener;
import com.calredor.sampleapp.playback.commons.utils.Pulser;
import com.calredor.sampleapp.playback.commons.view.DrawView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.otaliastudios.zoom.ZoomSurfaceView;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventPlaybackViewModel extends ViewModel implements PulseListener {

    /**
     * Largest amount a playing source may trail the published playback time before all players are
     * seeked again, in the same units as the recording timestamps.
     */
    private static final long PLAYBACK_SYNC_THRESHOLD_TIME = 1000;
    private String endpointId;
    private final MutableLiveData<List<String>> listOfSource = new MutableLiveData<>();
    private boolean isDestroying = false;
    /**
     * Becomes true the first time any source reports playing and is never reset here; until then
     * sensor callbacks keep publishing the event start time.
     */
    private boolean isPlaybackStarted = false;

    private TaggedLogger logger = new TaggedLogger("EventPlaybackViewModel");

    private final EventContainer eventContainer = new EventContainer();
    private final ExoPlayerRepository exoPlayerRepository = new ExoPlayerRepository();
    private final RecordBoundingBoxRepository recordBoundingBoxRepository = new RecordBoundingBoxRepository();
    private final Map<String, Player.Listener> videoSizeListeners = new HashMap<>();

    private final MutableLiveData<Boolean> isStoppedLiveData = new MutableLiveData<>();
    private final MutableLiveData<Long> playbackTimeLiveData = new MutableLiveData<>();
    private final SensorRecordRepository sensorRecordRepository = new SensorRecordRepository();
    private final MutableLiveData<Integer> fpsLiveData;
    private final Pulser pulser;

    public EventPlaybackViewModel() {
        // Before playback starts, every sensor callback publishes the event's recording start
        // timestamp so the time display begins there; this needs setEvent to have been called
        // first.
        sensorRecordRepository.registerSensorDataListener((sensorType, sensorSamples) -> {
            if (!isPlaybackStarted) {
                playbackTimeLiveData.postValue(eventContainer.getEvent().getRecordingStartTimestamp());
            }
        });
        fpsLiveData = new MutableLiveData<>();
        // Default of 15 until fetchVideoFrameRate posts the rate read from the first video, so
        // adjustPlaybackSpeed always has a non-null value.
        fpsLiveData.setValue(15);
        // onPulse on this instance is driven by this Pulser from construction until onDestroy
        // stops it.
        pulser = new Pulser(100, 0, this);
        pulser.start();
    }

    /**
     * Recordings feed the source map, bounding-box download, sensor URLs and the frame-rate probe;
     * the probe reads the container, so the container must be filled first.
     */
    public void setEventRecording(List<SdCardRecording> recordings) {
        eventContainer.setMediaRecordings(recordings);
        recordBoundingBoxRepository.fetchBoundingBoxDataFromRecords(recordings);
        sensorRecordRepository.setSensorUrls(recordings);
        fetchVideoFrameRate();
    }

    public void setEvent(Event event) {
        eventContainer.setEvent(event);
        sensorRecordRepository.setEvent(event);
        exoPlayerRepository.setEvent(event);
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    /**
     * For each source in sorted order, gets that source's player, adds a listener for playback
     * end, queues that source's recordings as its playlist and seeks to the start. The source list
     * is posted rather than set, so onPulse may still see null for a moment and then skips the
     * pulse.
     */
    public void initEventPlayback(Context context) {
        sensorRecordRepository.fetchSensorSamplesFromUrl();
        List<String> sources = eventContainer.getSources();
        listOfSource.postValue(sources);
        for (String vid : sources) {
            ExoPlayer exoPlayer = exoPlayerRepository.getPlayer(context, vid);
            if (exoPlayer != null)
                exoPlayer.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        // One source finishing pauses every player and flags the stop, so sources
                        // do not drift apart after the first one ends.
                        if (state == Player.STATE_ENDED) {
                            exoPlayerRepository.pauseAllPlayers(true);
                            isStoppedLiveData.postValue(true);
                        }
                    }
                });
            exoPlayerRepository.preparePlaylistForEventRecording(vid, eventContainer.getMediaRecordings(vid));
            exoPlayerRepository.seekToEventRecordMillis(0);
        }
    }

    /**
     * Binds a source's player to a zoomable surface and keeps the surface and overlay sized to the
     * decoded video. Any previous surface is cleared first; the new one is attached only when its
     * creation callback fires.
     */
    public void initVideoPlaybackSurface(String source,
                                         ZoomSurfaceView surfaceView,
                                         DrawView playerDrawView) {
        ExoPlayer exoPlayer = exoPlayerRepository.getPlayer(surfaceView.getContext(), source);
        if (exoPlayer == null) {
            return;
        }
        exoPlayer.clearVideoSurface();
        surfaceView.addCallback(new ZoomSurfaceView.Callback() {
            @Override
            public void onZoomSurfaceCreated(ZoomSurfaceView zoomSurfaceView) {
                exoPlayer.setVideoSurface(zoomSurfaceView.getSurface());
            }

            @Override
            public void onZoomSurfaceDestroyed(ZoomSurfaceView zoomSurfaceView) {
            }
        });
        Player.Listener previousListener = videoSizeListeners.remove(source);
        if (previousListener != null) {
            exoPlayer.removeListener(previousListener);
        }
        Player.Listener videoSizeListener = new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                surfaceView.setContentSize(videoSize.width, videoSize.height);
                playerDrawView.setOriginalVideoParams(videoSize.width, videoSize.height);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }
        };
        videoSizeListeners.put(source, videoSizeListener);
        exoPlayer.addListener(videoSizeListener);
        // If the player already knows its format, the size-change callback registered above has
        // already fired, so the current size is applied now.
        if (exoPlayer.getVideoFormat() != null) {
            surfaceView.setContentSize(exoPlayer.getVideoFormat().width,
                    exoPlayer.getVideoFormat().height);
            playerDrawView.setOriginalVideoParams(exoPlayer.getVideoFormat().width,
                    exoPlayer.getVideoFormat().height);
        }
    }

    public void clearVideoPlaybackSurface(Context context, String source) {
        ExoPlayer exoPlayer = exoPlayerRepository.getPlayer(context, source);
        if (exoPlayer != null) {
            exoPlayer.clearVideoSurface();
        }
    }

    public MutableLiveData<List<String>> getListOfSource() {
        return listOfSource;
    }

    /**
     * The flag is set before players are released so a pulse that arrives meanwhile returns
     * instead of querying released players.
     */
    public void onDestroy() {
        // this flag is to prevent onPulse keep executing even after viewModel is destroyed
        isDestroying = true;
        exoPlayerRepository.releaseAll();
        pulser.stop();
        sensorRecordRepository.onDestroy();
    }

    public String getEndpointId() {
        return endpointId;
    }

    /**
     * A source with no current recording is skipped. A name without a second underscore-separated
     * part ends this pulse for all later sources too, because of the early return.
     */
    @Override
    public void onPulse(long currentTime) {
        if (isDestroying) {
            // do nothing when destroying
            return;
        }
        if (listOfSource.getValue() != null) {
            for (String vid : listOfSource.getValue()) {
                SdCardRecording currentSdCardRecording = exoPlayerRepository.getPlayerCurrentRecording(vid);
                if (currentSdCardRecording == null) { continue; }
                // The part after the first underscore is the source index, e.g. "vid_2" gives 2; a
                // non-numeric part throws, is logged below, and the loop moves to the next source.
                String[] split = vid.split("_");
                if (split.length < 2) { return; }
                try {
                    int index = Integer.parseInt(split[1]);
                    // Absolute time of this source, e.g. a recording starting at 50000 with player
                    // position 1200 gives 51200.
                    long playbackTime = currentSdCardRecording.getStartTimestamp()
                            + exoPlayerRepository.getPlayerCurrentPosition(vid);
                    if (exoPlayerRepository.isPlaying(vid)) {
                        isPlaybackStarted = true;
                        // Reaching the event end pauses every player and reports stopped; the
                        // return also skips bounding boxes for this and all remaining sources.
                        if (playbackTime >= eventContainer.getEvent().getRecordingEndTimestamp()) {
                            // pause the playback
                            if (exoPlayerRepository.isPlaying(vid)) {
                                exoPlayerRepository.pauseAllPlayers(true);
                                isStoppedLiveData.postValue(true);
                            }
                            return;
                        }

                        // If the published time is ahead of this source by more than the
                        // threshold, e.g. published 51500 against 50300 (lag 1200), every player
                        // is seeked to 51500 minus the event start, cast to int, and
                        // pauseAllPlayers(false) is called; a lag of 1000 or less changes nothing.
                        // If this source is ahead, its time is published, so the furthest-ahead
                        // playing source drives the clock.
                        if (playbackTimeLiveData.getValue() != null
                                && playbackTimeLiveData.getValue() >= playbackTime) {
                            if (playbackTimeLiveData.getValue() - playbackTime > PLAYBACK_SYNC_THRESHOLD_TIME) {
                                exoPlayerRepository.seekToEventRecordMillis(
                                        (int) (playbackTimeLiveData.getValue() - eventContainer.getEvent().getRecordingStartTimestamp())
                                );
                                exoPlayerRepository.pauseAllPlayers(false);
                            }
                        } else {
                            playbackTimeLiveData.postValue(playbackTime);
                        }
                    }

                    // Runs even when the source is paused, so boxes follow seeks made while
                    // paused.
                    recordBoundingBoxRepository.feedBoundingBoxData(endpointId, index, playbackTime);
                } catch (Exception e) {
                    logger.error("Exception onPulse >>" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scales the overlay coordinates to the source's decoded video size; without a player that has
     * a video format the data is left unscaled.
     */
    public void scaleAiData(String source, NewAiData newAiData) {
        if (exoPlayerRepository.isPlayerExistWithVideoFormat(source)) {
            newAiData.scaleToVideoSize(exoPlayerRepository.getVideoWidth(source), exoPlayerRepository.getVideoHeight(source));
        }
    }

    public void scaleAiData(String source, AiData aiData) {
        if (exoPlayerRepository.isPlayerExistWithVideoFormat(source)) {
            aiData.scaleToVideoSize(exoPlayerRepository.getVideoWidth(source), exoPlayerRepository.getVideoHeight(source));
        }
    }

    /**
     * On an Executor task, opens the first media URL, reads the frame rate from every video track
     * that declares one (the last such track wins) and posts it. The value stays 15 on IOException
     * or when no track declares a rate.
     */
    private void fetchVideoFrameRate() {
        Executor.ex(() -> {
            int mFrameRate = 15;
            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(eventContainer.getFirstMediaUrl());
                int trackCount = mediaExtractor.getTrackCount();
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = mediaExtractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("video/")) {
                        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            mFrameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Released in finally so the extractor is freed whether or not reading succeeded.
                mediaExtractor.release();
            }

            fpsLiveData.postValue(mFrameRate);
        });
    }

    /**
     * resets the playback time and seeks every source to the given time
     */
    public void seekToPlaybackTime(long selectedTimeMillis) {
        // setValue requires the main thread. Resetting to 0 makes the next pulse's comparison
        // fail, since real timestamps exceed 0, so the new position is published instead of being
        // seeked back to the old time.
        playbackTimeLiveData.setValue(0L);
        if (listOfSource.getValue() != null) {
            for (String vid : listOfSource.getValue()) {
                exoPlayerRepository.seekToEventRecordMillis(vid, selectedTimeMillis);
            }
        }
    }

    /**
     * maps the given value to a playback speed between 1 / fps and 1
     */
    public void adjustPlaybackSpeed(int value) {
        if (fpsLiveData.getValue() != null) {
            // Linear in value with no clamping. With fps 15 the minimum is 1/15, about 0.067:
            // value 1 gives 0.067, value 3 gives 0.067 + 0.4 × 0.933, about 0.44, value 6 gives
            // 1.0, and values above 6 exceed 1.
            float minSpeed = 1.0f / fpsLiveData.getValue();
            float newSpeed = minSpeed + (value - 1) / 5f * (1f - minSpeed);
            exoPlayerRepository.changePlaybackSpeed(newSpeed);
        }
    }

    public void setPlaying(boolean isPlaying) {
        // Starts or pauses every player together, not one source.
        if (isPlaying) {
            exoPlayerRepository.playAllPlayers();
        } else {
            exoPlayerRepository.pauseAllPlayers(true);
        }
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

    public MutableLiveData<Integer> getFpsLiveData() {
        return fpsLiveData;
    }
}
