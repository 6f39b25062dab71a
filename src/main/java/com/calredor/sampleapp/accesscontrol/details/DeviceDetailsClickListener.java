/*
 * Callbacks that the data-bound layout invokes for this screen's clicks; DeviceDetailsActivity
 * supplies the implementation.
 */
package com.calredor.sampleapp.accesscontrol.details;

public interface DeviceDetailsClickListener {
    void onBackButtonClick();
    void onDrawerBurgerClick();
    void onEditDeviceNameClick();
    void onCameraIconClick();
    void onUsersNavigationClick();
    void onDetailsNavigationClick();
    void onDeviceNameSaveClick();
    void onCloseManageDevice();
    void onResetOrRemoveDevice();
}
