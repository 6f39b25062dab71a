/*
 * Callback through which the profile-picture popup reports a tap on its profile item.
 */
package com.calredor.sampleapp.dashboard.onboardDetails;

public interface ProfilePictureMenuCommandListener {

    void onProfileClick();
}
