/*
 * Forwards native connectivity changes from Access to app listeners through one static bridge.
 * initialize must run first to create the bridge. observe then attaches a
 * ResponseListener<PresenceStatus>, and each status from onConnectivityChange is passed to the
 * base bridge's dispatch. terminate unregisters the bridge from Access, detaches its listener and
 * clears the field. After that, observe and detach only log until initialize runs again.
 */
package com.calredor.anyconnectsdk.common.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.access.PresenceStatus;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;

public class ConnectivityApi {

    private static final String TAG = "AccessApi";
    /**
     * Null until initialize and again after terminate; every command checks it before use.
     */
    private static ConnectivityChangeListenerBridge connectivityChangeListenerBridge = null;

    public static void initialize() {
        connectivityChangeListenerBridge = new ConnectivityChangeListenerBridge();
    }

    public static void terminate() {
        if (connectivityChangeListenerBridge != null) {
            connectivityChangeListenerBridge.unregister();
            connectivityChangeListenerBridge.detach();
            connectivityChangeListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for connectivityChangeListenerBridge failed for null");
        }
    }

    private static class ConnectivityChangeListenerBridge
            extends BaseListenerBridge<PresenceStatus> implements Access.ConnectivityChangeListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterConnectivityListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterConnectivityListener(this);
        }

        @Override
        public void onConnectivityChange(PresenceStatus status) {
            dispatch(status);
        }
    }

    public static class ConnectivityChangeCommand {


        /**
         * The attach is handed to Executor.ex rather than done inline, so if terminate clears the
         * bridge before that task runs, the listener is dropped with only a log line.
         */
        public static void observe(ResponseListener<PresenceStatus> listener) {
            Executor.ex(() -> {
                ConnectivityChangeListenerBridge bridge = connectivityChangeListenerBridge;
                if (bridge != null) {
                    Log.v("ConnectivityApi", "ConnectivityChangeCommand is registered");
                    bridge.attach(listener);
                } else {
                    Log.v(TAG, "connectivityChangeListenerBridge is null");
                }
            });
        }

        /**
         * Runs on the calling thread, unlike observe, so it can run before an attach that observe
         * has queued.
         */
        public static void detach() {

            if (connectivityChangeListenerBridge != null) {
                connectivityChangeListenerBridge.detach();
            } else {
                Log.v(TAG, "connectivityChangeListenerBridge is null");
            }

        }


    }
}
