/*
 * Pairs a batch of CompositeTrigger objects with a continuation token string, and stores and
 * returns both unchanged.
 */
package com.calredor.access;

import java.util.Arrays;

public class CompositeTriggerList {

    protected String continuationToken;

    protected CompositeTrigger[] data;

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public void setData(CompositeTrigger[] data) {
        this.data = data;
    }

    /**
     * Unlike AIContainerListResponse.getData, this returns the raw array rather than a List view,
     * and it is null if data was never set.
     */
    public CompositeTrigger[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CompositeTriggerList{" +
                "continuationToken='" + continuationToken + '\'' +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
