/*
 * Tests the event playback screen, opened from the first row of the dashboard's Events tab. The
 * tests check the event's name, date and duration, frames decoding with the clock moving, pause,
 * seeking on the timeline, switching between one and two panes, the sensor pages, back, and a
 * two-finger gesture that changes playback speed. @Before gives each test cleared user data, a
 * decoder that counts frames and no geocoder. @After destroys the activity if a test left it
 * alive. Playback speed is read from the ExoPlayer held in the view model, found through
 * reflection.
 */
package com.calredor.sampleapp.playback.event;

import static com.calredor.sampleapp.dashboard.DashboardRun.h264Decoder;
import static com.calredor.sampleapp.dashboard.DashboardRun.noGeocoder;
import static com.calredor.sampleapp.onboard.login.LoginSteps.field;
import static com.calredor.sampleapp.onboard.login.LoginSteps.settle;
import static com.calredor.sampleapp.dashboard.DashboardRun.showSurfaces;
import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.data.UserDataManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.material.tabs.TabLayout;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EventPlaybackV2ActivityTest {

    /**
     * Frame count from h264Decoder; playing compares it before and after.
     */
    private AtomicInteger decoded;
    private ActivityController<EventPlaybackV2Activity> controller;
    private EventPlaybackV2Activity screen;

    @Before
    public void newUser() {
        UserDataManager.clearAll();
        decoded = h264Decoder();
        noGeocoder();
    }

    @After
    public void leave() {
        // Skips the teardown when the screen is already destroyed.
        if (controller != null && !screen.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Signs in, taps the first event of today on the Events tab and opens the playback the app starts, its video shown. */
    private void playFirstEvent() throws Exception {
        DashboardActivity dashboard = signInToDashboard(0).get();
        ((TabLayout) dashboard.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView rows = dashboard.findViewById(R.id.rvEvents);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // The playback screen is built from the Intent the event tap started, since Robolectric
        // does not launch it itself.
        controller = Robolectric.buildActivity(EventPlaybackV2Activity.class, waitForStart(EventPlaybackV2Activity.class)).setup();
        screen = controller.get();
        // The first pane must hold its playerView before showSurfaces runs on the window.
        waitFor(() -> screen.findViewById(R.id.firstPlayerContainer).findViewById(R.id.playerView) != null);
        showSurfaces(screen.getWindow().getDecorView());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Playback counts as running only when a new frame was decoded and the time label has moved; a
     * changed label alone, or frames alone, is not enough.
     */
    private void playing() {
        String at = text(R.id.playbackTime);
        int before = decoded.get();
        waitFor(() -> decoded.get() > before && !text(R.id.playbackTime).equals(at));
    }

    @Test
    public void anEventPlaysItsClipsWithDateDurationAndSensors() throws Exception {
        playFirstEvent();

        assertFalse(text(R.id.tvEventName).isEmpty());
        assertFalse(text(R.id.eventDate).isEmpty());
        // The first event's duration reads "00:20".
        assertEquals("00:20", text(R.id.durationTime));
        playing();
        ViewGroup first = screen.findViewById(R.id.firstPlayerContainer);
        assertEquals(View.GONE, first.findViewById(R.id.tvNoVideoAvailable).getVisibility());
        assertTrue(screen.findViewById(R.id.sensorDataContainer).isShown());
    }

    @Test
    public void playPauseSeekPanesAndBack() throws Exception {
        playFirstEvent();
        playing();

        screen.findViewById(R.id.playPauseButton).performClick();
        // Two 1.5 s settles with the same time label show that the clock stopped while paused.
        settle(1500);
        String paused = text(R.id.playbackTime);
        settle(1500);
        assertEquals(paused, text(R.id.playbackTime));
        screen.findViewById(R.id.playPauseButton).performClick();
        playing();

        HorizontalScrollView timeline = findScroll(screen.findViewById(R.id.eventPlaybackValuePicker));
        // Scrolling by the full width of the picker's content goes to its far end. The check
        // compares "mm:ss" strings, which have the same width and zero-padding, so text order
        // matches time order ("00:15" <= "00:18").
        timeline.scrollTo(timeline.getChildAt(0).getWidth(), 0);
        waitFor(() -> text(R.id.playbackTime).compareTo("00:15") >= 0);

        // The double view adds a second pane with its own playerView, and the single view hides it
        // again.
        screen.findViewById(R.id.doubleImager).performClick();
        ViewGroup second = screen.findViewById(R.id.secondPlayerContainer);
        assertTrue(second.isShown() && second.findViewById(R.id.playerView) != null);
        screen.findViewById(R.id.singleImager).performClick();
        assertFalse(second.isShown());

        ViewPager sensors = screen.findViewById(R.id.sensorDataViewPager);
        // The right arrow moves the sensor pager to page 1, titled Location; the left arrow
        // returns to page 0, titled Vehicle dynamics.
        screen.findViewById(R.id.vDynamicsRight).performClick();
        assertEquals(1, sensors.getCurrentItem());
        assertEquals(screen.getString(R.string.location), text(R.id.tvVehicleDynamics));
        screen.findViewById(R.id.vDynamicsLeft).performClick();
        assertEquals(0, sensors.getCurrentItem());
        assertEquals(screen.getString(R.string.vehicleDynamics), text(R.id.tvVehicleDynamics));

        screen.findViewById(R.id.backButton).performClick();
        // Back only finishes the activity; @After destroys it.
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search for the first HorizontalScrollView at or under view; returns null when
     * there is none.
     */
    private static HorizontalScrollView findScroll(View view) {
        if (view instanceof HorizontalScrollView) {
            return (HorizontalScrollView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HorizontalScrollView found = findScroll(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fingers at these x positions on the view, as one touch event. */
    private static MotionEvent fingers(int action, float... xs) {
        // One pointer per x value, with ids 0, 1 and so on in order, all at y = 20 with full
        // pressure.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 20;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The other arguments give no meta or button state,
        // a precision of 1 on both axes, device 0, and no edge flags, source or flags.
        return MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @SuppressWarnings("unchecked")
    private float playbackSpeed() throws Exception {
        // Follows viewModel, then exoPlayerRepository, then playerMap on the screen.
        Object players = field(field(field(screen, "viewModel"), "exoPlayerRepository"), "playerMap");
        // Reads the speed of the first player in the map's iteration order.
        return ((Map<String, ExoPlayer>) players).values().iterator().next().getPlaybackParameters().speed;
    }

    @Test
    public void spreadingTwoFingersOnTheTimelineSlowsPlaybackAndPinchingRestoresIt() throws Exception {
        playFirstEvent();
        playing();
        assertEquals(1f, playbackSpeed(), 0f);

        // The picker takes one step per 200 ms of the phone's clock; the first step of a gesture keeps the level.
        View timeline = findScroll(screen.findViewById(R.id.eventPlaybackValuePicker));
        // The first finger goes down at 400 and a second joins at 600; its pointer index 1 is
        // shifted into the action's pointer-index bits.
        timeline.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 400));
        timeline.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 600));
        // The fingers spread from 200 px apart to 400, the first step, which keeps the level.
        // After 250 ms, past the 200 ms step time, they spread to 800 apart and the speed drops
        // below 1.
        timeline.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 300, 700));
        Thread.sleep(250);
        timeline.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100, 900));
        float slower = playbackSpeed();
        assertTrue(slower > 0f && slower < 1f);

        // After another 250 ms, pinching back to 200 apart brings the speed back to exactly 1;
        // then both fingers lift.
        Thread.sleep(250);
        timeline.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 400, 600));
        timeline.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 600));
        timeline.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 400));
        assertEquals(1f, playbackSpeed(), 0f);
    }
}
