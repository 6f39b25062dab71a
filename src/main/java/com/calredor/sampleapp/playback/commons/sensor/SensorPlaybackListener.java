/*
 * Receives playback time ticks and timeline seeks from the player.
 */
package com.calredor.sampleapp.playback.commons.sensor;

public interface SensorPlaybackListener {

    void onPlaybackTimeUpdated(long timeStamp);
    void onTimelineScrolled(long timestamp);
}
