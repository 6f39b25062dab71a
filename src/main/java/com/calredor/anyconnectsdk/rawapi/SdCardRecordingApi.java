/*
 * Queries SD-card recordings for an endpoint between startTime and endTime, receiving a requestId
 * with any recordings found. stopMediaRecordings cancels that request by placing the requestId in
 * the DELETE path.
 */
package com.calredor.anyconnectsdk.rawapi;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SdCardRecordingApi {

    @GET("v3/media/recordings")
    Call<SdCardRecordingResponse> getMediaRecordings(@Header("Authorization") String token, @Query("endpointId") String endpointId, @Query("senderEndpointId") String senderEndpointId, @Query("fromTime") long startTime, @Query("toTime") long endTime);

    @DELETE("v3/media/device/recordings/request/{requestId}")
    Call<SdCardRecordingCancelResponse> stopMediaRecordings(@Header("Authorization") String token, @Path("requestId") String requestId);
}
