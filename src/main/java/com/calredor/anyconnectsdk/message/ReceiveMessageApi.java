/*
 * Routes each message the access layer receives to the listeners subscribed to its topic (the
 * message's type), passing the message text. One process-wide instance registers itself with
 * Access when first built; Access keeps its listeners across SDK restarts, so it stays registered.
 * Listeners are called on the thread that delivers the message.
 */
package com.calredor.anyconnectsdk.message;

import com.calredor.access.Access;
import com.calredor.access.MessageData;
import com.calredor.anyconnectsdk.CalreDorApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReceiveMessageApi implements Access.ReceiveMessageListener {
    private static volatile ReceiveMessageApi api;
    private final Map<MessageListener, String> topics = new ConcurrentHashMap<>();

    private ReceiveMessageApi() {
        CalreDorApi.get().getAccess().RegisterMessageListener(this);
    }

    public static ReceiveMessageApi get() {
        if (api == null) {
            synchronized (ReceiveMessageApi.class) {
                if (api == null) {
                    api = new ReceiveMessageApi();
                }
            }
        }
        return api;
    }

    public void subscribeForMessage(String topic, MessageListener listener) {
        topics.put(listener, topic);
    }

    public void unsubscribeForMessage(MessageListener listener) {
        topics.remove(listener);
    }

    @Override
    public void onMessage(MessageData messageData) {
        for (Map.Entry<MessageListener, String> entry : topics.entrySet()) {
            if (entry.getValue().equals(messageData.getType())) {
                entry.getKey().onMessageReceived(messageData.getType(), messageData.getText());
            }
        }
    }
}
