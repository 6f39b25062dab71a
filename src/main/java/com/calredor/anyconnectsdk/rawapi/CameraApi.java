/*
 * Fetches a tenant's devices from the endpoint-list service and reports only those marked online.
 * A lazily created singleton owns its own OkHttpClient, with logging sent to Logcat at debug
 * level, and a CameraApiDao proxy. getOnlineCameras queues the request and answers the Listener
 * once, with an empty list on any failure. CameraApiResponse and Camera are the Gson shapes of the
 * reply.
 */
package com.calredor.anyconnectsdk.rawapi;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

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

public class CameraApi {
    private final String TAG = "CameraApi";

    private static CameraApi INSTANCE;
    private final CameraApiDao dao;

    /**
     * Used as the limit of a single request at offset 0. A tenant with more active devices than
     * this only yields the first page the server returns.
     */
    private static final int ESTIMATED_MAX_CAMERA_NUMBER_IN_TENANT = 500;


    private CameraApi() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d(TAG, "log: " + message));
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

        dao = retrofit.create(CameraApiDao.class);
    }

    public static CameraApi get() {
        if (INSTANCE == null) {
            INSTANCE = new CameraApi();
        }
        return INSTANCE;
    }

    public void getOnlineCameras(String accessToken, String tenantId, Listener listener) {

        // accessToken is sent unchanged as the Authorization header value, so it must already
        // carry any scheme prefix. The fixed filters ask for status ACTIVE and type DEVICE.
        Call<CameraApiResponse> call = dao.getCameras(accessToken, ESTIMATED_MAX_CAMERA_NUMBER_IN_TENANT, 0, "ACTIVE", tenantId, "DEVICE");
        call.enqueue(new Callback<CameraApiResponse>() {
            @Override
            public void onResponse(Call<CameraApiResponse> call, Response<CameraApiResponse> response) {
                ArrayList<Camera> result = new ArrayList<>();
                // A non-200 code or a null body falls through with the empty list. Example: a 200
                // reply listing three cameras, two with deviceOnlineStatus true, yields a list of
                // those two in server order.
                if (response.code() == 200 && null != response.body()
                        && null != response.body().getEndpointInfoList()) {
                    for (Camera camera : response.body().getEndpointInfoList()) {
                        if (camera.getDeviceOnlineStatus()) {
                            result.add(camera);
                        }
                    }
                }
                listener.onReceiveOnlineCameras(result);
            }

            @Override
            public void onFailure(Call<CameraApiResponse> call, Throwable t) {
                // Network and conversion failures are reported exactly like a tenant with no
                // online cameras.
                listener.onReceiveOnlineCameras(new ArrayList<>());
            }
        });
    }

    public static class CameraApiResponse {
        @SerializedName("endpointInfoList")
        private List<Camera> endpointInfoList;

        public List<Camera> getEndpointInfoList() {
            return endpointInfoList;
        }
    }

    public static class Camera {
        @SerializedName("deviceSerialNo")
        private String deviceSerialNo;

        @SerializedName("endpointId")
        private String endpointId;

        @SerializedName("deviceLabel")
        private String deviceLabel;

        @SerializedName("vin")
        private String vin;

        @SerializedName("deviceRegion")
        private String deviceRegion;

        /**
         * This is a primitive boolean, so a reply that omits the field leaves it false and the
         * camera is filtered out as offline.
         */
        @SerializedName("deviceOnlineStatus")
        private boolean deviceOnlineStatus;

        public String getDeviceSerialNo() {
            return deviceSerialNo;
        }

        public String getEndpointId() {
            return endpointId;
        }

        public String getDeviceLabel() {
            return deviceLabel;
        }

        public String getVin() {
            return vin;
        }

        public String getDeviceRegion() {
            return deviceRegion;
        }

        public boolean getDeviceOnlineStatus() {
            return deviceOnlineStatus;
        }
    }

    public interface Listener {
        void onReceiveOnlineCameras(ArrayList<Camera> cameras);
    }
}
