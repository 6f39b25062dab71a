/*
 * Builds the EventViewModel of EventFragment.
 */
package com.calredor.sampleapp.eventList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EventFragmentViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read. Each call returns a new EventViewModel built with no arguments.
        return EventViewModel() as T
    }
}
