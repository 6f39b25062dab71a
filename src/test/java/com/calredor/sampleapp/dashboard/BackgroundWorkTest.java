/*
 * Drives the Dashboard's background work through objects returned by LoginSteps.standIn, which the
 * test reads and changes by reflection through call, field and set. A test signs in through
 * DashboardRun, moves the main looper's clock with pass, and polls with waitFor. camerasLoaded
 * ties a test to the delay the background handler uses before it asks for cameras. After each
 * test, leave closes any live Dashboard and restores the two things tests change on the Cloud
 * object: the user's Google id token and the bus camera's online flag. This keeps later tests
 * starting from the same cloud data.
 */
package com.calredor.sampleapp.dashboard;

import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.onboard.login.LoginSteps.answerGoogle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.call;
import static com.calredor.sampleapp.onboard.login.LoginSteps.field;
import static com.calredor.sampleapp.onboard.login.LoginSteps.openLogin;
import static com.calredor.sampleapp.onboard.login.LoginSteps.set;
import static com.calredor.sampleapp.onboard.login.LoginSteps.standIn;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForMessage;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsActivity;
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo;
import com.calredor.sampleapp.base.RecoveryCommand;
import com.calredor.sampleapp.exoplayer.ExoCacheUtil;
import com.calredor.sampleapp.playback.event.EventPlaybackV2Activity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.camera.data.CameraState;
import com.calredor.sampleapp.onboard.login.LoginActivity;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.HandlerServer;
import com.smarter.ai.toolbox.PreferenceDataManager;

import io.sentry.Sentry;

