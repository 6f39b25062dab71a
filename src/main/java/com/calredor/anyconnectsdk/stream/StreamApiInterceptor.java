/*
 * Singleton bridge from stream SDK callbacks to the app. The private constructor builds one
 * listener per SDK event kind, attachStreamListeners registers all nine with CalreDorApi's
 * Stream, and detachStreamListeners unregisters them in reverse order. Most callbacks log and
 * forward to StreamApiPresenter. Start and stop outcomes are also published to
 * StreamStartController and InternalStreamStartController, stop reasons go to
 * InternalStreamFailureController, and the library start status drives StreamApi's ready flag
 * and releases the starts StreamCallController parked.
 * startStreamLifecycleObserver separately mirrors the app's foreground and background state into
 * the SDK.
 */
package com.calredor.anyconnectsdk.stream;

import android.util.Log;

import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.lifecycle.ApplicationLifecycleController;
import com.calredor.anyconnectsdk.lifecycle.ApplicationLifecycleObserver;
import com.calredor.anyconnectsdk.lifecycle.TrimMemoryLevel;
import com.calredor.anyconnectsdk.streamv2.core.StreamCallController;
import com.calredor.anyconnectsdk.streamv2.core.StreamController;
import com.calredor.anyconnectsdk.streamv2.failure.InternalStreamFailureController;
import com.calredor.anyconnectsdk.streamv2.start.InternalStreamStartController;
import com.calredor.stream.Stream;
import com.calredor.stream.StreamConnectivityChangeListener;
import com.calredor.stream.StreamDataReceiveListener;
import com.calredor.stream.StreamInputSourceRemoveListener;
import com.calredor.stream.StreamLibraryEventListener;
import com.calredor.stream.StreamPauseListener;
import com.calredor.stream.StreamRecordingListener;
import com.calredor.stream.StreamResumeListener;
import com.calredor.stream.StreamStartListener;
import com.calredor.stream.StreamStopListener;

import java.util.HashMap;

public class StreamApiInterceptor {

    private static final String TAG = "StreamApiInterceptor";

    /**
     * Created lazily by getInstance. The listener fields below are static but are only set by the
     * constructor, which getInstance runs once.
     */
    private static StreamApiInterceptor instance;

    private static StreamStartListener streamStartListener;

    private static StreamStopListener streamStopListener;

    private static StreamLibraryEventListener streamLibraryEventListener;

    private static StreamPauseListener streamPauseListener;

    private static StreamRecordingListener streamRecordingListener;

    private static StreamResumeListener streamResumeListener;

    private static StreamInputSourceRemoveListener streamInputSourceRemoveListener;

    private static StreamConnectivityChangeListener streamConnectivityChangeListener;

    private static StreamDataReceiveListener streamDataReceiveListener;

    /**
     * Synchronized so that concurrent first calls create one instance and the static listeners are
     * built only once.
     */
    public synchronized static StreamApiInterceptor getInstance() {
        if (instance == null) {
            instance = new StreamApiInterceptor();
        }
        return instance;
    }

