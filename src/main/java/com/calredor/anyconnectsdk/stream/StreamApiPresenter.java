/*
 * Central dispatcher for stream lifecycle events and per-frame data. Lower layers call its
 * package-private on... methods, and it fans each event out to the listeners stored in
 * StreamListenerHook. Stream event, AI-data and exit callbacks are posted through Gui.get().run,
 * while notification, exit and info listeners are invoked directly on the caller's thread. Stream
 * events go first to the global listener list and then to the listeners registered under the
 * endpoint id. Incoming video-specific data either goes to the sensor controller or becomes
 * AI-data updates keyed by a view key, gated by a per-view enable flag, a global visibility flag
 * and a repeated-empty check. One lazily created instance holds this state, subscribes to
 * ApiLifecycleController and is dropped when the lifecycle finishes.
 */
package com.calredor.anyconnectsdk.stream;

import android.util.Log;

import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.lifecycle.ApiLifecycleController;
import com.calredor.anyconnectsdk.lifecycle.ApiLifecycleObserver;
import com.calredor.anyconnectsdk.stream.ai.AiDataController;
import com.calredor.anyconnectsdk.stream.listeners.StreamAiSpecificDataListener;
import com.calredor.anyconnectsdk.stream.listeners.StreamEventListener;
import com.calredor.anyconnectsdk.stream.sensor.LiveSensorDataController;
import com.calredor.media.MediaJniWrapper;
import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.Gui;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class StreamApiPresenter implements ApiLifecycleObserver {


    /**
     * Singleton slot; onLifeFinished clears it, so the next get() builds a new instance with empty
     * maps.
     */
    private static StreamApiPresenter streamApiPresenter;
    private final String TAG = StreamApiPresenter.class.getSimpleName();
    /**
     * Global switch checked before any AI data is routed to views; it starts true, and
     * resetAiDataFlag restores true.
     */
    private boolean isAiDataVisible = true;
    /**
     * Keyed by view key, for example an endpoint id followed by "=1". A missing key and a false
     * value both block delivery in onUpdateVideoSpecificData.
     */
    private final ConcurrentHashMap<String, Boolean> cameraAiDataEnableMap = new ConcurrentHashMap<>();
    /**
     * Last AI payload per endpoint id, used only to drop a second consecutive "[]" payload for the
     * same endpoint.
     */
    private final ConcurrentHashMap<String, String> lastReceivedAiDataMap = new ConcurrentHashMap<>();
    /**
     * Last SSRC that produced delivered AI data per endpoint, so that a different SSRC can trigger
     * emptying of the view bound to the old one.
     */
    private final ConcurrentHashMap<String, Integer> endpointVsSSRCMap = new ConcurrentHashMap<>();
    /**
     * An SSRC equal to this value bypasses the view-key check and the SSRC map; its data always
     * goes to endpointId + "=1".
     */
    private static final int DEFAULT_SSRC_FOR_OLD_CAMERA = 1234999999;

    /**
     * Lazy creation with a second null check inside the class lock, so the constructor and its
     * subscribe call run once per created instance.
     */
    public static StreamApiPresenter get() {
        if (streamApiPresenter == null) {
            synchronized (StreamApiPresenter.class) {
                if (streamApiPresenter == null) {
                    streamApiPresenter = new StreamApiPresenter();
                }
            }
        }
        return streamApiPresenter;
    }

    private StreamApiPresenter() {
        // Registers for onLifeFinished; every instance created after a reset subscribes again.
        ApiLifecycleController.subscribe(this);
    }

    /**
     * Clear the last received data of particular endpoint.
     */
    void clearReceivedAiDataMap(String endpointId) {
        // Forgetting the last payload means the next "[]" for this endpoint is delivered instead
        // of dropped as a repeat.
        lastReceivedAiDataMap.remove(endpointId);
    }

    void setAiDataVisibility(boolean b) {
        isAiDataVisible = b;
    }

    void enableAiData(String s) {
        // Same effect as setAiDataFlag(s, true); it overwrites an earlier false.
        cameraAiDataEnableMap.put(s,true);
    }

    void setAiDataFlag(String viewKey, boolean isEnable) {
        cameraAiDataEnableMap.put(viewKey, isEnable);
    }

    void clearSSRCForEndpointId(String endpointId) {
        // After removal, the next SSRC seen for this endpoint is treated as first seen, so no
        // previous view is emptied.
        endpointVsSSRCMap.remove(endpointId);
    }

    void clearAiDataFlag(String viewKey) {
        // Removes both the enable flag and the cached payload under the same key.
        // ConcurrentHashMap rejects a null key with NullPointerException, which lands in this
        // catch and is only logged.
        try {
            cameraAiDataEnableMap.remove(viewKey);
            lastReceivedAiDataMap.remove(viewKey);
        } catch (Exception e) {
            Log.e(TAG, "clearAiDataFlag: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    void resetAiDataFlag() {
        // Restores only the global visibility; per-view flags and cached payloads are left as they
        // are.
        isAiDataVisible = true;
    }


    void clearAiData(String endPointID) {
        // Sends an empty JSON array with timestamp 0 through the normal gated path, so it reaches
        // listeners only while that exact key is enabled.
        onUpdateVideoSpecificData(endPointID, 0, "[]");
    }


    /**
     * called when stream is started.
     *
     * @param endpointId
     * @param message
     */
    void onStreamStart(String endpointId, String message, String connectionResponse) {
        // Passes the connection type and the current time in the endTime slot, so info listeners
        // get updateConnectionType and updateEndTime; the -1 start time and null state are
        // skipped.
        onUpdateStreamInfo(endpointId, null, connectionResponse, -1, System.currentTimeMillis());

        // Global listeners are told first and per-endpoint listeners next, so an object attached
        // both ways receives two onStreamStart calls.
        dispatchOnStreamStartResponse(endpointId, message, connectionResponse);

        List<StreamEventListener> streamEventListeners = StreamListenerHook.getStreamEventListenerMap().get(endpointId);

        if (streamEventListeners != null) {
            for (int i = 0; i < streamEventListeners.size(); i++) {
                StreamEventListener strongReference = null;
                // The index read is guarded so that an exception, for example when the list shrank
                // during the loop, only skips this slot and is printed.
                try {
                    strongReference = streamEventListeners.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (strongReference != null) {
                    StreamEventListener finalStrongReference = strongReference;
                    // Copied into an effectively final local for the lambda; the callback runs
                    // when Gui executes it, not inline.
                    Gui.get().run(() -> finalStrongReference.onStreamStart(endpointId, message, connectionResponse));
                    Log.v(TAG, "onStreamStart called for endpointId >> " + endpointId);
                } else
                    Log.v(TAG, "onStreamStart StreamStateListener strongReference is null for endpointId >> " + endpointId);

            }
        } else
            Log.v(TAG, "onStreamStart streamStateListeners is null for endpointId >> " + endpointId);

        // Sends a START notification with status true on the caller's thread, after all event
        // listeners have been queued.
        showNotification(endpointId);
    }

    /**
     * called with the stream start response; a failed start is reported as a stop and a start failure.
     *
     * @param endpointId
     * @param reason
     * @param status
     */
    void onStreamStartResponse(String endpointId, Stream.StartStreamFailReason reason, boolean status) {
        // A successful response does nothing here, because the start itself is reported through
        // onStreamStart.
        if (!status) {
            // A failure is first reported as a stop with NO_REASON and status true. Per-endpoint
            // and global listeners get onStreamStop and notification listeners get STOP; then
            // global listeners get onStreamStartFail and visibility is reset.
            onStreamStopByUser(endpointId, null, Stream.StreamStopReason.NO_REASON, true);
            dispatchStreamStartFailResponse(endpointId, reason);
            get().resetAiDataFlag();
        }
    }

    private void dispatchStreamStartFailResponse(String endpointId, Stream.StartStreamFailReason reason) {
        // Only global listeners are told of a start failure. The list and its size are re-read on
        // every iteration.
        for (int i = 0; i < StreamListenerHook.getStreamEventListeners().size(); i++) {
            StreamEventListener streamEventListener = StreamListenerHook.getStreamEventListeners().get(i);
            if (streamEventListener != null) {
                Gui.get().run(() -> streamEventListener.onStreamStartFail(endpointId, reason));
            }
        }
    }

    private void dispatchOnStreamStartResponse(String endpointId, String message, String connectionResponse) {
        for (int i = 0; i < StreamListenerHook.getStreamEventListeners().size(); i++) {
            StreamEventListener streamEventListener = StreamListenerHook.getStreamEventListeners().get(i);
            if (streamEventListener != null) {
                Gui.get().run(() -> streamEventListener.onStreamStart(endpointId, message, connectionResponse));
            }
        }
    }

    private void showNotification(String endpointId) {
        // Each notification listener is called synchronously and gets its own response object.
        List<ResponseListener<StreamNotificationResponse>> listeners = StreamListenerHook.getNotificationListeners();
        for (ResponseListener<StreamNotificationResponse> listener : listeners) {
            listener.onResponse(new StreamNotificationResponse(StreamNotificationResponse.StreamState.START, endpointId, true));
        }
    }


    /**
     * The status given by the stop caller is passed into the STOP notification unchanged.
     */
    void hideNotification(String endpointId, boolean status) {
        List<ResponseListener<StreamNotificationResponse>> listeners = StreamListenerHook.getNotificationListeners();
        for (ResponseListener<StreamNotificationResponse> listener : listeners) {
            listener.onResponse(new StreamNotificationResponse(StreamNotificationResponse.StreamState.STOP, endpointId, status));
        }
    }


    private void dispatchOnStreamStopResponse(String endpointId, Stream.StreamStopReason reason) {
        for (int i = 0; i < StreamListenerHook.getStreamEventListeners().size(); i++) {
            StreamEventListener streamEventListener = StreamListenerHook.getStreamEventListeners().get(i);
            if (streamEventListener != null) {
                Gui.get().run(() -> streamEventListener.onStreamStop(endpointId, reason));
            }
        }
    }

    /**
     * called when stream is stopped.
     *
     * @param endpointId
     * @param message
     * @param status
     */

    void onStreamStopBySdk(String endpointId, final String message, final Stream.StreamStopReason reason, final boolean status) {
        // Clears the flag and cache stored under the bare endpoint id. It then pushes "[]" to the
        // "=1" and "=2" view keys while their own flags remain set, so those views are emptied
        // before the stop is announced.
        clearAiDataFlag(endpointId);
        clearAiData(endpointId + "=1");
        clearAiData(endpointId + "=2");

        // Global listeners always hear the stop; per-endpoint listeners hear it only when status
        // is true.
        dispatchOnStreamStopResponse(endpointId, reason);

        List<StreamEventListener> streamEventListeners = StreamListenerHook.getStreamEventListenerMap().get(endpointId);
        if (streamEventListeners != null) {
            for (int i = 0; i < streamEventListeners.size(); i++) {
                StreamEventListener strongReference = null;
                try {
                    strongReference = streamEventListeners.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The status check sits inside the loop, so a false status logs once per
                // registered listener and notifies none of them.
                if (status) {
                    if (strongReference != null) {
                        StreamEventListener finalStrongReference = strongReference;
                        Gui.get().run(() -> finalStrongReference.onStreamStop(endpointId, reason));
                        Log.v(TAG, "onStreamStop called for endpointId >> " + endpointId);
                    } else
                        Log.v(TAG, "onStreamStop StreamStateListener is null for endpointId >> " + endpointId);
                } else
                    Log.v(TAG, "onStreamStop failed for false status for endpointId >> " + endpointId);
            }
        } else
            Log.v(TAG, "onStreamStop streamStateListeners is null for endpointId >> " + endpointId);

        // The notification is sent whatever the status, and carries that status.
        hideNotification(endpointId, status);
        // Stops the native stream last. endpointId must be a decimal number string, or
        // Long.parseLong throws NumberFormatException after listeners were already notified.
        MediaJniWrapper.JStop(Long.parseLong(endpointId));
    }

    /**
     * called when stream is stopped.
     *
     * @param endpointId
     * @param message
     * @param status
     */

    void onStreamStopByUser(String endpointId, final String message, final Stream.StreamStopReason reason, final boolean status) {
        // Same dispatch as onStreamStopBySdk, but AI flags and data are not cleared and the native
        // stream is not stopped.
        dispatchOnStreamStopResponse(endpointId, reason);

        List<StreamEventListener> streamEventListeners = StreamListenerHook.getStreamEventListenerMap().get(endpointId);
        if (streamEventListeners != null) {
            for (int i = 0; i < streamEventListeners.size(); i++) {
                StreamEventListener strongReference = null;
                try {
                    strongReference = streamEventListeners.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (status) {
                    if (strongReference != null) {
                        StreamEventListener finalStrongReference = strongReference;
                        Gui.get().run(() -> finalStrongReference.onStreamStop(endpointId, reason));
                        Log.v(TAG, "onStreamStopResponse called for endpointId >> " + endpointId);
                    } else
                        Log.v(TAG, "onStreamStopResponse StreamStateListener is null for endpointId >> " + endpointId);
                } else
                    Log.v(TAG, "onStreamStopResponse failed for false status for endpointId >> " + endpointId);

            }
        } else
            Log.v(TAG, "onStreamStopResponse streamStateListeners is null for endpointId >> " + endpointId);

        hideNotification(endpointId, status);
    }


    /**
     * called when stream is paused.
     *
     * @param endpointId
     * @param message
     * @param status
     */
    void onStreamPause(String endpointId, final String message, final int status) {
        // Only status 1 counts as success, and only per-endpoint listeners are notified; global
        // listeners get no pause event.
        List<StreamEventListener> streamEventListeners = StreamListenerHook.getStreamEventListenerMap().get(endpointId);
        if (streamEventListeners != null) {
            for (int i = 0; i < streamEventListeners.size(); i++) {
                if (status == 1) {
                    StreamEventListener strongReference = null;
                    try {
                        strongReference = streamEventListeners.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (strongReference != null) {
                        StreamEventListener finalStrongReference = strongReference;
                        Gui.get().run(() -> finalStrongReference.onStreamPause(endpointId));
                        Log.v(TAG, "onStreamPauseResponse called for endpointId >> " + endpointId);
                    } else
                        Log.v(TAG, "onStreamPauseResponse streamStateListener is null for endpointId >> " + endpointId);
                } else
                    Log.v(TAG, "onStreamPauseResponse failed for false status for endpointId >> " + endpointId);

            }
        } else
            Log.v(TAG, "onStreamPauseResponse streamStateListeners is null for endpointId >> " + endpointId);
    }

    /**
     * called when stream is resumed.
     *
     * @param endpointId
     * @param message
     * @param status
     */
    void onStreamResume(String endpointId, String message, int status) {
        // Mirrors onStreamPause: status 1 delivers onStreamResume to per-endpoint listeners only,
        // and any other value just logs.
        List<StreamEventListener> streamEventListeners = StreamListenerHook.getStreamEventListenerMap().get(endpointId);
        if (streamEventListeners != null) {
            for (int i = 0; i < streamEventListeners.size(); i++) {
                if (status == 1) {
                    StreamEventListener strongReference = null;

                    try {
                        strongReference = streamEventListeners.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (strongReference != null) {
                        StreamEventListener finalStrongReference = strongReference;
                        Gui.get().run(() -> finalStrongReference.onStreamResume(endpointId));
                        Log.v(TAG, "onStreamResumeResponse called for endpointId >> " + endpointId);
                    } else
                        Log.v(TAG, "onStreamResumeResponse streamStateListener is null for endpointId >> " + endpointId);
                } else
                    Log.v(TAG, "onStreamResumeResponse failed for false status for endpointId >> " + endpointId);

            }
        } else
            Log.v(TAG, "onStreamResumeResponse streamStateListeners is null for endpointId >> " + endpointId);
    }

    /**
     * Private method. Dispatches different types of response which comes from MediaJniWrapper. Like
     * AI data to different faces
     *
     * @param viewKey
     * @param timestamp
     * @param aiData
     */
    private void onUpdateVideoSpecificData(String viewKey, long timestamp, String aiData) {
        // Delivery needs an explicit true stored under this exact view key by enableAiData or
        // setAiDataFlag.
        Boolean isVideoSpecificDataEnabled = cameraAiDataEnableMap.get(viewKey);
        if (isVideoSpecificDataEnabled != null) {
            if (isVideoSpecificDataEnabled) {
                List<StreamAiSpecificDataListener> streamAiSpecificDataListeners = StreamListenerHook.getStreamAiSpecificDataListenerMap()
                        .get(viewKey);

                if (streamAiSpecificDataListeners != null) {
                    for (int i = 0; i < streamAiSpecificDataListeners.size(); i++) {
                        StreamAiSpecificDataListener listener = null;
                        try {
                            listener = streamAiSpecificDataListeners.get(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (listener != null) {
                            Log.v(TAG, "onUpdateVideoSpecificData got data >> " + viewKey + " >> " + aiData);
                            StreamAiSpecificDataListener finalListener = listener;
                            // Every listener under the key gets the same key, timestamp and
                            // payload, posted through Gui.
                            Gui.get().run(() -> finalListener.updateAiSpecificData(viewKey, timestamp, aiData));
                        } else
                            Log.v(TAG, "onUpdateVideoSpecificData StreamAiSpecificDataListener is null");
                    }
                } else
                    Log.v(TAG, "onUpdateVideoSpecificData streamAiSpecificDataListeners is null");
            } else
                Log.v(TAG, "onUpdateVideoSpecificData isVideoSpecificDataEnabled is false for >> " + viewKey);
        } else
            Log.v(TAG, "onUpdateVideoSpecificData isVideoSpecificDataEnabled is null for >> " + viewKey);
    }

    /**
     * called when stream connectivity is changed
     *
     * @param endpointId
     * @param message
     * @param state
     * @param connectionResponse
     */
    void onStreamConnectivityChange(String endpointId, String message, Stream.StreamTransitionState state, String connectionResponse) {
        // Forwards only transition state and connection type; -1 for both times leaves start and
        // end times untouched.
        onUpdateStreamInfo(endpointId, state, connectionResponse, -1, -1);
    }

    /**
     * Pushes the given stream info to the info listeners of the view key; -1 times and null values are skipped.
     *
     * @param state
     * @param connectionResponse
     * @param startTime
     * @param endTime
     */
    public void onUpdateStreamInfo(String viewKey, Stream.StreamTransitionState state, String connectionResponse, long startTime, long endTime) {
        // Lookup is by exact string; callers in this class pass endpoint ids, so only listeners
        // attached under that id are reached.
        List<StreamInfoListener> streamInfoListeners = StreamListenerHook.getStreamInfoListenerMap().get(viewKey);

        if (streamInfoListeners != null) {
            for (int i = 0; i < streamInfoListeners.size(); i++) {
                StreamInfoListener listener = null;
                try {
                    listener = streamInfoListeners.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    // -1 marks a time as not provided, and null marks a missing state or
                    // connection type; each field is updated independently.
                    if (startTime != -1) {
                        listener.updateStartTime(startTime);
                    }
                    if (connectionResponse != null) {
                        listener.updateConnectionType(connectionResponse);
                    }
                    if (state != null) {
                        listener.updateTransitionState(state);
                    }
                    if (endTime != -1) {
                        listener.updateEndTime(endTime);
                    }
                } else
                    Log.v(TAG, "onUpdateStreamInfo StreamInfoListener is null");
            }
        } else
            Log.v(TAG, "onUpdateStreamInfo onStreamStartResponse streamInfoListeners is null");
    }

    /**
     * Routes video specific data: SSRC 0 goes to the sensor data controller, others are published as AI data.
     *
     * @param endPointID
     * @param ssrc
     * @param streamTimestamp
     * @param aiData
     */


    void onReceivedVideoSpecificData(String endPointID, int ssrc, long streamTimestamp, String aiData) {
        // Sensor data bypasses the visibility flag, the session check and all view-key handling.
        if (ssrc == 0) {
            // SSRC 0 carries sensor data
            LiveSensorDataController.postSensorData(endPointID, aiData);
        } else {
            // Every non-zero SSRC is published to AiDataController before the visibility and
            // session checks, so that path receives data even when view delivery is off.
            AiDataController.publishAiData(endPointID, ssrc, streamTimestamp, aiData);
            // View delivery also requires the native layer to report an active stream session.
            if (StreamApiPresenter.get().isAiDataVisible() && MediaJniWrapper.isStreamSessionActive) {

                // checking if previously empty data has received. If yes, then the current data will be ignored
                String lastAiData = lastReceivedAiDataMap.get(endPointID);
                Log.v("lastAiData", lastAiData + "");
                // Example: the cache holds "[]" and "[]" arrives, so it is dropped and the cache
                // is unchanged. The cache holds "[]" and a non-empty array arrives, so it is
                // delivered and cached. The cache is per endpoint, so all SSRCs of one endpoint
                // share it.
                if (lastAiData != null && lastAiData.equals("[]") && aiData.equals("[]")) {
                    Log.v(TAG, "Empty AI data for endpoint >> " + endPointID);
                } else {
                    // data will be cached along with endpoint so that the same can be used to skip the sequential empty JSON.
                    lastReceivedAiDataMap.put(endPointID, aiData);

                    // SSRC can change itself in a stream which was started earlier.
                    // Thats why fetching the view key from SSRC using the JNI

                    String viewKey = MediaJniWrapper.getViewKeyFromSSRC(endPointID, ssrc);

                /*
                 * for older camera, view key will be null for the first time.
                 * so explicit view key will be passed.
                 */
                    if (ssrc == DEFAULT_SSRC_FOR_OLD_CAMERA) {
                        get().onUpdateVideoSpecificData(endPointID + "=1", streamTimestamp, aiData);
                    } else if (viewKey != null) {
                    /*
                     * Different ssrc for same endpoint means
                     * source is changed
                     * so viewKey will be removed for the previous one
                     */
                        Integer differentAvailableSSRC = endpointVsSSRCMap.get(endPointID);
                        // Example: endpoint "42" last delivered on SSRC 7 and now SSRC 9 arrives
                        // with a view key. The view for 7 is looked up; if found, the mapping is
                        // removed and that view gets "[]" at timestamp 0. Then 9 is stored and the
                        // new data is delivered.
                        if (differentAvailableSSRC != null) {
                            // The Integer is unboxed against the int, so this compares values, not
                            // references.
                            if (differentAvailableSSRC != ssrc) {

                            /*
                             * getViewKeyFromSSRC returns null if no entry found
                             * looks for available view key for different ssrc for same endpoint
                             * and removes it
                             */
                                String availableViewId = MediaJniWrapper.getViewKeyFromSSRC(endPointID, differentAvailableSSRC);
                                // If the old SSRC no longer has a view key, nothing is emptied,
                                // and the put below still replaces the stored SSRC.
                                if (availableViewId != null) {
                                    endpointVsSSRCMap.remove(endPointID);
                                    get().onUpdateVideoSpecificData(availableViewId, 0, "[]");
                                }
                            }
                        }
                        // Stored only when a view key was found; the old-camera branch never
                        // writes this map.
                        endpointVsSSRCMap.put(endPointID, ssrc);
                        get().onUpdateVideoSpecificData(viewKey, streamTimestamp, aiData);

                    } else {
                        Log.v(TAG, "ViewKey not found for endpointId >> " + endPointID + " SSRC >> " + ssrc);
                    }
                }
            }
        }

    }

    private void dispatchExitResponse() {
        // Each exit listener is called directly with true; the list is re-read on every iteration.
        for (int i = 0; i < StreamListenerHook.getExitListeners().size(); i++) {
            ResponseListener<Boolean> listener = StreamListenerHook.getExitListeners().get(i);
            if (listener != null) {
                listener.onResponse(true);
            }
        }
    }

    void onStop() {
        // Listeners are told first and the whole exit list is then cleared, so each attached
        // listener gets at most one exit callback per attach.
        dispatchExitResponse();
        StreamListenerHook.detachExitListener();
    }

    boolean isAiDataVisible() {
        return isAiDataVisible;
    }

    @Override
    public void onLifeFinished() {
        // Only the static slot is cleared; code still holding the old reference keeps using that
        // instance and its maps.
        streamApiPresenter = null;
    }

    public void onStreamSourceRemoved(String endPointId, int ssrc) {
        for (int i = 0; i < StreamListenerHook.getStreamEventListeners().size(); i++) {
            StreamEventListener streamEventListener = StreamListenerHook.getStreamEventListeners().get(i);
            if (streamEventListener != null) {
                // Listeners receive the SSRC minus one, for example native SSRC 3 is reported as
                // 2.
                Gui.get().run(() -> streamEventListener.onStreamSourceRemoved(endPointId, ssrc-1));
            }
        }

    }

}
