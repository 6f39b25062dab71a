/*
 * Pages through event recordings for one endpoint between fromTime and endTime. Each
 * RecordingResponse's continuationToken is passed back to fetch the next page of up to pageSize
 * items.
 */
package com.calredor.anyconnectsdk.rawapi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface RecordingApiDao {
    @GET("v1/media/event/recordings")
    Call<RecordingResponse> getRecordings(@Header("Authorization") String token, @Query("endpointId") String endpointId, @Query("fromTime") long fromTime, @Query("endTime") long endTime, @Query("pageSize") int pageSize, @Query("continuationToken") String continuationToken);
}
