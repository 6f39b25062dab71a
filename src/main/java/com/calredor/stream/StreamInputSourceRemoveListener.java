/*
 * Receives the removal of one input source from a stream.
 */
package com.calredor.stream;

public interface StreamInputSourceRemoveListener {

    void onRemoveInputSource(String endpointId, int ssrc);

}
