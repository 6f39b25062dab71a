/*
 * Routes AI detection JSON from a stream to subscribed views. Listeners sit in a static map keyed
 * by view key, and publishAiData delivers to the listener whose key matches the session and
 * channel, and to the one holding the master key. A payload is first parsed as the newer format;
 * if it fails the detection check, it is re-parsed as the legacy format. An empty array instead
 * clears boxes, but only when enough time has passed since the last delivered data. Every callback
 * goes through Gui.get().run instead of being invoked directly on the calling thread.
 */
package com.calredor.anyconnectsdk.stream.ai;

import com.calredor.anyconnectsdk.stream.util.ViewKeyGenerator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarter.ai.toolbox.Gui;
import com.smarter.ai.toolbox.TaggedLogger;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AiDataController {
    private static final TaggedLogger logger = new TaggedLogger("AiDataController");

    /**
     * One listener per view key: subscribing a second listener with the same key replaces the
     * first, and unsubscribe removes whatever is stored under the given listener's key.
     */
    private static final ConcurrentHashMap<String, AiDataListener> viewKeyAndListenerMap = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    private static final Type typeToken = new TypeToken<List<AiData>>() {
    }.getType();
    private static final Type newTypeToken = new TypeToken<List<NewAiData>>() {
    }.getType();
    /**
     * Written whenever non-empty data is delivered to a matching listener, and read only by the
     * empty-array branch to decide whether clearing is due.
     */
    private static final ConcurrentHashMap<String /*viewKey*/, Long /*publishedTime*/> validDataPublishTime = new ConcurrentHashMap<>();
    /**
     * Example: data delivered at 10,000 ms and an empty array at 10,800 ms leave the boxes in
     * place; another empty array at 11,200 ms (difference 1,200) clears them.
     */
    private static final long BOUNDING_BOX_CLEARING_THRESHOLD = 1000; //milliseconds

    public static void subscribe(AiDataListener listener) {
        viewKeyAndListenerMap.put(listener.getViewKey(), listener);
        logger.log("subscribe >> called >> listener = " + listener.getViewKey() + " >> total = " + viewKeyAndListenerMap.size());
    }

    public static void unsubscribe(AiDataListener listener) {
        viewKeyAndListenerMap.remove(listener.getViewKey());
        logger.log("unsubscribe >> called >> listener = " + listener.getViewKey() + " >> total = " + viewKeyAndListenerMap.size());
    }
    /**
     * The channel is one-based here: the view key is built from channel - 1, while listeners
     * receive the original channel. Null data is logged and dropped, and any exception during
     * parsing or dispatch, such as a JSON syntax error, is caught and logged as malformed data.
     */
    public static void publishAiData(String sessionID, final int channel, long timestamp, String data) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (data != null) {
            final String viewKey = ViewKeyGenerator.getViewKey(sessionID, channel - 1 );
            final String masterKey = ViewKeyGenerator.getMasterKey();
            try {
                // An empty array clears a matching listener only when its key has had data before
                // and that delivery is older than the threshold, so a single empty frame arriving
                // shortly after data leaves the boxes on screen.
                if ("[]".equals(data)) {
                    for (Map.Entry<String, AiDataListener> listener : viewKeyAndListenerMap.entrySet()) {
                        final AiDataListener aiDataListener = listener.getValue();
                        if (masterKey.equals(aiDataListener.getViewKey()) || viewKey.equals(aiDataListener.getViewKey())) {
                            // The age is looked up by the channel's view key, even when the
                            // matching listener is the master-key one.
                            Long lastPublishedTimeStamp = validDataPublishTime.get(viewKey);
                            if (lastPublishedTimeStamp != null) {
                                long timeDiff = currentTimeMillis - lastPublishedTimeStamp;
                                if (timeDiff > BOUNDING_BOX_CLEARING_THRESHOLD) {
                                    Gui.get().run(() -> {
                                        aiDataListener.clear(sessionID, channel);
                                    });
                                    logger.log("clearing");
                                }
                            }
                        }
                    }
                } else {
                    // A payload counts as the new format only when its first element has non-empty
                    // detections; otherwise the same string is parsed again as legacy AiData. A
                    // shape Gson cannot map to NewAiData throws and ends in the catch without
                    // reaching the legacy parse.
                    List<NewAiData> newAiDatas = GSON.fromJson(data, newTypeToken);
                    if (newAiDatas != null && !newAiDatas.isEmpty()
                            && newAiDatas.get(0).getDetections() != null && !newAiDatas.get(0).getDetections().isEmpty()) {

                        logger.log("New publishAiData >> called. data = " + data + " size>> " + newAiDatas.size() +
                                " >> detections size >> " + (newAiDatas.size() > 0 ? newAiDatas.get(0).getDetections().size() : 0));

                        for (Map.Entry<String, AiDataListener> listener : viewKeyAndListenerMap.entrySet()) {
                            final AiDataListener aiDataListener = listener.getValue();
                            if ((masterKey.equals(aiDataListener.getViewKey()) || viewKey.equals(aiDataListener.getViewKey())) && newAiDatas.size() > 0) {
                                logger.log("viewKey = " + viewKey + " vs listener.viewKey " + aiDataListener.getViewKey());
                                // Recorded before the callback runs, so a following empty array
                                // measures its age from this delivery.
                                validDataPublishTime.put(viewKey, currentTimeMillis);
                                Gui.get().run(() -> {
                                    aiDataListener.onReceiveAiNewData(newAiDatas, sessionID, channel);
                                });
                            }
                        }

                    } else {
                        List<AiData> aiDatas = GSON.fromJson(data, typeToken);
                        logger.log("Old publishAiData >> called. data = " + GSON.toJson(aiDatas) + " size>> " + aiDatas.size() +
                                " >> detections size >> " + aiDatas.size());

                        for (Map.Entry<String, AiDataListener> listener : viewKeyAndListenerMap.entrySet()) {
                            final AiDataListener aiDataListener = listener.getValue();
                            if ((masterKey.equals(aiDataListener.getViewKey()) || viewKey.equals(aiDataListener.getViewKey())) && aiDatas.size() > 0) {
                                logger.log("viewKey = " + viewKey + " vs listener.viewKey " + aiDataListener.getViewKey());
                                validDataPublishTime.put(viewKey, currentTimeMillis);
                                Gui.get().run(() -> {
                                    aiDataListener.onReceiveAiLegacyData(aiDatas, sessionID, channel);
                                });
                            }
                        }
                    }

                }
            } catch (Exception e) {
                logger.error("malformed vision data received >> " + data);
            }
        } else {
            logger.error("received null data");
        }

    }

    /**
     * Clears every subscribed listener with the no-argument clear(), whatever session or channel
     * it shows.
     */
    public static void publishClear() {
        for (Map.Entry<String, AiDataListener> listener : viewKeyAndListenerMap.entrySet()) {
            final AiDataListener aiDataListener = listener.getValue();
            if (aiDataListener != null) {
                Gui.get().run(aiDataListener::clear);
            }
        }
    }

    /**
     * Drops all listeners; the publish-time map keeps its entries.
     */
    public static void unsubscribeAll() {
        viewKeyAndListenerMap.clear();
    }

}
