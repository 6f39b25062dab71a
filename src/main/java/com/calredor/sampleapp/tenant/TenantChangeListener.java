/*
 * Callback that TenantHandler runs on every registered listener once a tenant switch succeeds.
 */
package com.calredor.sampleapp.tenant;

public interface TenantChangeListener {
    void onTenantChanged();
}
