/*
 * Fetches pages of events over REST and passes each result to every registered EventListener. One
 * lazily built instance owns an OkHttpClient, with HTTP logging switched off and 15-second connect and
 * read timeouts, and the Retrofit proxy for EventApiDao built on that client. getEvents first
 * cancels whatever that client still has in flight and the previous request, then enqueues the new
 * request. Retrofit later calls onResponse or onFailure, and both walk the shared listener list, so
 * listeners should be added before getEvents is called.
 */
package com.calredor.anyconnectsdk.events.api;

import com.calredor.anyconnectsdk.events.model.EventResponse;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EventApi {

    private static final String TAG = "EventApi";
    /**
     * volatile so that the double-checked lock in getAPI hands other threads a fully constructed
     * instance.
     */
    private static volatile EventApi API;
    private final EventApiDao dao;
    private static final TaggedLogger logger = new TaggedLogger(TAG);
    private OkHttpClient client;
    /**
     * Every listener here hears the outcome of every request. Duplicates are allowed, so a
     * listener added twice is told twice and must be removed twice.
     */
    private List<EventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The latest request, cancelled by the next one even when its answer already waits for
     * delivery.
     */
    private Call<EventResponse> lastCall;

    public static EventApi getAPI() {
        // The outer check skips locking once the instance exists. The inner one stops two threads
        // that both saw null from building two clients.
        if (API == null) {
            synchronized (EventApi.class) {
                if (API == null) {
                    API = new EventApi();
                }
            }
        }
        return API;
    }

    private EventApi() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .build();
        dao = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/")
                .build()
                .create(EventApiDao.class);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
        logger.log("addListener size >> " + listeners.size());
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
        logger.log("removeListener size >> " + listeners.size());
    }

    public void getEvents(String token, String tenantId, int pageSize, String endpointId, String userId, String searchText, long startTimestamp, long endTimestamp, long lastMaxEventId, long lastMaxEventTimestamp) {
        // Cancels every call on this client and the previous request, so only the latest request
        // reaches the listeners. The superseded call then ends in onFailure with isCanceled() true.
        cancelAll();
        // deviceId is never sent
        lastCall = dao.getEvents(token, tenantId, pageSize, null, endpointId, startTimestamp, endTimestamp, userId, searchText, lastMaxEventId, lastMaxEventTimestamp);
        lastCall
                .enqueue(new Callback<EventResponse>() {
                    @Override
                    public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                        logger.log("onResponse: " + response);
                        for (EventListener listener : listeners) {
                            // Any status other than exactly 200, including other 2xx codes,
                            // reaches each listener as an error.
                            if(response.code() != 200){
                                logger.log("responseCode: >> " + response.code() + " message >> " + response.message());
                                listener.onError(new Exception("HTTP return code = " + response.code()));
                            } else if (response.body() != null) {
                                listener.onReceiveEvents(response.body().getEventList());
                            }else{
                                logger.log("Response with empty body");
                                listener.onError(new Exception("Response with empty body"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EventResponse> call, Throwable t) {
                        // Stays silent for calls ended by cancelAll. Network errors and timeouts
                        // are wrapped in an Exception and sent to every listener.
                        if (!call.isCanceled()) {
                            logger.error("onFailure: >> Localized Message >> " + t.getLocalizedMessage());
                            for(EventListener listener : listeners) {
                                listener.onError(new Exception(t));
                            }
                        }
                    }
                });
    }

    private void cancelAll() {
        if (client != null) {
            client.dispatcher().cancelAll();
        }
        // A call whose answer is already waiting for delivery has left the dispatcher, so only
        // cancelling the call itself keeps that answer from the listeners.
        if (lastCall != null) {
            lastCall.cancel();
        }
    }

}
