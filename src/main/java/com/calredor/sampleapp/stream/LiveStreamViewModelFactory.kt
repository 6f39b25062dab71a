/*
 * Factory that always builds a LiveStreamViewModel for the given endpointId, whatever modelClass
 * is requested, through an unchecked cast.
 */
package com.calredor.sampleapp.stream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LiveStreamViewModelFactory(private val endpointId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LiveStreamViewModel(endpointId) as T
    }
}
