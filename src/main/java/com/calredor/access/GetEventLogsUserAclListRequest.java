/*
 * Holds the parameters of a paged event-log query as plain mutable fields with getter and setter
 * pairs, plus a toString for logging. Nothing is validated or converted: timestamps, the query
 * text and the last-item pair are kept exactly as the strings the caller set.
 */
package com.calredor.access;

public class GetEventLogsUserAclListRequest {
    /**
     * This is a primitive int, so an unset page size reads as 0 rather than null, while every
     * String field reads as null until it is set.
     */
    protected int pageSize;
    protected String fromTimestamp;
    protected String lastItemTieBreak;
    protected String lastItemTimestamp;
    protected String queryText;
    protected String toTimestamp;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getFromTimestamp() {
        return fromTimestamp;
    }

    public void setFromTimestamp(String fromTimestamp) {
        this.fromTimestamp = fromTimestamp;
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

    public String getToTimestamp() {
        return toTimestamp;
    }

    public void setToTimestamp(String toTimestamp) {
        this.toTimestamp = toTimestamp;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, including the int pageSize, and strings that
        // were never set print as null.
        return "GetEventLogsUserAclListRequest{pageSize='"+pageSize+"', "+
                "fromTimestamp='"+fromTimestamp+"', "+
                "lastItemTieBreak='"+lastItemTieBreak+"', "+
                "lastItemTimestamp='"+lastItemTimestamp+"', "+
                "queryText='"+queryText+"', "+
                "toTimestamp='"+toTimestamp+"'}";
    }
}
