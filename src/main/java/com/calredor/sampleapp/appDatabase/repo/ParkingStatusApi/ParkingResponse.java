/*
 * Gson wrapper for the response body. parkingList is null if the JSON lacks the parkingStatuses
 * array.
 */
package com.calredor.sampleapp.appDatabase.repo.ParkingStatusApi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkingResponse {

    @SerializedName("parkingStatuses")
    private List<Parking> parkingList;

    public List<Parking> getParkingList() {
        return parkingList;
    }
}
