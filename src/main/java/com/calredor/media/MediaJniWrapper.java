/*
 * Joins the native video path to Java. Java code registers one FrameAvailableListener per view key
 * (endpoint=sourceId, where sourceId is the SSRC minus one; a later registration under the same key
 * replaces the earlier one) and one source-change listener. Native code pushes each encoded frame
 * through JOnEncodedFrame, which hands it to the listener under the frame's view key, reports
 * resumes and source changes, and keeps isStreamSessionActive true while a stream session runs.
 * JStop tells every listener of an endpoint that its frames have stopped.
 */
package com.calredor.media;

import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaJniWrapper {

    public interface OnStreamSourceChangeListener {
        void onStreamSourceChange(String endpointId, int sourceId, int ssrc);
    }

    public static volatile boolean isStreamSessionActive = false;

    private static final Map<String, FrameAvailableListener> frameAvailableListeners = new ConcurrentHashMap<>();
    private static volatile OnStreamSourceChangeListener onStreamSourceChangeListener;

    public static void setFrameAvailableListener(String viewKey, FrameAvailableListener listener) {
        frameAvailableListeners.put(viewKey, listener);
    }

    public static void setOnStreamSourceChangeListener(OnStreamSourceChangeListener listener) {
        onStreamSourceChangeListener = listener;
    }

    public static void clearOnStreamSourceChangeListener() {
        onStreamSourceChangeListener = null;
    }

    /**
     * The view key now showing this SSRC of the endpoint's stream, or null if none does.
     */
    public static native String getViewKeyFromSSRC(String endpointId, int ssrc);

    public static void JStop(long endpointId) {
        String prefix = endpointId + "=";
        for (Map.Entry<String, FrameAvailableListener> entry : frameAvailableListeners.entrySet()) {
            if (entry.getKey().startsWith(prefix)) entry.getValue().onStop();
        }
    }

    // Called from native code when the endpoint's video resumes.
    private static void JResume(long endpointId) {
        String prefix = endpointId + "=";
        for (Map.Entry<String, FrameAvailableListener> entry : frameAvailableListeners.entrySet()) {
            if (entry.getKey().startsWith(prefix)) entry.getValue().onResume();
        }
    }

    // Called from native code for each encoded video frame; keyFrame is true for a frame that
    // carries the codec configuration.
    private static void JOnEncodedFrame(long endpointId, int ssrc, byte[] data, boolean keyFrame, int width, int height) {
        FrameAvailableListener listener = frameAvailableListeners.get(ViewKeyGenerator.getViewKey(String.valueOf(endpointId), ssrc - 1));
        if (listener != null) {
            listener.onReceivedEncodedData(data, data.length, keyFrame, width, height, ssrc, endpointId);
        }
    }

    // Called from native code when a source of the endpoint's stream changes.
    private static void JOnStreamSourceChange(String endpointId, int sourceId, int ssrc) {
        OnStreamSourceChangeListener listener = onStreamSourceChangeListener;
        if (listener != null) {
            listener.onStreamSourceChange(endpointId, sourceId, ssrc);
        }
    }
}
