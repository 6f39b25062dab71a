/*
 * Holds a batch of AIContainer items with a continuation token string, and exposes the items as a
 * List while printing both fields in toString.
 */
package com.calredor.access;

import java.util.Arrays;
import java.util.List;

public class AIContainerListResponse {
    protected String continuationToken;
    protected AIContainer[] data;

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    public String getContinuationToken() {
        return this.continuationToken;
    }

    public void setData(AIContainer[] data) {
        this.data = data;
    }

    public List<AIContainer> getData() {
        // Arrays.asList wraps the stored array without copying it, so set() writes through to the
        // array and add or remove throw; a null data array makes this call throw
        // NullPointerException.
        return Arrays.asList(this.data);
    }

    @Override
    public String toString() {
        return "AIContainerListResponse{" +
                "continuationToken='" + continuationToken + '\'' +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
