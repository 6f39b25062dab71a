/*
 * Retrofit interface for the app-version endpoint: a GET to app/version, relative to the client's
 * base URL, with the app id and the platform as query parameters.
 */
package com.calredor.sampleapp.http;

import com.calredor.sampleapp.appversionupdate.AppVersionResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppVersionApi {

    @GET("app/version")
    Observable<Response<AppVersionResponse>> getAppUpdateInfo(@Query("appId") int appId,
                                                              @Query("platform") String platform);
}
