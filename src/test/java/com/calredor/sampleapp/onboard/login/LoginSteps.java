package com.calredor.sampleapp.onboard.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.onboard.starter.SplashScreenActivity;
import com.smarter.ai.toolbox.PreferenceDataManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        // A fresh install: the preference stores are static, so they outlive a test's Application.
        PreferenceDataManager.forceClearAll();
        opened.clear();
        opened.add(Robolectric.buildActivity(SplashScreenActivity.class).setup());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, waitForStart(LoginActivity.class)).setup();
        opened.add(login);
        return login.get();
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

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits for the app's message dialog and returns its text. */
    public static String waitForMessage(String expected) {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.message) != null
                    && expected.equals(((TextView) dialog.findViewById(R.id.message)).getText().toString());
        });
        return expected;
    }

    /** In the cloud stand-in, makes the signed-in user (5001) a member of exactly these tenants. */
    @SuppressWarnings("unchecked")
    public static void userTenants(String... tenantIds) throws Exception {
        Method tenants = Class.forName("com.calredor.stubs.sdk.Cloud").getDeclaredMethod("tenants");
        tenants.setAccessible(true);
        for (Object tenant : (List<Object>) tenants.invoke(null)) {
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
        Method versions = Class.forName("com.calredor.stubs.sdk.Cloud").getDeclaredMethod("appVersions");
        versions.setAccessible(true);
        for (Object version : (List<Object>) versions.invoke(null)) {
            if ("ANDROID".equals(field(version, "platform"))) {
                set(version, "versionNumber", versionNumber);
                set(version, "forceUpdate", forceUpdate);
            }
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
