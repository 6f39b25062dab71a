/*
 * Callbacks from the tenant list adapter for taps and error messages.
 */
package com.calredor.sampleapp.tenant

import com.calredor.sampleapp.appDatabase.entities.TenantInfo

interface TenantFragmentEventListener {
    fun onTenantClick(tenant: TenantInfo)
    fun onErrorMessage(message: String)
}
