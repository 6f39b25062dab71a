/*
 * Signs in to the Dashboard and starts the camera picker with a callback that stores each camera
 * picked in a local list. It then waits until the picker's list shows only the online camera, taps
 * that row, and checks that the picked endpoint's id came back through the callback and that the
 * picker is finishing.
 */
package com.calredor.sampleapp.camera.picker;

import static com.calredor.sampleapp.dashboard.DashboardRun.open;
import static com.calredor.sampleapp.dashboard.DashboardRun.signInToDashboard;
import static com.calredor.sampleapp.dashboard.DashboardRun.waitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calredor.sampleapp.R;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.dashboard.DashboardActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPickerActivityTest {

    @Test
    public void listsOnlineCamerasAndReturnsThePickedOne() {
        DashboardActivity dashboard = signInToDashboard(0).get();
        List<ACLEndpoint> picked = new ArrayList<>();
        CameraPickerActivity.Companion.startPicker(dashboard, null, picked::add);
        CameraPickerActivity picker = open(CameraPickerActivity.class);
        RecyclerView list = picker.findViewById(R.id.cameraList);
        // Harbor Transit: Bus 41 Door is online, Depot Entrance offline. The camera list is asked for a second after sign-in.
        waitInTime(() -> {
            // Measures and lays the list out at a fixed 1000 by 2000 size on every poll, so rows
            // are bound and getChildCount reflects the adapter's current contents.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 1
                    && "Bus 41 Door".equals(((TextView) list.getChildAt(0).findViewById(R.id.aclPeerLabel)).getText().toString());
        });

        // The picker reuses the camera list screen but must not offer the onboarding button.
        assertEquals(View.GONE, picker.findViewById(R.id.fabOnboard).getVisibility());

        list.getChildAt(0).performClick();
        // 30201 is the id of the Bus 41 Door camera, the only row, so a wrong endpoint handed to
        // the callback fails here.
        assertEquals("30201", picked.get(0).getId());
        assertTrue(picker.isFinishing());
    }
}
