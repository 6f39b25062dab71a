/*
 * Fetches parking statuses for a set of endpoints over HTTP and hands them to a listener. A lazily
 * created singleton holds one Retrofit client with body-level logging and 15-second connect and
 * read timeouts. getParkingStatusList joins the endpoint ids, queues the request asynchronously
 * and always reports back through the listener. When the body is missing or the call fails, it
 * passes an empty list instead.
 */
package com.calredor.sampleapp.appDatabase.repo.ParkingStatusApi;

import com.calredor.sampleapp.data.UserDataManager;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ParkingStatusApiCaller {

    private static ParkingStatusApiCaller instance = null;
    private static final TaggedLogger logger = new TaggedLogger("ParkingStatusApiCaller");
    protected Retrofit retrofit;

    private ParkingStatusApi parkingStatusApi;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ParkingStatusApiCaller getInstance() {
        if (instance == null) {
            instance = new ParkingStatusApiCaller();
        }
        return instance;
    }

    private ParkingStatusApiCaller() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the user secret out of the HTTP log
        loggingInterceptor.redactHeader("Authorization");
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.vendor.example/v2/")
                .build();
        parkingStatusApi = retrofit.create(ParkingStatusApi.class);
    }

    public void getParkingStatusList(List<String> endPoints, ParkingFetchListener parkingFetchListener) {
        // Each id is followed by a comma, so ["a","b"] becomes "a,b," and an empty list sends an
        // empty string. A null list throws NullPointerException here.
        StringBuilder endPointString = new StringBuilder();
        for (String endPoint : endPoints) {
            endPointString.append(endPoint).append(",");
        }
        // The header carries the value from UserDataManager.getUserSecret as it is; no scheme
        // prefix is added here.
        parkingStatusApi.getParkingStatus(UserDataManager.getUserSecret(), endPointString.toString()).enqueue(new Callback<ParkingResponse>() {
            @Override
            public void onResponse(Call<ParkingResponse> call, Response<ParkingResponse> response) {
                // Retrofit leaves the body null for non-2xx responses, so server errors end up in
                // the else branch along with empty bodies. A parsed body can still pass a null
                // list to the listener.
                if(response.body() != null) {
                    List<Parking> parkingList = response.body().getParkingList();
                    parkingFetchListener.onParkingStatusReceived(parkingList);
                } else {
                    logger.error("getParkingStatusList >> Parking List is empty");
                    parkingFetchListener.onParkingStatusReceived(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<ParkingResponse> call, Throwable t) {
                logger.error("getParkingStatusList >> " + t.getMessage());
                parkingFetchListener.onParkingStatusReceived(new ArrayList<>());
            }
        });
    }
}
