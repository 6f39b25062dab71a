package com.calredor.sampleapp.dashboard;

import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.onboard.login.LoginSteps.answerGoogle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.openLogin;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.camera.data.CameraState;
import com.calredor.sampleapp.onboard.login.LoginActivity;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.PreferenceDataManager;

import io.sentry.Sentry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The work the app does behind the Dashboard, from the launcher as a new user signing in with Google. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    private static final String BUS = "30201";

    private ActivityController<DashboardActivity> controller;

    @Before
    public void newInstall() {
        PreferenceDataManager.forceClearAll();
    }

    @After
    public void leave() throws Exception {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        BackgroundApiCommand.get().release();
        field(Cloud("userByEmail", "dana.reyes@fleet.example"), "idToken", "stub-id-token-dana-reyes-5001");
    }

    private DashboardActivity openDashboard() {
        controller = signInToDashboard(0);
        return controller.get();
    }

    /** The clock moves on by that much, and the main looper runs what falls due. */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Object Cloud(String method, Object... args) throws Exception {
        for (Method m : Class.forName("com.calredor.stubs.sdk.Cloud").getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new AssertionError(method);
    }

    private static Object standIn(String className, String fieldName) throws Exception {
        Field field = Class.forName("com.calredor.stubs.sdk." + className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void camerasLoaded() {
        waitFor(() -> {
            pass(100);
            return CameraInfoProvider.getCameraState(BUS) == CameraState.Online;
        });
    }

    /** J52 */
    @Test
    public void signInSyncsThePairingTokenTheUserAndThisPhonesEndpoint() throws Exception {
        openDashboard();
        waitFor(() -> PreferenceDataManager.quickGet("pairingToken", "").matches("\\d{8}"));
        waitFor(() -> "5001".equals(PreferenceDataManager.quickGet("userId", "")));
        Object app = standIn("Cloud", "app");
        assertEquals("Android", field(app, "platform"));
        assertEquals("2023.07.02", field(app, "packageVersion"));
    }

    /** J53 */
    @Test
    public void connectivityChangesReachEveryListener() {
        DashboardActivity dashboard = openDashboard();
        TextView banner = dashboard.findViewById(R.id.tvConnectivity);
        camerasLoaded();
        DashboardRun.network(false);
        waitFor(() -> CameraInfoProvider.getCameraState(BUS) == CameraState.Offline
                && banner.getText().toString().equals(dashboard.getString(R.string.notConnectedToNetwork)));
        DashboardRun.network(true);
        camerasLoaded();
        waitFor(() -> banner.getText().toString().equals(dashboard.getString(R.string.connectedToNetwork)));
        assertFalse(dashboard.isFinishing());
    }

    /** J57 */
    @Test
    public void crashReportsAreOffWithTheEmptyDsnAndAFailureReportBreaksNothing() throws Exception {
        LoginActivity login = openLogin();
        assertFalse(Sentry.isEnabled());
        field(Cloud("userByEmail", "dana.reyes@fleet.example"), "idToken", "revoked");
        answerGoogle(login, Activity.RESULT_OK);
        waitForMessage(login.getString(R.string.onboardFailed));
        assertFalse(Sentry.isEnabled());
    }

    /** J60 */
    @Test
    public void goingToTheBackgroundAndBackReachesTheStreamLibrary() throws Exception {
        openDashboard();
        camerasLoaded();
        DashboardRun.home();
        assertEquals(Stream.ApplicationState.Background, standIn("StreamNatives", "applicationState"));
        controller.start().resume();
        assertEquals(Stream.ApplicationState.Foreground, standIn("StreamNatives", "applicationState"));
        controller.pause().stop().destroy();
        waitFor(() -> {
            try {
                return !(Boolean) standIn("StreamNatives", "started");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void field(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
