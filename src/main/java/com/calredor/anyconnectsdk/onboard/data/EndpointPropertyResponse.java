/*
 * An endpoint's properties by name, with the result code of the request that fetched them.
 */
package com.calredor.anyconnectsdk.onboard.data;

import java.util.HashMap;

public class EndpointPropertyResponse {
    private int resultCode;
    private HashMap<String, String> properties;

    public EndpointPropertyResponse(int resultCode, HashMap<String, String> properties) {
        this.resultCode = resultCode;
        this.properties = properties;
    }
}
