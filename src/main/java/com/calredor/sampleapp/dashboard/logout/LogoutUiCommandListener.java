/*
 * Called by LogoutUiCommand once the user has confirmed the logout.
 */
package com.calredor.sampleapp.dashboard.logout;

public interface LogoutUiCommandListener {

    void startLogOut();
}
