/*
 * Logs stream steps under a tag, each line prefixed with the endpoint it concerns.
 */
package com.calredor.anyconnectsdk.streamv2.util;

import com.smarter.ai.toolbox.TaggedLogger;

public class StreamLogger {
    private final TaggedLogger logger;
    private final String endpointId;

    public StreamLogger(String tag, String endpointId) {
        this.logger = new TaggedLogger(tag);
        this.endpointId = endpointId;
    }

    public void log(String message) {
        logger.log("[" + endpointId + "] " + message);
    }
}
