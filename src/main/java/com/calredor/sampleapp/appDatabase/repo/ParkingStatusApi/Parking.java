/*
 * Gson model for one entry in the parking-status response, pairing an endpoint id with its status
 * text. Both fields are null when the JSON omits them.
 */
package com.calredor.sampleapp.appDatabase.repo.ParkingStatusApi;

import com.google.gson.annotations.SerializedName;

public class Parking {

    @SerializedName("endpointId")
    private String endpointId;

    @SerializedName("parkingStatus")
    private String parkingStatus;

    public String getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getParkingStatus() {
        return parkingStatus;
    }

    public void setParkingStatus(String parkingStatus) {
        this.parkingStatus = parkingStatus;
    }
}