import java.io.File;
import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The work the app does behind the Dashboard, from the launcher as a new user signing in with Google. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /**
     * Id of the Bus 41 Door camera in Harbor Transit; the presence, notification and cleanup steps
     * all key on it.
     */
    private static final String BUS = "30201";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openDashboard and replaced by the recovery test. It stays null in tests that never
     * reach the Dashboard, such as the crash-report test.
     */
    private ActivityController<DashboardActivity> controller;

    @Before
    public void notificationsAllowed() {
        // Without this grant the offline notification that the recovery test taps would never be
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void leave() throws Exception {
        // Gives DashboardRun.leave null when no Dashboard was opened or it was already destroyed,
        // so only a live controller is handed over.
        DashboardRun.leave(controller == null || controller.get().isDestroyed() ? null : controller);
        set(call(standIn("Cloud"), "userByEmail", "dana.reyes@fleet.example"), "idToken", "stub-id-token-dana-reyes-5001");
        // Marks the bus camera online again in every tenant that lists it, whichever test changed
        // its presence.
        for (Object tenant : (List<?>) call(standIn("Cloud"), "tenants")) {
            for (Object camera : (List<?>) field(tenant, "cameras")) {
                if (BUS.equals(field(camera, "id"))) set(camera, "online", true);
            }
        }
    }

    private DashboardActivity openDashboard() {
        controller = signInToDashboard(0);
        DashboardRun.forgetAutoUserAttempt();
        return controller.get();
    }

    /** The clock moves on by that much, and the main looper runs what falls due. */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the camera list, asked for 1 s after the SDK is online; the unattended streaming loop starts at 2 s. */
    static void camerasLoaded() {
        // The camera list request is posted on the non-UI handler's looper, so that looper's queue
        // is what shows the request is pending.
        ShadowLooper background = shadowOf(HandlerServer.getNonUiHandler().getLooper());
        waitFor(() -> {
            long next = background.getNextScheduledTaskTime().toMillis();
            // A zero time means nothing is queued. Otherwise the wait ends once the next task is
            // due within a second. For example, a task due at uptime 5000 while the clock reads
            // 4000 passes the check, and pass(1000) then makes it due.
            return next > 0 && next - SystemClock.uptimeMillis() <= 1000;
        });
        pass(1000);
        // Loading can still finish on other threads after the clock moves, so the ACL, the
        // presence data and the bus's Online state are each polled.
        waitFor(() -> AclEndpointRepo.get().isAclLoaded() && AclEndpointRepo.get().isPresenceLoaded()
                && CameraInfoProvider.getCameraState(BUS) == CameraState.Online);
    }

    @Test
    public void signInSyncsThePairingTokenTheUserAndThisPhonesEndpoint() throws Exception {
        openDashboard();
        // The pairing token is checked only for its shape, eight digits; the user id must be the
        // one the cloud assigns this account.
        waitFor(() -> PreferenceDataManager.quickGet("pairingToken", "").matches("\\d{8}"));
        waitFor(() -> "5001".equals(PreferenceDataManager.quickGet("userId", "")));
        // The cloud records the app registration that sign-in sends, with its platform and package
        // version.
        Object app = field(standIn("Cloud"), "app");
        assertEquals("Android", field(app, "platform"));
        assertEquals("2023.07.02", field(app, "packageVersion"));
    }

    @Test
    public void connectivityChangesReachEveryListener() {
        DashboardActivity dashboard = openDashboard();
        TextView banner = dashboard.findViewById(R.id.tvConnectivity);
        camerasLoaded();
        // Going offline must reach both the camera state and the Dashboard banner. Coming back
        // triggers a fresh camera request, so camerasLoaded waits through the one-second delay
        // again.
        DashboardRun.network(false);
        waitFor(() -> CameraInfoProvider.getCameraState(BUS) == CameraState.Offline
                && banner.getText().toString().equals(dashboard.getString(R.string.notConnectedToNetwork)));
        DashboardRun.network(true);
        camerasLoaded();
        waitFor(() -> banner.getText().toString().equals(dashboard.getString(R.string.connectedToNetwork)));
        // A listener failure during the switches must not have closed the Dashboard.
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void aNotificationTappedAfterTheSdkLostItsInstanceRecoversIt() throws Exception {
        openDashboard();
        camerasLoaded();
        // A native presence event takes the bus offline, which should both change its state and
        // post a notification; that notification is tapped later.
        call(standIn("AccessNatives"), "cameraPresence", BUS, false);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> CameraInfoProvider.getCameraState(BUS) == CameraState.Offline);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification offline = shadowOf(notifications).getAllNotifications().get(0);
        // Destroying the Dashboard loses the SDK instance, and the app then flags that recovery is
        // needed.
        controller.pause().stop().destroy();
        waitFor(RecoveryCommand::isRecoveryNecessary);

        // The tap opens device details from the notification's saved intent. Since recovery is
        // pending, the details screen finishes at once instead of showing the camera.
        Activity details = Robolectric.buildActivity(DeviceDetailsActivity.class,
                shadowOf(offline.contentIntent).getSavedIntent()).setup().get();
        assertTrue(details.isFinishing());
        // Lets the clock run 600 ms so the delayed restart of the Dashboard fires. waitForStart
        // then picks up its intent to build the new controller.
        pass(600);
        controller = Robolectric.buildActivity(DashboardActivity.class, waitForStart(DashboardActivity.class)).setup();
        waitFor(() -> !RecoveryCommand.isRecoveryNecessary());
        // Restores presence, so the rebuilt Dashboard can see the bus Online again.
        call(standIn("AccessNatives"), "cameraPresence", BUS, true);
        camerasLoaded();
    }

    /** Whether the cloud stand-in's HTTP API has received, in that list, something with this text. */
    static boolean cloudHolds(String list, String text) {
        // The list may be changed on another thread while toString walks it. That failure returns
        // false so waitFor polls again; any other reflection failure fails the test.
        try {
            return field(standIn("CloudHttp"), list).toString().contains(text);
        } catch (ConcurrentModificationException e) {
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void crashReportsAreOffWithTheEmptyDsnAndAFailureReportBreaksNothing() throws Exception {
        LoginActivity login = openLogin();
        // With an empty DSN, crash reporting stays off from launch, and the failed sign-in below
        // must not switch it on.
        assertFalse(Sentry.isEnabled());
        set(call(standIn("Cloud"), "userByEmail", "dana.reyes@fleet.example"), "idToken", "revoked");
        answerGoogle(login, Activity.RESULT_OK);
        waitForMessage(login.getString(R.string.onboardFailed));
        assertFalse(Sentry.isEnabled());
    }

    @Test
    public void theClipsOfAnEventTappedAreCachedAhead() throws Exception {
        DashboardActivity dashboard = openDashboard();
        ((TabLayout) dashboard.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView events = dashboard.findViewById(R.id.rvEvents);
        waitFor(() -> {
            // The adapter is null, or empty, until the events arrive, and a forced layout is
            // needed before any row exists to click.
            if (events.getAdapter() == null || events.getAdapter().getItemCount() == 0) return false;
            events.measure(0, 0);
            events.layout(0, 0, 1000, 2000);
            return events.getChildCount() > 0;
        });
        events.getChildAt(0).performClick();
        Intent playback = waitForStart(EventPlaybackV2Activity.class);
        SimpleCache cache = ExoCacheUtil.getInstance(app).getSimpleCache();
        // The playback intent carries the event's recordings as a JSON list of maps; only entries
        // of type VIDEO are expected in the cache.
        for (Object clip : new Gson().fromJson(playback.getStringExtra("recordings"), List.class)) {
            String url = (String) ((Map<?, ?>) clip).get("url");
            if (!"VIDEO".equals(((Map<?, ?>) clip).get("type"))) continue;
            // A clip counts as cached ahead once the bytes held from offset 0 equal the content
            // length in the cache metadata. The positive check rules out an entry that holds
            // nothing yet.
            waitFor(() -> cache.getCachedBytes(url, 0, C.LENGTH_UNSET) > 0
                    && cache.getCachedBytes(url, 0, C.LENGTH_UNSET) == ContentMetadata.getContentLength(cache.getContentMetadata(url)));
        }
    }

    /** The report is posted to the cloud, with its summary, before its log goes up. */
    @Test
    public void anOnboardingLogLeftByACrashIsUploadedAsAReport() throws Exception {
        // A log file left at this path plays the part of one left behind when onboarding crashed;
        // the app reads and then deletes it at start-up.
        File log = new File(app.getFilesDir(), "onboardingLog.txt");
        Files.write(log.toPath(), "GATT connected\nsending Wi-Fi credentials".getBytes(StandardCharsets.UTF_8));
        List<?> reports = (List<?>) field(standIn("Cloud"), "reports");
        // Reports added from here on sit at index before and later, so the new report is read at
        // reports.get(before).
        int before = reports.size();
        openDashboard();
        waitFor(() -> !log.exists());
        // Lets the clock run ten seconds so the delayed upload falls due.
        pass(10_000);
        waitFor(() -> cloudHolds("onboardLogs", "sending Wi-Fi credentials"));
        // Reads the reports list and its fields while holding the Cloud object's monitor.
        synchronized (standIn("Cloud")) {
            assertTrue(reports.size() > before);
            Object report = reports.get(before);
            // The report is tied to the app registration this phone sent, through that
            // registration's id.
            assertEquals(List.of("Onboard", "Info", "App", field(field(standIn("Cloud"), "app"), "id")),
                    List.of(field(report, "type"), field(report, "severity"), field(report, "module"), field(report, "deviceId")));
            Map<?, ?> properties = (Map<?, ?>) field(report, "properties");
            // The summary is the onboarding module name, a blank line, a timestamp made of digits,
            // dashes, colons and spaces, a blank line, and a fixed crash note.
            assertTrue(((String) properties.get("Summary")).matches("BluetoothCameraOnboard\n\n[-0-9: ]+\n\nApplication might crashed"));
            assertEquals("Android App", properties.get("Message"));
        }
    }

    @Test
    public void goingToTheBackgroundAndBackReachesTheStreamLibrary() throws Exception {
        openDashboard();
        camerasLoaded();
        // Sending the app home must tell the stream library it is in the background; resuming must
        // switch it back to the foreground.
        DashboardRun.home();
        assertEquals(Stream.ApplicationState.Background, field(standIn("StreamNatives"), "applicationState"));
        controller.start().resume();
        assertEquals(Stream.ApplicationState.Foreground, field(standIn("StreamNatives"), "applicationState"));
        controller.pause().stop().destroy();
        // Stopping the stream library after destroy happens off the test thread, so its started
        // flag is polled. Reflection errors become assertion failures because the lambda cannot
        // throw checked exceptions.
        waitFor(() -> {
            try {
                return !(Boolean) field(standIn("StreamNatives"), "started");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }}
