/*
 * Shows the update dialog that LoginPresenter decides on, for the given server version.
 */
package com.calredor.sampleapp.appversionupdate.listeners;

public interface AppUpdateInfoListener {

    void showNormalAppUpdateDialog(String versionNumber);

    void showForceAppUpdateDialog(String versionNumber);
}
