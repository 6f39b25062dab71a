/*
 * Tests the live view of a camera stream. Covered are decoded video, detection boxes and their
 * labels, sensors, pause and play, dragging the timeline back to SD-card playback and returning
 * live, the stream report written on leaving, the notification's End stream action, the pane
 * arrows, view layouts and the menu, manual recording, a role change on another endpoint, and
 * opening without an endpoint. Each test starts from cleared user data, a decoder that counts
 * frames and no geocoder. watch signs in, starts the stream from the dashboard and builds the
 * activity from the intent the app started. @After destroys a live activity and stops the
 * StreamController singleton, so no stream carries into the next test.
 */
package com.calredor.sampleapp.playback.live;

import static com.calredor.sampleapp.dashboard.DashboardRun.forgetAutoUserAttempt;
import static com.calredor.sampleapp.dashboard.DashboardRun.h264Decoder;
import static com.calredor.sampleapp.dashboard.DashboardRun.noGeocoder;
import static com.calredor.sampleapp.onboard.login.LoginSteps.call;
import static com.calredor.sampleapp.onboard.login.LoginSteps.field;
import static com.calredor.sampleapp.onboard.login.LoginSteps.settle;
import static com.calredor.sampleapp.dashboard.DashboardRun.showSurfaces;
import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.dashboard.DashboardRun.startStream;
import static com.calredor.sampleapp.dashboard.DashboardRun.waitInTime;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calredor.access.Access;
import com.calredor.access.PeerRole;
import com.calredor.access.PeerStatus;
import com.calredor.anyconnectsdk.streamv2.core.StreamController;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.appDatabase.AppDatabase;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.stream.drawbox.DrawData;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveViewV2ActivityTest {

    /**
     * Frames decoded so far, as counted by h264Decoder; framesDecoded and the pause and leave
     * checks read it.
     */
    private AtomicInteger decoded;
    private ActivityController<LiveViewV2Activity> controller;
    private LiveViewV2Activity live;

    @Before
    public void newUser() {
        UserDataManager.clearAll();
        decoded = h264Decoder();
        noGeocoder();
    }

    @After
    public void stopStream() throws Exception {
        // Skips destroying when a test already destroyed the activity itself.
        if (controller != null && !live.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Runs even when no activity was built, so a stream started by watch is always stopped.
        StreamController.getInstance().stopStreaming();
    }

    /** Signs in, starts the camera's stream from the Cameras tab and opens the live view the app starts, its video shown. */
    private void watch(String camera) throws Exception {
        DashboardActivity dashboard = signInToDashboard(0).get();
        forgetAutoUserAttempt();
        startStream(dashboard, camera);
        controller = Robolectric.buildActivity(LiveViewV2Activity.class, waitForStart(LiveViewV2Activity.class)).setup();
        live = controller.get();
        // The first pane must hold its playerView before showSurfaces runs on the window.
        waitFor(() -> pane(R.id.firstPlayerContainer).findViewById(R.id.playerView) != null);
        showSurfaces(live.getWindow().getDecorView());
    }

    /** The display draws the screen, as a device does after each change. */
    private void draw() {
        View root = live.getWindow().getDecorView();
        // Draws the whole window into an ARGB_8888 bitmap of its size; Bitmap.createBitmap rejects
        // a zero width or height, so the window must already be laid out.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private ViewGroup pane(int id) {
        return live.findViewById(id);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void framesDecoded() {
        // Waits for four frames beyond the count at the time of the call.
        int before = decoded.get();
        waitFor(() -> decoded.get() >= before + 4);
    }

    @SuppressWarnings("unchecked")
    private static int boxes(ViewGroup pane) throws Exception {
        // Number of boxes the pane's drawView holds, read from its drawDataList field.
        return ((List<Object>) field(pane.findViewById(R.id.drawView), "drawDataList")).size();
    }

    @Test
    public void aLiveStreamShowsItsVideoBoxesSensorsAndFigures() throws Exception {
        watch("Bus 41 Door");

        framesDecoded();
        assertEquals("Bus 41 Door", text(live.getWindow().getDecorView(), R.id.cameraName));
        // The transfer rate shows once the stream reports one, ending in "kbps".
        waitFor(() -> text(pane(R.id.firstPlayerContainer), R.id.tvTransferRate).endsWith("kbps"));
        waitFor(() -> {
            try {
                // Reflection errors become AssertionError because the waitFor lambda cannot throw
                // checked exceptions.
                return boxes(pane(R.id.firstPlayerContainer)) > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(live.findViewById(R.id.sensorDataContainer).isShown());
        waitFor(() -> !text(live.getWindow().getDecorView(), R.id.tvAccLeft).isEmpty());
        // A live stream dates its figures "Today", followed by a new line.
        assertTrue(text(live.getWindow().getDecorView(), R.id.tvDateTime).startsWith("Today\n"));
    }

    @Test
    public void aBoxLabelShowsProbabilityAndConfidenceApart() throws Exception {
        watch("Bus 41 Door");
        View drawView = pane(R.id.firstPlayerContainer).findViewById(R.id.drawView);
        waitFor(() -> {
            try {
                return !((List<?>) field(drawView, "drawDataList")).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        DrawData box = (DrawData) ((List<?>) field(drawView, "drawDataList")).get(0);
        // The label carries two numbers after the class, "0.93" and "0.88", separated by a comma;
        // trim drops surrounding spaces.
        assertEquals("person = 0.93, 0.88", box.getLabel().trim());
    }

    @Test
    public void pauseStopsTheVideoAndPlayResumesIt() throws Exception {
        watch("Bus 41 Door");
        framesDecoded();

        live.findViewById(R.id.playPauseButton).performClick();
        // Two 1 s settles with the same frame count show that no frames decode while paused; the
        // button then shows the play icon.
        settle(1000);
        int paused = decoded.get();
        settle(1000);
        assertEquals(paused, decoded.get());
        assertEquals(R.drawable.ic_play_arrow, shadowOf(((ImageView) live.findViewById(R.id.playPauseButton)).getDrawable()).getCreatedFromResId());

        live.findViewById(R.id.playPauseButton).performClick();
        // A second tap resumes the stream, which must decode four more frames.
        framesDecoded();
    }

    /**
     * The drag needs a first draw and decoded frames before it. After the drag, Go Live shows, the
     * loader spins and REC hides, until the SD-card recording plays and the loader disappears.
     */
    @Test
    @Config(qualifiers = "xxhdpi") // at mdpi a pixel of the timeline is 6 s, more than the 5 s it counts as live
    public void draggingTheTimelineBackPlaysSdCardRecordingsThenGoLive() throws Exception {
        watch("Bus 41 Door");
        draw();
        framesDecoded();
        // The picker's first child is the view that takes the drag.
        View timeline = ((ViewGroup) live.findViewById(R.id.streamTimelineValuePicker)).getChildAt(0);

        // A 2000 px drag to the right goes back in time on the timeline.
        drag(timeline, 2000);
        View goLive = live.findViewById(R.id.goLiveButton);
        waitFor(() -> goLive.getVisibility() == View.VISIBLE);
        ViewGroup first = pane(R.id.firstPlayerContainer);
        assertEquals(View.VISIBLE, first.findViewById(R.id.pbPlayerLoader).getVisibility());
        assertFalse(live.findViewById(R.id.tvRec).isShown());
        showSurfaces(live.getWindow().getDecorView());
        waitFor(() -> first.findViewById(R.id.pbPlayerLoader).getVisibility() == View.GONE);

        draw();
        goLive.performClick();
        showSurfaces(live.getWindow().getDecorView());
        framesDecoded();

        // The clock runs and the display draws, as on a device: the view stays live.
        long later = SystemClock.uptimeMillis() + 6000;
        // Polls, drawing on each pass, until 6000 ms of uptime have passed. Afterwards Go Live is
        // INVISIBLE again and REC shows, so the view is still live.
        waitInTime(() -> {
            draw();
            return SystemClock.uptimeMillis() >= later;
        });
        assertEquals(View.INVISIBLE, goLive.getVisibility());
        assertTrue(live.findViewById(R.id.tvRec).isShown());
        framesDecoded();
    }

    @Test
    public void leavingStopsTheStreamAndCommitsItsReport() throws Exception {
        watch("Bus 41 Door");
        framesDecoded();
        // The wall-clock time of leaving; the report's streamEndTime must be no earlier than 2.5 s
        // before it.
        long left = System.currentTimeMillis();

        live.findViewById(R.id.backButton).performClick();
        assertTrue(live.isFinishing());
        // Back only finishes the activity, so the test drives pause, stop and destroy as the
        // system would.
        controller.pause().stop().destroy();

        // After 500 ms for the stream to stop, 1 s with an unchanged count shows decoding has
        // ended.
        settle(500);
        int stopped = decoded.get();
        settle(1000);
        assertEquals(stopped, decoded.get());
        waitFor(() -> {
            // Takes MAX(streamEndTime) for callee endpoint "30201", so the newest report counts.
            // try-with-resources closes the cursor on each poll.
            try (Cursor report = AppDatabase.get().getOpenHelper().getReadableDatabase()
                    .query("SELECT MAX(streamEndTime) FROM t_stream_report WHERE calleeEndpointId = ?", new Object[]{"30201"})) {
                return report.moveToFirst() && report.getLong(0) >= left - 2500;
            }
        });
    }

    /** The ongoing-stream notification of that camera, or null. */
    private Notification streamNotification(String camera) {
        // Matches a notification by the camera name as title and the ongoing-stream string as
        // text; returns null when none matches.
        for (Notification n : shadowOf(live.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (camera.equals(n.extras.getString(Notification.EXTRA_TITLE))
                    && live.getString(R.string.ongoing_video_stream).equals(n.extras.getString(Notification.EXTRA_TEXT))) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void theStreamNotificationsEndStreamClosesTheLiveView() throws Exception {
        // The app may post its stream notification only once POST_NOTIFICATIONS is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        watch("Bus 41 Door");
        waitFor(() -> streamNotification("Bus 41 Door") != null);
        // The first action of the notification must be End stream.
        Notification.Action end = streamNotification("Bus 41 Door").actions[0];
        assertEquals(live.getString(R.string.end_stream), end.title.toString());

        // Delivers the Intent wrapped in the action's PendingIntent as a new intent, as tapping
        // the action would. The screen then finishes and the notification is gone.
        controller.newIntent(shadowOf(end.actionIntent).getSavedIntent());
        assertTrue(live.isFinishing());
        assertNull(streamNotification("Bus 41 Door"));
    }

    private int sources() {
        try {
            // Number of sources the stream reported, read from the eventSources field.
            return ((List<?>) field(live, "eventSources")).size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the pane's left (0) or right (2) arrow and returns the source names the panes show. */
    private List<String> arrow(int tooltip, int side) {
        ((ViewGroup) live.findViewById(tooltip)).getChildAt(side).performClick();
        // Returns the names shown in the first and second panes, in that order.
        View root = live.getWindow().getDecorView();
        return List.of(text(root, R.id.firstImagerName), text(root, R.id.secondImagerName));
    }

    @Test
    public void thePaneArrowsSwitchToASourceTheOtherPaneDoesNotShow() throws Exception {
        watch("Bus 41 Door");
        framesDecoded();
        String first = text(live.getWindow().getDecorView(), R.id.firstImagerName);
        // The right arrow of the first pane changes its source, and the left arrow brings back the
        // original one.
        String other = arrow(R.id.firstImagerTooltip, 2).get(0);
        assertNotEquals(first, other);
        showSurfaces(live.getWindow().getDecorView());
        framesDecoded();
        assertEquals(first, arrow(R.id.firstImagerTooltip, 0).get(0));

        // Two sources in two panes: neither arrow has another to go to.
        live.findViewById(R.id.doubleImager).performClick();
        // Each pane's arrow is tried in turn, and both panes keep the names they had.
        assertEquals(List.of(first, other), arrow(R.id.firstImagerTooltip, 2));
        assertEquals(List.of(first, other), arrow(R.id.secondImagerTooltip, 0));
    }

    @Test
    public void theViewIsArrangedFromTheSideNavigationAndTheMenu() throws Exception {
        watch("Bus 41 Door");
        framesDecoded();

        // Double view needs the stream's second source, which the stream reports after its first frames.
        waitFor(() -> sources() > 1);
        // The double view adds a second pane with a playerView and hides the sensors.
        live.findViewById(R.id.doubleImager).performClick();
        ViewGroup second = pane(R.id.secondPlayerContainer);
        assertTrue(second.isShown() && second.findViewById(R.id.playerView) != null);
        assertFalse(live.findViewById(R.id.sensorDataContainer).isShown());
        showSurfaces(live.getWindow().getDecorView());
        framesDecoded();

        // With AI data turned off, no boxes are held at once or after 1 s of stream.
        live.findViewById(R.id.aiData).performClick();
        assertEquals(0, boxes(pane(R.id.firstPlayerContainer)));
        settle(1000);
        assertEquals(0, boxes(pane(R.id.firstPlayerContainer)));

        // The single view keeps the sensors hidden until the graph button shows them; the pager
        // arrows then flip between Location and Vehicle dynamics.
        live.findViewById(R.id.singleImager).performClick();
        assertFalse(second.isShown());
        assertFalse(live.findViewById(R.id.sensorDataContainer).isShown());
        live.findViewById(R.id.graph).performClick();
        assertTrue(live.findViewById(R.id.sensorDataContainer).isShown());
        ViewPager sensors = live.findViewById(R.id.sensorDataViewPager);
        live.findViewById(R.id.vDynamicsRight).performClick();
        assertEquals(1, sensors.getCurrentItem());
        assertEquals(live.getString(R.string.location), text(live.getWindow().getDecorView(), R.id.tvVehicleDynamics));
        live.findViewById(R.id.vDynamicsLeft).performClick();
        assertEquals(0, sensors.getCurrentItem());
        assertEquals(live.getString(R.string.vehicleDynamics), text(live.getWindow().getDecorView(), R.id.tvVehicleDynamics));

        live.findViewById(R.id.menuButton).performClick();
        // Runs the posted work so the menu's sheet exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Camera info shows the stream info layout on the first pane.
        sheet.findViewById(R.id.btnCameraInfo).performClick();
        assertTrue(pane(R.id.firstPlayerContainer).findViewById(R.id.streamInfoLayout).isShown());
    }

    @Test
    public void manualRecordingCountsDownThenShowsItsResult() throws Exception {
        watch("Bus 41 Door");
        View rec = live.findViewById(R.id.tvRec);
        waitFor(rec::isShown);

        // Tapping REC hides it and shows the progress bar. The countdown reaches the text built
        // from the number 3, then the success message replaces the progress. 3 s of main-looper
        // time later, the message hides.
        rec.performClick();
        View progress = live.findViewById(R.id.manualRecordProgress);
        waitFor(progress::isShown);
        assertFalse(rec.isShown());
        waitFor(() -> text(progress, R.id.tvRemainingTime).equals(live.getString(R.string.manualRecordTime, 3)));
        View result = live.findViewById(R.id.manualRecordSuccessError);
        waitFor(result::isShown);
        assertEquals(live.getString(R.string.manualRecordSuccess), text(result, R.id.tvMessage));
        assertFalse(progress.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(result.isShown());
    }

    @Test
    public void aRoleChangeOnAnotherCameraLeavesTheRecordButton() throws Exception {
        watch("Bus 41 Door");
        View rec = live.findViewById(R.id.tvRec);
        waitFor(rec::isShown);

        // Reports a Viewer role for endpoint "30202", not the "30201" this stream's report is
        // stored under; the REC button must stay shown 1 s later.
        call(Access.class, "endpointRoleChangeEvent", "30202", PeerRole.Viewer, PeerStatus.Existing);
        settle(1000);
        assertTrue(rec.isShown());
    }


    @Test
    public void withoutAnEndpointTheScreenCannotOpen() {
        // An Intent with no extras carries no endpoint, and setup throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> Robolectric.buildActivity(LiveViewV2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveViewV2Activity.class)).setup());
    }

    /** A finger drags the view that far to the right, in steps, then rests and lifts. */
    private static void drag(View view, int dx) {
        // Goes down at (10, 10), then moves right in steps of dx / 20 px, 10 ms apart. For dx =
        // 2000 that is x = 10, 110, ... 2010: 21 moves.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int x = 10; x <= 10 + dx; x += dx / 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        // Event times follow t, not the real clock. The final move comes 500 ms after the last
        // step at the same x, and the lift follows at that same time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
    }
}
