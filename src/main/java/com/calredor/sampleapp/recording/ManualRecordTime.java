/*
 * Start and end, in epoch milliseconds, of one timed manual recording.
 */
package com.calredor.sampleapp.recording;

class ManualRecordTime {
    private final long startTime;
    private final long endTime;

    ManualRecordTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    long getEndTime() {
        return endTime;
    }
}
