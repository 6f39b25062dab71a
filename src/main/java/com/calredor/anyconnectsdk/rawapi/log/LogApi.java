/*
 * Retrofit interface for one POST call that uploads a LogRequestData body and gets a LogResponse;
 * the caller must execute or enqueue the returned Call.
 */
package com.calredor.anyconnectsdk.rawapi.log;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogApi {


    /**
     * The token goes in the query string, while the bearer value is sent unchanged as the
     * Authorization header.
     */
    @POST("v3/report/onboard/log")
    Call<LogResponse> postLogToDashboard(
            @Query("secretToken") String secretToken,
            @Header("Authorization") String bearer,
            @Body LogRequestData logData
    );

}
