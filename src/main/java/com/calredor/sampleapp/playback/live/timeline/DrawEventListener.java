/*
 * Callback that a timeline view fires once it finishes a draw.
 */
package com.calredor.sampleapp.playback.live.timeline;

public interface DrawEventListener {

    void onDrawCompleted();
}
