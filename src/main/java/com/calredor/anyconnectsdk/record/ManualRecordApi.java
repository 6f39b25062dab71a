/*
 * Static entry point for manual recording. It creates a single shared bridge that turns
 * recording-request replies from the access layer into calls on ResponseListener objects. Callers
 * run initialize first, then attach a listener with observe, start a recording, and later detach
 * and terminate. observe and detach hand their work to Executor.ex and check the shared bridge
 * inside that task, so they only log when initialize has not run.
 */
package com.calredor.anyconnectsdk.record;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.access.RecordingRequestResponse;
import com.calredor.access.RecordingType;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.R;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Supplier;

public class ManualRecordApi {

    private static final String TAG = "ManualRecordApi";
    /**
     * Shared by all static methods; null until initialize runs.
     */
    private static RecordingRequestListenerBridge recordingRequestListenerBridge;

    /**
     * Replaces any earlier bridge without unregistering it, so terminate acts only on the newest
     * one.
     */
    public static void initialize() {
        recordingRequestListenerBridge = new RecordingRequestListenerBridge();
    }


    /**
     * Does nothing before initialize. The field is not cleared, so observe and detach still find
     * the bridge afterwards.
     */
    public static void terminate() {
        if (recordingRequestListenerBridge != null)
            recordingRequestListenerBridge.unregister();
    }


    public static class ManualRecordCommand {

        public static void observe(ResponseListener<RecordingRequestResponse> responseListener) {
            Executor.ex(() -> {
                if (recordingRequestListenerBridge != null) {
                    recordingRequestListenerBridge.attach(responseListener);
                } else {
                    Log.v(TAG, "recordingRequestListenerBridge is null");
                }
            });
        }


        /**
         * The current time in milliseconds becomes the request id. The device id must be a decimal
         * number, because Long.parseLong throws NumberFormatException for any other text or for
         * null. The label comes from a string resource, and the request asks for
         * RecordingType.ALL.
         */
        public static void startRecording(String deviceId, int recordingDuration) {
            long requestId = System.currentTimeMillis();
            CalreDorApi.get().getAccess().createRecordingRequest(Long.parseLong(deviceId), requestId, recordingDuration, Supplier.getString(R.string.recordingFromMobileApp), RecordingType.ALL);
        }

        public static void detach() {

            Executor.ex(() -> {
                if (recordingRequestListenerBridge != null) {
                    recordingRequestListenerBridge.detach();
                } else {
                    Log.v(TAG, "recordingRequestListenerBridge is null");
                }
            });

        }
    }

    /**
     * Joins the access layer's recording callback with the BaseListenerBridge dispatch; register
     * and unregister add it to or remove it from the access object.
     */
    private static class RecordingRequestListenerBridge extends BaseListenerBridge<RecordingRequestResponse> implements Access.RecordingRequestListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterRecordingRequestListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterRecordingRequestListener(this);
        }


        /**
         * Passes the request id along with the response, so dispatch gets both.
         */
        @Override
        public void onReceiveRecordingRequestResponse(int requestID, RecordingRequestResponse recordingRequestResponse) {
            dispatch(requestID, recordingRequestResponse);
        }
    }
}
