/*
 * Holds identity and account details of the connected endpoint and the signed-in user as a
 * data-binding model for the dashboard. Every setter stores its argument exactly as given,
 * including null or empty, and raises one property-change id so the bound view re-reads only that
 * field. Reading the login type is the one place where state outside this object takes part. Its
 * getter asks preferences for the loginType key and passes the field only as the fallback
 * argument.
 */
package com.calredor.sampleapp.dashboard;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.smarter.ai.toolbox.PreferenceDataManager;

public class EndpointInfoData extends BaseObservable {


    /**
     * All fields start null; unlike the other dashboard models, nothing here starts as an empty
     * string.
     */
    private String userID;
    private String endpointId;
    private String endpointLabel;
    private String endpointType;
    private String serviceRegion;
    private String userName;
    private String tenantName;
    private String loginTypeText;

    @Bindable
    public String getUserID() {
        return userID;
    }

    /**
     * Nothing is validated here, so null or empty IDs are stored and notified like any other
     * value.
     */
    public void setUserID(final String userID) {
        this.userID = userID;
        notifyPropertyChanged(70);
    }

    /**
     * @return the endpointId
     */
    @Bindable
    public String getEndpointId() {
        return endpointId;
    }

    /**
     * @param endpointId the endpointId to set
     */
    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
        notifyPropertyChanged(27);
    }

    /**
     * @return the endpointLabel
     */
    @Bindable
    public String getEndpointLabel() {
        return endpointLabel;
    }

    /**
     * @param endpointLabel the endpointLabel to set
     */
    public void setEndpointLabel(String endpointLabel) {
        this.endpointLabel = endpointLabel;
        notifyPropertyChanged(29);
    }

    /**
     * @return the endpointType
     */
    @Bindable
    public String getEndpointType() {
        return endpointType;
    }

    /**
     * @param endpointType the endpointType to set
     */
    public void setEndpointType(String endpointType) {
        this.endpointType = endpointType;
        notifyPropertyChanged(30);
    }

    /**
     * @return the serviceRegion
     */
    @Bindable
    public String getServiceRegion() {
        return serviceRegion;
    }

    /**
     * @param serviceRegion the serviceRegion to set
     */
    public void setServiceRegion(String serviceRegion) {
        this.serviceRegion = serviceRegion;
        notifyPropertyChanged(45);
    }

    /**
     * @return the userName
     */
    @Bindable
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(72);
    }

    /**
     * @return the stored login type, or the LoginTypeText if none is stored
     */
    @Bindable
    public String getLoginTypeText() {
        // Because the field is only the fallback argument, a setLoginTypeText call changes this
        // result only when the preference lookup falls back. The notification still makes the view
        // re-read it either way.
        return PreferenceDataManager.quickGet("loginType", loginTypeText);
    }

    /**
     * @param loginTypeText the LoginTypeText to set
     */
    public void setLoginTypeText(String loginTypeText) {
        // Only the fallback field is updated, and toString prints this field, which can differ
        // from what the getter returns.
        this.loginTypeText = loginTypeText;
        notifyPropertyChanged(35);
    }

    /**
     * @return the tenantName
     */
    @Bindable
    public String getTenantName() {
        return tenantName;
    }

    /**
     * @param tenantName the tenantName to set
     */
    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
        notifyPropertyChanged(61);
    }

    @Override
    public String toString() {
        // The login type is printed from the field here, not from preferences.
        return "EndpointInfoData{" +
                "endpointId='" + endpointId + '\'' +
                ", endpointLabel='" + endpointLabel + '\'' +
                ", endpointType='" + endpointType + '\'' +
                ", serviceRegion='" + serviceRegion + '\'' +
                ", userName='" + userName + '\'' +
                ", tenantName='" + tenantName + '\'' +
                ", loginTypeText='" + loginTypeText + '\'' +
                '}';
    }
}
