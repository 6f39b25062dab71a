/*
 * Exposes the current endpoint's details as LiveData. The constructor posts the locally stored
 * snapshot at once, and the repository later posts server results through the same callback.
 * Clearing the ViewModel unregisters the repository.
 */
package com.calredor.sampleapp.onboard.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calredor.sampleapp.dashboard.EndpointInfoData;
import com.smarter.ai.toolbox.TaggedLogger;

public class SelfEndPointInfoViewModel extends ViewModel implements SelfEndPointInfoFetchListener {
    private TaggedLogger logger = new TaggedLogger("SelfEndPointInfoViewModel");
    private MutableLiveData<EndpointInfoData> data = new MutableLiveData<>();
    private SelfEndPointDetailRepository repository;

    public SelfEndPointInfoViewModel() {
        repository = new SelfEndPointDetailRepository(this);
        EndpointInfoData cachedInfoData = repository.getSelfEndPointDetails();
        onUpdateInfoReceived(cachedInfoData);
    }

    @Override
    public void onUpdateInfoReceived(EndpointInfoData endpointInfoData) {
        logger.log("onUpdateInfoReceived EndpointInfoData = " + endpointInfoData.toString());
        // postValue may be called from any thread. If several posts arrive before the main thread
        // runs, observers receive only the last one.
        data.postValue(endpointInfoData);
    }

    public LiveData<EndpointInfoData> getData() {
        return data;
    }

    @Override
    protected void onCleared() {
        repository.reset();
        super.onCleared();
    }
}
