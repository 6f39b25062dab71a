/*
 * Holds one presence change: the access id, the endpoint id and the endpoint's new PresenceStatus.
 */
package com.calredor.anyconnectsdk.accesscontrol.data;

import com.calredor.access.PresenceStatus;

public class PresenceChangeResponse {
    private String accessId;
    private String endpointId;
    private PresenceStatus presence;

    public PresenceChangeResponse(String accessId, String endpointId, PresenceStatus presence) {
        this.accessId = accessId;
        this.endpointId = endpointId;
        this.presence = presence;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public PresenceStatus getPresence() {
        return presence;
    }
}
