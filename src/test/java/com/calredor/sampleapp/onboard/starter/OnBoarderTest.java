/*
 * Checks which OnBoardStateListener callbacks OnBoarder.onboard makes on a fresh install, and in
 * what order. Each callback, and the access-build callback, appends its name to calls, so one
 * assertEquals covers both which calls happened and their order.
 */
package com.calredor.sampleapp.onboard.starter;

import static org.junit.Assert.assertEquals;

import com.calredor.sampleapp.data.UserDataManager;
import com.calredor.sampleapp.onboard.login.LoginSteps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoarderTest {

    private final List<String> calls = new ArrayList<>();
    private final OnBoardStateListener listener = new OnBoardStateListener() {
        public void onCredentialPresent() { calls.add("onCredentialPresent"); }
        public void needFieldProvisioning() { calls.add("needFieldProvisioning"); }
        public void onOnBoardSuccess() { calls.add("onOnBoardSuccess"); }
        public void onOnBoardFail() { calls.add("onOnBoardFail"); }
    };

    @Before
    public void freshInstall() {
        LoginSteps.newInstall();
    }

    @Test
    public void withoutStoredCredentialsFieldProvisioningIsNeeded() {
        // With the token update flags cleared and the preferences emptied by newInstall, only
        // needFieldProvisioning is expected, and onAccessBuild must not run at all.
        UserDataManager.clearTokenUpdateFlags();
        OnBoarder.onboard(listener, ret -> calls.add("onAccessBuild"));
        assertEquals(List.of("needFieldProvisioning"), calls);
    }
}
