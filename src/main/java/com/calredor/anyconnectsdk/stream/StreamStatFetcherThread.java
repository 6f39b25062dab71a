/*
 * Background polling thread that reports receive bandwidth for one endpoint and SSRC about once
 * per second. At start it also requests the endpoint's AI container details, and both results go
 * to the OnReceiveStreamStatListener. The owner starts the thread and calls terminate to end the
 * loop.
 */
package com.calredor.anyconnectsdk.stream;

import com.calredor.access.AIContainer;
import com.calredor.access.AIContainerListResponse;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.onboard.api.AIContainerApi;
import com.calredor.stream.Stream;

public class StreamStatFetcherThread extends Thread {
    /**
     * Pause between statistics polls, in milliseconds.
     */
    private static final long STREAM_STAT_FETCH_THRESHOLD_IN_MILLIS = 1000;
    private String endpointId;
    private OnReceiveStreamStatListener listener;
    private boolean isRunning = true;
    private int ssrc;

    public StreamStatFetcherThread(String endpointId, int ssrc, OnReceiveStreamStatListener listener) {
        this.endpointId = endpointId;
        this.ssrc = ssrc;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs once on this thread before polling starts: the observer is registered, then the
        // request for this endpoint is issued.
        fetchAiContainerInfo();
        while (isRunning) {
            try {
                Stream.StreamStatistics receiveStatistics = StreamApi.StatCommand.getReceiveStatistics(endpointId, ssrc);
                if (receiveStatistics != null) {
                    // Overhead and video bit rates are summed and rounded; for example 120.4 +
                    // 879.8 = 1000.2 is reported as "1000".
                    String bandWidth = String.valueOf(Math.round(receiveStatistics.bitRateOverHead + receiveStatistics.bitRateVideoData));
                    listener.onReceiveTransferRateInfo(bandWidth);
                }
                sleep(STREAM_STAT_FETCH_THRESHOLD_IN_MILLIS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    private void fetchAiContainerInfo() {
        AIContainerApi.AIContainerApiCommand.observe(new ResponseListener<AIContainerListResponse>() {
            @Override
            public void onResponse(AIContainerListResponse response) {
                // Only the first container of a non-empty list is reported; a null or empty
                // response is ignored.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    AIContainer aiContainer = response.getData().get(0);
                    listener.onReceiveAiContainerInfo(aiContainer.getName(), aiContainer.getVersionNumber());
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
        AIContainerApi.AIContainerApiCommand.get(endpointId);
    }

    public void terminate() {
        // The flag is cleared before the interrupt, so a woken sleep leads straight to loop exit;
        // detach removes the container observer.
        isRunning = false;
        AIContainerApi.AIContainerApiCommand.detach();
        interrupt();
    }
}
