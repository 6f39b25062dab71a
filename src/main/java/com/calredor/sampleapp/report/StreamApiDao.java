/*
 * Retrofit declaration of the stream-status upload: the StreamReport is sent as the request body,
 * with the secret token and tenant id as query parameters.
 */
package com.calredor.sampleapp.report;

import com.calredor.sampleapp.appDatabase.entities.StreamReport;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface StreamApiDao {
    @POST("/v5/report/stream/status")
    Call<StreamReportApiResponse> sendReport(@Query("secretToken") String secretToken, @Query("tenantId") String tenantId, @Body StreamReport payload);
}
