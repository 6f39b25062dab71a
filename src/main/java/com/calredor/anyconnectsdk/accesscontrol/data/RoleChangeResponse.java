/*
 * Holds one role change event: the endpoint, the user's new role on it and whether the endpoint
 * was added, kept or removed.
 */
package com.calredor.anyconnectsdk.accesscontrol.data;

import com.calredor.access.PeerRole;
import com.calredor.access.PeerStatus;

public class RoleChangeResponse {
    private String endpoint;
    private PeerRole role;
    private PeerStatus peerStatus;

    public RoleChangeResponse(String endpoint, PeerRole role, PeerStatus peerStatus) {
        this.endpoint = endpoint;
        this.role = role;
        this.peerStatus = peerStatus;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public PeerRole getRole() {
        return role;
    }

    public PeerStatus getPeerStatus() {
        return peerStatus;
    }

    @Override
    public String toString() {
        return "RoleChangeResponse{" +
                "endpoint='" + endpoint + '\'' +
                ", role='" + role + '\'' +
                ", peerStatus='" + peerStatus + '\'' +
                '}';
    }
}
