/*
 * Manages one ExoPlayer per source string, each reading media through the shared disk cache, and
 * keeps the players in step. Each player's state listener starts every player together only once
 * all are READY and the user has not paused; otherwise it pauses them all. Recordings are filtered
 * per source into playerRecordingsMap, whose index order matches the player's media item order, so
 * seeks and current-recording lookups turn positions into timestamps through it. getPlayer must
 * run for a source before the prepare, seek and query methods, which look up the player and its
 * stored cache data source factory. setEvent must run before event seeks.
 */
package com.calredor.sampleapp.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class ExoPlayerRepository {

    /**
     * Keyed by source. Every "all players" loop iterates this map.
     */
    private final ConcurrentHashMap<String, ExoPlayer> playerMap = new ConcurrentHashMap<>();
    /**
     * Holds only the VIDEO recordings for each source. Index i matches media item i of that
     * source's player.
     */
    private final ConcurrentHashMap<String, List<SdCardRecording>> playerRecordingsMap = new ConcurrentHashMap<>();
    /**
     * Filled by getPlayer and reused for every ProgressiveMediaSource, so media items read through
     * the disk cache.
     */
    private final ConcurrentHashMap<String, DataSource.Factory> sourceToCacheDataSourceFactoryMap = new ConcurrentHashMap<>();
    /**
     * Starts at 0.0f, so any first nonzero speed counts as a change and is applied.
     */
    private float playbackSpeed = 0.0f;
    /**
     * The user pause flag. pauseAllPlayers sets it from its argument, playAllPlayers clears it,
     * and the READY listener reads it.
     */
    private boolean isPaused = false;
    private final TaggedLogger logger = new TaggedLogger("ExoPlayerRepository");
    private Event event;

    /**
     * Deletes depth-first and returns false at the first child that fails, leaving the rest in
     * place. A null or missing path also returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Picks one of three paths. If the player is empty or holds more items than there are
     * recordings, the playlist is rebuilt. If the existing items match the leading recordings, the
     * new ones are appended. Any other mismatch also rebuilds. A rebuild seeks to the requested
     * time: a start of 10,000 against a first recording spanning 4,000 to 8,000 and a second
     * spanning 8,000 to 12,000 seeks 2,000 ms into the second item.
     */
    public void preparePlaylistForSdCardRecording(String source, List<SdCardRecording> recordings, long timeOfPlayStartPositionInMillis) {
        Gui.get().run(() -> {
            ExoPlayer player = playerMap.get(source);
            if (player == null) {
                return;
            }
            // Stores the filtered list first, so all comparisons use only this source's VIDEO
            // recordings.
            setPlayerCurrentRecordings(source, recordings);
            List<SdCardRecording> additionalRecordings = getRecordings(source);
            if (additionalRecordings.size() == 0) {
                return;
            }
            if (player.getMediaItemCount() == 0 || player.getMediaItemCount() > additionalRecordings.size()) {
                //first time
                boolean isSdCardAvailable = false;
                // Stops at the first recording with an empty URL, so later recordings are never
                // queued.
                for (int i = 0; i < additionalRecordings.size(); i++) {
                    if (TextUtils.isEmpty(additionalRecordings.get(i).getUrl())) {
                        break;
                    }
                    MediaItem mediaItem = MediaItem.fromUri(additionalRecordings.get(i).getUrl());
                    ProgressiveMediaSource mediaSource = (new ProgressiveMediaSource.Factory(sourceToCacheDataSourceFactoryMap.get(source))).createMediaSource(mediaItem);
                    // setMediaSource replaces the whole playlist; each later item is appended
                    // after it.
                    if (i == 0) {
                        player.setMediaSource(mediaSource);
                    } else {
                        player.addMediaSource(mediaSource);
                    }
                    isSdCardAvailable = true;
                }
                if (isSdCardAvailable) {
                    player.prepare();
                    // The requested time falls in the first loaded recording that ends after it.
                    int seekIndex = 0;
                    while (seekIndex < player.getMediaItemCount() - 1 && additionalRecordings.get(seekIndex).getEndTimestamp() <= timeOfPlayStartPositionInMillis) {
                        seekIndex++;
                    }
                    long seekTimeInMillis = timeOfPlayStartPositionInMillis - additionalRecordings.get(seekIndex).getStartTimestamp();
                    if (seekTimeInMillis > 0 || seekIndex > 0) {
                        player.seekTo(seekIndex, Math.max(seekTimeInMillis, 0));
                    }
                }
            } else if (additionalRecordings.size() >= player.getMediaItemCount()) {
                //check if same recordings
                boolean isSameUrl = true;
                // Compares each loaded item's URI with the recording at the same index. Any
                // mismatch or empty URL forces a rebuild.
                for (int i = 0; i < player.getMediaItemCount(); i++) {
                    SdCardRecording sdCardRecording = additionalRecordings.get(i);
                    if (TextUtils.isEmpty(sdCardRecording.getUrl()) || !sdCardRecording.getUrl().equals(player.getMediaItemAt(i).localConfiguration.uri.toString())) {
                        isSameUrl = false;
                    }
                }
                if (isSameUrl) {
                    boolean hasChanged = false;
                    int startMediaItemIndex = 0;
                    // Appends only the recordings beyond the loaded count. The player is non-empty
                    // on this path, so i starts at 1 or more and 0 works as a "not yet set" marker
                    // for startMediaItemIndex.
                    for (int i = player.getMediaItemCount(); i < additionalRecordings.size(); i++) {
                        if (TextUtils.isEmpty(additionalRecordings.get(i).getUrl())) {
                            break;
                        }
                        if (startMediaItemIndex == 0) {
                            startMediaItemIndex = i;
                        }
                        hasChanged = true;
                        MediaItem mediaItem = MediaItem.fromUri(additionalRecordings.get(i).getUrl());
                        player.addMediaSource((new ProgressiveMediaSource.Factory(sourceToCacheDataSourceFactoryMap.get(source))).createMediaSource(mediaItem));
                    }
                    // Jumps to the first new item only if playback had run out. For example, 3
                    // items at ENDED plus 2 appended gives seekTo(3, 0). A player that is still
                    // playing continues undisturbed.
                    if (hasChanged && (player.getPlaybackState() == Player.STATE_ENDED || player.getPlaybackState() == Player.STATE_IDLE)) {
                        player.prepare();
                        player.seekTo(startMediaItemIndex, 0);
                        player.setPlayWhenReady(!isPaused);
                    }
                } else {
                    // new list has changed starting from start
                    boolean isSdCardAvailable = false;
                    for (int i = 0; i < additionalRecordings.size(); i++) {
                        if (TextUtils.isEmpty(additionalRecordings.get(i).getUrl())) {
                            break;
                        }
                        MediaItem mediaItem = MediaItem.fromUri(additionalRecordings.get(i).getUrl());
                        ProgressiveMediaSource mediaSource = (new ProgressiveMediaSource.Factory(sourceToCacheDataSourceFactoryMap.get(source))).createMediaSource(mediaItem);
                        if (i == 0) {
                            player.setMediaSource(mediaSource);
                        } else {
                            player.addMediaSource(mediaSource);
                        }
                        isSdCardAvailable = true;
                    }
                    if (isSdCardAvailable) {
                        player.prepare();
                        // The requested time falls in the first loaded recording that ends after it.
                        int seekIndex = 0;
                        while (seekIndex < player.getMediaItemCount() - 1 && additionalRecordings.get(seekIndex).getEndTimestamp() <= timeOfPlayStartPositionInMillis) {
                            seekIndex++;
                        }
                        long seekTimeInMillis = timeOfPlayStartPositionInMillis - additionalRecordings.get(seekIndex).getStartTimestamp();
                        if (seekTimeInMillis > 0 || seekIndex > 0) {
                            player.seekTo(seekIndex, Math.max(seekTimeInMillis, 0));
                        }
                    }
                }
            }
        });
    }

    /**
     * Stopping halts playback, but the players stay in playerMap for reuse.
     */
    public synchronized void stopAllPlayers() {
        Gui.get().run(() -> {
            for (String key : playerMap.keySet()) {
                playerMap.get(key).stop();
            }
        });
    }

    /**
     * Maps the player's current item index into this source's recording list, which relies on both
     * lists sharing the same order. requireNonNull throws if no recordings were stored.
     */
    public SdCardRecording getPlayerCurrentRecording(String source) {
        ExoPlayer player = playerMap.get(source);
        if (player != null && player.getMediaItemCount() > 0) {
            int currentMediaItemIndex = player.getCurrentMediaItemIndex();
            return Objects.requireNonNull(playerRecordingsMap.get(source)).get(currentMediaItemIndex);
        }
        return null;
    }

    /**
     * Leaves isPaused unchanged, so a later READY callback may restart this player through
     * playAllPlayers.
     */
    public void pausePlayer(String source) {
        ExoPlayer player = playerMap.get(source);
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Creates players lazily, once per source. Synchronization stops two callers from building two
     * players for the same key. A null source yields null.
     */
    public synchronized ExoPlayer getPlayer(Context context, String source) {
        if (source == null) {
            return null;
        }
        ExoPlayer player = playerMap.get(source);
        if (player == null) {
            DefaultHttpDataSource.Factory dataSourceFactory =
                    new DefaultHttpDataSource.Factory()
                            .setAllowCrossProtocolRedirects(true);
            // HTTP upstream with cross-protocol redirects allowed. FLAG_IGNORE_CACHE_ON_ERROR
            // makes reads bypass the cache after a cache error.
            DataSource.Factory cacheDataSourceFactory =
                    new CacheDataSource.Factory()
                            .setCache(ExoCacheUtil.getInstance(context).getSimpleCache())
                            .setUpstreamDataSourceFactory(dataSourceFactory)
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(cacheDataSourceFactory);
            sourceToCacheDataSourceFactoryMap.put(source, cacheDataSourceFactory);
            player = new ExoPlayer.Builder(context)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .build();
            // Playback moves straight on to the next recording without pausing between items.
            player.setPauseAtEndOfMediaItems(false);
            if (playbackSpeed > 0) {
                player.setPlaybackParameters(new PlaybackParameters(playbackSpeed, 1.0f));
            }
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Suppose two players: the first turns READY while the second is still
                    // buffering, so both are paused. When the second turns READY, both start
                    // together.
                    if (playbackState == Player.STATE_READY) {
                        if (isAllPlayerReady() && !isPaused) {
                            playAllPlayers();
                        } else {
                            // Passing isPaused back keeps the user's pause choice unchanged.
                            pauseAllPlayers(isPaused);
                        }
                    }
                }
            });
            playerMap.put(source, player);
        }
        return player;
    }

    /**
     * Clears only playerMap. The recordings and factory maps stay, and a later getPlayer
     * overwrites the factory.
     */
    public void releaseAll() {
        for (String key : playerMap.keySet()) {
            playerMap.get(key).release();
            logger.log("Exoplayer released : " + key);
        }
        playerMap.clear();
    }

    /**
     * Records whether the pause came from the user. Only a user pause blocks the READY listener
     * from auto-starting.
     */
    public synchronized void pauseAllPlayers(boolean isUserPaused) {
        isPaused = isUserPaused;
        for (String key : playerMap.keySet()) {
            playerMap.get(key).pause();
        }
    }

    /**
     * Empties every playlist but keeps the recordings, so addMediaItemForEventAndPrepare will
     * rebuild on its next call.
     */
    public synchronized void clearMediaSourceForAllPlayer() {
        for (String key : playerMap.keySet()) {
            ExoPlayer player = playerMap.get(key);
            player.clearMediaItems();
        }
    }

    /**
     * Returns true when there are no players.
     */
    private synchronized boolean isAllPlayerReady() {

        for (String key : playerMap.keySet()) {
            ExoPlayer player = playerMap.get(key);
            if (player == null || player.getPlaybackState() != Player.STATE_READY) {
                return false;
            }
        }
        return true;
    }

    /**
     * setPlayWhenReady lets players that are not yet READY start once they become ready. Always
     * returns true.
     */
    public synchronized boolean playAllPlayers() {
        isPaused = false;
        for (String key : playerMap.keySet()) {
            ExoPlayer player = playerMap.get(key);
            player.setPlayWhenReady(true);
        }
        return true;
    }

    /**
     * Skips the update when the speed is unchanged. Pitch stays at 1.0. Only players already in
     * the map get the new speed.
     */
    public synchronized void changePlaybackSpeed(float speed) {
        logger.log(" changePlaybackSpeed >> " + speed + " >> playbackSpeed >> " + this.playbackSpeed);
        if (this.playbackSpeed != speed) {
            this.playbackSpeed = speed;
            final PlaybackParameters playbackParameter = new PlaybackParameters(this.playbackSpeed, 1.0f);
            for (String key : playerMap.keySet()) {
                ExoPlayer player = playerMap.get(key);
                player.setPlaybackParameters(playbackParameter);
            }
        }
    }

    /**
     * Keeps recordings whose source equals this one, ignoring case, and whose type is VIDEO,
     * preserving their order. For source "a", the input [A/VIDEO, B/VIDEO, A/AUDIO] becomes
     * [A/VIDEO].
     */
    public void setPlayerCurrentRecordings(String source, List<SdCardRecording> sdCardRecordings) {
        List<SdCardRecording> newRecordings = new ArrayList<>();
        for (int i = 0; i < sdCardRecordings.size(); i++) {
            SdCardRecording sdCardRecording = sdCardRecordings.get(i);
            if (sdCardRecording.getSource().equalsIgnoreCase(source) && sdCardRecording.getType().equalsIgnoreCase("VIDEO")) {
                newRecordings.add(sdCardRecording);
            }
        }
        playerRecordingsMap.put(source, newRecordings);
    }

    /**
     * Acts only while no more items are loaded than there are recordings, scanning just the loaded
     * ones. A recording spanning 1,000 to 5,000 with a time of 3,000 gives seekTo(i, 2000). There
     * is no break, so the last matching item wins.
     */
    public void seekToPlaybackTimeMillisForSdCard(String source, long playbackTimeMillis) {
        ExoPlayer player = playerMap.get(source);
        if (player.getMediaItemCount() <= getRecordings(source).size()) {
            for (int i = 0; i < player.getMediaItemCount(); i++) {
                SdCardRecording video = getRecordings(source).get(i);
                if (video.getStartTimestamp() <= playbackTimeMillis && video.getEndTimestamp() > playbackTimeMillis) {
                    player.seekTo(i, (int) (playbackTimeMillis - video.getStartTimestamp()));
                }
            }
        }
    }

    /**
     * Stores the filtered recordings, then builds the playlist only if the player is still empty.
     */
    public void preparePlaylistForEventRecording(String source, List<SdCardRecording> recordings) {
        setPlayerCurrentRecordings(source, recordings);
        addMediaItemForEventAndPrepare(source);

    }

    /**
     * Applies the same event offset to every player.
     */
    public void seekToEventRecordMillis(int positionMillis) {
        for (String key : playerMap.keySet()) {
            seekToEventRecordMillis(key, positionMillis);
        }
    }

    /**
     * Converts the offset to an absolute time (event start plus position) and picks the first
     * recording that ends after it. A time falling in a gap seeks to that recording's start. For
     * example, start 100,000 plus position 5,000 gives 105,000; against recordings
     * [90,000–104,000] and [106,000–120,000] that is seekTo(1, 0). Times past the last recording
     * do not seek. The player is left paused.
     */
    public void seekToEventRecordMillis(String source, long playbackPositionMillis) {
        if (event == null) {
            logger.error("No event is set yet. Ignoring");
            return;
        }
        logger.log("updatePlayerSeekTimeForRecording source >> " + source + " playbackPositionMillis >> " + playbackPositionMillis);
        ExoPlayer player = playerMap.get(source);
        if (player != null) {
            long eventStartTimeStamp = event.getRecordingStartTimestamp();
            long timeInMills = eventStartTimeStamp + playbackPositionMillis;
            List<SdCardRecording> recordings = getRecordings(source);
            for (int i = 0; i < recordings.size(); i++) {
                SdCardRecording recording = recordings.get(i);
                if (timeInMills < recording.getEndTimestamp()) {
                    long durationMillis = 0;
                    if (timeInMills >= recording.getStartTimestamp()) {
                        durationMillis = timeInMills - recording.getStartTimestamp();
                    }
                    player.seekTo(i, durationMillis);
                    player.setPlayWhenReady(false);
                    break;
                }
            }
        }
    }


    public boolean isPlaying(String source) {
        ExoPlayer player = playerMap.get(source);
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    /**
     * A missing player counts as loading.
     */
    public synchronized boolean isPlayerLoading(String source) {
        ExoPlayer player = playerMap.get(source);
        return player == null || player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    /**
     * Returns null for a source whose recordings were never set.
     */
    public List<SdCardRecording> getRecordings(String source) {
        return playerRecordingsMap.get(source);
    }

    /**
     * Requires recordings to have been set for the source, because it calls size() on the stored
     * list directly.
     */
    public int getRecordingsCount(String source) {
        return playerRecordingsMap.get(source).size();
    }

    /**
     * Returns false if there is no player or it already has items. Otherwise it returns true, even
     * when there were no recordings to add. Every recording is queued, then prepared and held
     * paused.
     */
    public boolean addMediaItemForEventAndPrepare(String source) {
        ExoPlayer player = playerMap.get(source);
        if (player == null) {
            return false;
        }
        if (player.getMediaItemCount() > 0) {
            return false;
        }
        if (getRecordingsCount(source) > 0) {
            List<SdCardRecording> recordings = getRecordings(source);
            for (SdCardRecording recording : recordings) {
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(recording.getUrl()));
                ProgressiveMediaSource mediaSource = (new ProgressiveMediaSource.Factory(sourceToCacheDataSourceFactoryMap.get(source))).createMediaSource(mediaItem);
                player.addMediaSource(mediaSource);
            }
            player.prepare();
            player.setPlayWhenReady(false);
        }

        return true;
    }

    /**
     * True only once a video format with positive width and height is known. Check this before
     * getVideoWidth or getVideoHeight, which dereference directly.
     */
    public final boolean isPlayerExistWithVideoFormat(String source) {
        ExoPlayer player = playerMap.get(source);
        return player != null
                && player.getVideoFormat() != null
                && player.getVideoFormat().width > 0
                && player.getVideoFormat().height > 0;
    }

    public final int getVideoWidth(String source) {
        return playerMap.get(source).getVideoFormat().width;
    }

    public final int getVideoHeight(String source) {
        return playerMap.get(source).getVideoFormat().height;
    }

    public long getPlayerCurrentPosition(String source) {
        return playerMap.get(source).getCurrentPosition();
    }

    /**
     * Returns -1 when there is no player for the source.
     */
    public int getCurrentWindowIndex(String source) {
        ExoPlayer player = playerMap.get(source);
        if (player != null) {
            return player.getCurrentMediaItemIndex();
        }
        return -1;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    /**
     * ExoPlayer reports C.TIME_UNSET while the duration is unknown.
     */
    public long getDuration(String source) {
        return playerMap.get(source).getDuration();
    }


}
