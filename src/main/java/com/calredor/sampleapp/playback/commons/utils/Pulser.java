/*
 * Runs a repeating java.util.Timer that waits firstPulseDelay, then fires every pulseTime
 * milliseconds and passes the current wall-clock time to a PulseListener. The timer field also
 * serves as the running flag: start replaces any running timer, and stop cancels it and clears it.
 */
package com.calredor.sampleapp.playback.commons.utils;

import com.smarter.ai.toolbox.Gui;

import java.util.Timer;
import java.util.TimerTask;

public class Pulser {
    private long pulseTime;
    private long firstPulseDelay;
    private Timer timer;

    private PulseListener pulseListener;

    public Pulser(long pulseTimeInMillis, long firstPulseDelayInMillis, PulseListener pulseListener) {
        pulseTime = pulseTimeInMillis;
        firstPulseDelay = firstPulseDelayInMillis;
        this.pulseListener = pulseListener;
    }

    public void start() {
        // in case pulser is already running, stop it
        if (isStarted())
            stop();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The listener is called through Gui.get().run and not directly on the Timer's own
                // thread.
                Gui.get().run(()->pulseListener.onPulse(System.currentTimeMillis()));
            }
        }, firstPulseDelay, pulseTime);
    }

    public void stop() {
        if (isStarted()) {
            timer.cancel();
            // Clearing the field makes isStarted false, so a later start builds a fresh Timer; a
            // cancelled Timer cannot be scheduled again.
            timer = null;
        }
    }

    public boolean isStarted() {
        return timer != null;
    }
}
