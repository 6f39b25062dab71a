/*
 * Holds the shared TenantRepo and its observable list of all tenants for the tenant screen. Both
 * are taken once at creation, so the screen observes the same LiveData across configuration
 * changes.
 */
package com.calredor.sampleapp.tenant.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.calredor.sampleapp.appDatabase.entities.TenantInfo
import com.calredor.sampleapp.appDatabase.repo.TenantRepo

class TenantFragmentViewModel : ViewModel() {
    var repo : TenantRepo
    var tenants: LiveData<List<TenantInfo>>

    init {
        repo = TenantRepo.get()
        tenants = repo.getAllTenants()
    }
}
