/*
 * Result of a sign-out from the Google or Microsoft account alone, run by LogoutPresenter.
 */
package com.calredor.sampleapp.dashboard.logout;

public interface SocialAccountLogoutPresenterListener {

    void onLogoutDone();

    void onLogoutFailed();
}
