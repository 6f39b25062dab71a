/*
 * Fetches the recordings for an endpoint and a time range through the Retrofit recording API,
 * asking for pages of 20 and following continuation tokens until the server returns an empty one,
 * then reports once to the caller's listener. Requests are keyed by endpoint plus start and end
 * time, and a request whose key is already in flight is dropped without any callback. Success, an
 * error status or a network failure all remove the key from both the listener map and repo, so the
 * same request can be made again afterward.
 */
package com.calredor.anyconnectsdk.streamv2.recordings;

import com.calredor.anyconnectsdk.rawapi.AppApi;
import com.calredor.anyconnectsdk.rawapi.RecordingResponse;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamRecordingApi {

    private static final TaggedLogger logger = new TaggedLogger("StreamRecordingApi");
    private static volatile StreamRecordingApi api;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static StreamRecordingApi getApi() {
        if (api == null) {
            synchronized (StreamRecordingApi.class) {
                if(api == null) {
                    api = new StreamRecordingApi();
                }
            }
        }

        return api;
    }

    /**
     * Requests in flight, by listener key; a key being present is what marks a request as running.
     */
    private ConcurrentHashMap<String, RecordingDataListener> listenerMap = new ConcurrentHashMap<>();
    /**
     * Recordings held per listener key; read and then removed when a request finishes.
     */
    private ConcurrentHashMap<String, List<SdCardRecording>> repo = new ConcurrentHashMap<>();

    public void getRecordingUrls(String userSecret, String endpoint, long startTime, long endTime, RecordingDataListener recordingDataListener) {
        String listenerKey = getListenerKey(endpoint, startTime, endTime);
        RecordingDataListener oldListener = listenerMap.putIfAbsent(listenerKey, recordingDataListener);

        // The first caller for a key owns the request and begins at the first page with an empty
        // continuation token.
        if (oldListener == null) {
            callApi(userSecret, endpoint, startTime, endTime, listenerKey, "");
        } else {
            logger.error("Client already calling this api with same data. Ignoring duplicate call");
        }
    }

    private void callApi(String userSecret, String endpoint, long startTime, long endTime, String listenerKey, String continuationToken) {
        logger.log("callApi >> endpointId = " + endpoint
                + ", startTime = " + startTime
                + ", listenerKey = " + listenerKey
                + ", continuationToken = " + continuationToken);

        // Every page call sends the same secret, endpoint and time range, a page size of 20 and
        // the token from the previous page.
        Call<RecordingResponse> call = AppApi.get().getRecordingApi().getRecordings(userSecret, endpoint, startTime, endTime, 20, continuationToken);
        call.enqueue(new Callback<RecordingResponse>() {
            @Override
            public void onResponse(Call<RecordingResponse> call, Response<RecordingResponse> response) {
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().mediaEventRecordings != null)
                            repo.computeIfAbsent(listenerKey, k -> new ArrayList<>()).addAll(response.body().mediaEventRecordings);
                        // An empty token marks the last page; otherwise the next page is fetched
                        // under the same key, so the listener stays registered across all pages.
                        if (response.body().continuationToken.isEmpty()) {
                            giveResultCallback(endpoint, listenerKey);
                        } else {
                            callApi(userSecret, endpoint, startTime, endTime, listenerKey, response.body().continuationToken);
                        }
                    } else {
                        giveErrorCallback(endpoint, listenerKey, new Exception("Response body is null or not parsable"));
                    }
                } else {
                    // Any status other than 200, even another 2xx code, ends the whole fetch as a
                    // failure, including partway through the pages.
                    handleUnsuccessfulResponse(endpoint, listenerKey, response.code());
                }
            }

            @Override
            public void onFailure(Call<RecordingResponse> call, Throwable t) {
                giveErrorCallback(endpoint, listenerKey, new Exception(t));
            }
        });
    }

    private void handleUnsuccessfulResponse(String endpoint, String listenerKey, int responseCode) {
        logger.log("handleUnsuccessfulResponse >> endpointId = " + endpoint
                + ", listenerKey = " + listenerKey + ", responseCode = " + responseCode);

        // 401 and 404 get their own messages; any other code, for example 500, gives "Recoding
        // fetch failed with code 500".
        if (responseCode == 401) {
            giveErrorCallback(endpoint, listenerKey, new Exception("Recoding fetch failed with 401-unauthorized error"));
        } else if(responseCode == 404) {
            giveErrorCallback(endpoint, listenerKey, new Exception("Recoding fetch failed with 404-not-found error"));
        } else {
            giveErrorCallback(endpoint, listenerKey, new Exception("Recoding fetch failed with code " + responseCode));
        }
    }

    private void giveResultCallback(String endpoint, String listenerKey) {
        logger.log("giveResultCallback >> endpointId = " + endpoint + ", listenerKey = " + listenerKey);

        RecordingDataListener listener = listenerMap.get(listenerKey);
        if (listener != null) {
            List<SdCardRecording> resultList = repo.get(listenerKey);

            // With no stored list for the key, the listener gets an empty list rather than null.
            if (resultList == null) {
                resultList = new ArrayList<>();
            }

            // Both entries are removed before the listener runs, so the listener can start the
            // same request again from inside the callback.
            listenerMap.remove(listenerKey);
            repo.remove(listenerKey);
            logger.log("result size = " + resultList.size());
            listener.onRecordingListUpdated(endpoint, resultList);
        } else {
            // Reached only when the key has already been cleared, so a listener is called at most
            // once per request.
            logger.error("Cannot give callback as listener not available");
        }
    }

    private void giveErrorCallback(String endpoint, String listenerKey, Exception e) {
        logger.error("giveErrorCallback >> endpointId = " + endpoint + ", listenerKey = " + listenerKey);

        RecordingDataListener listener = listenerMap.get(listenerKey);
        if (listener != null) {
            // release the key so the same request can be retried
            listenerMap.remove(listenerKey);
            repo.remove(listenerKey);
            listener.onRecordingFetchFailed(endpoint, e);
        } else {
            logger.error("Cannot give callback as listener not available");
        }
    }

    private String getListenerKey(String endpoint, long startTime, long endTime) {
        // Plain concatenation with no separators; for example, endpoint cam1 with times 10 and 200
        // gives cam110200.
        return endpoint + startTime + endTime;
    }
}
