/*
 * Receives the text of each message that arrives on a topic it subscribed to on ReceiveMessageApi.
 */
package com.calredor.anyconnectsdk.message;

public interface MessageListener {
    void onMessageReceived(String topic, String message);

    void onError(Exception e);
}
