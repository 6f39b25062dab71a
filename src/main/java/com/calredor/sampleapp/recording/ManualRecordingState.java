package com.calredor.sampleapp.recording;

public enum ManualRecordingState {
    NotStarted,
    Requested,
    Started,
    Completed,
    Error,
}
