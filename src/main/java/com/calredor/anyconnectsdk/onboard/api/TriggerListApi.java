/*
 * Routes deployed event-trigger lists from Access to callers through one static listener bridge.
 * initialize creates the bridge, and terminate unregisters it, detaches it and drops it. observe
 * attaches a caller's listener, and get asks Access for a device's triggers. The answer arrives
 * through onReceiveEventTriggers, which hands it to dispatch.
 */
package com.calredor.anyconnectsdk.onboard.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.access.CompositeTriggerList;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.TaggedLogger;

public class TriggerListApi {
    private static final String TAG = "TriggerListApi";

    private static TriggerListApiListenerBridge triggerListApiListenerBridge;
    private static TaggedLogger logger = new TaggedLogger(TAG);

    public static void initialize() {
        triggerListApiListenerBridge = new TriggerListApiListenerBridge();
    }

    public static void terminate() {
        if (triggerListApiListenerBridge != null) {
            triggerListApiListenerBridge.unregister();
            triggerListApiListenerBridge.detach();
            triggerListApiListenerBridge = null;
        } else {
            Log.w(TAG, "bridge is null");
        }
    }

    public static class TriggerListApiCommand {

        /**
         * Attaching happens on the Executor thread. If this is called before initialize or after
         * terminate, the listener is dropped with only a log line.
         */
        public static void observe(ResponseListener<CompositeTriggerList> responseListener) {
            Executor.ex(() -> {
                TriggerListApiListenerBridge bridge = triggerListApiListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);
                } else {
                    logger.log("Bridge is null");
                }
            });
        }

        /**
         * Runs on the caller's thread and returns nothing; results come only through the bridge's
         * callback, so observe is how a caller receives them. A non-numeric id makes
         * Long.parseLong throw NumberFormatException here.
         */
        public static void get(String aclDeviceId) {
            CalreDorApi.get().getAccess().getDeployedEventTriggerForAclDevice(Long.parseLong(aclDeviceId), 100, null);
        }

        public static void detach() {
            Executor.ex(() -> {
                TriggerListApiListenerBridge bridge = triggerListApiListenerBridge;
                if (bridge != null) {
                    bridge.detach();
                } else {
                    logger.log("Bridge is null");
                }
            });
        }

    }

    private static class TriggerListApiListenerBridge extends BaseListenerBridge<CompositeTriggerList> implements Access.EventTriggersListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterEventTriggersListener(this);
            logger.log("Registered.....");
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterEventTriggersListener(this);
            logger.log("Unregistered....");
        }

        @Override
        public void onReceiveEventTriggers(int i, CompositeTriggerList compositeTriggerList) {
            logger.log("onReceiveEventTriggers >> " + i + " >> triggers >> " + compositeTriggerList.toString());
            dispatch(i, compositeTriggerList);
        }
    }

}
