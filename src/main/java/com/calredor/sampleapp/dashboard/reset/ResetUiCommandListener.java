/*
 * Called by ResetUiCommand once the user has confirmed the reset.
 */
package com.calredor.sampleapp.dashboard.reset;

public interface ResetUiCommandListener {

    void startResettingApp();
}
