/*
 * Checks that the unattended loop opens live view on an online camera. The test signs in at tenant
 * row 0 and waits for the cameras. It then moves the main clock 50 ms at a time, inspecting each
 * started activity until one is LiveViewV2Activity. Finally it asserts that CameraInfoProvider
 * reports that intent's endpoint as Online.
 */
package com.calredor.sampleapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.camera.data.CameraState;
import com.calredor.sampleapp.playback.live.LiveViewV2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The unattended streaming loop, in a class of its own: once started it keeps streaming cameras for the rest of the process. */
@RunWith(RobolectricTestRunner.class)
public class UnattendedStreamingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DashboardActivity> controller;

    @After
    public void leave() {
        DashboardRun.leave(controller);
    }

    @Test
    public void soonAfterTheCameraListAnOnlineCameraStreamsByItself() {
        controller = DashboardRun.signInToDashboard(0);
        BackgroundWorkTest.camerasLoaded();
        Intent[] live = new Intent[1];
        DashboardRun.waitInTime(() -> {
            // getNextStartedActivity removes each intent as it returns it, so every start is seen
            // once and the earlier sign-in screens are skipped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && LiveViewV2Activity.class.getName().equals(next.getComponent().getClassName())) live[0] = next;
            return live[0] != null;
        });
        assertEquals(CameraState.Online, CameraInfoProvider.getCameraState(live[0].getStringExtra("endpointId")));
    }
}
