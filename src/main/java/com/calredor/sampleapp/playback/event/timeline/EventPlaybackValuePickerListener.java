/*
 * Callbacks for scrolling time, picked time, pinch level and live selection.
 */
package com.calredor.sampleapp.playback.event.timeline;

public interface EventPlaybackValuePickerListener {
    void onScrollingTime(long value);
    void onTimePicked(long value);
    void onPinchChanged(int pinch);
    void onLiveSelected();
}
