/*
 * Callback contract for AI overlay views: receives detections in either format, clears them, and
 * supplies its routing key.
 */
package com.calredor.anyconnectsdk.stream.ai;

import java.util.List;

public interface AiDataListener {

    void onReceiveAiLegacyData(List<AiData> aiDatas, String sessionID, int channel);

    void onReceiveAiNewData(List<NewAiData> aiDatas, String sessionID, int channel);

    void clear();

    void clear(String sessionToReset, int channelToClear);

    String getViewKey();
}
