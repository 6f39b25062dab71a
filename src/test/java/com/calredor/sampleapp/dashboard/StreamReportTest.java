/*
 * Drives one stream from the Cameras tab through to its upload. The test signs in at tenant row 0,
 * waits for the "Bus 41 Door" row to show online, and taps its play icon. It then polls Room
 * through streamReports until a new successful, dirty P2P report appears. Next it destroys the
 * dashboard, starts the app again from the splash screen, and moves the main clock until
 * BackgroundWorkTest.cloudHolds finds that stream id under "streamReports". The controller field
 * is shared with the @After method, so teardown reaches whichever dashboard is current.
 */
package com.calredor.sampleapp.dashboard;

import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.AppDatabase;
import com.calredor.sampleapp.onboard.starter.SplashScreenActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A stream's report, in a class of its own: the stream it leaves running and its second start upset later tests in the same JVM. */
@RunWith(RobolectricTestRunner.class)
public class StreamReportTest {

    /**
     * Reassigned after the restart so that teardown sees the second dashboard, not the destroyed
     * first one.
     */
    private ActivityController<DashboardActivity> controller;

    @After
    public void leave() {
        // The first dashboard is destroyed mid-test, and a null controller means setup never
        // finished; in both cases null skips the lifecycle calls while DashboardRun.leave still
        // releases BackgroundApiCommand.
        DashboardRun.leave(controller == null || controller.get().isDestroyed() ? null : controller);
    }

    @Test
    public void aStreamIsReportedInRoomAndUploadedAtTheNextStart() throws Exception {
        controller = DashboardRun.signInToDashboard(0);
        DashboardActivity dashboard = controller.get();
        BackgroundWorkTest.camerasLoaded();
        RecyclerView list = dashboard.findViewById(R.id.cameraList);
        View[] row = new View[1];
        // The row takes a tap only once it is bound to the camera online.
        waitFor(() -> {
            // The list creates its child rows only after a layout pass, so each poll measures it
            // and lays it out in a 1000 by 2000 box before counting children.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.aclPeerLabel);
                // Alpha 1 marks the row online (0.5 is offline, as cameraRow reads it); if several
                // rows carry the label, the last one wins.
                if ("Bus 41 Door".contentEquals(name.getText()) && name.getAlpha() == 1f) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        // Snapshot taken before the tap, so reports left by earlier streams are not mistaken for
        // this one.
        List<String> before = streamReports();
        row[0].findViewById(R.id.ivPlayIcon).performClick();
        String[] report = new String[1];
        waitFor(() -> {
            for (String r : streamReports()) {
                // The rows are built as "streamId connectionType dirty|clean success|failed", so
                // only a new successful P2P report still flagged dirty matches.
                if (!before.contains(r) && r.endsWith(" P2P dirty success")) report[0] = r;
            }
            return report[0] != null;
        });
        // The first space-separated token is the stream id: "s7 P2P dirty success" gives "s7".
        String streamId = report[0].split(" ")[0];
        controller.pause().stop().destroy();

        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        controller = Robolectric.buildActivity(DashboardActivity.class, waitForStart(DashboardActivity.class)).setup();
        waitFor(() -> {
            // Each poll moves the main clock 500 ms, so work the restarted app posts for later
            // gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return BackgroundWorkTest.cloudHolds("streamReports", streamId);
        });
    }

    /** The stream reports of the bus camera in Room, each as "streamId connectionType dirty|clean success|failed". */
    private static List<String> streamReports() {
        try {
            // The query runs on a fresh single-thread executor, off the test's main thread, and
            // get() blocks until its rows are back.
            return Executors.newSingleThreadExecutor().submit(() -> {
                List<String> rows = new ArrayList<>();
                // Rows with a null streamId are excluded, so the split in the test always finds an
                // id as the first token.
                try (Cursor c = AppDatabase.get().query("SELECT streamId, connectionType, isDirty, isStreamSuccess FROM t_stream_report"
                        + " WHERE calleeEndpointId = ? AND streamId IS NOT NULL", new Object[]{"30201"})) {
                    while (c.moveToNext()) {
                        // Only a stored 1 reads as dirty or success; any other value maps to clean
                        // or failed.
                        rows.add(c.getString(0) + " " + c.getString(1) + (c.getInt(2) == 1 ? " dirty" : " clean")
                                + (c.getInt(3) == 1 ? " success" : " failed"));
                    }
                }
                return rows;
            }).get();
        } catch (Exception e) {
            // A failed query or a failed wait fails the test instead of being declared as a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
