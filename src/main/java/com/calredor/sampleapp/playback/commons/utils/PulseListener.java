/*
 * Callback for each Pulser tick; it receives the wall-clock time in milliseconds.
 */
package com.calredor.sampleapp.playback.commons.utils;

public interface PulseListener {

    void onPulse(long currentTime);
}
