/*
 * Gathers the values of one event log query: an int page size, string filters whose names match
 * EventLog fields, a from and to timestamp, a free-text query and two lastItem strings. Every
 * value except pageSize is a String, including the ids and timestamps, and all are set and read
 * without parsing or validation. toString prints all fourteen fields, quoted, in declaration
 * order.
 */
package com.calredor.access;

public class GetEventLogListRequest {
    /**
     * An int primitive that defaults to 0 when unset, with no minimum or maximum enforced here.
     */
    protected int pageSize;

    protected String aiContainer;

    /**
     * A String, like userId, so any text is accepted and no numeric format is checked.
     */
    protected String endpointId;

    protected String eventLabel;

    protected String eventTrigger;

    protected String eventType;

    /**
     * fromTimestamp and toTimestamp are Strings, and nothing here parses them or checks that from
     * comes before to.
     */
    protected String fromTimestamp;

    protected String label;

    /**
     * lastItemTieBreak and lastItemTimestamp have separate setters, and nothing here requires them
     * to be set together or links them to EventLog's sortTieBreak.
     */
    protected String lastItemTieBreak;

    protected String lastItemTimestamp;

    /**
     * Stored verbatim, with no trimming, escaping or length limit applied.
     */
    protected String queryText;

    protected String sourceImager;

    protected String toTimestamp;

    protected String userId;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getAiContainer() {
        return aiContainer;
    }

    public void setAiContainer(String aiContainer) {
        this.aiContainer = aiContainer;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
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

    public String getFromTimestamp() {
        return fromTimestamp;
    }

    public void setFromTimestamp(String fromTimestamp) {
        this.fromTimestamp = fromTimestamp;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLastItemTieBreak() {
        return lastItemTieBreak;
    }

    public void setLastItemTieBreak(String lastItemTieBreak) {
        this.lastItemTieBreak = lastItemTieBreak;
    }

    public String getLastItemTimestamp() {
        return lastItemTimestamp;
    }

    public void setLastItemTimestamp(String lastItemTimestamp) {
        this.lastItemTimestamp = lastItemTimestamp;
    }

    public String getQueryText() {
        return queryText;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public String getSourceImager() {
        return sourceImager;
    }

    public void setSourceImager(String sourceImager) {
        this.sourceImager = sourceImager;
    }

    public String getToTimestamp() {
        return toTimestamp;
    }

    public void setToTimestamp(String toTimestamp) {
        this.toTimestamp = toTimestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // pageSize is quoted like the string fields, so a freshly built request prints
        // pageSize='0' and each unset string as 'null'.
        return "GetEventLogListRequest{" +
                "pageSize='" + pageSize + '\'' +
                ", aiContainer='" + aiContainer + '\'' +
                ", endpointId='" + endpointId + '\'' +
                ", eventLabel='" + eventLabel + '\'' +
                ", eventTrigger='" + eventTrigger + '\'' +
                ", eventType='" + eventType + '\'' +
                ", fromTimestamp='" + fromTimestamp + '\'' +
                ", label='" + label + '\'' +
                ", lastItemTieBreak='" + lastItemTieBreak + '\'' +
                ", lastItemTimestamp='" + lastItemTimestamp + '\'' +
                ", queryText='" + queryText + '\'' +
                ", sourceImager='" + sourceImager + '\'' +
                ", toTimestamp='" + toTimestamp + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
