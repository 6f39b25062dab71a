/*
 * Single shared controller that tracks one current endpoint and sends start, stop, pause and
 * resume commands through StreamApi. A start requested before the stream library reports
 * initialization is remembered and sent by onStreamInitiationCompleted, which must be called once
 * the library is ready. It registers itself for stream events when it is built, and clears the
 * current endpoint when a stop or a start failure arrives for that endpoint. Pause and resume only
 * go out while the library is initialized, a stream is marked ongoing and an endpoint is set.
 */
package com.calredor.anyconnectsdk.streamv2.core;

import android.text.TextUtils;
import android.util.Log;

import com.calredor.anyconnectsdk.stream.StreamApi;
import com.calredor.anyconnectsdk.stream.StreamListenerHook;
import com.calredor.anyconnectsdk.stream.listeners.StreamEventListener;
import com.calredor.stream.Stream;

public class StreamController implements StreamEventListener {

    private static StreamController instance = null;
    private String endpointId = "";
    private boolean isStreamOngoing = false; // flag is used to determine is we still have to re-initiate stream on stream library initialization
    private boolean isStreamLibraryInitialized = false;

    private StreamController() {
        // Registering here means the single instance gets stop and failure events for as long as
        // it lives.
        StreamListenerHook.attachStreamEventListener(this);
    }

    public static synchronized StreamController getInstance() {
        if (instance == null) {
            instance = new StreamController();
        }

        return instance;
    }

    public void startStreaming(String endpointId) {
        // A repeat start for the current endpoint is ignored; a different endpoint first stops the
        // previous one if a stream was marked ongoing.
        if (!this.endpointId.equals(endpointId)) {
            String previousEndpointId = this.endpointId;
            // The id is stored before the initialization check so that onStreamInitiationCompleted
            // can start it later.
            this.endpointId = endpointId;
            if (isStreamLibraryInitialized) {
                if (isStreamOngoing) {
                    StreamApi.StopCommand.post(previousEndpointId);
                }
                this.endpointId = endpointId;
                isStreamOngoing = true;
                StreamApi.StartCommand.start(endpointId);
            } else {
                Log.e("StreamController", "Stream library is not initiated yet. Waiting for stream initialization");
            }
        }
    }

    public void stopStreaming() {
        isStreamOngoing = false;
        if (isStreamLibraryInitialized && !TextUtils.isEmpty(endpointId)) {
            StreamApi.StopCommand.post(endpointId);
        }

        // Cleared even when the library is not initialized, which also cancels a start that is
        // waiting for initialization.
        endpointId = "";
    }

    public void pauseStreaming() {
        if (isStreamLibraryInitialized && isStreamOngoing && !TextUtils.isEmpty(endpointId)) {
            StreamApi.PauseCommand.post(endpointId);
        }
    }

    public void resumeStreaming() {
        if (isStreamLibraryInitialized && isStreamOngoing && !TextUtils.isEmpty(endpointId)) {
            StreamApi.ResumeCommand.post(endpointId);
        }
    }

    @Override
    public void onStreamStart(String id, String url, String uuid) {

    }

    @Override
    public void onStreamStartFail(String id, Stream.StartStreamFailReason failReason) {
        // Events for any other id are ignored; for example, the stop of the previous endpoint
        // after a switch leaves the new endpoint current.
        if (id.equals(endpointId)) {
            isStreamOngoing = false;
            endpointId = "";
        }
    }

    @Override
    public void onStreamStop(String id, Stream.StreamStopReason stopReason) {
        if (id.equals(endpointId)) {
            isStreamOngoing = false;
            endpointId = "";
        }
    }

    @Override
    public void onStreamPause(String id) {

    }

    @Override
    public void onStreamResume(String id) {

    }

    public void onStreamInitiationCompleted() {
        isStreamLibraryInitialized = true;
        // Replays the start for an endpoint that was requested before initialization; with no
        // endpoint set, only the flag changes.
        if (!TextUtils.isEmpty(endpointId)) {
            isStreamOngoing = true;
            StreamApi.StartCommand.start(endpointId);
        }
    }
}
