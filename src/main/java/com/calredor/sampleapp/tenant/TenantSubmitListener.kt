/*
 * Callback that hands a submitted TenantInfo to whoever handles the submission.
 */
package com.calredor.sampleapp.tenant

import com.calredor.sampleapp.appDatabase.entities.TenantInfo

interface TenantSubmitListener {
    fun onTenantSubmit(tenantInfo: TenantInfo)
}
