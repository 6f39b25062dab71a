/*
 * Result of the full logout run by LogoutPresenter.
 */
package com.calredor.sampleapp.dashboard.logout;

public interface LogoutPresenterListener {

    void onLogoutDone();

    void onLogoutFailed();
}
