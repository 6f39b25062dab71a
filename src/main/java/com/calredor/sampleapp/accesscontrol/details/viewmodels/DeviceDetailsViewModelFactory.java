/*
 * Lets ViewModelProvider build a DeviceDetailsViewModel bound to a single endpoint id, since that
 * view model needs the id in its constructor.
 */
package com.calredor.sampleapp.accesscontrol.details.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class DeviceDetailsViewModelFactory implements ViewModelProvider.Factory {
    private final String endpointId;

    public DeviceDetailsViewModelFactory(final String endpointId) {
        this.endpointId = endpointId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
        // The unchecked cast always builds a DeviceDetailsViewModel, whatever modelClass is asked
        // for. Asking this factory for any other class fails with a ClassCastException at the
        // caller.
        return (T) new DeviceDetailsViewModel(endpointId);
    }
}