    private StreamApiInterceptor() {

        // Start listener: onStreamStart publishes success, while onStreamStartResponse publishes
        // only failures.
        streamStartListener = new StreamStartListener() {
            @Override
            public void onStreamStart(String withEndpointId, String connectionId,
                                      String connectionType) {
                Log.d(TAG, "onStreamStart: withEndpointId = " + withEndpointId +
                        ", connectionType = " + connectionType);

                StreamApiPresenter.get().onStreamStart(withEndpointId, connectionId,
                        connectionType);
                /*
                Notify streams waiting for start stream to complete.
                 */
                StreamStartController.publishStreamStartResult(withEndpointId,
                        true, null,
                        null);

                // Both start controllers get the same result so that waiters on either are
                // released; success carries no fail reason and no stop reason.
                InternalStreamStartController.publishStreamStartResult(withEndpointId,
                        true, null,
                        null);
            }

            @Override
            public void onStreamStartResponse(String toEndpointId,
                                              Stream.StartStreamFailReason startStreamFailReason,
                                              boolean isSuccessful) {
                Log.i(TAG, "onStreamStartResponse toEndpointId >> " + toEndpointId + " " +
                        "startStreamFailReason >> " + startStreamFailReason + " isSuccessful >> " +
                        isSuccessful);

                StreamApiPresenter.get().onStreamStartResponse(toEndpointId,
                        startStreamFailReason, isSuccessful);
                /*
                Notify start stream result.
                 */
                if (!isSuccessful) {
                    // Only failures are published here; success is published only from
                    // onStreamStart.
                    StreamStartController.publishStreamStartResult(toEndpointId,
                            false, startStreamFailReason,
                            null);
                    InternalStreamStartController.publishStreamStartResult(toEndpointId,
                            false,
                            startStreamFailReason,
                            null);
                }
            }
        };

        // Both stop callbacks do the same publishing and differ only in the presenter method: the
        // response goes to onStreamStopByUser, the other to onStreamStopBySdk.
        streamStopListener = new StreamStopListener() {
            @Override
            public void onStreamStopResponse(String withEndpointId, String toEndpointCode,
                                             Stream.StreamStopReason streamStopReason,
                                             boolean status) {
                Log.d(TAG, "onStreamStopResponse. withEndpointId >> " + withEndpointId + " " +
                        "reason >> " + streamStopReason + " status >> " + status);

                StreamApiPresenter.get().onStreamStopByUser(withEndpointId, toEndpointCode,
                        streamStopReason, status);

                /*
                Notify waiting start stream requests, which requested a stop.
                 */
                StreamStartController.publishStreamStartResult(withEndpointId,
                        false, null,
                        streamStopReason);
                // A stop ends any pending start for this endpoint as failed, carrying the stop
                // reason with a null fail reason, so waiters can tell it apart from a start
                // rejection, which carries a fail reason and a null stop reason.
                InternalStreamStartController.publishStreamStartResult(withEndpointId,
                        false, null,
                        streamStopReason);

                /*
                Notify stream failure to controller.
                 */
                InternalStreamFailureController.publishStreamFailure(withEndpointId,
                        streamStopReason);
            }

            @Override
            public void onStreamStop(String withEndpointId, String toEndpointCode,
                                     Stream.StreamStopReason streamStopReason,
                                     boolean status) {
                Log.d(TAG, "onStreamStop. withEndpointId >> " + withEndpointId + " " +
                        "reason >> " + streamStopReason);

                StreamApiPresenter.get().onStreamStopBySdk(withEndpointId, toEndpointCode,
                        streamStopReason, status);

                /*
                Notify waiting start stream requests, which requested a stop to complete.
                 */
                StreamStartController.publishStreamStartResult(withEndpointId,
                        false, null,
                        streamStopReason);
                // Same start and failure publishing as onStreamStopResponse, so both stop paths
                // release waiters identically.
                InternalStreamStartController.publishStreamStartResult(withEndpointId,
                        false, null,
                        streamStopReason);

                /*
                Notify stream failure to controller.
                 */
                InternalStreamFailureController.publishStreamFailure(withEndpointId,
                        streamStopReason);
            }
        };

        // Library lifecycle listener; onStart is where StreamApi learns whether the SDK is ready.
        streamLibraryEventListener = new StreamLibraryEventListener() {
            @Override
            public void onStart(int status) {
                Log.d(TAG, "Stream SDK onStart status >> " + status);
                // Status 0 is treated as success; any other value keeps StreamApi's commands
                // skipping.
                if (status == 0) {
                    // Setting the flag replays queued start requests before StreamController is
                    // told initiation completed, so queued starts are dispatched first.
                    StreamApi.setIsStreamLibraryInitialized(true);
                    StreamController.getInstance().onStreamInitiationCompleted();
                    StreamCallController.onStreamLibraryStarted();
                } else {
                    // A non-zero status sets the flag false, so later commands log and skip, and
                    // new start requests are queued again.
                    StreamApi.setIsStreamLibraryInitialized(false);
                }
            }

            @Override
            public void onStop() {
                Log.d(TAG, "Stream SDK onStop()");
                // Library stop only reaches the presenter; StreamApi's ready flag is left as it
                // was.
                StreamApiPresenter.get().onStop();
            }
        };

        streamPauseListener = new StreamPauseListener() {
            // Only onStreamPauseResponse forwards to the presenter, and onStreamPause is only
            // logged; the result arrives as an int and is passed through unchanged.
            @Override
            public void onStreamPause(String withEndpointId, String toEndpointCode, Stream.MediaType[] mediaTypes,
                                      int isSuccessful) {
                Log.d(TAG, "onStreamPause. endpointId >> " + withEndpointId +
                        " isSuccessful >> " + isSuccessful);
            }

            @Override
            public void onStreamPauseResponse(String withEndpointId, String toEndpointCode, Stream.MediaType[] mediaTypes,
                                              int isSuccessful) {
                Log.d(TAG, "onStreamPauseResponse. endpointId >> " + withEndpointId +
                        " isSuccessful >> " + isSuccessful);

                StreamApiPresenter.get().onStreamPause(withEndpointId, toEndpointCode, isSuccessful);
            }
        };

        // Recording callbacks are only logged; a null recording map prints as null instead of a
        // size.
        streamRecordingListener = new StreamRecordingListener() {
            @Override
            public void onStartRecordingResponse(String toEndpointId, boolean isSuccessful, String recordingId) {
                Log.i(TAG, "onStartRecordingResponse toEndpointId >> " + toEndpointId + " " +
                        "isSuccessful >> " + isSuccessful);
            }

            @Override
            public void onStopRecordingResponse(String toEndpointId, boolean isSuccessful) {
                Log.i(TAG, "onStopRecordingResponse toEndpointId >> " + toEndpointId + " " +
                        "isSuccessful >> " + isSuccessful);
            }

            @Override
            public void onReceivedRecordingListResponse(String fromEndPoint,
                                                        HashMap<Stream.MediaType, String[]> recordingMediaTypeMap) {
                Log.i(TAG, "onReceivedRecordingListResponse fromEndPoint >> " + fromEndPoint + " " +
                        "recordingMediaTypeMap size  >> " + (recordingMediaTypeMap == null ? recordingMediaTypeMap :
                        recordingMediaTypeMap.size()));
            }
        };

        // Resume mirrors pause: only onStreamResumeResponse forwards, passing the int result i
        // through to onStreamResume.
        streamResumeListener = new StreamResumeListener() {
            @Override
            public void onStreamResume(String withEndpointId, String toEndpointCode,
                                       Stream.MediaType[] mediaTypes, int i) {
                Log.d(TAG, "onStreamResume. endpointId >> " + withEndpointId
                        + " isSuccessful >> " + i);
            }

            @Override
            public void onStreamResumeResponse(String withEndpointId, String toEndpointCode,
                                               Stream.MediaType[] mediaTypes, int i) {
                Log.d(TAG, "onStreamResumeResponse. endpointId >> " + withEndpointId
                        + " isSuccessful >> " + i);
                StreamApiPresenter.get().onStreamResume(withEndpointId, toEndpointCode, i);
            }
        };

        // Source removal and connectivity changes pass their arguments straight to the presenter.
        streamInputSourceRemoveListener = (endpointId, status) -> {
            StreamApiPresenter.get().onStreamSourceRemoved(endpointId, status);
        };

        streamConnectivityChangeListener = (fromEndpointId, toEndPointId, streamTransitionState,
                                            connectionType) -> {

            Log.i(TAG, "onStreamConnectivityChange fromEndpointId >> " + fromEndpointId + " " +
                    "streamTransitionState >> " + streamTransitionState + " connectionType >> " +
                    connectionType);

            StreamApiPresenter.get().onStreamConnectivityChange(fromEndpointId, toEndPointId,
                    streamTransitionState, connectionType);
        };

        // Data listener: the stream-receive and frame callbacks only log, and video-specific data
        // is the one callback forwarded.
        streamDataReceiveListener = new StreamDataReceiveListener() {
            @Override
            public void onStreamReceive(String fromEndPoint,
                                        Stream.MediaType[] recordingMediaTypeMap) {
                Log.i(TAG, "onStreamReceive fromEndPoint >> " + fromEndPoint + " " +
                        "recordingMediaTypeMap size  >> " + recordingMediaTypeMap.length);
            }

            @Override
            public void onReceiveFrame(String fromEndpointId, Stream.MediaType mediaType,
                                       byte[] frame, long timestamp,
                                       Stream.FrameProperties frameProperties, long dataTypes) {
                Log.d(TAG, "onReceiveFrame. endpointId >> " + fromEndpointId);
            }

            @Override
            public void onReceivedVideoSpecificData(String fromEndpoint, int SSRC,
                                                    long timestamp, String data) {
                // The log reads the presenter's AI data visibility, but the forwarding below does
                // not check it here.
                Log.v(TAG, "onReceivedVideoSpecificData >> fromEndpoint " + fromEndpoint + " " +
                        "SSRC >> " + SSRC + " " +
                        "timestamp >> " + timestamp +
                        " data >> " + data +" willShowAiData >> " + StreamApiPresenter.get().isAiDataVisible());

                StreamApiPresenter.get().onReceivedVideoSpecificData(fromEndpoint, SSRC,
                        timestamp, data);
            }
        };
    }

