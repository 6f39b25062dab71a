/*
 * Relays messages from the shared Access object to ResponseListener observers through two static
 * bridges. initialize creates the bridges, and terminate unregisters them, detaches their
 * observers and drops them. Between those two calls, ReceiveMessageCommand attaches or detaches a
 * listener on the receive bridge. The receive bridge dispatches on the thread that delivers the
 * message, while the send bridge passes dispatch to Gui.get().run. Commands run through
 * Executor.ex, so they take effect asynchronously; issued before initialize or after terminate,
 * they only log that the bridge is null.
 */
package com.calredor.anyconnectsdk.nativemessage.api;

import android.util.Log;

import com.calredor.access.Access;
import com.calredor.access.MessageData;
import com.calredor.anyconnectsdk.CalreDorApi;
import com.calredor.anyconnectsdk.BaseListenerBridge;
import com.calredor.anyconnectsdk.ResponseListener;
import com.smarter.ai.toolbox.Executor;
import com.smarter.ai.toolbox.Gui;

public class NativeMessageApi {
    private static final String TAG = "NativeMessageApi";

    /**
     * Shared by every caller; null before initialize and after terminate.
     */
    private static ReceiveMessageListenerBridge receiveMessageListenerBridge;
    private static SendMessageListenerBridge sendMessageListenerBridge;

    /**
     * Only creates the bridges; it does not call register on them.
     */
    public static void initialize() {
        receiveMessageListenerBridge = new ReceiveMessageListenerBridge();
        sendMessageListenerBridge = new SendMessageListenerBridge();
    }

    public static void terminate() {
        // The bridge is unregistered from Access before its observers are detached and the
        // reference cleared. A null bridge is only logged, so terminate can run more than once.
        if (receiveMessageListenerBridge != null) {
            receiveMessageListenerBridge.unregister();
            receiveMessageListenerBridge.detach();
            receiveMessageListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for receiveMessageListenerBridge failed for null");
        }
        
        if (sendMessageListenerBridge != null) {
            sendMessageListenerBridge.unregister();
            sendMessageListenerBridge.detach();
            sendMessageListenerBridge = null;
        } else {
            Log.v(TAG, "terminate() for sendMessageListenerBridge failed for null");
        }
    }

    private static class ReceiveMessageListenerBridge extends BaseListenerBridge<MessageData> implements Access.ReceiveMessageListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterMessageListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterMessageListener(this);
        }

        @Override
        public void onMessage(MessageData message) {
             // Dispatches on whatever thread Access calls onMessage from.
             dispatch(message);
        }
    }
    private static class SendMessageListenerBridge extends BaseListenerBridge<MessageData> implements Access.ReceiveMessageListener {

        @Override
        public void register() {
            CalreDorApi.get().getAccess().RegisterMessageListener(this);
        }

        @Override
        public void unregister() {
            CalreDorApi.get().getAccess().unRegisterMessageListener(this);
        }

        @Override
        public void onMessage(MessageData message) {
            // Dispatch is deferred through Gui.get().run instead of running on the calling thread.
            Gui.get().run(() -> dispatch(message));
        }
    }

    public static class ReceiveMessageCommand {

        public static void observe(final ResponseListener<MessageData> listener) {
            // The field is read when the task runs, not when observe is called, so a terminate
            // just before can turn the attach into a log line.
            Executor.ex(() -> {
                ReceiveMessageListenerBridge bridge = receiveMessageListenerBridge;
                if (bridge != null) {
                    bridge.attach(listener);
                } else {
                    Log.v(TAG, "receiveMessageListenerBridge is null");
                }
            });
        }

        /**
         * Removes observers from the receive bridge, which stays registered with Access until
         * terminate.
         */
        public static void detach() {
            Executor.ex(() -> {
                ReceiveMessageListenerBridge bridge = receiveMessageListenerBridge;
                if (bridge != null) {
                    bridge.detach();
                } else {
                    Log.v(TAG, "receiveMessageListenerBridge is null");
                }
            });
        }
    }
}
