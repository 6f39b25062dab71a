/*
 * Holds the result of a parking mode change: the endpoint id and its PresenceStatus. The
 * constructor sets both once, getters only read them, and there are no null checks.
 */
package com.calredor.anyconnectsdk.accesscontrol.data;

import com.calredor.access.PresenceStatus;

public class ParkingModeChangeResponse {
    private String endpointId;
    private PresenceStatus parkingStatus;

    public ParkingModeChangeResponse(String endpointId, PresenceStatus parkingStatus) {
        this.endpointId = endpointId;
        this.parkingStatus = parkingStatus;
    }

    public PresenceStatus getParkingStatus() {
        return parkingStatus;
    }

    public String getEndpointId() {
        return endpointId;
    }
}