    /**
     * Registers all nine listeners on the Stream from CalreDorApi. The library event listener
     * registered here is what sets StreamApi's ready flag from the SDK's onStart.
     */
    public void attachStreamListeners() {
        Log.i(TAG, "attachStreamListeners()");
        CalreDorApi.get().getStream().registerStreamConnectivityChangeListener(streamConnectivityChangeListener);
        CalreDorApi.get().getStream().registerStreamDataReceiveListener(streamDataReceiveListener);
        CalreDorApi.get().getStream().registerStreamInputSourceRemoveListener(streamInputSourceRemoveListener);
        CalreDorApi.get().getStream().registerStreamLibraryEventListener(streamLibraryEventListener);
        CalreDorApi.get().getStream().registerStreamPauseListener(streamPauseListener);
        CalreDorApi.get().getStream().registerStreamRecordingListener(streamRecordingListener);
        CalreDorApi.get().getStream().registerStreamResumeListener(streamResumeListener);
        CalreDorApi.get().getStream().registerStreamStartListener(streamStartListener);
        CalreDorApi.get().getStream().registerStreamStopListener(streamStopListener);
    }

    /**
     * Unregisters in reverse order of attach, so after this no further SDK events reach the
     * presenter or the start and failure controllers through these listeners.
     */
    public void detachStreamListeners() {
        Log.i(TAG, "detachStreamListeners()");
        CalreDorApi.get().getStream().unregisterStreamStopListener(streamStopListener);
        CalreDorApi.get().getStream().unregisterStreamStartListener(streamStartListener);
        CalreDorApi.get().getStream().unregisterStreamResumeListener(streamResumeListener);
        CalreDorApi.get().getStream().unregisterStreamRecordingListener(streamRecordingListener);
        CalreDorApi.get().getStream().unregisterStreamPauseListener(streamPauseListener);
        CalreDorApi.get().getStream().unregisterStreamLibraryEventListener(streamLibraryEventListener);
        CalreDorApi.get().getStream().unregisterStreamInputSourceRemoveListener(streamInputSourceRemoveListener);
        CalreDorApi.get().getStream().unregisterStreamDataReceiveListener(streamDataReceiveListener);
        CalreDorApi.get().getStream().unregisterStreamConnectivityChangeListener(streamConnectivityChangeListener);
    }

    /**
     * Each call passes a new observer to ApplicationLifecycleController, mapping background and
     * foreground transitions to Stream.ApplicationState.
     */
    public void startStreamLifecycleObserver() {
        ApplicationLifecycleController.subscribe(new ApplicationLifecycleObserver() {

            @Override
            public void onApplicationPushedToBackground() {
                CalreDorApi.get().getStream()
                        .setApplicationState(Stream.ApplicationState.Background);
            }

            @Override
            public void onApplicationReturnedForeground() {
                CalreDorApi.get().getStream()
                        .setApplicationState(Stream.ApplicationState.Foreground);
            }

            @Override
            public void onApplicationStarted() {
                // App start and memory trimming need no SDK state change, so both callbacks return
                // at once.
                return;
            }

            @Override
            public void onApplicationMemoryBeingTrimmed(TrimMemoryLevel memoryLevel) {
                return;
            }
        });
    }
}
