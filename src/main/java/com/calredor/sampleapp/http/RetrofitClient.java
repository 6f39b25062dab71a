/*
 * Holds the one Retrofit built on the media-record base URL, with the timeouts of
 * RetrofitConstants, Gson conversion and RxJava 2 call adaptation.
 */
package com.calredor.sampleapp.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * This is set on the first call and kept for the rest of the process. Only getRetrofitClient
     * reads or writes it.
     */
    private static Retrofit retrofit;

    /**
     * Being synchronized on the class means two threads making the first call cannot both see null
     * and build two clients. Every later call returns the same instance.
     */
    public static synchronized Retrofit getRetrofitClient() {
        if (retrofit == null) {
            // The RetrofitConstants timeout values are read as seconds.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(RetrofitConstants.CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(RetrofitConstants.READ_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(RetrofitConstants.MEDIA_RECORD_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
