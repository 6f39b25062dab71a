/*
 * Callback that receives a remaining-time update for one endpoint's recording.
 */
package com.calredor.sampleapp.recording;

public interface ManualRecordTimeLapsListener {
    void onTimeElapsed(String endpointId, long duration);
}
