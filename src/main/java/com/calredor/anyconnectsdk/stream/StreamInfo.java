/*
 * Keeps the latest state of one endpoint's stream and tells its change listener after every
 * update.
 */
package com.calredor.anyconnectsdk.stream;

import com.calredor.stream.Stream;

/**
 * Holds one endpoint's stream fields. Each StreamInfoListener update replaces a single field and
 * then calls notifyChange, so a caller that sets start time, connection type and transition state
 * in a row fires the listener three times.
 */
public class StreamInfo implements StreamInfoListener {
    public interface StreamChangeListener {
        void onStreamChanged();
    }

    private final String endpointId;
    private long startTime;
    private long endTime;
    private String connectionType;
    private Stream.StreamTransitionState transitionState;
    /**
     * Only one change listener is kept, and attaching another replaces it. While none is attached,
     * updates are still stored but nobody is told.
     */
    private StreamChangeListener streamChangeListener;

    public StreamInfo(String endpointId) {
        this.endpointId = endpointId;
    }

    public void attachStreamChangeListener(StreamChangeListener streamChangeListener) {
        this.streamChangeListener = streamChangeListener;
    }

    @Override
    public void updateStartTime(long startTime) {
        this.startTime = startTime;
        notifyChange();
    }

    @Override
    public void updateConnectionType(String connectionType) {
        this.connectionType = connectionType;
        notifyChange();
    }

    @Override
    public void updateTransitionState(Stream.StreamTransitionState transitionState) {
        this.transitionState = transitionState;
        notifyChange();
    }

    @Override
    public void updateEndTime(long endTime) {
        this.endTime = endTime;
        notifyChange();
    }

    /**
     * The listener learns only that something changed, not which field, so it must read whatever
     * state it needs itself.
     */
    private void notifyChange() {
        if (streamChangeListener != null) {
            streamChangeListener.onStreamChanged();
        }
    }
}
