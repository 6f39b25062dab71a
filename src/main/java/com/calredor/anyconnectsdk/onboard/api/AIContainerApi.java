/*
 * Wraps the access layer's AI container callback in one static listener bridge and exposes
 * commands to observe, request and stop observing deployed AI container lists. initialize()
 * creates the bridge, and terminate() unregisters it, detaches it and clears it. observe and
 * detach test the shared bridge field and only log when it is null, so calls before initialize()
 * or after terminate() do nothing. A request made with get() is answered later through
 * onReceiveAiContainers, which hands the result code and response to dispatch.
 */
package com.calredor.anyconnectsdk.onboard.api;

import com.calredor.access.AIContainerListResponse;
import com.calredor.access.Access;
import com.calredor.access.AccessRet;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.TaggedLogger;

public class AIContainerApi {

    private static final String TAG = "AIContainerApi";
    /**
     * Shared by the command class and non-null only between initialize() and terminate().
     */
    private static AIContainerListenerBridge aiContainerListenerBridge;

    private static TaggedLogger logger = new TaggedLogger(TAG);

    public static void initialize() {
        aiContainerListenerBridge = new AIContainerListenerBridge();
    }

    public static void terminate() {
        if (aiContainerListenerBridge != null) {
            aiContainerListenerBridge.unregister();
            aiContainerListenerBridge.detach();
            aiContainerListenerBridge = null;
        } else {
            logger.log("Bridge is null");
        }
    }


    private static class AIContainerListenerBridge extends BaseListenerBridge<AIContainerListResponse>
            implements Access.AIContainersListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterAIContainersListener(this);
            logger.log("Registered.....ai");
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterAIContainersListener(this);
            logger.log("Unregistered....ai");
        }

        @Override
        public void onReceiveAiContainers(int resultcode, AIContainerListResponse resultRet) {
            dispatch(resultcode, resultRet);
            logger.log("onReceiveAiContainers....ai");
        }
    }

    public static class AIContainerApiCommand {

        public static void observe(ResponseListener<AIContainerListResponse> listener) {
            Executor.ex(() -> {
                AIContainerListenerBridge bridge = aiContainerListenerBridge;
                if (bridge != null) {
                    bridge.attach(listener);
                } else {
                    logger.log("Bridge is null");
                }
            });
        }

        public static void get(String endpointId) {
            // endpointId must be a decimal number, or Long.parseLong throws NumberFormatException:
            // "42" becomes 42L. The returned AccessRet is only logged, because the container list
            // itself arrives later through the bridge callback.
            AccessRet ret = CalreDorApi.get().getAccess().getDeployedAIContainerForAclDevice(Long.parseLong(endpointId), 100, null);

            logger.log(" Get Called >> endpointId >> "+ endpointId +  " ret >> "+ ret);
        }

        public static void detach() {
            Executor.ex(() -> {
                AIContainerListenerBridge bridge = aiContainerListenerBridge;
                if (bridge != null) {
                    bridge.detach();
                } else {
                    logger.log("Bridge is null");
                }
            });
        }
    }
}
