/*
 * Uploads StreamReport entities to the report endpoint through Retrofit. One lazily built instance
 * holds an OkHttp client with 15-second connect and read timeouts and body-level logging, plus a
 * Gson converter that omits StreamReport's id and isDirty fields. sendStreamReport enqueues an
 * asynchronous call, reading credentials from UserDataManager at call time, and notifies the
 * listener only when the server answers 200.
 */
package com.calredor.sampleapp.report;

import android.util.Log;

import com.calredor.sampleapp.appDatabase.entities.StreamReport;
import com.calredor.sampleapp.data.UserDataManager;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StreamReportApi {
    OkHttpClient client;
    /**
     * volatile lets the double-checked lock in getAPI publish a fully constructed instance.
     */
    private static volatile StreamReportApi API;
    private final StreamApiDao dao;
    private static final String TAG = "StreamReport";

    /**
     * The unlocked first check keeps the usual path free of locking, and the second check inside
     * the lock stops two threads from each building an instance.
     */
    public static StreamReportApi getAPI() {
        if (API == null) {
            synchronized (StreamReportApi.class) {
                if (API == null) {
                    API = new StreamReportApi();
                }
            }
        }
        return API;
    }

    private StreamReportApi() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Keep the secret token out of the logged request URL
                Log.d(TAG, "log: " + message.replaceAll("secretToken=[^&\\s]*", "secretToken=***"));
            }
        });

        // BODY level logs headers and bodies as well as request lines, so all of it passes through
        // the masking logger above.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        client = new OkHttpClient.Builder().addInterceptor(logging).connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

        ExclusionStrategy strategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                // Only fields declared on StreamReport and named id or isDirty are dropped, and
                // only on serialization, because the strategy is registered for that direction.
                boolean skip = field.getDeclaringClass() == StreamReport.class
                        && (field.getName().equals("isDirty")
                        || field.getName().equals("id"));
                return skip;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(strategy).create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://api.vendor.example/")
                .build();
        dao = retrofit.create(StreamApiDao.class);
    }

    public void sendStreamReport(StreamReport streamReport, StreamReportApiResponseListener listener) {
        // Credentials are read on every call, so changes in UserDataManager apply to the next
        // report.
        Call<StreamReportApiResponse> streamReportCall = this.dao.sendReport(UserDataManager.getUserSecret(), UserDataManager.getTenantId(), streamReport);
        streamReportCall.enqueue(new Callback<StreamReportApiResponse>() {
            @Override
            public void onResponse(Call<StreamReportApiResponse> call, Response<StreamReportApiResponse> response) {
                // Any code other than exactly 200, other 2xx codes included, is only logged and
                // the listener is not called.
                if(response.code() != 200){
                    Log.e(TAG, "onResponse: Failed to post stream report with code = " + response.code() );
                }else {
                    Log.d(TAG, "onResponse: Posted Stream report with ID = " + streamReport.id);
                    listener.onSuccess(streamReport);
                }
            }

            @Override
            public void onFailure(Call<StreamReportApiResponse> call, Throwable t) {
                // Network and conversion failures are only logged; the listener is not called for
                // them either.
                Log.e(TAG, "onFailure: Failed to post stream report with error = " + t.getMessage());
            }
        });
    }

    /**
     * Receives the same StreamReport instance that was sent, once the server has answered 200.
     */
    public interface StreamReportApiResponseListener{
        void onSuccess(StreamReport report);
    }
}
