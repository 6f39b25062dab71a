/*
 * Builds the TenantFragmentViewModel of TenantFragment.
 */
package com.calredor.sampleapp.tenant.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TenantFragmentViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read. Each call returns a new TenantFragmentViewModel, made with no
        // arguments and cast to the requested type.
        return TenantFragmentViewModel() as T
    }
}
