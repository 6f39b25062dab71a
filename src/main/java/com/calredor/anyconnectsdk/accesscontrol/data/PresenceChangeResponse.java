/*
 * Holds one presence change: the endpoint's id (the access id the SDK reports first) and its new
 * PresenceStatus; the client key that comes second is not kept.
 */
package com.calredor.anyconnectsdk.accesscontrol.data;

import com.calredor.access.PresenceStatus;

public class PresenceChangeResponse {
    private String endpointId;
    private PresenceStatus presence;

    public PresenceChangeResponse(String accessId, String clientKey, PresenceStatus presence) {
        this.endpointId = accessId;
        this.presence = presence;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public PresenceStatus getPresence() {
        return presence;
    }
}
