/*
 * Receives picker events: interim scrolled time, picked time, and return to live.
 */
package com.calredor.sampleapp.playback.live.timeline;

public interface StreamTimelineValuePickerListener {
    void onScrollingTime(long millis);
    void onTimePicked(long millis);
    void onLiveSelected();
}
