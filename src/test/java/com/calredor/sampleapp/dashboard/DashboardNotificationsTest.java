/*
 * Signs in, waits for the bus camera's name, then raises two SDK pushes by reflection on Access's
 * dispatch methods: a role change to Admin and an emergency-recording vision event. It checks that
 * each yields a notification titled with the camera's name. Tapping the vision notification opens
 * the camera's details and removes that notification. Sending the role-change notification's
 * delete intent removes it too.
 */
package com.calredor.sampleapp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.calredor.sampleapp.dashboard.DashboardRun.waitInTime;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calredor.access.Access;
import com.calredor.access.MessageData;
import com.calredor.access.PeerRole;
import com.calredor.access.PeerStatus;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.accesscontrol.details.DeviceDetailsActivity;
import com.calredor.sampleapp.appDatabase.CameraInfoProvider;
import com.calredor.sampleapp.onboard.login.LoginSteps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DashboardNotificationsTest {

    /**
     * Id of the Bus 41 Door camera that both pushes name.
     */
    private static final String BUS = "30201";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void notificationsAllowed() {
        // Notifications are only posted once this permission is granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Signs in with Google, takes the first tenant and opens the Dashboard, once its camera list is in. */
    static DashboardActivity openDashboard() {
        DashboardActivity dashboard = DashboardRun.signInToDashboard(0).get();
        // The notifications are titled from the camera's stored name, so the pushes wait until
        // that name is known. waitInTime moves the clock past the delayed camera request.
        waitInTime(() -> !CameraInfoProvider.getName(BUS).isEmpty());
        return dashboard;
    }

    /** The cloud's push to this phone, as the SDK raises it. */
    private static void push(String dispatcher, Object... args) throws Exception {
        // LoginSteps.call reaches the named dispatcher on the Access class with these arguments,
        // the way the SDK would deliver a push.
        LoginSteps.call(Access.class, dispatcher, args);
    }

    private Notification posted(String title) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void cameraEventsPostNotificationsThatOpenTheCamera() throws Exception {
        openDashboard();
        push("endpointRoleChangeEvent", BUS, PeerRole.Admin, PeerStatus.Existing);
        MessageData event = new MessageData();
        event.setType("camera.smarterai.event.any");
        event.setRemoteId(BUS);
        event.setText("EMERGENCY_RECORD");
        push("onReceiveMessageEvent", event);
        // Three or more, counting anything posted before the two pushes.
        waitInTime(() -> shadowOf(notifications).getAllNotifications().size() >= 3);

        List<Notification> all = shadowOf(notifications).getAllNotifications();
        Notification acl = null, vision = null;
        for (Notification n : all) {
            String text = n.extras.getString(Notification.EXTRA_TEXT);
            // The vision notification is picked by its exact emergency-recording text, the
            // role-change one by any text containing Admin.
            if (app.getString(R.string.emergencyRecording).equals(text)) vision = n;
            if (text != null && text.contains("Admin")) acl = n;
        }
        assertNotNull(acl);
        assertNotNull(vision);
        assertEquals("Bus 41 Door", acl.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bus 41 Door", vision.extras.getString(Notification.EXTRA_TITLE));

        // Rebuilds the activity from the vision notification's saved tap intent. Unlike the
        // recovery case, the details screen stays open and comes to show the camera's name.
        Intent tap = shadowOf(vision.contentIntent).getSavedIntent();
        Activity details = Robolectric.buildActivity(DeviceDetailsActivity.class, tap).setup().get();
        assertFalse(details.isFinishing());
        ArrayList<View> named = new ArrayList<>();
        waitInTime(() -> {
            details.getWindow().getDecorView().findViewsWithText(named, "Bus 41 Door", View.FIND_VIEWS_WITH_TEXT);
            return !named.isEmpty();
        });
        // Opening the details removed the vision notification.
        assertFalse(shadowOf(notifications).getAllNotifications().contains(vision));

        assertTrue(shadowOf(notifications).getAllNotifications().contains(acl));
        // Sending the delete intent and running the main looper must remove the role-change
        // notification.
        acl.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(notifications).getAllNotifications().contains(acl));
    }
}
