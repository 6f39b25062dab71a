/*
 * Receives the outcome of each stream start: success, or the start failure or stop that ended it.
 * No app code waits on it, so each outcome is only logged.
 */
package com.calredor.anyconnectsdk.stream;

import com.calredor.stream.Stream;
import com.smarter.ai.toolbox.TaggedLogger;

class StreamStartController {
    private static final TaggedLogger logger = new TaggedLogger("StreamStartController");

    static void publishStreamStartResult(String endpointId, boolean success,
                                         Stream.StartStreamFailReason failReason,
                                         Stream.StreamStopReason stopReason) {
        logger.log("stream start result >> endpointId = " + endpointId + ", success = " + success
                + ", failReason = " + failReason + ", stopReason = " + stopReason);
    }
}
