/*
 * Brings the onboarding API classes (endpoint, user, tenant) up and down together.
 */
package com.calredor.anyconnectsdk.onboard;

import com.calredor.anyconnectsdk.onboard.api.EndpointApi;
import com.calredor.anyconnectsdk.onboard.api.UserApi;
import com.calredor.anyconnectsdk.tenant.TenantApi;

public class StarterApi {
    public static void initialize() {
        EndpointApi.initialize();
        UserApi.initialize();
        TenantApi.initialize();
    }

    public static void terminate() {
        EndpointApi.terminate();
        UserApi.terminate();
    }
}
