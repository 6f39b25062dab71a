/*
 * UI tests of the Dashboard: tabs, search, profile drawer, tenant change, logout, the exit sheet,
 * the connectivity banner, the notification permission request, and logout on a blank refresh
 * token. Each test signs in afresh in @Before, and @After destroys the Dashboard if a test has not
 * already done so, then releases BackgroundApiCommand. confirmLogout and toLogin together take a
 * logout through to the Login screen. holdBackgroundThread blocks the single background executor
 * so that work across threads arrives in a set order.
 */
package com.calredor.sampleapp.dashboard;

import static com.calredor.sampleapp.dashboard.DashboardRun.open;
import static com.calredor.sampleapp.onboard.login.LoginSteps.settle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.access.Access;
import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.connectivity.InternetConnectivityHook;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.customui.bottomSheets.AppBottomSheet;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.login.LoginActivity;
import com.calredor.sampleapp.tenant.TenantChangeActivity;
import com.google.android.material.tabs.TabLayout;
import com.smarter.ai.toolbox.Executor;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Replaced before every test by signIn; the logout tests destroy it themselves in toLogin.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    /** Starts as a new install does, whatever an earlier test left signed in. */
    @Before
    public void signIn() {
        controller = DashboardRun.signInToDashboard(0);
        dashboard = controller.get();
    }

    /** The next test starts in a new process, as it were. */
    @After
    public void leave() {
        // toLogin has already destroyed the Dashboard in logout tests, so a second destroy is
        // skipped.
        if (!dashboard.isDestroyed()) controller.pause().stop().destroy();
        BackgroundApiCommand.get().release();
    }

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    /**
     * The logout finished the Dashboard; Android destroys it before the Login screen it started
     * comes up, so its listeners hear nothing of the SDK that Login starts again.
     */
    private void toLogin() {
        waitFor(dashboard::isFinishing);
        controller.pause().stop().destroy();
        open(LoginActivity.class);
    }

    private AppBottomSheet sheet() {
        // Waits 200 ms so a pending show or dismiss of the sheet is committed. Returns the last
        // AppBottomSheet among the fragments, or null when none is shown.
        settle(200);
        AppBottomSheet sheet = null;
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppBottomSheet) sheet = (AppBottomSheet) f;
        }
        return sheet;
    }

    private Dialog confirmLogout() {
        dashboard.findViewById(R.id.logout).performClick();
        // The latest dialog here must be the logout confirmation, checked by its message.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.are_you_sure_you_want_to_log_out),
                ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.confirmation_btn).performClick();
        // What comes back is whatever dialog is latest after confirming. When offline, that is the
        // no-internet error the caller reads.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithCamerasAndEventsTabsSearchBarAndProfileHandle() {
        TabLayout tabs = dashboard.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(dashboard.getString(R.string.cameras),
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tvTabName)).getText().toString());
        assertEquals(dashboard.getString(R.string.events),
                ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTabName)).getText().toString());
        assertEquals(dashboard.getString(R.string.searchCamera),
                ((SearchView) dashboard.findViewById(R.id.searchView)).getQueryHint().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.ivProfilePictureDrawerHandle).getVisibility());
        DrawerLayout drawer = dashboard.findViewById(R.id.deviceInfoDrawerId);
        // The profile drawer stays locked closed until its handle opens it.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END));
        // The signed-in user has no tenant access.
        assertFalse(UserDataManager.hasTenantAccess());
    }

    @Test
    public void profileDrawerShowsEmailTenantAndVersion() {
        DrawerLayout drawer = dashboard.findViewById(R.id.deviceInfoDrawerId);
        dashboard.findViewById(R.id.ivProfilePictureDrawerHandle).performClick();
        // Each poll calls computeScroll to step the drawer's slide as the clock moves, until it
        // reports open.
        DashboardRun.waitInTime(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.END));
        // The profile fields fill in after the drawer opens, so the email is awaited before the
        // three fields are compared.
        waitFor(() -> text(R.id.email).length() > 0);
        assertEquals("dana.reyes@fleet.example", text(R.id.email));
        assertEquals("Harbor Transit", text(R.id.tenant));
        assertEquals("2023.07.02", text(R.id.appVersion));
    }

    @Test
    public void changeTenantReturnsWithTheNewTenantShown() {
        dashboard.findViewById(R.id.btnChangeTenant).performClick();
        TenantChangeActivity change = open(TenantChangeActivity.class);
        // Tenant 1 in the list is Northwind Logistics, whose id 7001 must become the current
        // tenant.
        DashboardRun.pickTenant(change, 1);
        waitFor(change::isFinishing);
        waitFor(() -> text(R.id.tenant).equals("Northwind Logistics"));
        assertEquals("7001", UserDataManager.getTenantId());
    }

    @Test
    public void logoutAsksThenClearsTheDataAndOpensLogin() {
        // Offline, confirming logout only yields a no-internet dialog and leaves the session in
        // place. Back online, a second confirmation goes through.
        DashboardRun.networkSettled(false);
        Dialog error = confirmLogout();
        assertEquals(dashboard.getString(R.string.noInternetConnection),
                ((TextView) error.findViewById(R.id.message)).getText().toString());
        DashboardRun.networkSettled(true);

        confirmLogout();
        toLogin();
        assertTrue(dashboard.isFinishing());
        // Logout clears both the user's endpoint id and the refresh token to empty strings.
        assertEquals("", UserDataManager.getUserEndPointId());
        assertEquals("", UserDataManager.getRefreshToken());
    }

    @Test
    public void backAsksToExitAndClosesTheAppOnYes() {
        dashboard.onBackPressed();
        AppBottomSheet ask = sheet();
        assertEquals(dashboard.getString(R.string.doYouWantToExit),
                ((TextView) ask.getDialog().findViewById(R.id.tvMessage)).getText().toString());
        // No dismisses the sheet, so sheet() then finds none, and the Dashboard stays open.
        ask.getDialog().findViewById(R.id.bNo).performClick();
        assertNull(sheet());
        assertFalse(dashboard.isFinishing());

        dashboard.onBackPressed();
        sheet().getDialog().findViewById(R.id.bYes).performClick();
        waitFor(dashboard::isFinishing);
    }

    @Test
    public void searchFiltersTheListOfTheCurrentTab() {
        RecyclerView cameras = dashboard.findViewById(R.id.cameraList);
        // The camera list is asked for a second after the SDK comes online: the clock moves on.
        DashboardRun.waitInTime(() -> cameras.getAdapter() != null && cameras.getAdapter().getItemCount() == 2);
        dashboard.findViewById(R.id.vOpenSearch).performClick();
        ((SearchView) dashboard.findViewById(R.id.searchView)).setQuery("bus", false);
        waitFor(() -> cameras.getAdapter().getItemCount() == 1);

        ((TabLayout) dashboard.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Gives the tab switch 100 ms to update the search hint and hide the search bar's
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(dashboard.getString(R.string.searchEvents),
                ((SearchView) dashboard.findViewById(R.id.searchView)).getQueryHint().toString());
        assertEquals(View.GONE, ((View) dashboard.findViewById(R.id.searchView).getParent()).getVisibility());
    }

    @Test
    public void connectivityChangesShowTheBanner() {
        TextView banner = dashboard.findViewById(R.id.tvConnectivity);
        DashboardRun.network(false);
        // The banner must be visible as well as show the not-connected text.
        waitFor(() -> banner.getText().toString().equals(dashboard.getString(R.string.notConnectedToNetwork)));
        assertEquals(View.VISIBLE, banner.getVisibility());
        DashboardRun.network(true);
        waitFor(() -> banner.getText().toString().equals(dashboard.getString(R.string.connectedToNetwork)));
    }

    /** Keeps the app's one background thread busy until the latch opens (a minute at most). */
    private static CountDownLatch holdBackgroundThread() {
        CountDownLatch latch = new CountDownLatch(1);
        // Blocks the app's one background thread until the latch opens. The 60-second bound frees
        // it even if the test fails before counting down.
        Executor.ex(() -> {
            try {
                latch.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
        });
        return latch;
    }

    @Test
    public void aBlankRefreshTokenOnReconnectLogsOut() {
        DashboardRun.networkSettled(false);
        // With the refresh token blank, the reconnect cannot renew the session and must log out.
        UserDataManager.setRefreshToken("");
        // The drawer asks for its endpoint's info on each connectivity change; the reconnect's answer
        // is watched. It is to reach the main thread before the logout that the reconnect starts
        // stops access, so the background thread is held while it comes.
        String self = UserDataManager.getUserEndPointId();
        AtomicBoolean answered = new AtomicBoolean();
        // Flips to true once, when the answer is for this user's own endpoint. After that,
        // compareAndSet fails on its expected false and the flag stays true.
        Access.EndpointInfoListener profileFetch = (status, endpoint, info) -> answered.compareAndSet(false, self.equals(endpoint));
        CalreDorApi.get().getAccess().RegisterEndpointInfoListener(profileFetch);
        // The background thread is held while connectivity returns and released only once the hook
        // reports connected, so the profile answer comes before the logout work.
        CountDownLatch reconnect = holdBackgroundThread();
        DashboardRun.network(true);
        waitFor(InternetConnectivityHook::isConnected);
        reconnect.countDown();
        waitFor(answered::get, () -> { });
        // A second hold keeps the logout's background work waiting while the main looper runs what
        // the reconnect posted.
        CountDownLatch logout = holdBackgroundThread();
        shadowOf(Looper.getMainLooper()).idle();
        logout.countDown();
        CalreDorApi.get().getAccess().unRegisterEndpointInfoListener(profileFetch);

        toLogin();
        assertTrue(dashboard.isFinishing());
        // The SDK's user id is cleared by the logout.
        assertEquals("", CalreDorApi.get().getAccess().getUserId());
    }

    @Test
    public void notificationPermissionIsAskedOnce() {
        // The Dashboard asks for the notification permission on its own when it opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, a later successful access build must not ask again; the last request
        // stays the same object.
        dashboard.onAccessBuild(AccessRet.OK);
        assertSame(asked, shadowOf(dashboard).getLastRequestedPermission());
    }
}
