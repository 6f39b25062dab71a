/*
 * Horizontal scroll view that reports every scroll change to one listener and uses a restarting
 * timer to report when scrolling has stopped. Each onScrollChanged cancels the one-shot Timer and
 * schedules it again for 200 ms. So onScrollStopped fires only after 200 ms with no further scroll
 * events. The owner must call onDestroy to cancel a pending timer, and can call
 * cancelScrollStopTimer to suppress the stop report for the current scroll.
 */
package com.calredor.sampleapp.playback.live.timeline;

import android.content.Context;
import android.widget.HorizontalScrollView;

import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.Timer;
import java.util.TimerTask;

final class ObservableHorizontalScrollView extends HorizontalScrollView {

    private TaggedLogger logger = new TaggedLogger("ObservableHorizontalScrollView");

    private ScrollChangedListener listener;

    private Timer scrollStopTimer;
    private static final long NEW_CHECK_DURATION = 200;

    public ObservableHorizontalScrollView(final Context context, final ScrollChangedListener listener) {

        super(context);

        this.listener = listener;
    }

    public void onDestroy() {
        cancelScrollStopTimer();
    }

    @Override
    protected void onScrollChanged(final int x, final int y, final int oldX, final int oldY) {

        super.onScrollChanged(x, y, oldX, oldY);
        if (listener == null) {
            return;
        }

        startScrollStopTimer();

        listener.onScrollChanged();
    }

    private void startScrollStopTimer() {

        // restart the timer on every scroll, so it only fires once scrolling has stopped
        cancelScrollStopTimer();
        scrollStopTimer = new Timer();

        scrollStopTimer.schedule(
                new TimerTask() {

                    @Override
                    public void run() {

                        if (listener == null) {
                            return;
                        }

                        // The TimerTask runs on the Timer's own background thread, so the stop
                        // callback goes through Gui.get().run rather than being called directly.
                        Gui.get().run(() -> {

                            listener.onScrollStopped();
                        });
                    }
                }, NEW_CHECK_DURATION);
    }

    public void cancelScrollStopTimer() {

        if (scrollStopTimer != null) {
            scrollStopTimer.cancel();
            scrollStopTimer =  null;
        }
    }

    interface ScrollChangedListener {
        void onScrollChanged();

        void onScrollStopped();
    }

}
