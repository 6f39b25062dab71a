/*
 * Requests a pairing token from the Access layer and routes the asynchronous answer back to a
 * caller's ResponseListener through one shared static bridge. initialize() must run first to
 * create the bridge. PairingTokenCommand.get then attaches the subscriber and triggers the
 * request, and the bridge's onReceiveKey passes the token to the inherited dispatch. terminate()
 * unregisters, detaches and clears the bridge, after which get and detach only log until
 * initialize() runs again.
 */
package com.calredor.anyconnectsdk.pairing.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;

/**
 * Entry point for api: pairing token
 */

public class PairingTokenApi {
    private final static String TAG = "AccessApi";
    /**
     * Shared by every command. It is null before initialize() and after terminate(), and each
     * method checks for that case.
     */
    private static PairingTokenListenerBridge pairingTokenListenerBridge;

    /**
     * Initialize bridges
     */
    public static void initialize() {
        pairingTokenListenerBridge = new PairingTokenListenerBridge();
    }

    /**
     * Terminate bridges
     */
    public static void terminate() {
        if (null != pairingTokenListenerBridge) {
            pairingTokenListenerBridge.unregister();
            pairingTokenListenerBridge.detach();
            pairingTokenListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for pairingTokenListenerBridge failed for null");
        }
    }

    /**
     * PairingTokenCommand, actual exposed command interface
     */
    public static class PairingTokenCommand {
        /**
         * Interface to start getting single pairing token
         */
        public static void get(ResponseListener<String> subscriber) {
            // The null check runs inside the Executor task, so a terminate() that completes before
            // the task runs turns the request into a log line. attach comes before
            // getPairingToken() so the subscriber is already in place when the request is issued.
            Executor.ex(() -> {
                PairingTokenListenerBridge bridge = pairingTokenListenerBridge;
                if (null != bridge) {
                    bridge.attach(subscriber);
                    CalreDorApi.get().getAccess().getPairingToken();
                } else {
                    Log.v(TAG, "pairingTokenListenerBridge is null");
                }
            });
        }

        /**
         * Detach from listener After got pairing token
         */
        public static void detach() {
            if (null != pairingTokenListenerBridge) {
                pairingTokenListenerBridge.detach();
            } else {
                Log.v(TAG, "pairingTokenListenerBridge is null");
            }
        }

    }

    private static class PairingTokenListenerBridge extends BaseListenerBridge<String> implements Access.PairingTokenListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterPairingTokenListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterPairingKeyListener(this);
        }

        @Override
        public void onReceiveKey(int cid, String pairingToken) {
            dispatch(cid, pairingToken);
        }
    }
}
