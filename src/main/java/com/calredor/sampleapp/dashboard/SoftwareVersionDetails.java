/*
 * Holds the version strings of several device software components as a data-binding model, with
 * one visibility flag per component and one flag for the whole section. Every setter ends by
 * raising the same id, which the LTE setter's comment names as the section visibility. Because of
 * that, the section flag is recomputed whenever any component changes. The section stays GONE
 * until at least one of the six versions is non-empty. Camera, OEM and system image setters drop
 * empty input, and the CAN bus setter drops null and "0.0.0". The LTE modem and supporting
 * application setters accept anything, so only those two can be cleared back to empty.
 */
package com.calredor.sampleapp.dashboard;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class SoftwareVersionDetails extends BaseObservable {

    /**
     * Every field starts as an empty string, so every row and the section itself start GONE.
     */
    private String cameraApplicationVersion = "";
    private String canBusFirmwareVersion = "";
    private String oemImageVersion = "";
    private String lteModemFirmwareVersion = "";
    private String supportingApplicationVersion = "";

    /**
     * This version counts toward the section visibility even though it is declared apart from the
     * others.
     */
    private String systemImageVersion = "";


    @Bindable
    public String getLteModemFirmwareVersion() {
        return lteModemFirmwareVersion;
    }

    /**
     * Nothing is filtered here, so passing null or empty hides this row and, if every other
     * version is also empty, the whole section.
     */
    public void setLteModemFirmwareVersion(final String lteModemFirmwareVersion) {
        this.lteModemFirmwareVersion = lteModemFirmwareVersion;

        // Data binding ids: lteModemFirmwareVersion, its visibility, softwareVersionDetailsVisibility
        notifyPropertyChanged(36);
        notifyPropertyChanged(37);
        notifyPropertyChanged(49);
    }


    @Bindable
    public int getLteModemFirmwareVersionVisibility() {
        return TextUtils.isEmpty(lteModemFirmwareVersion) ? View.GONE : View.VISIBLE;
    }


    /***
     * @return the supportingApplicationVersion
     */
    @Bindable
    public String getSupportingApplicationVersion() {
        return supportingApplicationVersion;
    }

    /***
     * @param supportingApplicationVersion the supportingApplicationVersion to set
     */
    public void setSupportingApplicationVersion(final String supportingApplicationVersion) {
        // Like the LTE setter, this accepts null or empty and so can hide a row that was shown
        // before.
        this.supportingApplicationVersion = supportingApplicationVersion;

        notifyPropertyChanged(56);
        notifyPropertyChanged(57);
        notifyPropertyChanged(49);

    }

    /***
     * @return the visibility of the supportingApplicationVersion
     */
    @Bindable
    public int getSupportingApplicationVersionVisibility() {
        return TextUtils.isEmpty(supportingApplicationVersion) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getSoftwareVersionDetailsVisibility() {


        // The section is hidden only when all six are empty. For example, setting just the CAN bus
        // version to 1.2.3 is enough to make it VISIBLE.
        boolean shouldBeVisible = !(TextUtils.isEmpty(cameraApplicationVersion)
                && TextUtils.isEmpty(canBusFirmwareVersion)
                && TextUtils.isEmpty(oemImageVersion)
                && TextUtils.isEmpty(systemImageVersion)
                && TextUtils.isEmpty(supportingApplicationVersion)
                && TextUtils.isEmpty(lteModemFirmwareVersion));

        return shouldBeVisible ? View.VISIBLE : View.GONE;

    }

    @Bindable
    public String getCameraApplicationVersion() {
        return cameraApplicationVersion;
    }

    public void setCameraApplicationVersion(final String cameraApplicationVersion) {

        // Null or empty input returns before any event fires, so a camera version that is already
        // shown stays on screen.
        if (TextUtils.isEmpty(cameraApplicationVersion)) {
            return;
        }

        this.cameraApplicationVersion = cameraApplicationVersion;

        notifyPropertyChanged(9);
        notifyPropertyChanged(10);
        notifyPropertyChanged(49);
    }

    @Bindable
    public int getCameraApplicationVersionVisibility() {
        return TextUtils.isEmpty(cameraApplicationVersion) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getCanBusFirmwareVersion() {
        return canBusFirmwareVersion;
    }

    public void setCanBusFirmwareVersion(final String canBusFirmwareVersion) {

        // Check for can bus lib version
        if (canBusFirmwareVersion == null || canBusFirmwareVersion.equals("0.0.0")) {
            Log.w("SoftwareVersionDetails", "Can Bus is null. Ignoring");
            return;
        }

        this.canBusFirmwareVersion = canBusFirmwareVersion;
        notifyPropertyChanged(11);
        notifyPropertyChanged(12);
        notifyPropertyChanged(49);
    }

    @Bindable
    public int getCanBusFirmwareVersionVisibility() {
        return TextUtils.isEmpty(canBusFirmwareVersion) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getOemImageVersion() {
        return oemImageVersion;
    }

    public void setOemImageVersion(final String OEMImageVerion) {

        // The same rule as the camera setter applies: empty or null input is ignored and raises no
        // event.
        if (TextUtils.isEmpty(OEMImageVerion)) {
            return;
        }

        this.oemImageVersion = OEMImageVerion;
        notifyPropertyChanged(42);
        notifyPropertyChanged(43);
        notifyPropertyChanged(49);
    }

    @Bindable
    public int getOemImageVersionVisibility() {
        return TextUtils.isEmpty(oemImageVersion) ? View.GONE : View.VISIBLE;
    }

    /***
     * @return the systemImageVersion
     */
    @Bindable
    public String getSystemImageVersion() {
        return systemImageVersion;
    }

    /***
     * @param systemImageVersion the systemImageVersion to set
     */
    public void setSystemImageVersion(final String systemImageVersion) {

        // Empty or null input is ignored, so once a system image version is shown it can only be
        // replaced by another non-empty one.
        if (TextUtils.isEmpty(systemImageVersion)) {
            return;
        }

        this.systemImageVersion = systemImageVersion;
        notifyPropertyChanged(58);
        notifyPropertyChanged(59);
        notifyPropertyChanged(49);
    }

    /***
     * @return the visibility of the systemImageVersion
     */
    @Bindable
    public int getSystemImageVersionVisibility() {
        return TextUtils.isEmpty(systemImageVersion) ? View.GONE : View.VISIBLE;
    }

    @Override
    public String toString() {
        // The CAN bus value is printed under the label canBusLibraryVersion, and the LTE and
        // supporting application versions are left out.
        return "SoftwareVersionDetails{" +
                "cameraApplicationVersion='" + cameraApplicationVersion + '\'' +
                ", canBusLibraryVersion='" + canBusFirmwareVersion + '\'' +
                ", OEMImageVersion='" + oemImageVersion + '\'' +
                ", systemImageVersion='" + systemImageVersion + '\'' +
                '}';
    }
}
