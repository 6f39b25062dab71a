/*
 * Retrofit description of the endpoint-list request. It is a GET relative to the base URL, with
 * the Authorization header plus paging, status, tenant and type filters as query parameters.
 */
package com.calredor.anyconnectsdk.rawapi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CameraApiDao {

    @GET("v5/endpoint/list")
    Call<CameraApi.CameraApiResponse> getCameras(@Header("Authorization") String authorization, @Query("limit") int limit, @Query("offset") int offset,
                                                 @Query("status") String status, @Query("tenantId") String tenantId, @Query("type") String type);
}
