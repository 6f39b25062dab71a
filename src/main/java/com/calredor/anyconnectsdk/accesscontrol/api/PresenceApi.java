/*
 * Bridges the access SDK's presence callbacks to app listeners, both for one-off presence queries
 * and for ongoing presence-change events. Two static bridges are created by initialize() and torn
 * down by terminate(), which unregisters, detaches and nulls each one. Commands attach a listener
 * to a bridge on an Executor task; the query command also calls getPresence, and its answer
 * returns through onPresenceStatus. Messages go to android.util.Log at verbose level under the tag
 * "AccessApi".
 */
package com.calredor.anyconnectsdk.accesscontrol.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.access.PresenceStatus;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.accesscontrol.data.PresenceChangeResponse;
import com.smarter.ai.toolbox.Executor;

public class PresenceApi {

    private static final String TAG = "AccessApi";

    private static GetPresenceListenerBridge getPresenceListenerBridge;
    private static EndpointPresenceChangeListenerBridge endpointPresenceChangeListenerBridge;

    /**
     * Replaces any bridges already held without unregistering them, so it should be paired with
     * terminate().
     */
    public static void initialize() {
        getPresenceListenerBridge = new GetPresenceListenerBridge();
        endpointPresenceChangeListenerBridge = new EndpointPresenceChangeListenerBridge();
    }

    /**
     * Each bridge is unregistered before its listener is detached, and then nulled so a second
     * call only logs.
     */
    public static void terminate() {
        if (getPresenceListenerBridge != null) {
            getPresenceListenerBridge.unregister();
            getPresenceListenerBridge.detach();
            getPresenceListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for getPresenceListenerBridge failed for null");
        }

        if (endpointPresenceChangeListenerBridge != null) {
            endpointPresenceChangeListenerBridge.unregister();
            endpointPresenceChangeListenerBridge.detach();
            endpointPresenceChangeListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for endpointPresenceChangeListenerBridge failed for null");
        }
    }

    private static class EndpointPresenceChangeListenerBridge
            extends BaseListenerBridge<PresenceChangeResponse>
            implements Access.EndpointPresenceChangeListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterPresenceListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterPresenceListener(this);
        }

        @Override
        public void onPresenceChange(String accessId, String endpointId, PresenceStatus status) {
            // The three callback values are wrapped in one PresenceChangeResponse because dispatch
            // here takes a single value.
            dispatch(new PresenceChangeResponse(accessId, endpointId, status));
        }
    }

    private static class GetPresenceListenerBridge
            extends BaseListenerBridge<String[]>
            implements Access.GetPresenceListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterGetEndpointPresenceListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterGetEndpointPresenceListener(this);
        }

        /**
         * Only the strings array is dispatched; the int status is dropped, so listeners cannot
         * tell a failed query from an empty reply.
         */
        @Override
        public void onPresenceStatus(int status, String[] strings) {
            dispatch(strings);
        }
    }

    public static class PresenceChangeCommand {
        /**
         * Attaches only and sends no request, so the listener hears changes as the SDK reports
         * them. A null bridge is logged without calling onError.
         */
        public static void observe(ResponseListener<PresenceChangeResponse> responseListener) {
            Executor.ex(() -> {
                EndpointPresenceChangeListenerBridge bridge = endpointPresenceChangeListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);
                } else {
                    Log.v(TAG, "endpointPresenceChangeListenerBridge is null");
                }
            });
        }

        public static void detach() {
            if (endpointPresenceChangeListenerBridge != null) {
                endpointPresenceChangeListenerBridge.detach();
            } else {
                Log.v(TAG, "endpointPresenceChangeListenerBridge is null");
            }
        }
    }

    public static class PresenceGetCommand {
        /**
         * The listener is attached before getPresence in the same Executor task, so the reply
         * reaches it. With a null bridge, onError runs on the Executor thread, not on the caller's
         * thread.
         */
        public static void get(String[] accessIds, ResponseListener<String[]> responseListener) {
            Executor.ex(() -> {
                GetPresenceListenerBridge bridge = getPresenceListenerBridge;
                if (bridge != null) {
                    bridge.attach(responseListener);
                    CalreDorApi.get().getAccess().getPresence(accessIds);
                } else {
                    Log.v(TAG, "getPresenceListenerBridge is null");
                    responseListener.onError(new Exception("getPresenceListenerBridge is null"));
                }
            });
        }

        /**
         * Detaching leaves the bridge registered with the SDK, so a later get() can attach a new
         * listener without calling initialize() again.
         */
        public static void detach() {

            if (getPresenceListenerBridge != null) {
                getPresenceListenerBridge.detach();
            } else {
                Log.v(TAG, "getPresenceListenerBridge is null");
            }

        }
    }
}
