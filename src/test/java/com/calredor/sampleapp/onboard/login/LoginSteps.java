package com.calredor.sampleapp.onboard.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calredor.anyconnectsdk.streamv2.core.StreamController;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.starter.SplashScreenActivity;
import com.calredor.sampleapp.stream.StreamStartCommand;
import com.calredor.sampleapp.stream.report.StreamReportRepository;
import com.calredor.sampleapp.utils.autouser.AutoUser;
import com.smarter.ai.toolbox.PreferenceDataManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Steps of the sign-in path as a new user takes them, and the cloud stand-in's data they meet. */
public final class LoginSteps {

    /** The screens this run has opened, so that a step can stop them all as the Home button does. */
    public static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the launcher as a new user and opens the Login screen it leads to. */
    public static LoginActivity openLogin() {
        newInstall();
        opened.clear();
        opened.add(Robolectric.buildActivity(SplashScreenActivity.class).setup());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, waitForStart(LoginActivity.class)).setup();
        opened.add(login);
        return login.get();
    }

    /**
     * A fresh install. The app's two preference stores are static and outlive a test's Application:
     * both are pointed at this test's preferences, which are emptied. The looper clock starts over in
     * each test, so the last stream tap, the unattended loop's queue, the open stream reports and the
     * stream controller's current camera of earlier tests are forgotten.
     */
    public static void newInstall() {
        try {
            set(UserDataManager.class, "preferences", null);
            set(StreamStartCommand.class, "lastClickTime", 0L);
            ((List<?>) field(AutoUser.class, "candidateCameras")).clear();
            ((Map<?, ?>) field(StreamReportRepository.get(), "reports")).clear();
            Object controller = field(StreamController.class, "instance");
            if (controller != null) {
                set(controller, "endpointId", "");
                set(controller, "isStreamOngoing", false);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        UserDataManager.register(RuntimeEnvironment.getApplication());
        PreferenceDataManager.forceClearAll();
    }

    /** Taps the Google button and answers the sign-in screen with the given result code. */
    public static void answerGoogle(LoginActivity login, int resultCode) {
        login.binding.bGoogleLogin.performClick();
        IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(signIn.intent, resultCode, signIn.intent);
    }

    /** Signs in with Google from the Login screen; returns the Intent of the screen that follows. */
    public static Intent signInWithGoogle(Class<? extends Activity> next) {
        answerGoogle(openLogin(), Activity.RESULT_OK);
        return waitForStart(next);
    }

    /** Runs the main looper until the app starts an activity of the given class. */
    public static Intent waitForStart(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Runs the main looper until the condition holds, for at most a minute. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Runs step until the condition holds, a minute at most. */
    public static void waitFor(BooleanSupplier condition, Runnable step) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            step.run();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the looper for a while, for replies of the SDK stand-in and the Executor. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Waits for the app's message dialog and returns its text. */
    public static String waitForMessage(String expected) {
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.message) != null
                        && expected.equals(((TextView) dialog.findViewById(R.id.message)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        return expected;
    }

    /** In the cloud stand-in, makes the signed-in user (5001) a member of exactly these tenants. */
    @SuppressWarnings("unchecked")
    public static void userTenants(String... tenantIds) throws Exception {
        for (Object tenant : (List<Object>) call(standIn("Cloud"), "tenants")) {
            List<String> members = (List<String>) field(tenant, "members");
            members.remove("5001");
            if (Arrays.asList(tenantIds).contains(field(tenant, "id"))) {
                members.add(0, "5001");
            }
        }
    }

    /** In the cloud stand-in, sets the Android release the app-version check answers with. */
    @SuppressWarnings("unchecked")
    public static void androidRelease(String versionNumber, boolean forceUpdate) throws Exception {
        for (Object version : (List<Object>) call(standIn("Cloud"), "appVersions")) {
            if ("ANDROID".equals(field(version, "platform"))) {
                set(version, "versionNumber", versionNumber);
                set(version, "forceUpdate", forceUpdate);
            }
        }
    }

    /** In the cloud stand-in, forgets every app endpoint, as when this device is removed from the account. */
    @SuppressWarnings("unchecked")
    public static void forgetAppEndpoints() throws Exception {
        Class<?> cloud = standIn("Cloud");
        synchronized (cloud) {
            ((Map<String, Object>) field(cloud, "apps")).clear();
        }
    }

    /** A class of the SDK stand-in (stubs/java/com/calredor/stubs/sdk). */
    public static Class<?> standIn(String className) throws ClassNotFoundException {
        return Class.forName("com.calredor.stubs.sdk." + className);
    }

    /** Calls the static method of that name, whatever its access. */
    public static Object call(Class<?> type, String method, Object... args) throws Exception {
        for (Method m : type.getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** The field of that name, read by reflection; a static one when owner is a Class. */
    public static Object field(Object owner, String name) throws Exception {
        return declared(owner, name).get(owner instanceof Class ? null : owner);
    }

    public static void set(Object owner, String name, Object value) throws Exception {
        declared(owner, name).set(owner instanceof Class ? null : owner, value);
    }

    /** The field of that name in owner's class or the nearest superclass that declares it. */
    private static Field declared(Object owner, String name) throws NoSuchFieldException {
        for (Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }
}
