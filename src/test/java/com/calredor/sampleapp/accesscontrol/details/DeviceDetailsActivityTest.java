/*
 * Drives DeviceDetailsActivity under Robolectric. open signs in through DashboardRun, builds the
 * details screen from the Intent that tapCamera returns, and waits until the header shows the
 * camera's name. Tests then click through the screen's view binding: the drawer handle, the
 * edit-name panel, Save and reset. They check the results with waitForMessage for dialog text and
 * waitForStart for started activities. Each test snapshots the cloud's cameras in newUser; leave
 * restores them and turns the network back on.
 */
package com.calredor.sampleapp.accesscontrol.details;

import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForMessage;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.anyconnectsdk.streamv2.core.StreamController;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.dashboard.DashboardRun;
import com.calredor.sampleapp.playback.live.LiveViewV2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A camera's details screen, opened from the Cameras tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsActivityTest {
    private CloudCameras cloud;
    private ActivityController<DashboardActivity> dashboard;
    private ActivityController<DeviceDetailsActivity> details;

    @Before
    public void newUser() throws Exception {
        cloud = new CloudCameras();
    }

    @After
    public void leave() throws Exception {
        // StreamController is reached through getInstance and outlives the screens, so a stream
        // started by a test is stopped before they are destroyed.
        StreamController.getInstance().stopStreaming();
        // The details screen is destroyed before the dashboard it was opened from; either may be
        // null if open did not get that far.
        if (details != null) details.pause().stop().destroy();
        if (dashboard != null) dashboard.pause().stop().destroy();
        DashboardRun.network(true);
        cloud.restore();
    }

    /** Signs in, takes Northwind Logistics and taps the camera in the Cameras tab; returns its details screen, loaded. */
    private DeviceDetailsActivity open(String camera) {
        dashboard = DashboardRun.signInToDashboard(1);
        DashboardRun.forgetAutoUserAttempt();
        details = Robolectric.buildActivity(DeviceDetailsActivity.class, DashboardRun.tapCamera(dashboard.get(), camera, !camera.equals("Yard Gate"))).setup();
        DeviceDetailsActivity screen = details.get();
        waitFor(() -> header(screen, 1).length() > 0);
        return screen;
    }

    private static String header(DeviceDetailsActivity screen, int line) {
        // Reads vCameraInfo's children by position: the asserts below show index 1 holding the
        // name and index 2 the role.
        return ((TextView) screen.binding.vCameraInfo.getChildAt(line)).getText().toString();
    }

    /** Drawer, "edit name": the panel with the name field, Save and Reset. */
    private static void openManagePanel(DeviceDetailsActivity screen) {
        screen.binding.vDrawerHandle.performClick();
        screen.binding.drawerContent.lDrawerNavigationContent.vEditName.performClick();
    }

    private static void saveName(DeviceDetailsActivity screen, String name) {
        screen.binding.drawerContent.lManageDevice.deviceNameField.setText(name);
        waitFor(() -> true);
        screen.binding.drawerContent.lManageDevice.saveButton.performClick();
    }

    @Test
    public void showsTheCameraTappedAndItsEvents() {
        DeviceDetailsActivity screen = open("Truck 12 Front");
        assertEquals("Truck 12 Front", header(screen, 1));
        assertEquals("Owner", header(screen, 2));
        // The header is awaited until its alpha is fully opaque before the event fragment is
        // checked.
        waitFor(() -> screen.binding.icCamera.getRoot().getAlpha() == 1f);
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.eventFragmentHolder));
        screen.binding.ivBack.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingExtrasOrAnUnknownCameraCloseTheScreen() {
        DeviceDetailsActivity screen = open("Truck 12 Front");
        // endpointId without deviceId must finish the screen during setup.
        Intent noDevice = new Intent(screen, DeviceDetailsActivity.class).putExtra("endpointId", "30101");
        assertTrue(Robolectric.buildActivity(DeviceDetailsActivity.class, noDevice).setup().get().isFinishing());
        // Copies the first Intent and adds ids that match no camera, which also finishes the
        // screen.
        Intent unknown = new Intent(noDevice).putExtra("endpointId", "99999").putExtra("deviceId", "CD9");
        assertTrue(Robolectric.buildActivity(DeviceDetailsActivity.class, unknown).setup().get().isFinishing());
    }

    @Test
    public void renamesTheCameraFromTheDrawer() {
        DeviceDetailsActivity screen = open("Truck 12 Front");
        openManagePanel(screen);
        saveName(screen, "Truck 12 Rear");
        waitForMessage(screen.getString(R.string.deviceNameSuccessfullyUpdated, "Truck 12 Rear"));
        waitFor(() -> header(screen, 1).equals("Truck 12 Rear"));
    }

    @Test
    public void renameRules() {
        DeviceDetailsActivity screen = open("Yard Gate");
        openManagePanel(screen);
        EditText field = screen.binding.drawerContent.lManageDevice.deviceNameField;
        // A name that differs from the current one only by a trailing space keeps Save disabled,
        // as does an empty field.
        field.setText("Yard Gate ");
        waitFor(() -> true);
        assertFalse(screen.binding.drawerContent.lManageDevice.saveButton.isEnabled());
        field.setText("");
        waitFor(() -> true);
        assertFalse(screen.binding.drawerContent.lManageDevice.saveButton.isEnabled());

        // A viewer's rename is refused by the cloud.
        saveName(screen, "Yard Gate 2");
        waitForMessage(screen.getString(R.string.unableToUpdateDeviceName));
        // Cancelling the error dialog lets the next waitForMessage find the dialog for the next
        // attempt.
        ShadowDialog.getLatestDialog().cancel();
        DashboardRun.network(false);
        saveName(screen, "Yard Gate 3");
        waitForMessage(screen.getString(R.string.noInternetConnection));
        ShadowDialog.getLatestDialog().cancel();
        // Spaces enable Save but are no name.
        saveName(screen, "   ");
        waitForMessage(screen.getString(R.string.unableToUpdateDeviceName));
        // None of the three attempts changed the header's name.
        assertEquals("Yard Gate", header(screen, 1));
    }

    @Test
    public void removesACameraSharedWithMeAfterConfirming() {
        // Van 7 Cabin is shared with the user, so resetCamera asks to remove it; the owner's
        // camera in the next test asks to reset instead.
        DeviceDetailsActivity screen = open("Van 7 Cabin");
        openManagePanel(screen);
        screen.binding.drawerContent.lManageDevice.resetCamera.performClick();
        waitForMessage(screen.getString(R.string.removeCameraMessage, "Van 7 Cabin"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation_btn).performClick();
        waitFor(screen::isFinishing);
        RecyclerView list = dashboard.get().findViewById(R.id.cameraList);
        // The dashboard's camera list drops to two once the removal is done.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theOwnerIsAskedToResetAndNeedsTheInternet() {
        DeviceDetailsActivity screen = open("Truck 12 Front");
        openManagePanel(screen);
        screen.binding.drawerContent.lManageDevice.resetCamera.performClick();
        waitForMessage(screen.getString(R.string.resetCameraMessage, "Truck 12 Front"));
        // Cancel leaves the screen open. The second try, with the network off, shows the
        // no-internet message and the screen still does not finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.bCancel).performClick();
        DashboardRun.network(false);
        screen.binding.drawerContent.lManageDevice.resetCamera.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation_btn).performClick();
        waitForMessage(screen.getString(R.string.noInternetConnection));
        assertFalse(screen.isFinishing());

        DashboardRun.network(true);
        // Closes the error dialog and waits until no dialog shows, so the third try's confirmation
        // dialog is the latest one.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.binding.drawerContent.lManageDevice.resetCamera.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmation_btn).performClick();
        waitFor(screen::isFinishing);
        RecyclerView list = dashboard.get().findViewById(R.id.cameraList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void streamsFromTheHeader() {
        DeviceDetailsActivity screen = open("Truck 12 Front");
        // Tapping the header card starts LiveViewV2Activity, and the wait holds out for one whose
        // endpointId is this camera's, 30101.
        screen.binding.icCamera.getRoot().performClick();
        // AutoUser's loop may stream another camera meanwhile: the live view of this one is awaited.
        waitFor(() -> "30101".equals(waitForStart(LiveViewV2Activity.class).getStringExtra("endpointId")));
    }

    @Test
    public void opensTheUsersAndTheDetailsPages() {
        DeviceDetailsActivity screen = open("Truck 12 Front");
        screen.binding.drawerContent.lDrawerNavigationContent.deviceUserListId.performClick();
        // Both drawer entries start ACLUsersActivity; only the viewType extra, Users or Details,
        // tells the two pages apart.
        assertEquals("Users", waitForStart(ACLUsersActivity.class).getStringExtra("viewType"));
        screen.binding.drawerContent.lDrawerNavigationContent.deviceDetailsId.performClick();
        assertEquals("Details", waitForStart(ACLUsersActivity.class).getStringExtra("viewType"));
    }
}
