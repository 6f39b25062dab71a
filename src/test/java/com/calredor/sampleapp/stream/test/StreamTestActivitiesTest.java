/*
 * Runs the three live-stream screens under Robolectric against a shadow H.264 decoder and checks
 * how each one starts and ends its stream session. A screen is started from a signed-in dashboard
 * with an endpointId extra, and the test waits for the static
 * MediaJniWrapper.isStreamSessionActive flag to turn true before counting decoded buffers. Closing
 * the screen, by back press or by driving its lifecycle to destroy, must turn that flag false
 * again. Screens 102 and 103 also show a recording player whose ExoPlayer must be released on
 * destroy, and a screen started without an endpointId finishes at once.
 */
package com.calredor.sampleapp.stream.test;

import static com.calredor.sampleapp.dashboard.DashboardRun.open;
import static com.calredor.sampleapp.dashboard.DashboardRun.showSurfaces;
import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.dashboard.DashboardRun.waitInTime;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calredor.media.MediaJniWrapper;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
public class StreamTestActivitiesTest {

    /** The device's H.264 decoder: counts the access units it decodes. */
    private static AtomicInteger deviceDecoder() {
        AtomicInteger decoded = new AtomicInteger();
        // Input buffers are 1 << 19 = 524,288 bytes and output buffers 1 << 10 = 1,024 bytes; the
        // lambda runs once per buffer the shadow codec processes, so the counter grows by one per
        // queued buffer.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(1 << 19, 1 << 10, (in, out) -> decoded.incrementAndGet()));
        return decoded;
    }

    /** Starts the screen for Bus 41 Door as the host would, once the stream runs, gives it its surface. */
    private static <T extends Activity> T openLive(Class<T> screen) throws ReflectiveOperationException {
        DashboardActivity dashboard = signInToDashboard(0).get();
        dashboard.startActivity(new Intent(dashboard, screen).putExtra("endpointId", "30201"));
        T live = open(screen);
        // Blocks until the session flag is set, so the surface below is handed only to a running
        // stream.
        waitFor(() -> MediaJniWrapper.isStreamSessionActive);
        showSurfaces(live.findViewById(R.id.videoSurface));
        return live;
    }

    /** Starts the screen for Bus 41 Door as the host would, under a controller that the test closes. */
    private static ActivityController<? extends Activity> startFromDashboard(DashboardActivity dashboard, Class<? extends Activity> screen) {
        dashboard.startActivity(new Intent(dashboard, screen).putExtra("endpointId", "30201"));
        // Builds the activity from the intent the dashboard launched, so it keeps the endpointId
        // extra; the returned controller lets the caller pause, stop and destroy the screen, which
        // openLive gives no way to do.
        return Robolectric.buildActivity(screen, waitForStart(screen)).setup();
    }

    /** The switch shows the recording player, which plays the HLS recording the cloud holds (48x32, 30 s). */
    private static void playsTheRecording(Activity screen) {
        ((CompoundButton) screen.findViewById(R.id.swVideo)).setChecked(true);
        Player player = ((PlayerView) screen.findViewById(R.id.videoPlayer)).getPlayer();
        waitInTime(player::isPlaying);
        // 30,000 ms is the 30 s recording; the width of 48 is read from the first format of the
        // first track group.
        assertEquals(30_000, player.getDuration());
        assertEquals(48, player.getCurrentTracks().getGroups().get(0).getTrackFormat(0).width);
    }

    @Test
    public void stream101DecodesTheLiveStreamAndBackStopsIt() throws Exception {
        AtomicInteger decoded = deviceDecoder();
        Stream101Activity screen = openLive(Stream101Activity.class);
        TextView status = screen.findViewById(R.id.tvStatus);
        waitFor(() -> "onStreamStart".equals(status.getText().toString()));
        // More than 3 means at least four buffers have gone through the decoder.
        waitFor(() -> decoded.get() > 3);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Finishing alone isn't enough; the session flag must also fall back to false.
        waitFor(() -> !MediaJniWrapper.isStreamSessionActive);
    }

    @Test
    public void stream102DecodesTheLiveStreamAndPlaysTheRecording() throws Exception {
        AtomicInteger decoded = deviceDecoder();
        Stream102Activity screen = openLive(Stream102Activity.class);
        waitFor(() -> decoded.get() > 3);
        playsTheRecording(screen);
    }

    @Test
    public void stream101And102ClosedOtherThanByBackStopTheStream() throws Exception {
        // The counter is unused here; the decoder is registered only so the screens find an H.264
        // decoder.
        deviceDecoder();
        DashboardActivity dashboard = signInToDashboard(0).get();
        // Both screens share one dashboard; each pass waits for the session to end before the next
        // starts, so the next wait for true can't be met by the previous screen's session.
        for (Class<? extends Activity> screen : List.of(Stream101Activity.class, Stream102Activity.class)) {
            ActivityController<? extends Activity> live = startFromDashboard(dashboard, screen);
            waitFor(() -> MediaJniWrapper.isStreamSessionActive);
            // Drives the lifecycle straight to destroy, with no back press.
            live.pause().stop().destroy();
            waitFor(() -> !MediaJniWrapper.isStreamSessionActive);
        }
    }

    @Test
    public void stream101And102WithoutAnEndpointIdFinish() {
        for (Class<? extends Activity> screenClass : List.of(Stream101Activity.class, Stream102Activity.class)) {
            // Built with no intent and no sign-in, so there is no endpointId extra.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(screenClass).setup();
            assertTrue(screen.get().isFinishing());
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void stream103DecodesTheLiveStreamAndPlaysTheRecording() throws Exception {
        AtomicInteger decoded = deviceDecoder();
        Stream103Activity screen = openLive(Stream103Activity.class);
        waitFor(() -> decoded.get() > 3);
        playsTheRecording(screen);
    }

    @Test
    public void stream102And103ReleaseTheirPlayersWhenClosed() throws Exception {
        DashboardActivity dashboard = signInToDashboard(0).get();
        for (Class<? extends Activity> screen : List.of(Stream102Activity.class, Stream103Activity.class)) {
            ActivityController<? extends Activity> live = startFromDashboard(dashboard, screen);
            AtomicBoolean released = new AtomicBoolean();
            ((ExoPlayer) ((PlayerView) live.get().findViewById(R.id.videoPlayer)).getPlayer()).addAnalyticsListener(new AnalyticsListener() {
                @Override
                public void onPlayerReleased(EventTime eventTime) {
                    released.set(true);
                }
            });
            live.pause().stop().destroy();
            waitFor(released::get);
        }
    }
}
