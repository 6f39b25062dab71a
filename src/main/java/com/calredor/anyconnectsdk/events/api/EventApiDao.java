/*
 * Retrofit description of the single GET request for events; each parameter becomes a query entry
 * and Gson turns the body into an EventResponse.
 */
package com.calredor.anyconnectsdk.events.api;

import com.calredor.anyconnectsdk.events.model.EventResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface EventApiDao {

    /**
     * A null String argument, such as the deviceId passed by EventApi, leaves that parameter out
     * of the URL; int and long values are always sent.
     */
    @GET("v2/event-messaging/events")
    Call<EventResponse> getEvents(
            @Query("secretToken") String token,
            @Query("tenantId") String tenantId,
            @Query("pageSize") int pageSize,
            @Query("deviceId") String deviceId,
            @Query("endpointId") String endpointId,
            @Query("startTimestamp") long startTimestamp,
            @Query("endTimestamp") long endTimestamp,
            @Query("userId") String userId,
            @Query("searchText") String searchText,
            @Query("lastMaxEventId") long lastMaxEventId,
            @Query("lastMaxEventTimestamp") long lastMaxEventTimestamp
    );

}
