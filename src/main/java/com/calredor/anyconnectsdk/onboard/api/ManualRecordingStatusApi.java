/*
 * Fetches and delivers the status of event recording requests for an endpoint through one static
 * listener bridge. initialize() creates the bridge, and terminate() unregisters it, detaches it
 * and clears it. The command methods only act while the bridge is non-null. get() asks the access
 * layer for the status list, and the reply arrives in onReceiveEventRecordingRequestStatusList,
 * which reduces the array to its first element before dispatching.
 */
package com.calredor.anyconnectsdk.onboard.api;

import com.calredor.access.Access;
import com.calredor.access.AccessRet;
import com.calredor.access.EventRecordingRequestStatus;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.TaggedLogger;

public class ManualRecordingStatusApi {

    private static final String TAG = "ManualRecordingStatusApi";
    /**
     * Null before initialize() and after terminate(); observe and detach then only log.
     */
    private static ManualRecordingStatusListenerBridge manualRecordingStatusListenerBridge;

    private static TaggedLogger logger = new TaggedLogger(TAG);

    public static void initialize() {
        manualRecordingStatusListenerBridge = new ManualRecordingStatusListenerBridge();
    }

    public static void terminate() {
        if (manualRecordingStatusListenerBridge != null) {
            manualRecordingStatusListenerBridge.unregister();
            manualRecordingStatusListenerBridge.detach();
            manualRecordingStatusListenerBridge = null;
        } else {
            logger.log("Bridge is null");
        }
    }


    private static class ManualRecordingStatusListenerBridge extends BaseListenerBridge<EventRecordingRequestStatus>
            implements Access.EventRecordingRequestStatusListListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterEventRecordingRequestStatusListListener(this);
            logger.log("Registered.....ai");
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterEventRecordingRequestStatusListListener(this);
        }

        @Override
        public void onReceiveEventRecordingRequestStatusList(int resultcode, EventRecordingRequestStatus[] resultRet) {
            // Only the first status is forwarded. An empty array becomes null, and for an array of
            // three statuses dispatch sees just element 0, together with the result code.
            dispatch(resultcode, resultRet.length == 0 ? null : resultRet[0]);
        }
    }

    public static class ManualRecordingStatusApiCommand {

        public static void observe(ResponseListener<EventRecordingRequestStatus> listener) {
            Executor.ex(() -> {
                ManualRecordingStatusListenerBridge bridge = manualRecordingStatusListenerBridge;
                if (bridge != null) {
                    bridge.attach(listener);
                } else {
                    logger.log("Bridge is null");
                }
            });
        }

        public static void get(String endpointId) {
            // endpointId must parse as a long, or NumberFormatException reaches the caller. The
            // returned AccessRet is only logged, because the status list comes later through the
            // bridge callback.
            AccessRet ret = CalreDorApi.get().getAccess().getRecordingRequestStatusList(Long.parseLong(endpointId), 1, 0);
            logger.log(" Get Called >> endpointId >> "+ endpointId +  " ret >> "+ ret);
        }

        /**
         * Like observe, detach goes through Executor.ex rather than acting directly on the
         * caller's thread.
         */
        public static void detach() {
            Executor.ex(() -> {
                ManualRecordingStatusListenerBridge bridge = manualRecordingStatusListenerBridge;
                if (bridge != null) {
                    bridge.detach();
                } else {
                    logger.log("Bridge is null");
                }
            });
        }
    }
}
