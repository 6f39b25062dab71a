/*
 * Retrofit interface for the media recordings endpoint: a GET to media/recordings, relative to the
 * client's base URL, with endpointId, secretToken and startingTime as query parameters, emitting
 * the SdCardRecording through an Observable.
 */
package com.calredor.sampleapp.http;

import com.calredor.anyconnectsdk.rawapi.SdCardRecording;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Provides methods to fetch media records
 */

public interface MediaUrlApi {

    @GET("media/recordings")
    Observable<SdCardRecording> getMediaRecordData(@Query("endpointId") String deviceId,
                                             @Query("secretToken") String secretToken,
                                             @Query("startingTime")String startingTime);
}
