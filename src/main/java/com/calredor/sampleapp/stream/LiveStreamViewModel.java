/*
 * Exposes one endpoint's stream info as LiveData and posts the same object again each time that
 * stream reports a change.
 */
package com.calredor.sampleapp.stream;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calredor.anyconnectsdk.stream.StreamInfo;

class LiveStreamViewModel extends ViewModel {

    private MutableLiveData<StreamInfo> streamInfoMutableLiveData = new MutableLiveData<>();

    LiveStreamViewModel(String endpointId) {
        final StreamInfo streamInfo = StreamRepository.Companion.getInstance().getStreamInfo(endpointId);
        if (streamInfo != null) {
            streamInfo.attachStreamChangeListener(() -> streamInfoMutableLiveData.postValue(streamInfo));
        }
        // Posted even when the lookup returned null, so observers receive null for an unknown
        // endpoint.
        streamInfoMutableLiveData.postValue(streamInfo);
    }

    MutableLiveData<StreamInfo> getStreamInfoMutableLiveData() {
        return streamInfoMutableLiveData;
    }
}
