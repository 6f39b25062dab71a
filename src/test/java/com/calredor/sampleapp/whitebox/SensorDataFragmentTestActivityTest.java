/*
 * Checks that SensorDataFragmentTestActivity.start launches that screen both from an activity and
 * from the application context, and that the screen's content is one visible FrameLayout.
 */
package com.calredor.sampleapp.whitebox;

import static com.calredor.sampleapp.onboard.login.LoginSteps.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SensorDataFragmentTestActivityTest {

    @Test
    public void showsItsLayout() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SensorDataFragmentTestActivity.start(host);
        // The screen is built from the intent that waitForStart returns for the launch, so it is
        // created as start sent it.
        SensorDataFragmentTestActivity screen = Robolectric.buildActivity(SensorDataFragmentTestActivity.class,
                waitForStart(SensorDataFragmentTestActivity.class)).setup().get();

        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout && content.getChildAt(0).isShown());
    }

    @Test
    public void opensFromTheApplication() {
        // Launching from the application context, which is no activity, must still reach the
        // screen.
        SensorDataFragmentTestActivity.start(RuntimeEnvironment.getApplication());
        assertNotNull(waitForStart(SensorDataFragmentTestActivity.class));
    }
}
