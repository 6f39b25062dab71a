package com.calredor.sampleapp.accesscontrol.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J36-J39: the Users and Details pages of a camera, opened from its details drawer. */
@RunWith(RobolectricTestRunner.class)
public class ACLUsersActivityTest {
    private final Run run = new Run();

    @After
    public void close() {
        run.close();
    }

    private ACLUsersActivity page(String camera, int entry) {
        run.signedIn("Northwind Logistics");
        run.camera(camera).findViewById(entry).performClick();
        ACLUsersActivity page = (ACLUsersActivity) run.follow();
        run.until(() -> ((RecyclerView) page.findViewById(R.id.rvAclUserList)).getAdapter().getItemCount() > 0);
        return page;
    }

    /** The user's row, scrolled into view (each row is as tall as the list). */
    private static View row(ACLUsersActivity page, String email) {
        RecyclerView list = page.findViewById(R.id.rvAclUserList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (Run.find(list.getChildAt(c), email) != null) return list.getChildAt(c);
            }
        }
        return null;
    }

    /** The grant or edit sheet on screen. */
    private View sheet(ACLUsersActivity page) {
        run.follow();
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no sheet");
    }

    private void grant(ACLUsersActivity page, String username, boolean admin) {
        page.findViewById(R.id.fabGrantAccess).performClick();
        View sheet = sheet(page);
        ((EditText) sheet.findViewById(R.id.etUsername)).setText(username);
        ((SwitchCompat) sheet.findViewById(R.id.scAdminAccess)).setChecked(admin);
        sheet.findViewById(R.id.bOk).performClick();
        run.until(() -> run.dialog() != null && !run.dialogMessage().startsWith(page.getString(R.string.grantingSomeoneAccessToSomething, "Truck 12 Front", username)));
    }

    private void revoke(ACLUsersActivity page, String email) {
        row(page, email).findViewById(R.id.ivRevoke).performClick();
        run.dialog().findViewById(R.id.confirmation_btn).performClick();
        run.until(() -> row(page, email) == null);
    }

    @Test
    public void listsWhoHasAccessAndSearchesByEmail() {
        ACLUsersActivity page = page("Truck 12 Front", R.id.deviceUserListId);
        assertTrue(row(page, "dana.reyes@fleet.example") != null && row(page, "omar.haddad@fleet.example") != null
                && row(page, "lena.fischer@fleet.example") != null);
        page.findViewById(R.id.vOpenSearch).performClick();
        ((SearchView) page.findViewById(R.id.searchView)).setQuery("LENA", false);
        run.follow();
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rvAclUserList)).getAdapter().getItemCount());
        assertTrue(row(page, "lena.fischer@fleet.example") != null);
    }

    @Test
    public void viewersSeeNoUsers() {
        ACLUsersActivity page = page("Yard Gate", R.id.deviceUserListId);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rvAclUserList)).getAdapter().getItemCount());
    }

    @Test
    public void detailsPageShowsAiContainerTriggersAndFirmware() {
        page("Truck 12 Front", R.id.deviceDetailsId);
        run.until(() -> run.shows("EG25.22.1"));
        assertTrue(run.shows("Driver Safety") && run.shows("4.1.2") && run.shows("0.9.7") && run.shows("12.4.1"));
    }

    @Test
    public void grantsAccessWithARole() {
        ACLUsersActivity page = page("Truck 12 Front", R.id.deviceUserListId);
        grant(page, "sam.okoro@fleet.example", true);
        assertEquals(page.getString(R.string.somethingAccessSuccessfullyGrantedToSomeone, "sam.okoro@fleet.example"), run.dialogMessage());
        run.until(() -> row(page, "sam.okoro@fleet.example") != null);
        assertEquals("Admin", ((TextView) row(page, "sam.okoro@fleet.example").findViewById(R.id.peersPeerRole)).getText().toString());
        grant(page, "sam.okoro@fleet.example", false);
        assertEquals(page.getString(R.string.somethingAccessAlreadyGrantedToSomeone, "sam.okoro@fleet.example"), run.dialogMessage());
        grant(page, "sam.okoro", false);
        assertEquals(page.getString(R.string.unableToGrantAccessOfSomethingToSomeone, "sam.okoro"), run.dialogMessage());
        revoke(page, "sam.okoro@fleet.example");
    }

    @Test
    public void anEmptyNameIsRefused() {
        ACLUsersActivity page = page("Truck 12 Front", R.id.deviceUserListId);
        page.findViewById(R.id.fabGrantAccess).performClick();
        View sheet = sheet(page);
        ((EditText) sheet.findViewById(R.id.etUsername)).setText("  ");
        sheet.findViewById(R.id.bOk).performClick();
        assertEquals(page.getString(R.string.pleaseEnterValidUsername), ((TextView) sheet.findViewById(R.id.tvErrorMessage)).getText().toString());
    }

    @Test
    public void changesAUsersRole() {
        ACLUsersActivity page = page("Truck 12 Front", R.id.deviceUserListId);
        row(page, "omar.haddad@fleet.example").findViewById(R.id.ivEdit).performClick();
        View sheet = sheet(page);
        assertFalse(sheet.findViewById(R.id.bOk).isEnabled());
        ((SwitchCompat) sheet.findViewById(R.id.scAdminAccess)).setChecked(false);
        sheet.findViewById(R.id.bOk).performClick();
        run.until(() -> "Viewer".contentEquals(((TextView) row(page, "omar.haddad@fleet.example").findViewById(R.id.peersPeerRole)).getText()));
        assertEquals(page.getString(R.string.successfullyUpdatedUserAccessForSomeone, "omar.haddad@fleet.example"), run.dialogMessage());
        row(page, "omar.haddad@fleet.example").findViewById(R.id.ivEdit).performClick();
        ((SwitchCompat) sheet(page).findViewById(R.id.scAdminAccess)).setChecked(true);
        sheet(page).findViewById(R.id.bOk).performClick();
        run.until(() -> "Admin".contentEquals(((TextView) row(page, "omar.haddad@fleet.example").findViewById(R.id.peersPeerRole)).getText()));
    }

    @Test
    public void revokesAUserAfterConfirmingAndOwnerOrOwnRowsOfferNeither() {
        ACLUsersActivity page = page("Truck 12 Front", R.id.deviceUserListId);
        View me = row(page, "dana.reyes@fleet.example");
        assertEquals(View.GONE, me.findViewById(R.id.ivEdit).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ivRevoke).getVisibility());
        row(page, "lena.fischer@fleet.example").findViewById(R.id.ivRevoke).performClick();
        assertEquals(page.getString(R.string.are_you_sure_you_want_to_revoke_access, "lena.fischer@fleet.example"), run.dialogMessage());
        run.dialog().findViewById(R.id.bCancel).performClick();
        run.follow();
        assertTrue(row(page, "lena.fischer@fleet.example") != null);
        revoke(page, "lena.fischer@fleet.example");
        assertEquals(page.getString(R.string.successfullyRevokedAccessOfSomeone, "lena.fischer@fleet.example"), run.dialogMessage());
        grant(page, "lena.fischer@fleet.example", false);
    }
}
