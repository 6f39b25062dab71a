/*
 * Holds one remote endpoint's identity, connection state, peer role, endpoint type and
 * parking-mode text as an observable object for data binding. Instances come from the no-argument
 * constructor, the four-argument constructor or the fluent Builder. The Builder's defaults differ
 * from the field initializers, so a field left unset can end up with a different value depending
 * on which path built the object. Only getFormattedRoleToString is marked bindable, and no setter
 * raises a change notification.
 */
package com.calredor.sampleapp.appDatabase.entities;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.calredor.access.EndpointType;
import com.calredor.access.PeerRole;
import com.calredor.sampleapp.R;
import com.calredor.sampleapp.camera.data.CameraState;
import com.smarter.ai.toolbox.Supplier;

/**
 * CalreDor Endpoint.
 */
public class ACLEndpoint extends BaseObservable {

    private String id = "";

    private String deviceId = "";

    public String label = "";

    private CameraState state = CameraState.Offline;

    private PeerRole role = PeerRole.Viewer;

    private EndpointType type = EndpointType.Unknown;

    /**
     * The default is looked up through Supplier.getString when the object is created. The Builder
     * path overwrites it with the Builder's own value, which is an empty string unless set.
     */
    private String parkingModeStatus = Supplier.getString(R.string.newFirmwareWupdateAvailable);

    public ACLEndpoint() {
    }

    /**
     * Leaves deviceId empty, type at Unknown and parkingModeStatus at its looked-up default. Null
     * arguments are stored as given.
     */
    public ACLEndpoint(String id, CameraState state, String label, PeerRole role) {
        this.id = id;
        this.state = state;
        this.label = label;
        this.role = role;
    }

    public static Builder newACLEndpoint() {
        return new Builder();
    }

    /**
     * Copies every Builder field. A built endpoint therefore gets role Unknown instead of Viewer,
     * and type null instead of Unknown, when those were never set.
     */
    private ACLEndpoint(Builder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.state = builder.state;
        this.role = builder.role;
        this.type = builder.type;
        this.deviceId = builder.deviceId;
        this.parkingModeStatus = builder.parkingModeStatus;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public CameraState getState() {
        return state;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public PeerRole getRole() {
        return role;
    }

    public EndpointType getType() {
        return type;
    }

    public String getParkingModeStatus() {
        return parkingModeStatus;
    }

    /**
     * Null is ignored and the previous status is kept, unlike the other setters, which store null.
     */
    public void setParkingModeStatus(String parkingModeStatus) {
        if (parkingModeStatus != null) {
            this.parkingModeStatus = parkingModeStatus;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRole(PeerRole role) {
        this.role = role;
    }

    public void setState(CameraState state) {
        this.state = state;
    }

    public void setType(EndpointType type) {
        this.type = type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Reads the enum constant name, so a null role (possible through setRole or Builder.role)
     * throws NullPointerException. Because no setter notifies, bound views refresh only when
     * something else signals the change.
     */
    @Bindable
    public String getFormattedRoleToString() {
        return role.name();
    }

    @Override
    public String toString() {
        return "ACLEndpoint{" +
                "id='" + id + '\'' +
                ", label='" + label + '\'' +
                ", state=" + state +
                ", role=" + role +
                ", type=" + type +
                '}';
    }

    public static final class Builder {
        private String id = "";
        private String deviceId = "";
        private String label = "";
        private CameraState state = CameraState.Offline;
        private PeerRole role = PeerRole.Unknown;
        private EndpointType type;
        private String parkingModeStatus = "";

        public Builder() {
        }

        public ACLEndpoint build() {
            return new ACLEndpoint(this);
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        /**
         * Null keeps the Offline default, so a built endpoint always starts with a non-null state.
         */
        public Builder state(CameraState state) {
            if (state != null) {
                this.state = state;
            }
            return this;
        }

        public Builder role(PeerRole role) {
            this.role = role;
            return this;
        }

        public Builder type(EndpointType type) {
            this.type = type;
            return this;
        }

        public Builder parkingModeStatus(String parkingModeStatus) {
            if (parkingModeStatus != null) {
                this.parkingModeStatus = parkingModeStatus;
            }
            return this;
        }
    }
}
