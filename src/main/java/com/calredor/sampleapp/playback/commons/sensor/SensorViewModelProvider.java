/*
 * Factory that builds SensorViewModel with the endpoint id and stream mode it was given, so the
 * lifecycle framework can create a ViewModel whose constructor takes arguments.
 */
package com.calredor.sampleapp.playback.commons.sensor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calredor.sampleapp.playback.commons.StreamMode;

public class SensorViewModelProvider implements ViewModelProvider.Factory {

    private final String endpointId;
    private final StreamMode streamMode;

    public SensorViewModelProvider(String endpointId, StreamMode streamMode) {
        this.endpointId = endpointId;
        this.streamMode = streamMode;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Unchecked cast: it always returns a SensorViewModel, whatever modelClass asks for.
        return (T) new SensorViewModel(endpointId, streamMode);
    }
}
