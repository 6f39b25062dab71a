/*
 * Builds one shared HTTP stack and exposes Retrofit proxies for the recording, SD-card recording,
 * sensor, log and bounding-box endpoints. The private constructor creates a single OkHttpClient
 * with logging and 15-second connect and read timeouts. It wraps that client in Retrofit with Gson
 * conversion and ApiConfig.BASE_URL, and creates every proxy once. get() builds the instance on
 * its first call and returns the same one afterwards, so all proxies share one client.
 */
package com.calredor.anyconnectsdk.rawapi;

import com.calredor.anyconnectsdk.rawapi.log.LogApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppApi {

    private static AppApi api;

    private String TAG = "apiLog";
    private final RecordingApiDao recordingApi;
    private final SdCardRecordingApi sdCardRecordingApi;
    private final SensorApi sensorApi;
    private final LogApi logApi;
    private final RecordBoundingBoxApi recordBoundingBoxApi;

    private AppApi() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, not only the request lines and
        // headers.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep the bearer token out of the logs
        logging.redactHeader("Authorization");
        OkHttpClient httpClient = new OkHttpClient.Builder()
        .addInterceptor(logging)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build();

        Retrofit retrofit = new Retrofit.Builder()
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(ApiConfig.BASE_URL)
        .build();

        // Each proxy turns its interface annotations into calls on the same client, so all of them
        // share the timeouts, the logging and the base URL.
        recordingApi = retrofit.create(RecordingApiDao.class);
        sdCardRecordingApi = retrofit.create(SdCardRecordingApi.class);
        sensorApi = retrofit.create(SensorApi.class);
        logApi = retrofit.create(LogApi.class);
        recordBoundingBoxApi = retrofit.create(RecordBoundingBoxApi.class);
    }

    public static AppApi get() {
        if (api == null) {
            api = new AppApi();
        }
        return api;
    }

    public RecordingApiDao getRecordingApi() {
        return recordingApi;
    }

    public SdCardRecordingApi getSdCardRecordingApi() {
        return sdCardRecordingApi;
    }

    public SensorApi getSensorApi() {
        return sensorApi;
    }

    public LogApi getLogApi() {
        return logApi;
    }

    public RecordBoundingBoxApi getRecordBoundingBoxApi() {
        return recordBoundingBoxApi;
    }
}
