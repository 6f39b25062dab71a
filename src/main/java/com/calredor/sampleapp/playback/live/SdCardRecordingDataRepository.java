/*
 * Loads SD card recording metadata for one endpoint in time windows and pushes the accumulated
 * list to registered listeners on the GUI thread. A REST call returns a requestId and an initial
 * list. Later results arrive as messages on two subscribed topics, and a message is used only when
 * its requestId is in requestIds. "Upcoming" messages add recordings, sort them and extend toTime,
 * while "response" messages fill in the download URL and expiry on matching entries. onCreate has
 * to run first because it creates the stopper thread that the fetch methods use, and that thread
 * sends stop calls for the ids of superseded requests.
 */
package com.calredor.sampleapp.playback.live;

import android.text.TextUtils;
import android.util.Log;

import com.calredor.anyconnectsdk.message.MessageListener;
import com.calredor.anyconnectsdk.message.ReceiveMessageApi;
import com.calredor.anyconnectsdk.rawapi.AppApi;
import com.calredor.anyconnectsdk.rawapi.SdCardRecordListener;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;
import com.calredor.anyconnectsdk.rawapi.SdCardRecordingCancelResponse;
import com.calredor.anyconnectsdk.rawapi.SdCardRecordingEvent;
import com.calredor.anyconnectsdk.rawapi.SdCardRecordingResponse;
import com.calredor.anyconnectsdk.rawapi.SdCardUpcomingRecording;
import com.calredor.anyconnectsdk.rawapi.SdCardUpcomingRecordingResponse;
import com.calredor.sampleapp.data.UserDataManager;
import com.google.gson.Gson;
import com.smarter.ai.toolbox.Gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SdCardRecordingDataRepository {

    /**
     * Delay in milliseconds (10000) given to Timer.schedule; if no upcoming message cancels the
     * timer within it, listeners are told there is no data.
     */
    private static final long NO_RECORDING_WAIT_TIME = 10 * 1000;
    /**
     * Width of one fetch window (2 * 60 * 1000 = 120000), added to the window start in the same
     * unit as the timestamps passed in.
     */
    private static final long NEXT_REQUEST_THRESHOLD_TIME = 2 * 60 * 1000;
    private Timer noResponseTimer;
    private MediaUploadStopperThread mediaUploadStopperThread;


    private List<SdCardRecording> sdCardRecordings = new ArrayList<>();
    private List<SdCardRecordListener> listeners = new ArrayList<>();
    /**
     * Ids of the requests whose messages are still accepted. It is replaced rather than cleared
     * when handed to the stopper thread, so the thread keeps the old list.
     */
    private ArrayList<String> requestIds = new ArrayList<>();
    private long fromTime, toTime;
    private String endpointId;
    /**
     * Blocks overlapping next-chunk fetches. The upcoming-message handler and a failed next-chunk
     * request set it back to false.
     */
    private boolean isFetchingNextChunkRecording = false;

    /**
     * Creates and starts the stopper thread; until this runs, mediaUploadStopperThread is null and
     * the fetch and stop methods would fail on it.
     */
    public void onCreate() {
        ReceiveMessageApi.get()
                .subscribeForMessage("camera.smarterai.device.recording.upcoming", upcomingRecordListener);
        ReceiveMessageApi.get()
                .subscribeForMessage("camera.smarterai.device.recording.response", responseRecordListener);
        mediaUploadStopperThread = new MediaUploadStopperThread();
        mediaUploadStopperThread.setRunning(true);
        mediaUploadStopperThread.start();
    }

    public void onDestroy() {
        ReceiveMessageApi.get().unsubscribeForMessage(upcomingRecordListener);
        ReceiveMessageApi.get().unsubscribeForMessage(responseRecordListener);
        listeners.clear();
        stopNoResponseTimer();
        mediaUploadStopperThread.setRunning(false);
        mediaUploadStopperThread.interrupt();
        // The stopper thread was just told to end, so the ids still held here get their stop calls
        // sent directly.
        stopMediaRecordingsUploadOnDestroy();
    }

    /**
     * Example: minTime 1000000 gives the window 1000000 to 1120000. Earlier request ids are queued
     * for stopping and a fresh id list is started, so late messages from those requests are
     * ignored. The no-response timer starts only after the request is enqueued.
     */
    public void stopPreviousAndFetchMediaRecordings(String endpointId, long minTime) {
        this.fromTime = minTime;
        this.toTime = minTime + NEXT_REQUEST_THRESHOLD_TIME;
        this.endpointId = endpointId;
        mediaUploadStopperThread.addCancelingRequestIds(requestIds);
        requestIds = new ArrayList<>();
        fetchRecordings(endpointId, minTime, toTime);
        startNoResponseTimer();
    }

    /**
     * Clears the window and hands the pending ids to the stopper thread without starting a new
     * request or timer.
     */
    public void stopFetchingMediaRecording() {
        this.fromTime = 0;
        this.toTime = 0;
        this.endpointId = "";
        mediaUploadStopperThread.addCancelingRequestIds(requestIds);
        requestIds = new ArrayList<>();
    }

    private MessageListener upcomingRecordListener = new MessageListener() {

        @Override
        public void onMessageReceived(String sender, String message) {
            // Any upcoming message cancels the timer, even one whose requestId is later rejected.
            stopNoResponseTimer();
            Gson gson = new Gson();
            SdCardUpcomingRecordingResponse sdCardUpcomingRecordingResponse = gson.fromJson(message, SdCardUpcomingRecordingResponse.class);
            if (requestIds.contains(sdCardUpcomingRecordingResponse.requestId)) {
                if (sdCardUpcomingRecordingResponse.upcomingMediaList.size() > 0) {
                    for (int i = 0; i < sdCardUpcomingRecordingResponse.upcomingMediaList.size(); i++) {
                        SdCardUpcomingRecording sdCardUpcomingRecording = sdCardUpcomingRecordingResponse.upcomingMediaList.get(i);
                        SdCardRecording sdCardRecording = new SdCardRecording();
                        sdCardRecording.setType(sdCardUpcomingRecording.getType());
                        sdCardRecording.setStartTimestamp(sdCardUpcomingRecording.getStartTime());
                        sdCardRecording.setSource(sdCardUpcomingRecording.getSource());
                        sdCardRecording.setEndTimestamp(sdCardUpcomingRecording.getEndTime());
                        sdCardRecording.setAvailable(sdCardUpcomingRecording.getAvailable());
                        sdCardRecordings.add(sdCardRecording);
                    }
                    // Sorts by ascending start timestamp, so the last element is the one used to
                    // advance toTime.
                    Collections.sort(sdCardRecordings,
                            (o1, o2) -> (int) (o1.getStartTimestamp() - o2.getStartTimestamp()));

                    if (sdCardRecordings.size() > 0) {
                        // Moves toTime to the end of the latest recording, so the next chunk
                        // starts just after it. For example, an end of 1130000 makes the next
                        // fromTime 1130001.
                        toTime = sdCardRecordings.get(sdCardRecordings.size() - 1).getEndTimestamp();
                    }
                    notifyRecordings();
                    isFetchingNextChunkRecording = false;
                } else {
                    // With no recordings held at all, listeners get onReceiveNoData. Otherwise the
                    // current list is resent. In the no-data branch isFetchingNextChunkRecording
                    // is left unchanged.
                    if (sdCardRecordings.size() == 0) {
                        notifyNoRecordings();
                    } else {
                        isFetchingNextChunkRecording = false;
                        notifyRecordings();
                    }
                }
            }
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    };

    private MessageListener responseRecordListener = new MessageListener() {

        @Override
        public void onMessageReceived(String sender, String message) {
            Gson gson = new Gson();
            SdCardRecordingEvent sdCardRecordingEvent = gson.fromJson(message, SdCardRecordingEvent.class);
            // Events carry the download URL and expiry for a recording already listed by an
            // upcoming message.
            if (requestIds.contains(sdCardRecordingEvent.getRequestId())) {
                SdCardRecording data = new SdCardRecording();
                data.setAvailable(sdCardRecordingEvent.getAvailable());
                data.setEndTimestamp(sdCardRecordingEvent.getEndTime());
                data.setSource(sdCardRecordingEvent.getSource());
                data.setStartTimestamp(sdCardRecordingEvent.getStartTime());
                data.setType(sdCardRecordingEvent.getType());
                data.setUrl(sdCardRecordingEvent.getDownloadUrl());
                data.setUrlExpiry(sdCardRecordingEvent.getDownloadUrlExpiry());
                for (int i = 0; i < sdCardRecordings.size(); i++) {
                    SdCardRecording sd = sdCardRecordings.get(i);
                    // Matching relies on SdCardRecording.equals, and every entry equal to the
                    // event gets the URL and expiry. Listeners are notified even when nothing
                    // matched.
                    if (sd.equals(data)) {
                        sd.setUrl(data.getUrl());
                        sd.setUrlExpiry(data.getUrlExpiry());
                    }
                }
                notifyRecordings();
            }
        }

        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }
    };

    private void fetchRecordings(String endPointId, long from, long to) {
        // The previous window's recordings are discarded before the request goes out. On success
        // the response body's list replaces them and its requestId becomes accepted. On failure
        // listeners are told there is no data.
        sdCardRecordings = new ArrayList<>();
        AppApi.get()
                .getSdCardRecordingApi()
                .getMediaRecordings(
                        UserDataManager.getUserSecret(),
                        endPointId,
                        UserDataManager.getUserEndPointId(),
                        from, to)
                .enqueue(new Callback<SdCardRecordingResponse>() {
                    @Override
                    public void onResponse(Call<SdCardRecordingResponse> call, Response<SdCardRecordingResponse> response) {
                        if (response.body() != null) {
                            requestIds.add(response.body().requestId);
                            sdCardRecordings = response.body().mediaEventRecordings;
                        }
                    }

                    @Override
                    public void onFailure(Call<SdCardRecordingResponse> call, Throwable t) {
                        notifyNoRecordings();
                    }
                });
    }


    /**
     * Advances the window past the current end. For example, toTime 1120000 gives fromTime 1120001
     * and toTime 1240001, and both fields change before the request returns. Calls made while a
     * chunk fetch is still pending return immediately.
     */
    public void fetchNextChunkRecordings() {
        Log.i("recdatarepo", "fetchNextChunkRecordings called");
        if (isFetchingNextChunkRecording) {
            return;
        }
        this.fromTime = toTime + 1;
        this.toTime = fromTime + NEXT_REQUEST_THRESHOLD_TIME;
        isFetchingNextChunkRecording = true;
        AppApi.get()
                .getSdCardRecordingApi()
                .getMediaRecordings(
                        UserDataManager.getUserSecret(),
                        endpointId,
                        UserDataManager.getUserEndPointId(),
                        fromTime, toTime)
                .enqueue(new Callback<SdCardRecordingResponse>() {
                    @Override
                    public void onResponse(Call<SdCardRecordingResponse> call, Response<SdCardRecordingResponse> response) {
                        if (response.body() != null) {
                            requestIds.add(response.body().requestId);
                            // Keeps only the two newest ids. For example, [a, b, c] becomes [b,
                            // c], after which messages for a are ignored.
                            if (requestIds.size() > 2) {
                                requestIds.remove(0);
                            }

                            // Merges the body's recordings, skipping any already equal to a held
                            // one. Listeners are not notified here; they hear about the change
                            // when the upcoming or response messages arrive.
                            for (SdCardRecording sd : response.body().mediaEventRecordings) {
                                if (!sdCardRecordings.contains(sd)) {
                                    sdCardRecordings.add(sd);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SdCardRecordingResponse> call, Throwable t) {
                        isFetchingNextChunkRecording = false;
                        t.printStackTrace();
                    }
                });
    }

    public void attachListener(SdCardRecordListener listener) {
        listeners.add(listener);
    }

    /**
     * Posts to the GUI thread through Gui, and every listener receives the same live list object
     * rather than a copy.
     */
    private void notifyRecordings() {
        Gui.get().run(() -> {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onReceiveRecordData(sdCardRecordings);
            }
        });
    }

    private void notifyNoRecordings() {
        Gui.get().run(() -> {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onReceiveNoData();
            }
        });
    }

    /**
     * Midpoint of the current window. For example, fromTime 1120001 and toTime 1240001 give
     * 1180001.
     */
    public long getMiddleTime() {
        return (toTime + fromTime) / 2;
    }

    public long getToTime() {
        return toTime;
    }

    private void stopMediaRecordingsUploadOnDestroy() {
        if (requestIds != null) {
            for (int i = 0; i < requestIds.size(); i++) {
                stopMediaRecordingsUpload(requestIds.get(i));
            }
        }
    }

    private void stopMediaRecordingsUpload(final String requestId) {
        // Null or empty ids are skipped without a network call.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        AppApi.get()
                .getSdCardRecordingApi()
                .stopMediaRecordings(
                        UserDataManager.getUserSecret(),
                        requestId)
                .enqueue(new Callback<SdCardRecordingCancelResponse>() {
                    @Override
                    public void onResponse(Call<SdCardRecordingCancelResponse> call, Response<SdCardRecordingCancelResponse> response) {
                        Log.i("SdCardRecordingRepo", "request stopped for " + requestId);
                    }

                    @Override
                    public void onFailure(Call<SdCardRecordingCancelResponse> call, Throwable t) {
                        Log.e("SdCardRecordingRepo", "request stoping failed for " + requestId);
                    }
                });
    }

    /**
     * Cancels any earlier timer first, so at most one pending no-data notice exists. The task runs
     * on the Timer's own thread, and notifyNoRecordings then posts to the GUI.
     */
    private void startNoResponseTimer() {
        stopNoResponseTimer();
        noResponseTimer = new Timer();
        noResponseTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                notifyNoRecordings();
            }
        }, NO_RECORDING_WAIT_TIME);

    }

    private void stopNoResponseTimer() {
        if (noResponseTimer != null) {
            noResponseTimer.cancel();
            noResponseTimer = null;
        }
    }

    /**
     * Background consumer that blocks on take and sends one stop call per queued id, so callers
     * never wait on the network. setRunning(false) plus interrupt ends the loop: the interrupted
     * take throws, the loop condition is rechecked, and run returns.
     */
    private class MediaUploadStopperThread extends Thread {
        private boolean isRunning = true;

        /**
         * Holds at most 20 ids; further puts wait until the thread has taken some.
         */
        private ArrayBlockingQueue<String> requestIdQueue = new ArrayBlockingQueue<String>(20);

        @Override
        public void run() {
            while (isRunning) {
                try {
                    String id = requestIdQueue.take();
                    stopMediaRecordingsUpload(id);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Called on the caller's thread, and put blocks that caller while the queue is full.
         */
        public void addCancelingRequestIds(List<String> ids) {
            for (String id : ids) {
                try {
                    requestIdQueue.put(id);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void setRunning(boolean running) {
            isRunning = running;
        }
    }
}
