/*
 * A horizontal scroll view that reports every scroll change to a listener and, after 200 ms
 * without another change, reports that scrolling has stopped. Each change cancels and restarts a
 * single java.util.Timer, so only the last change in a burst leads to onScrollStopped.
 */
package com.calredor.sampleapp.playback.event.timeline;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.Timer;
import java.util.TimerTask;

final class ObservableHorizontalScrollView extends HorizontalScrollView {
    private ScrollChangedListener listener;
    private Timer scrollStopTimer;
    private static final long NEW_CHECK_DURATION = 200;
    private TaggedLogger logger = new TaggedLogger("ObservableHorizontalScrollView");

    public ObservableHorizontalScrollView(final Context context, final ScrollChangedListener listener) {
        super(context);
        this.listener = listener;
    }

    public void onDestroy() {
        cancelScrollStopTimer();
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, no stop timer is started.
        if (listener == null) {
            return;
        }
        // The timer starts before the listener runs, so the listener can cancel it, as the picker
        // does for programmatic scrolls.
        startScrollStopTimer();
        listener.onScrollChanged();
    }

    private void startScrollStopTimer() {
        cancelScrollStopTimer();

        scrollStopTimer = new Timer();
        scrollStopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener != null) {
                    // The timer fires on its own thread; the callback is handed to Gui.get().run
                    // rather than called there.
                    Gui.get().run(() -> listener.onScrollStopped());
                }
            }
        }, NEW_CHECK_DURATION);
    }

    public void cancelScrollStopTimer(){
        if (scrollStopTimer != null) {
            scrollStopTimer.cancel();
            // Clearing the field makes a later cancel a no-op, and the next scroll creates a fresh
            // Timer.
            scrollStopTimer = null;
        }
    }

    interface ScrollChangedListener {
        void onScrollChanged();
        void onScrollStopped();
    }
}
