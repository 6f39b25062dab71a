/*
 * Retrofit interface for a single GET call that sends a token header and a comma-joined list of
 * endpoint ids as a query parameter.
 */
package com.calredor.sampleapp.appDatabase.repo.ParkingStatusApi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ParkingStatusApi {

    @GET("endpoint/list/parking-status")
    Call<ParkingResponse> getParkingStatus(@Header("Authorization") String token, @Query("endpointIds") String endPoints);
}
