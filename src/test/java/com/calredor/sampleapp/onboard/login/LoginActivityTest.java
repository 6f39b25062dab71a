/*
 * Drives the Login screen under Robolectric through Google and Microsoft sign-in, their failures
 * and the app-update prompt. LoginSteps opens the screen from the launcher after a fresh install,
 * answers the sign-in prompts, and runs the main looper until a screen starts or a message dialog
 * shows. userTenants and androidRelease rewrite static cloud data that the app reads, and
 * restoreCloud resets that data after each test.
 */
package com.calredor.sampleapp.onboard.login;

import static com.calredor.sampleapp.onboard.login.LoginSteps.androidRelease;
import static com.calredor.sampleapp.onboard.login.LoginSteps.answerGoogle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.openLogin;
import static com.calredor.sampleapp.onboard.login.LoginSteps.settle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.signInWithGoogle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.userTenants;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForMessage;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.tenant.TenantActivity;
import com.smarter.ai.toolbox.PreferenceDataManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs after failed tests too, so the next test again finds the user in tenants 7001 and 7002
     * and a baseline release with no forced update.
     */
    @After
    public void restoreCloud() throws Exception {
        userTenants("7001", "7002");
        androidRelease("2023.09.14", false);
    }

    @Test
    public void googleSignInOpensTheTenantList() {
        Intent next = signInWithGoogle(TenantActivity.class);

        assertEquals("dana.reyes@fleet.example", UserDataManager.getUserName());
        assertNotNull(next);
    }

    @Test
    public void microsoftSignInOpensTheTenantList() {
        LoginActivity login = openLogin();
        login.binding.bMicrosoftLogin.performClick();
        // The Microsoft button first shows an alert, and the sign-in goes on only from its
        // positive button, so the test waits for the alert to exist before tapping.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(waitForStart(TenantActivity.class));
        assertEquals("dana.reyes@fleet.example", UserDataManager.getUserName());
    }

    @Test
    public void signInFailuresShowTheirText() throws Exception {
        LoginActivity login = openLogin();
        answerGoogle(login, Activity.RESULT_CANCELED);
        waitForMessage(login.getString(R.string.socialLoginFailed));

        login.binding.bMicrosoftLogin.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Cancelling that alert ends with the same socialLoginFailed text as a cancelled Google
        // result.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        waitForMessage(login.getString(R.string.socialLoginFailed));

        // Given an unrecognised id token, the presenter reports onboardFailed rather than a
        // social-login failure.
        login.presenter.handleMicrosoftSignInResult(MicrosoftSignInResult.builder()
                .idToken("not-danas-token").email("dana.reyes@fleet.example").profilePicUrl("").build());
        waitForMessage(login.getString(R.string.onboardFailed));

        // Called with no ids, this removes the user from every tenant, so a successful Google
        // sign-in ends at noTenantFound.
        userTenants();
        answerGoogle(login, Activity.RESULT_OK);
        waitForMessage(login.getString(R.string.noTenantFound));
    }

    @Test
    public void theOnlyTenantIsTakenStraightToTheDashboard() throws Exception {
        // With one tenant the tenant list is skipped: that tenant's id is stored under tenantId
        // and the Dashboard opens.
        userTenants("7002");
        signInWithGoogle(DashboardActivity.class);

        assertEquals("7002", PreferenceDataManager.quickGet("tenantId", ""));
    }

    @Test
    public void ignoringTheUpdateIsKept() {
        openLogin();
        Dialog dialog = waitForUpdateDialog();
        ((CheckBox) dialog.findViewById(R.id.cbIgnoreAppUpdate)).setChecked(true);
        // Ticking the ignore box disables tvOk and leaves tvCancel, which stores the offered
        // version under versionName and closes the dialog.
        assertFalse(dialog.findViewById(R.id.tvOk).isEnabled());
        dialog.findViewById(R.id.tvCancel).performClick();

        assertEquals("2023.09.14", PreferenceDataManager.quickGet("versionName", ""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updatePromptFollowsTheCloudsAnswer() throws Exception {
        androidRelease("2023.07.02", false);
        openLogin();
        // This release raises no prompt, and settle keeps the looper running for three seconds so
        // that a late dialog would still be caught.
        settle(3000);
        assertTrue(updateDialogs().isEmpty());

        androidRelease("2023.10.01", true);
        LoginActivity login = openLogin();
        Dialog forced = waitForUpdateDialog();
        // A forced update hides the ignore box, and OK opens the store details page for this
        // package and closes the dialog.
        assertNull(forced.findViewById(R.id.cbIgnoreAppUpdate));
        forced.findViewById(R.id.tvOk).performClick();
        assertEquals("market://details?id=" + login.getPackageName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        assertFalse(forced.isShowing());
    }

    private static List<Dialog> updateDialogs() {
        // Update dialogs are told apart from other shown dialogs by holding tvAppUpdateMessage.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvAppUpdateMessage) != null)
                .collect(Collectors.toList());
    }

    private static Dialog waitForUpdateDialog() {
        waitFor(() -> !updateDialogs().isEmpty());
        return updateDialogs().get(0);
    }
}
