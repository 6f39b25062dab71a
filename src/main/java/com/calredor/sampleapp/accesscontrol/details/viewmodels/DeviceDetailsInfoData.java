/*
 * Observable state for the device-details screen, read by data binding. Its setters store a role,
 * an AI-container section, a software-version section, an ACL endpoint and a view-type string,
 * then raise change notifications. The visibility getters are never stored. They are worked out on
 * each read from those fields, so a bound view only sees new values when a setter's notification
 * makes it query them again.
 */
package com.calredor.sampleapp.accesscontrol.details.viewmodels;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.calredor.access.PeerRole;
import com.calredor.sampleapp.appDatabase.entities.ACLEndpoint;
import com.calredor.sampleapp.dashboard.AIContainerDetails;
import com.calredor.sampleapp.dashboard.SoftwareVersionDetails;
import com.smarter.ai.toolbox.TaggedLogger;

public class DeviceDetailsInfoData extends BaseObservable {

    private PeerRole peerRole = PeerRole.Unknown;
    private AIContainerDetails aiContainerDetails;
    private SoftwareVersionDetails softwareVersionDetails;
    private TaggedLogger logger = new TaggedLogger("DeviceDetailsInfoData");

    private ACLEndpoint aclEndpoint;
    private String viewType;

    /**
     * Starts on the "Details" view with empty, non-null detail objects, so the visibility getters
     * can dereference them before any setter has run.
     */
    public DeviceDetailsInfoData() {
        viewType = "Details";
        aiContainerDetails = new AIContainerDetails();
        softwareVersionDetails = new SoftwareVersionDetails();
        aclEndpoint = new ACLEndpoint();
    }

    @Bindable
    public PeerRole getPeerRole() {
        return peerRole;
    }

    public void setPeerRole(PeerRole peerRole) {
        this.peerRole = peerRole;
        notifyPropertyChanged(44);
        notifyPropertyChanged(71);
    }

    @Bindable
    public int getDeviceDetailsInfoEmptyPageVisibility() {
        logger.log("getDeviceDetailsInfoEmptyPageVisibility() >> " + softwareVersionDetails.getSoftwareVersionDetailsVisibility());
        if(softwareVersionDetails.getSoftwareVersionDetailsVisibility() ==  VISIBLE
                || aiContainerDetails.getAiContainerVisibility() == VISIBLE
                || aiContainerDetails.getTriggerVisibility() == VISIBLE)
            return GONE;
        return VISIBLE;
    }

    @Bindable
    public AIContainerDetails getAiContainerDetails() {
        return aiContainerDetails;
    }

    public void setAiContainerDetails(AIContainerDetails aiContainerDetails) {
        this.aiContainerDetails = aiContainerDetails;
        notifyPropertyChanged(2);
        notifyPropertyChanged(24);
    }

    @Bindable
    public SoftwareVersionDetails getSoftwareVersionDetails() {
        return softwareVersionDetails;
    }

    public void setSoftwareVersionDetails(SoftwareVersionDetails softwareVersionDetails) {
        logger.log("setSoftwareVersionDetails()");
        this.softwareVersionDetails = softwareVersionDetails;
        notifyPropertyChanged(48);
        notifyPropertyChanged(24);
    }

    @Bindable
    public ACLEndpoint getAclEndpoint() {
        return aclEndpoint;
    }

    /**
     * The peer role is taken from the endpoint at once, so aclEndpoint must be non-null. Going
     * through setPeerRole also raises the role notification.
     */
    public void setAclEndpoint(ACLEndpoint aclEndpoint) {
        this.aclEndpoint = aclEndpoint;
        setPeerRole(aclEndpoint.getRole());
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
        notifyPropertyChanged(75);
        notifyPropertyChanged(71);
        notifyPropertyChanged(25);
    }

    @Bindable
    public int getUserListVisibility() {
        if(getPeerRole() != PeerRole.Admin && getPeerRole() != PeerRole.Owner)
            return GONE;
        return viewType.equals("Users") ? VISIBLE : GONE;
    }

    @Bindable
    public int getDeviceDetailsInfoVisibility() {
        return viewType.equals("Details") ? VISIBLE : GONE;
    }
}
