/*
 * One change of an endpoint's information: which part changed, the endpoint and the new value.
 */
package com.calredor.anyconnectsdk.onboard.data;

import com.calredor.access.ChangedInfo;

public class EndpointInfoChangeResponse {
    private ChangedInfo info;
    private String endpoint;
    private String changedData;

    public EndpointInfoChangeResponse(ChangedInfo info, String endpoint, String changedData) {
        this.info = info;
        this.endpoint = endpoint;
        this.changedData = changedData;
    }

    public ChangedInfo getInfo() {
        return info;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getChangedData() {
        return changedData;
    }
}
