/*
 * Receives the AI data sent with the video shown under a view key.
 */
package com.calredor.anyconnectsdk.stream.listeners;

public interface StreamAiSpecificDataListener {
    void updateAiSpecificData(String viewKey, long timestamp, String aiData);
}
