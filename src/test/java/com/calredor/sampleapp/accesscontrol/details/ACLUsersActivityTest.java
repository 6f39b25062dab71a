/*
 * Drives a camera's Users and Details pages under Robolectric. Each test signs in through
 * DashboardRun and builds DeviceDetailsActivity from the Intent that tapCamera returns. It then
 * clicks a drawer entry and builds ACLUsersActivity from the Intent that click started. A
 * CloudCameras snapshot, taken in newUser, puts camera names and roles back in leave, so grants,
 * role changes and revokes made by one test do not reach the next. The helpers lay the user list
 * out at a fixed size to find rows by email and read roles, and find the resumed AppBottomSheet to
 * work its dialog. Tests poll with waitFor and waitForMessage because the pages update after a
 * click returns.
 */
package com.calredor.sampleapp.accesscontrol.details;

import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForMessage;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.customui.bottomSheets.AppBottomSheet;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.dashboard.DashboardRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A camera's Users and Details pages, opened from its details drawer. */
@RunWith(RobolectricTestRunner.class)
public class ACLUsersActivityTest {
    /**
     * Taken fresh before every test, so each restore goes back to the state that test started
     * from.
     */
    private CloudCameras cloud;
    private ActivityController<DashboardActivity> dashboard;
    private ActivityController<DeviceDetailsActivity> details;
    private ActivityController<ACLUsersActivity> users;

    @Before
    public void newUser() throws Exception {
        cloud = new CloudCameras();
    }

    @After
    public void leave() throws Exception {
        // Destroys the newest screen first (users, then details, then dashboard); a null
        // controller is a screen the test never reached, for example after an early failure.
        for (ActivityController<?> screen : new ActivityController<?>[]{users, details, dashboard}) {
            if (screen != null) screen.pause().stop().destroy();
        }
        // Turns the network back on, since grantRules switches it off, before the cameras are
        // restored, so a test that stopped midway leaves neither change behind.
        DashboardRun.network(true);
        cloud.restore();
    }

    /** Signs in, takes Northwind Logistics, taps the camera and then the drawer entry (Users or Details). */
    private ACLUsersActivity open(String camera, int entry) {
        dashboard = DashboardRun.signInToDashboard(1);
        DashboardRun.forgetAutoUserAttempt();
        // Yard Gate is the one camera passed false as tapCamera's third argument. Robolectric only
        // records started activities, so the returned Intent is built into a screen here.
        details = Robolectric.buildActivity(DeviceDetailsActivity.class, DashboardRun.tapCamera(dashboard.get(), camera, !camera.equals("Yard Gate"))).setup();
        // entry is R.id.deviceUserListId or R.id.deviceDetailsId; the click records an Intent that
        // waitForStart returns for ACLUsersActivity.
        details.get().findViewById(entry).performClick();
        users = Robolectric.buildActivity(ACLUsersActivity.class, waitForStart(ACLUsersActivity.class)).setup();
        return users.get();
    }

    private ACLUsersActivity usersOf(String camera) {
        ACLUsersActivity page = open(camera, R.id.deviceUserListId);
        // Waits until the latest dialog is no longer showing and the adapter has at least one
        // user, so callers read a loaded list.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && list(page).getAdapter().getItemCount() > 0);
        return page;
    }

    private static RecyclerView list(ACLUsersActivity page) {
        return page.findViewById(R.id.rvAclUserList);
    }

    /** The user's row, laid out, or null when the list doesn't show the user. */
    private static View row(ACLUsersActivity page, String email) {
        RecyclerView list = list(page);
        // A RecyclerView has no child rows until it is measured and laid out; at 480 by 1600 it
        // makes rows only for the items that fit that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.peersPeerLabel);
            // contentEquals compares with the label's CharSequence without converting it; when no
            // row matches, the loop ends and null is returned.
            if (email.contentEquals(label.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static String role(ACLUsersActivity page, String email) {
        View row = row(page, email);
        // Null rather than an exception when the row is absent, so asserts compare it with an
        // expected role directly.
        return row == null ? null : ((TextView) row.findViewById(R.id.peersPeerRole)).getText().toString();
    }

    /** The grant or edit sheet on screen. */
    private static Dialog sheet(ACLUsersActivity page) {
        // A one-element array lets the lambda hand back the sheet it found, because a lambda may
        // only read effectively final locals.
        AppBottomSheet[] sheet = new AppBottomSheet[1];
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                // Only a resumed sheet counts, so one not yet resumed is passed over; if several
                // are resumed, the last in the list wins.
                if (f instanceof AppBottomSheet && f.isResumed()) sheet[0] = (AppBottomSheet) f;
            }
            return sheet[0] != null;
        });
        return sheet[0].getDialog();
    }

    private static Dialog grantSheet(ACLUsersActivity page, String username, boolean admin) {
        page.findViewById(R.id.fabGrantAccess).performClick();
        Dialog sheet = sheet(page);
        // OK starts disabled before anything is typed; callers check or click it after the
        // username and the admin switch are filled in.
        assertFalse(sheet.findViewById(R.id.bOk).isEnabled());
        ((EditText) sheet.findViewById(R.id.etUsername)).setText(username);
        ((SwitchCompat) sheet.findViewById(R.id.scAdminAccess)).setChecked(admin);
        return sheet;
    }

    @Test
    public void listsWhoHasAccessAndSearchesByEmail() {
        ACLUsersActivity page = usersOf("Truck 12 Front");
        // The camera lists three users, one each as Owner, Admin and Viewer.
        assertEquals(3, list(page).getAdapter().getItemCount());
        assertEquals("Owner", role(page, "dana.reyes@fleet.example"));
        assertEquals("Admin", role(page, "omar.haddad@fleet.example"));
        assertEquals("Viewer", role(page, "lena.fischer@fleet.example"));
        page.findViewById(R.id.vOpenSearch).performClick();
        ((SearchView) page.findViewById(R.id.searchView)).setQuery("LENA", false);
        waitFor(() -> list(page).getAdapter().getItemCount() == 1);
        assertEquals("Viewer", role(page, "lena.fischer@fleet.example"));
    }

