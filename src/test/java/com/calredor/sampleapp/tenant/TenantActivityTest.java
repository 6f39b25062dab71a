/*
 * Drives the tenant-selection screen under Robolectric after a Google sign-in and checks listing,
 * search, picking, submitting and logging out. The helpers read tenant names straight from the
 * RecyclerView's row views and click a row found by its name, so every check goes through what is
 * on screen. The cloud's tenant list for the user is shared state: one test narrows it to 7002
 * alone, and restoreCloud puts both 7001 and 7002 back after each test.
 */
package com.calredor.sampleapp.tenant;

import static com.calredor.sampleapp.onboard.login.LoginSteps.forgetAppEndpoints;
import static com.calredor.sampleapp.onboard.login.LoginSteps.signInWithGoogle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.userTenants;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForMessage;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.dashboard.DashboardRun;
import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TenantActivityTest {

    @After
    public void restoreCloud() throws Exception {
        userTenants("7001", "7002");
    }

    /** Signs in with Google and opens the tenant list the app leads to, once its rows show. */
    private static TenantActivity openTenantList() {
        TenantActivity screen = Robolectric.buildActivity(TenantActivity.class, signInWithGoogle(TenantActivity.class)).setup().get();
        // Two rows are expected because the cloud is set to tenants 7001 and 7002.
        waitFor(() -> rows(screen).size() == 2);
        return screen;
    }

    private static List<String> rows(TenantActivity screen) {
        RecyclerView list = screen.findViewById(R.id.tenantList);
        List<String> names = new ArrayList<>();
        // getChildCount counts only rows laid out as child views, so a list longer than the screen
        // would give fewer names here.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTenantName)).getText().toString());
        }
        return names;
    }

    private static void pick(TenantActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.tenantList);
        // A name not shown gives index -1, getChildAt(-1) gives null, and the click throws a
        // NullPointerException.
        list.getChildAt(rows(screen).indexOf(name)).performClick();
    }

    @Test
    public void listsTheUsersTenantsByName() {
        TenantActivity screen = openTenantList();

        // Harbor Transit (7002) comes before Northwind Logistics (7001), so rows follow the name,
        // not the id.
        assertEquals(List.of("Harbor Transit", "Northwind Logistics"), rows(screen));
        assertEquals(screen.getString(R.string.selectTenant), screen.binding.tvTenantHeader.getText().toString());
    }

    @Test
    public void searchFiltersByName() {
        TenantActivity screen = openTenantList();
        screen.binding.searchViewLayout.vOpenSearch.performClick();
        assertFalse(screen.binding.tvTenantHeader.isShown());

        // Upper-case NORTH still matches Northwind Logistics, so the filter ignores case.
        screen.binding.searchViewLayout.searchView.setQuery("NORTH", false);
        waitFor(() -> rows(screen).size() == 1);
        assertEquals(List.of("Northwind Logistics"), rows(screen));

        screen.binding.searchViewLayout.searchView.setQuery("fleet", false);
        waitFor(() -> rows(screen).isEmpty());
        // A query that matches no tenant leaves no rows and shows the empty-list view.
        assertTrue(screen.findViewById(R.id.emptyListView).isShown());
    }

    @Test
    public void pickingATenantShowsSubmit() {
        TenantActivity screen = openTenantList();
        View submit = screen.findViewById(R.id.fabSubmitTenant);
        assertFalse(submit.isShown());

        pick(screen, "Harbor Transit");

        assertTrue(submit.isShown());
        // Picking stores the tenant as last selected at once, before any submit.
        assertEquals("7002", UserDataManager.getLastSelectedTenantId());
    }

    @Test
    public void submitConnectsToThePickedTenant() {
        TenantActivity screen = openTenantList();
        pick(screen, "Northwind Logistics");
        screen.findViewById(R.id.fabSubmitTenant).performClick();

        waitForStart(DashboardActivity.class);
        assertEquals("7001", UserDataManager.getTenantId());
        assertEquals("Northwind Logistics", UserDataManager.getTenantName());
    }

    @Test
    public void aRefusedTenantShowsTheFailure() throws Exception {
        TenantActivity screen = openTenantList();
        pick(screen, "Northwind Logistics");
        // The cloud drops 7001 between picking and submitting, so access is refused and no tenant
        // id is stored.
        userTenants("7002");
        screen.findViewById(R.id.fabSubmitTenant).performClick();

        waitForMessage(screen.getString(R.string.tenantAccessFailed));
        assertEquals("", UserDataManager.getTenantId());
    }

    @Test
    public void connectingNeedsTheNetworkAndAKnownDevice() throws Exception {
        TenantActivity screen = openTenantList();
        pick(screen, "Northwind Logistics");
        DashboardRun.network(false);
        screen.findViewById(R.id.fabSubmitTenant).performClick();
        waitForMessage(screen.getString(R.string.noInternetConnection));

        DashboardRun.network(true);
        // With the network back, forgetting the app endpoints makes the submit send the user to
        // login instead.
        forgetAppEndpoints();
        screen.findViewById(R.id.fabSubmitTenant).performClick();
        waitForStart(LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("", UserDataManager.getTenantId());
    }

    @Test
    public void backArrowLogsOut() {
        TenantActivity screen = openTenantList();
        screen.binding.ivBack.performClick();
        // The back arrow asks first; only the dialog's confirm button logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation_btn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals("", CalreDorApi.get().getAccess().getUserId());
        assertEquals("", UserDataManager.getUserName());
    }
}
