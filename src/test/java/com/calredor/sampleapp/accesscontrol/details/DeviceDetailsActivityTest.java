package com.calredor.sampleapp.accesscontrol.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.playback.live.LiveViewV2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J31-J35: a camera's details screen, opened from the camera list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsActivityTest {
    private final Run run = new Run();

    @After
    public void close() {
        run.close();
    }

    private DeviceDetailsActivity details(String camera) {
        run.signedIn("Northwind Logistics");
        return (DeviceDetailsActivity) run.camera(camera);
    }

    private static String header(DeviceDetailsActivity details, int line) {
        return ((TextView) details.binding.vCameraInfo.getChildAt(line)).getText().toString();
    }

    @Test
    public void showsTheCameraTappedInTheList() {
        DeviceDetailsActivity details = details("Truck 12 Front");
        assertEquals("Truck 12 Front", header(details, 1));
        assertEquals("Owner", header(details, 2));
        assertEquals(1f, details.findViewById(R.id.icCamera).getAlpha(), 0);
        assertNotNull(details.getSupportFragmentManager().findFragmentById(R.id.eventFragmentHolder));
        details.findViewById(R.id.ivBack).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void offlineCameraIsDimmedAndMissingExtrasOrCameraCloseTheScreen() {
        DeviceDetailsActivity details = details("Yard Gate");
        assertEquals("Viewer", header(details, 2));
        assertEquals(0.5f, details.findViewById(R.id.icCamera).getAlpha(), 0);
        Intent noDevice = new Intent(details, DeviceDetailsActivity.class).putExtra("endpointId", "30101");
        assertTrue(Robolectric.buildActivity(DeviceDetailsActivity.class, noDevice).setup().get().isFinishing());
        Intent unknown = new Intent(noDevice).putExtra("endpointId", "99999").putExtra("deviceId", "CD9");
        assertTrue(Robolectric.buildActivity(DeviceDetailsActivity.class, unknown).setup().get().isFinishing());
    }

    @Test
    public void renamesTheCameraFromTheDrawer() {
        DeviceDetailsActivity details = details("Truck 12 Front");
        rename(details, "Truck 12 Rear");
        run.until(() -> header(details, 1).equals("Truck 12 Rear"));
        assertEquals("Truck 12 Rear", header(details, 1));
        assertEquals(details.getString(R.string.deviceNameSuccessfullyUpdated, "Truck 12 Rear"), run.dialogMessage());
        rename(details, "Truck 12 Front");
        run.until(() -> header(details, 1).equals("Truck 12 Front"));
        assertEquals("Truck 12 Front", header(details, 1));
    }

    private void rename(DeviceDetailsActivity details, String name) {
        details.findViewById(R.id.vDrawerHandle).performClick();
        details.findViewById(R.id.vEditName).performClick();
        run.follow();
        ((EditText) details.findViewById(R.id.deviceNameField)).setText(name);
        run.follow();
        assertTrue(details.findViewById(R.id.saveButton).isEnabled());
        details.findViewById(R.id.saveButton).performClick();
        run.follow();
    }

    @Test
    public void renameRules() {
        DeviceDetailsActivity details = details("Yard Gate");
        details.findViewById(R.id.vDrawerHandle).performClick();
        EditText field = details.findViewById(R.id.deviceNameField);
        field.setText("Yard Gate ");
        run.follow();
        assertFalse(details.findViewById(R.id.saveButton).isEnabled());
        field.setText("Yard Gate 2");
        run.follow();
        details.findViewById(R.id.saveButton).performClick();
        run.follow();
        assertEquals(details.getString(R.string.unableToUpdateDeviceName), run.dialogMessage());
        assertEquals("Yard Gate", header(details, 1));
        field.setText("   ");
        run.follow();
        assertTrue(details.findViewById(R.id.saveButton).isEnabled());
        details.findViewById(R.id.saveButton).performClick();
        run.follow();
        assertEquals(details.getString(R.string.unableToUpdateDeviceName), run.dialogMessage());
    }

    @Test
    public void removesACameraSharedWithMeAfterConfirming() {
        DeviceDetailsActivity details = details("Van 7 Cabin");
        details.findViewById(R.id.resetCamera).performClick();
        assertEquals(details.getString(R.string.removeCameraMessage, "Van 7 Cabin"), run.dialogMessage());
        run.dialog().findViewById(R.id.confirmation_btn).performClick();
        run.until(details::isFinishing);
        assertTrue(details.isFinishing());
        run.open.remove(details);
        run.until(() -> !run.shows("Van 7 Cabin"));
        assertFalse(run.shows("Van 7 Cabin"));
    }

    @Test
    public void ownerIsAskedToResetAndCancelKeepsTheCamera() {
        DeviceDetailsActivity details = details("Truck 12 Front");
        details.findViewById(R.id.resetCamera).performClick();
        assertEquals(details.getString(R.string.resetCameraMessage, "Truck 12 Front"), run.dialogMessage());
        run.dialog().findViewById(R.id.bCancel).performClick();
        run.follow();
        assertFalse(details.isFinishing());
    }

    @Test
    public void streamsFromTheHeader() {
        DeviceDetailsActivity details = details("Truck 12 Front");
        details.findViewById(R.id.icCamera).performClick();
        assertEquals(LiveViewV2Activity.class.getName(), run.started().getComponent().getClassName());
    }

    @Test
    public void opensTheUsersAndTheDetailsPages() {
        DeviceDetailsActivity details = details("Truck 12 Front");
        details.findViewById(R.id.deviceUserListId).performClick();
        Activity users = run.follow();
        assertTrue(users instanceof ACLUsersActivity);
        run.until(() -> ((RecyclerView) users.findViewById(R.id.rvAclUserList)).getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) users.findViewById(R.id.rvAclUserList)).getAdapter().getItemCount());
        users.finish();
        run.open.remove(users);
        details.findViewById(R.id.deviceDetailsId).performClick();
        run.until(() -> run.shows("Driver Safety"));
        assertTrue(run.shows("Driver Safety"));
    }
}
