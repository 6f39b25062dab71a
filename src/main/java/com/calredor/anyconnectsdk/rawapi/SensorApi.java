/*
 * Reads sensor reports for an endpoint, either within a fromDate to toDate window or without time
 * bounds. Both forms page with continuationToken and pageSize. A third call fetches any URL and
 * returns the raw body. secretCode is sent as the secretToken query parameter.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.calredor.anyconnectsdk.rawapi.sensor.SensorResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SensorApi {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path
     * segment in the base URL.
     */
    @GET("/v3/report/sensorreports")
    Call<SensorResponse> getSensorData(@Query("endpointId") String endpointId,
        @Query("fromDate") long fromTime,
        @Query("toDate") long toTime,
        @Query("continuationToken") String continuationToken,
        @Query("pageSize") int pageSize,
        @Query("secretToken") String secretCode,
        @Query("sensorReportType") String sensorReportType,
        @Query("tenantId") String tenantId);

    @GET("/v3/report/sensorreports")
    Call<SensorResponse> getSensorDataWithoutTime(@Query("endpointId") String endpointId,
        @Query("continuationToken") String continuationToken,
        @Query("pageSize") int pageSize,
        @Query("secretToken") String secretCode,
        @Query("sensorReportType") String sensorReportType,
    @Query("tenantId") String tenantId);

    @GET
    Call<ResponseBody> getSensorData(@Url String url);
}
