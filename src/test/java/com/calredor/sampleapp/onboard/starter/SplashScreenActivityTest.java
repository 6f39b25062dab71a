/*
 * Launches the app's starting screen under Robolectric after a fresh install and checks where it
 * leads. A new user goes to Login, and a signed-in user goes to the Dashboard. A user whose tenant
 * no longer accepts them goes back to Login with no error, and a failed onboarding shows an error
 * sheet. Screens launches the app and keeps the screens it opened, with get(0) being the starting
 * screen. Where a test needs a signed-in user, a separate Screens instance signs in first, and the
 * app launched afterwards reads the preferences it left.
 */
package com.calredor.sampleapp.onboard.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.Screens;
import com.calredor.sampleapp.appDatabase.AppDatabase;
import com.calredor.sampleapp.base.CalreDorApplication;
import com.calredor.sampleapp.customui.bottomSheets.AppBottomSheet;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.dashboard.DashboardRun;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.login.LoginSteps;
import com.calredor.sampleapp.onboard.login.LoginActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.smarter.ai.toolbox.Supplier;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final Screens screens = new Screens(false);

    @Before
    public void freshInstall() {
        LoginSteps.newInstall();
    }

    @Test
    public void processStartSetsUpTheApp() {
        CalreDorApplication app = (CalreDorApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getPairingGraph());
        assertNotNull(AppDatabase.get());
        // These hold from process start alone, with no activity launched, right after newInstall
        // emptied the preferences.
        assertTrue(UserDataManager.hasTenantAccess());
        assertEquals("CalreDor", Supplier.getString(R.string.app_name));
    }

    @Test
    public void firstTimeUserIsSentToLogin() throws Exception {
        assertTrue(screens.launch() instanceof LoginActivity);
        // The starting screen finishes itself once it hands over to Login.
        assertTrue(screens.get(0).isFinishing());
    }

    @Test
    public void returningUserReachesTheDashboard() throws Exception {
        new Screens(false).signIn();
        Activity dashboard = screens.launch();
        assertTrue(dashboard instanceof DashboardActivity);
        // with the clock moving, the Cameras tab lists the tenant's cameras: one online, one offline
        RecyclerView cameras = dashboard.findViewById(R.id.cameraList);
        assertNotNull(DashboardRun.cameraRow(cameras, "Bus 41 Door", 1f));
        assertNotNull(DashboardRun.cameraRow(cameras, "Depot Entrance", 0.5f));
    }

    @Test
    public void returningUserNoLongerInTheTenantSignsInAgainWithoutAnError() throws Exception {
        new Screens(false).signIn();
        LoginSteps.userTenants(); // the cloud no longer accepts the stored tenant's refresh token
        try {
            screens.launch();
            SplashScreenActivity splash = (SplashScreenActivity) screens.get(0);
            assertTrue(splash.isFinishing()); // on to Login
            assertTrue(splash.getSupportFragmentManager().getFragments().isEmpty()); // with no error sheet
        } finally {
            // Membership is restored even when an assertion fails, because the tenant data is
            // static and the other tests here expect both tenants.
            LoginSteps.userTenants("7001", "7002");
        }
    }

    @Test
    public void onboardingErrorSheetClosesTheAppWhenDismissed() throws Exception {
        new Screens(false).signIn();
        UserDataManager.setUserName(""); // the cloud cannot tell whose phone this is
        screens.launch();
        SplashScreenActivity splash = (SplashScreenActivity) screens.get(0);
        AppBottomSheet sheet = (AppBottomSheet) splash.getSupportFragmentManager().getFragments().get(0);
        // The sheet's whole visible text, as Screens.texts gathers it from the dialog window, must
        // be the onboardError string wrapped in quotes, and the starting screen stays open while
        // the sheet shows.
        List<String> texts = Screens.texts(sheet.getDialog().getWindow().getDecorView(), new ArrayList<>());
        assertEquals(List.of("\"" + splash.getString(R.string.onboardError) + "\""), texts);
        assertFalse(splash.isFinishing());
        ((BottomSheetDialog) sheet.getDialog()).onBackPressed();
        // Pressing back on the sheet finishes the starting screen.
        assertTrue(splash.isFinishing());
    }
}
