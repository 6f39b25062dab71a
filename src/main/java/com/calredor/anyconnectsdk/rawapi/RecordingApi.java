/*
 * Owns its own HTTP client and a SdCardRecordingApi proxy on it, so that the recording requests of
 * one screen can be cancelled together without touching other clients' calls.
 */
package com.calredor.anyconnectsdk.rawapi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RecordingApi {
    private static RecordingApi api;
    private final OkHttpClient client;
    private final SdCardRecordingApi dao;

    private RecordingApi() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        logging.redactHeader("Authorization");
        client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        dao = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiConfig.BASE_URL)
                .build()
                .create(SdCardRecordingApi.class);
    }

    public static synchronized RecordingApi get() {
        if (api == null) {
            api = new RecordingApi();
        }
        return api;
    }

    public SdCardRecordingApi getDao() {
        return dao;
    }

    // Cancels every call queued or running on this client.
    public void cancelRequests() {
        client.dispatcher().cancelAll();
    }
}