    @Test
    public void viewersSeeNoUsers() {
        ACLUsersActivity page = open("Yard Gate", R.id.deviceUserListId);
        // Yard Gate yields no rows, so only the dialog is awaited; the usersOf wait for a
        // non-empty list would never end here.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list(page).getAdapter().getItemCount());
    }

    @Test
    public void detailsPageShowsAiContainerTriggersAndFirmware() {
        ACLUsersActivity page = open("Truck 12 Front", R.id.deviceDetailsId);
        View screen = page.getWindow().getDecorView();
        // Two texts from the loaded details are awaited first; the other four are then asserted at
        // once.
        waitFor(() -> shows(screen, "EG25.22.1") && shows(screen, "Tailgating"));
        assertTrue(shows(screen, "Driver Safety") && shows(screen, "4.1.2") && shows(screen, "12.4.1") && shows(screen, "0.9.7"));
    }

    /** Whether a shown text view holds the text. */
    private static boolean shows(View view, String text) {
        // A hidden view hides its whole subtree. The match is a substring, so "4.1" would also
        // match "4.1.2".
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void grantsAccessWithARole() {
        ACLUsersActivity page = usersOf("Truck 12 Front");
        View ok = grantSheet(page, "sam.okoro@fleet.example", true).findViewById(R.id.bOk);
        assertTrue(ok.isEnabled());
        ok.performClick();
        // The expected text is built from the app's own string resource and the username, so it
        // follows the app's wording.
        waitForMessage(page.getString(R.string.somethingAccessSuccessfullyGrantedToSomeone, "sam.okoro@fleet.example"));
        // The new row appears after the message, with the Admin role because grantSheet turned the
        // switch on.
        waitFor(() -> "Admin".equals(role(page, "sam.okoro@fleet.example")));
    }

    @Test
    public void grantRules() {
        ACLUsersActivity page = usersOf("Truck 12 Front");
        // Two spaces count as no username: the error text appears in tvErrorMessage on the same
        // sheet.
        Dialog sheet = grantSheet(page, "  ", false);
        sheet.findViewById(R.id.bOk).performClick();
        assertEquals(page.getString(R.string.pleaseEnterValidUsername), ((TextView) sheet.findViewById(R.id.tvErrorMessage)).getText().toString());

        // Three refusals follow, each on a new sheet from grantSheet: a user who already has
        // access, a name without a domain, and any grant while the network is off.
        grantSheet(page, "omar.haddad@fleet.example", false).findViewById(R.id.bOk).performClick();
        waitForMessage(page.getString(R.string.somethingAccessAlreadyGrantedToSomeone, "omar.haddad@fleet.example"));
        grantSheet(page, "sam.okoro", false).findViewById(R.id.bOk).performClick();
        waitForMessage(page.getString(R.string.unableToGrantAccessOfSomethingToSomeone, "sam.okoro"));
        DashboardRun.network(false);
        grantSheet(page, "sam.okoro@fleet.example", false).findViewById(R.id.bOk).performClick();
        waitForMessage(page.getString(R.string.noInternetConnection));
        // The failed grant added no row.
        assertNull(row(page, "sam.okoro@fleet.example"));
    }

    @Test
    public void changesAUsersRole() {
        ACLUsersActivity page = usersOf("Truck 12 Front");
        // The edit sheet opens with OK disabled; it becomes enabled only after the admin switch
        // changes.
        row(page, "lena.fischer@fleet.example").findViewById(R.id.ivEdit).performClick();
        Dialog sheet = sheet(page);
        assertFalse(sheet.findViewById(R.id.bOk).isEnabled());
        ((SwitchCompat) sheet.findViewById(R.id.scAdminAccess)).setChecked(true);
        assertTrue(sheet.findViewById(R.id.bOk).isEnabled());
        sheet.findViewById(R.id.bOk).performClick();
        waitForMessage(page.getString(R.string.successfullyUpdatedUserAccessForSomeone, "lena.fischer@fleet.example"));
        waitFor(() -> "Admin".equals(role(page, "lena.fischer@fleet.example")));
    }

    @Test
    public void revokesAUserAfterConfirming() {
        ACLUsersActivity page = usersOf("Truck 12 Front");
        row(page, "lena.fischer@fleet.example").findViewById(R.id.ivRevoke).performClick();
        // Revoking asks first, in a dialog whose text carries the email.
        waitForMessage(page.getString(R.string.are_you_sure_you_want_to_revoke_access, "lena.fischer@fleet.example"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation_btn).performClick();
        waitForMessage(page.getString(R.string.successfullyRevokedAccessOfSomeone, "lena.fischer@fleet.example"));
        // Once the list reloads without the user, row returns null.
        waitFor(() -> row(page, "lena.fischer@fleet.example") == null);
    }

    @Test
    public void ownerRowsAndMyOwnRowOfferNeitherEditNorRevoke() {
        // One user on this camera is its owner and the other is the signed-in user. Neither row
        // offers edit or revoke, and the check is for GONE, not INVISIBLE.
        ACLUsersActivity page = usersOf("Van 7 Cabin");
        View owner = row(page, "omar.haddad@fleet.example");
        View me = row(page, "dana.reyes@fleet.example");
        for (View row : new View[]{owner, me}) {
            assertEquals(View.GONE, row.findViewById(R.id.ivEdit).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.ivRevoke).getVisibility());
        }
    }
}
