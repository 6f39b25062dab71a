/*
 * Receives the current endpoint's details fetched from the server.
 */
package com.calredor.sampleapp.onboard.details;

import com.calredor.sampleapp.dashboard.EndpointInfoData;

interface SelfEndPointInfoFetchListener {

    void onUpdateInfoReceived(EndpointInfoData endpointInfoData);
}
