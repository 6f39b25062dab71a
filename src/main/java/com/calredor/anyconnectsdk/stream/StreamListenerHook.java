/*
 * Static registry of stream listeners shared with StreamApiPresenter, which reads the maps and
 * lists through package-private getters when dispatching. Per-key listeners live in
 * ConcurrentHashMaps of plain ArrayLists that are created on first attach. Global stream event
 * listeners sit in a synchronized list, while the notification and exit lists are plain
 * ArrayLists. attachStreamSourceChangedListener hooks the native layer so that a source change
 * empties AI data for the endpoint, and clear removes that hook and empties most registries.
 */
package com.calredor.anyconnectsdk.stream;

import android.util.Log;

import com.calredor.anyconnectsdk.ResponseListener;
import com.calredor.anyconnectsdk.stream.listeners.StreamAiSpecificDataListener;
import com.calredor.anyconnectsdk.stream.listeners.StreamEventListener;
import com.calredor.media.MediaJniWrapper;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StreamListenerHook {
    private final static String TAG = StreamListenerHook.class.getSimpleName();
    private static final TaggedLogger logger = new TaggedLogger(TAG);
    /**
     * Keyed by view key. The inner lists are plain ArrayLists, so only the map itself is
     * concurrent.
     */
    private static Map<String, List<StreamEventListener>> streamEventListenerMap = new ConcurrentHashMap<>();
    private static Map<String, List<StreamInfoListener>> streamInfoListenerMap = new ConcurrentHashMap<>();
    private static Map<String, List<StreamAiSpecificDataListener>> streamAiSpecificDataListenerMap = new ConcurrentHashMap<>();
    private static List<ResponseListener<StreamNotificationResponse>> notificationListeners = new CopyOnWriteArrayList<>();
    private static List<ResponseListener<Boolean>> exitListeners = new ArrayList<>();
    /**
     * Separate from the per-key map: these listeners receive events for every endpoint.
     */
    private static List<StreamEventListener> streamEventListeners = Collections.synchronizedList(new ArrayList<>());

    private StreamListenerHook() {

    }

    static Map<String, List<StreamEventListener>> getStreamEventListenerMap() {
        return streamEventListenerMap;
    }

    static Map<String, List<StreamInfoListener>> getStreamInfoListenerMap() {
        return streamInfoListenerMap;
    }

    static Map<String, List<StreamAiSpecificDataListener>> getStreamAiSpecificDataListenerMap() {
        return streamAiSpecificDataListenerMap;
    }

    static List<ResponseListener<StreamNotificationResponse>> getNotificationListeners() {
        return notificationListeners;
    }

    static List<ResponseListener<Boolean>> getExitListeners() {
        return exitListeners;
    }

    static List<StreamEventListener> getStreamEventListeners() {
        return streamEventListeners;
    }


    /**
     * ArrayList keeps duplicates, so a listener added twice is called twice on exit.
     */
    public static void attachExitListener(ResponseListener<Boolean> listener) {
        exitListeners.add(listener);
    }

    static void detachExitListener() {
        // Called by StreamApiPresenter.onStop after the exit callbacks have been dispatched.
        exitListeners.clear();
    }

    public static void attachStreamInfoListener(String viewKey, StreamInfoListener listener) {
        List<StreamInfoListener> streamInfoListeners = streamInfoListenerMap.get(viewKey);

        if (streamInfoListeners != null) {
            streamInfoListeners.add(listener);
        } else {
            streamInfoListeners = new ArrayList<>();
            streamInfoListeners.add(listener);
            logger.log("streamInfoListeners is null. Creating a new one");
        }
        // The put runs in both branches; for an existing list it stores the same reference again.
        streamInfoListenerMap.put(viewKey, streamInfoListeners);
    }

    public static void attachStreamEventListener(String viewKey, StreamEventListener listener) {
        Log.v(TAG, "attaching streamStateListener >> " + viewKey + " streamEventListenerMap " + streamEventListenerMap.size());
        List<StreamEventListener> streamEventListeners = streamEventListenerMap.get(viewKey);
        if (streamEventListeners != null) {
            streamEventListeners.add(listener);
            logger.log("added streamStateListener");
        } else {
            streamEventListeners = new ArrayList<>();
            streamEventListeners.add(listener);
            logger.log("streamStateListeners is null. Creating a new one");
        }
        streamEventListenerMap.put(viewKey, streamEventListeners);
    }

    public static void detachStreamEventListener(String viewKey, StreamEventListener listener) {
        logger.log("detaching streamStateListener >> " + viewKey + " streamEventListenerMap " + streamEventListenerMap.size());
        List<StreamEventListener> streamEventListeners = streamEventListenerMap.get(viewKey);
        if (streamEventListeners != null) {
            // List.remove(Object) drops only the first equal entry, so a listener attached twice
            // needs two detaches.
            streamEventListeners.remove(listener);
            logger.log("detaching streamStateListener");
            streamEventListenerMap.put(viewKey, streamEventListeners);
        }
        // Keys whose list became empty are removed, so presenter lookups get null instead of an
        // empty list.
        if (streamEventListeners == null || streamEventListeners.size() == 0)
            streamEventListenerMap.remove(viewKey);
    }

    public static void attachStreamEventListener(StreamEventListener listener) {
        streamEventListeners.add(listener);
    }

    public static void detachStreamEventListener(StreamEventListener listener) {
        streamEventListeners.remove(listener);
    }

    public static void attachNotificationListener(ResponseListener<StreamNotificationResponse> listener) {
        notificationListeners.add(listener);
    }

    /**
     * Removes only the first equal entry, matching how List.remove(Object) works for the other
     * lists.
     */
    public static void detachNotificationListener(ResponseListener<StreamNotificationResponse> listener) {
        notificationListeners.remove(listener);
    }

    public static void attachAiSpecificDataListener(String viewKey, StreamAiSpecificDataListener listener) {
        List<StreamAiSpecificDataListener> streamAiSpecificDataListeners = streamAiSpecificDataListenerMap.get(viewKey);

        if (streamAiSpecificDataListeners != null) {
            streamAiSpecificDataListeners.add(listener);
        } else {
            streamAiSpecificDataListeners = new ArrayList<>();
            streamAiSpecificDataListeners.add(listener);
            logger.log("streamAiSpecificDataListeners is null. Creating a new one");
        }
        // A new key starts with a fresh list holding just this listener; AI data reaches it only
        // once the presenter's flag for the same key is true.
        streamAiSpecificDataListenerMap.put(viewKey, streamAiSpecificDataListeners);
    }

    static void attachStreamSourceChangedListener() {
        // On any source change the bare endpoint id is used as the view key for clearAiData. Only
        // listeners enabled under that exact id get the "[]"; sourceId and ssrc are not used.
        MediaJniWrapper.setOnStreamSourceChangeListener((endPointId, sourceId, ssrc) -> {
            StreamApiPresenter.get().clearAiData(endPointId);
        });
    }

    /**
     * The per-endpoint event map, notification listeners and exit listeners are left intact, and
     * AI visibility is set back to true.
     */
    public static void clear(){
        MediaJniWrapper.clearOnStreamSourceChangeListener();
        streamInfoListenerMap.clear();
        streamAiSpecificDataListenerMap.clear();
        streamEventListeners.clear();
        StreamApiPresenter.get().resetAiDataFlag();
    }
}
