/*
 * Receives encoded video frames with their size, format and timing, plus resume and stop signals,
 * under a key.
 */
package com.calredor.media;

public interface FrameAvailableListener {
    void onReceivedEncodedData(byte[] data, int frameID, boolean keyFrame, int width, int height, int format, long timestamp);
    void onResume();
    /**
     * Called to stop delivery of frames from the SDK.
     */
    void onStop();
    String getListenerKey();
}
