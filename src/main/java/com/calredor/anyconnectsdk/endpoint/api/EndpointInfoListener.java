/*
 * Receives the information of one endpoint asked for through EndpointInfoApi, or why it failed.
 */
package com.calredor.anyconnectsdk.endpoint.api;

import com.calredor.access.EndpointInfo;
import com.calredor.anyconnectsdk.CalreDorSDKException;

public interface EndpointInfoListener {
    void onFoundEndPointInfo(EndpointInfo endpointInfo);

    void onError(CalreDorSDKException e);
}
