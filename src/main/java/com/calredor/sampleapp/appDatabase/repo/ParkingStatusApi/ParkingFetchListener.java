/*
 * Callback that receives parking statuses once a fetch finishes.
 */
package com.calredor.sampleapp.appDatabase.repo.ParkingStatusApi;

import java.util.List;

public interface ParkingFetchListener {
    void onParkingStatusReceived(List<Parking> parkingList);
}
