package com.calredor.sampleapp.recording;

public interface RecordStateListener {
    void onRecordingStateChanged(String endpoint, ManualRecordingState state, String message);
}
