/*
 * One endpoint on the user's access list, with the user's role on it.
 */
package com.calredor.access;

/**
 * Mutable holder with no checks; each field stays null until set, including the two enum fields
 * role and type.
 */
public class AssociatedEndpoint {
    protected String endpointId;
    /**
     * deviceId is kept apart from endpointId; nothing here ties the two together or checks that
     * either is set.
     */
    protected String deviceId;
    protected String name;
    protected PeerRole role;
    protected EndpointType type;

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRole(PeerRole role) {
        this.role = role;
    }

    public PeerRole getRole() {
        return role;
    }

    public void setType(EndpointType type) {
        this.type = type;
    }

    public EndpointType getType() {
        return type;
    }

    @Override
    public String toString() {
        // The enums are joined by constant name through string concatenation, so role Owner and
        // type Device print as role='Owner', type='Device'; a null field prints as 'null' rather
        // than throwing.
        return "AssociatedEndpoint{" +
                "endpointId='" + endpointId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", name='" + name + '\'' +
                ", role='" + role + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
