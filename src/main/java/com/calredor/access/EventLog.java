/*
 * Holds one event record: identifying and descriptive strings, time values in both String and long
 * form, numeric endpoint and user ids, a snapshot url string and an array of EventSource
 * constants. All fields are private and reached only through paired getters and setters that store
 * and return values unchanged. toString prints every field in alphabetical order by name, except
 * eventSources, which comes last.
 */
package com.calredor.access;

import java.util.Arrays;

public class EventLog {

    private String label;
    private String aiContainer;
    private String sortTieBreak;
    /**
     * endpointId and userId are long here but String in GetEventLogListRequest, so a value passed
     * between the two needs converting, for example 42L to "42".
     */
    private long endpointId;
    private String eventLabel;
    private String eventType;
    private String tenantId;
    /**
     * The reported time is a String while reportingTimestamp and time are longs, and nothing here
     * converts between them or checks that they agree.
     */
    private String eventReportedTime;
    /**
     * The long fields default to 0 when never set, so an unset value can't be told apart from an
     * explicit zero.
     */
    private long reportingTimestamp;
    private String eventTrigger;
    private String eventDetails;
    private String summary;
    private long time;
    private long userId;
    private String sourceImager;
    private String snapshotUrl;
    /**
     * An array of enum constants kept by reference; getEventSources returns this same array, and
     * toString prints each constant's name, for example [GPS, RFID].
     */
    private EventSource[] eventSources;
    /**
     * A single String rather than an array, and nothing here splits or parses it.
     */
    private String targetEndpoints;

    public String getAiContainer() {
        return aiContainer;
    }

    public void setAiContainer(String aiContainer) {
        this.aiContainer = aiContainer;
    }

    public long getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(long endpointId) {
        this.endpointId = endpointId;
    }

    public String getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(String eventDetails) {
        this.eventDetails = eventDetails;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public String getEventReportedTime() {
        return eventReportedTime;
    }

    public void setEventReportedTime(String eventReportedTime) {
        this.eventReportedTime = eventReportedTime;
    }

    public String getEventTrigger() {
        return eventTrigger;
    }

    public void setEventTrigger(String eventTrigger) {
        this.eventTrigger = eventTrigger;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getReportingTimestamp() {
        return reportingTimestamp;
    }

    public void setReportingTimestamp(long reportingTimestamp) {
        this.reportingTimestamp = reportingTimestamp;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getSortTieBreak() {
        return sortTieBreak;
    }

    public void setSortTieBreak(String sortTieBreak) {
        this.sortTieBreak = sortTieBreak;
    }

    public String getSourceImager() {
        return sourceImager;
    }

    public void setSourceImager(String sourceImager) {
        this.sourceImager = sourceImager;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetEndpoints() {
        return targetEndpoints;
    }

    public void setTargetEndpoints(String targetEndpoints) {
        this.targetEndpoints = targetEndpoints;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public EventSource[] getEventSources() {
        return eventSources;
    }

    public void setEventSources(EventSource[] eventSources) {
        this.eventSources = eventSources;
    }

    @Override
    public String toString() {
        // long fields are quoted like strings, so an endpointId of 7 prints as endpointId='7', and
        // null strings print as 'null'.
        return "EventLog{" +
                "aiContainer='" + aiContainer + '\'' +
                ", endpointId='" + endpointId + '\'' +
                ", eventDetails='" + eventDetails + '\'' +
                ", eventLabel='" + eventLabel + '\'' +
                ", eventReportedTime='" + eventReportedTime + '\'' +
                ", eventTrigger='" + eventTrigger + '\'' +
                ", eventType='" + eventType + '\'' +
                ", label='" + label + '\'' +
                ", reportingTimestamp='" + reportingTimestamp + '\'' +
                ", snapshotUrl='" + snapshotUrl + '\'' +
                ", sortTieBreak='" + sortTieBreak + '\'' +
                ", sourceImager='" + sourceImager + '\'' +
                ", summary='" + summary + '\'' +
                ", targetEndpoints='" + targetEndpoints + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", time='" + time + '\'' +
                ", userId='" + userId + '\'' +
                ", eventSources=" + Arrays.toString(eventSources) +
                '}';
    }
}
