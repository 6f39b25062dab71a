/*
 * Receives the changes of one stream's state: start and end times, connection type and
 * transition state.
 */
package com.calredor.anyconnectsdk.stream;

import com.calredor.stream.Stream;

public interface StreamInfoListener {
    void updateStartTime(long startTime);

    void updateConnectionType(String connectionType);

    void updateTransitionState(Stream.StreamTransitionState transitionState);

    void updateEndTime(long endTime);
}
