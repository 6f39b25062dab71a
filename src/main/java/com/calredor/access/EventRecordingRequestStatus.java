/*
 * Reports the state of one recording request: its id, endpoint, type, a status string, an optional
 * failure reason and summary, plus a duration and a timestamp. Values are set and read through
 * plain accessors with no validation or cross-checks between fields. toString prints all eight
 * fields in declaration order.
 */
package com.calredor.access;

public class EventRecordingRequestStatus {
    /**
     * An int primitive defaulting to 0; the class records no unit and checks no range.
     */
    protected int duration;

    protected long endpointId;

    /**
     * Stored separately from recordingStatus, and nothing here requires it to be set, or to be
     * null, for any particular status.
     */
    protected String failureReason;

    protected String recordingRequestId;

    /**
     * A free-form String rather than an enum, so any value a caller supplies is kept as it is.
     */
    protected String recordingStatus;

    /**
     * A long primitive, so an unset timestamp reads as 0.
     */
    protected long recordingTimestamp;

    protected String recordingType;

    protected String summary;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setEndpointId(long endpointId) {
        this.endpointId = endpointId;
    }

    public long getEndpointId() {
        return endpointId;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setRecordingRequestId(String recordingRequestId) {
        this.recordingRequestId = recordingRequestId;
    }

    public String getRecordingRequestId() {
        return recordingRequestId;
    }

    public void setRecordingStatus(String recordingStatus) {
        this.recordingStatus = recordingStatus;
    }

    public String getRecordingStatus() {
        return recordingStatus;
    }

    public void setRecordingTimestamp(long recordingTimestamp) {
        this.recordingTimestamp = recordingTimestamp;
    }

    public long getRecordingTimestamp() {
        return recordingTimestamp;
    }

    public void setRecordingType(String recordingType) {
        this.recordingType = recordingType;
    }

    public String getRecordingType() {
        return recordingType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String toString() {
        // Numeric fields are quoted like strings, so a duration of 15 prints as duration='15'.
        return "EventRecordingRequestStatus{" +
                "duration='" + duration + '\'' +
                ", endpointId='" + endpointId + '\'' +
                ", failureReason='" + failureReason + '\'' +
                ", recordingRequestId='" + recordingRequestId + '\'' +
                ", recordingStatus='" + recordingStatus + '\'' +
                ", recordingTimestamp='" + recordingTimestamp + '\'' +
                ", recordingType='" + recordingType + '\'' +
                ", summary='" + summary + '\'' +
                '}';
    }
}
