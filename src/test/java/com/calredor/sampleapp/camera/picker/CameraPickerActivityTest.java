package com.calredor.sampleapp.camera.picker;

import static com.calredor.sampleapp.onboard.login.LoginSteps.signInWithGoogle;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitFor;
import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.appDatabase.repo.AclEndpointRepo;
import com.calredor.sampleapp.dashboard.DashboardActivity;
import com.calredor.sampleapp.tenant.TenantActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPickerActivityTest {

    /** Signs in with Google, takes Harbor Transit and opens the Dashboard it leads to. */
    public static DashboardActivity openDashboard() {
        TenantActivity tenants = Robolectric.buildActivity(TenantActivity.class, signInWithGoogle(TenantActivity.class)).setup().get();
        RecyclerView tenantList = tenants.findViewById(R.id.tenantList);
        waitFor(() -> tenantList.getChildCount() == 2);
        tenantList.getChildAt(0).performClick();
        tenants.findViewById(R.id.fabSubmitTenant).performClick();
        return Robolectric.buildActivity(DashboardActivity.class, waitForStart(DashboardActivity.class)).setup().get();
    }

    @Test
    public void listsOnlineCamerasAndReturnsThePickedOne() {
        DashboardActivity dashboard = openDashboard();
        waitFor(() -> AclEndpointRepo.get().isAclLoaded());
        List<ACLEndpoint> picked = new ArrayList<>();
        CameraPickerActivity.Companion.startPicker(dashboard, null, picked::add);
        CameraPickerActivity picker = Robolectric.buildActivity(CameraPickerActivity.class, waitForStart(CameraPickerActivity.class)).setup().get();
        RecyclerView list = picker.findViewById(R.id.cameraList);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertEquals("Bus 41 Door", ((TextView) list.getChildAt(0).findViewById(R.id.aclPeerLabel)).getText().toString());

        list.getChildAt(0).performClick();
        assertEquals("30201", picked.get(0).getId());
        assertTrue(picker.isFinishing());
    }
}
