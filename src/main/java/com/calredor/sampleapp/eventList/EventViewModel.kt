/*
 * Holds event-list and recording state for the event list screen and exposes it as LiveData.
 * Values are set with postValue, so repository and Retrofit callbacks can update them off the main
 * thread. EventRepository reports results through onEventListAvailable, which sets uiState, the
 * event list and the loading flags, and ends paging. Recordings for one event come first from
 * RecordingApi, which falls back to paging AppApi's recording API; the final result is posted to
 * liveMediaEventRecordings.
 */
package com.calredor.sampleapp.eventList

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calredor.anyconnectsdk.CalreDorApi
import com.calredor.anyconnectsdk.events.model.Event
import com.calredor.anyconnectsdk.rawapi.AppApi
import com.calredor.anyconnectsdk.rawapi.RecordingApi
import com.calredor.anyconnectsdk.rawapi.RecordingResponse
import com.calredor.anyconnectsdk.rawapi.SdCardRecording
import com.calredor.anyconnectsdk.rawapi.SdCardRecordingResponse
import com.calredor.sampleapp.data.UserDataManager
import com.smarter.ai.toolbox.TaggedLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EventViewModel : ViewModel(), EventRepository.EventListListener {
    private val logger = TaggedLogger("EventViewModel")
    var isEventLoaded = MutableLiveData<Boolean>()
    var uiState = MutableLiveData(EventUIState.LoadingInitially)
    val events = MutableLiveData<ArrayList<Event>>()
    val isLoadingRemoteData = MutableLiveData(false)
    private val repository = EventRepository()
    /**
     * Blocks overlapping next-page requests; loadNextSetOfEvents sets it and only
     * onEventListAvailable clears it.
     */
    private var isLoadingNextPage: Boolean = false
    private val cachedMediaEventRecordings = mutableListOf<SdCardRecording>()
    var liveMediaEventRecordings = MutableLiveData<MediaEventRecordings>()

    /**
     * The starting state depends on connectivity: NoInternet when offline, otherwise
     * LoadingInitially. Attaching as listener here routes every later repository result to
     * onEventListAvailable.
     */
    init {
        if (CalreDorApi.get().access.hasConnectivity()) {
            uiState.postValue(EventUIState.LoadingInitially)
        } else {
            uiState.postValue(EventUIState.NoInternet)
        }
        repository.attachListener(this)
    }

    fun loadEvents(endpointId: String?, queryText: String?, startTimestamp: Long, endTimeStamp: Long) {
        uiState.postValue(EventUIState.LoadingInitially)
        isLoadingRemoteData.postValue(true)
        repository.getEvents(endpointId, queryText, startTimestamp, endTimeStamp);
    }

    /**
     * This method loads all new events.
     */
    fun loadAndRefreshNewEvents() {
        repository.getNewEvents()
    }


    /**
     * This function simply asks the  repository to load and update the next page items.
     */
    fun loadNextSetOfEvents() {
        // A call made while a page is still in flight is ignored, so repeated triggers don't send
        // duplicate requests.
        if (!isLoadingNextPage) {
            isLoadingNextPage = true
            logger.log("loadNextSetOfEvents called")
            isLoadingRemoteData.postValue(true)
            repository.getNextSetOfEvents()
        }
    }

    fun clearData() = repository.clearData()

    fun clear() = repository.clear()

    override fun onCleared() = clear()

    override fun onEventListAvailable(events: List<Event>) {
        isLoadingNextPage = false
        // Copies the repository's flag instead of setting false, because the repository may still
        // be loading.
        isLoadingRemoteData.postValue(repository.isDataLoading)

        // For example, an empty list while repository.isDataLoading is true keeps
        // LoadingInitially. An empty list after loading ends gives LoadedWithNoData, and any
        // events give LoadedWithData.
        if (events.isEmpty()) {
            if (repository.isDataLoading) {
                uiState.postValue(EventUIState.LoadingInitially)
            } else {
                uiState.postValue(EventUIState.LoadedWithNoData)
            }
        } else {
            uiState.postValue(EventUIState.LoadedWithData)
        }
        // Copied into a new ArrayList so observers never hold the list object the repository
        // passed in.
        this.events.postValue(ArrayList(events))
        isEventLoaded.postValue(true);
    }

    fun cancelRecordingApiCall() {
        RecordingApi.get().cancelRequests()
    }

    fun removeEvents(endpointId: String) = repository.removeEvents(endpointId)

    fun callRecordingApiNew(event: Event) {
        RecordingApi.get().dao.getMediaRecordings(UserDataManager.getUserSecret(), event.endpointId.toString(), "0", event.recordingStartTimestamp, event.recordingEndTimestamp)
            .enqueue(object : Callback<SdCardRecordingResponse> {
                override fun onResponse(call: Call<SdCardRecordingResponse>,  response: Response<SdCardRecordingResponse>) {
                    // A null body or zero recordings falls back to the older API, as does a
                    // network failure, always starting from an empty continuation token.
                    if (response.body() != null && (response.body()!!.mediaEventRecordings.size > 0)) {
                        liveMediaEventRecordings.postValue(MediaEventRecordings(event, response.body()!!.mediaEventRecordings))
                    } else {
                        callRecordingApiOld(event, "")
                    }
                }

                override fun onFailure(call: Call<SdCardRecordingResponse>, t: Throwable) {
                    t.printStackTrace()
                    callRecordingApiOld(event, "")
                }
            })
    }

    // Fallback: pages through the older recordings API, collecting results until no continuation token is left.
    private fun callRecordingApiOld(event: Event, continuationToken: String) {
        // An empty token marks the first page, so recordings gathered by an earlier fallback run
        // are cleared.
        if (TextUtils.isEmpty(continuationToken)) cachedMediaEventRecordings.clear();
        AppApi.get().recordingApi.getRecordings(
            UserDataManager.getUserSecret(),
            event.endpointId.toString(),
            event.recordingStartTimestamp,
            event.recordingEndTimestamp, 20, continuationToken).enqueue(object : Callback<RecordingResponse> {
            override fun onResponse(call: Call<RecordingResponse>, response: Response<RecordingResponse>) {
                if (response.body() != null) {
                    // Example: the first page returns 20 recordings and a token. The recursive
                    // call with that token returns 5 and an empty token, so all 25 are posted
                    // together.
                    cachedMediaEventRecordings.addAll(response.body()!!.mediaEventRecordings);
                    if (response.body()!!.continuationToken.isEmpty()) {
                        liveMediaEventRecordings.postValue(MediaEventRecordings(event, ArrayList(cachedMediaEventRecordings)));
                    } else {
                        callRecordingApiOld(event, response.body()!!.continuationToken);
                    }
                } else {
                    // A null body on any page posts an empty list, dropping pages already
                    // gathered; a failure does the same.
                    liveMediaEventRecordings.postValue(MediaEventRecordings(event, arrayListOf()));
                }
            }

            override fun onFailure(call: Call<RecordingResponse>, t: Throwable) {
                liveMediaEventRecordings.postValue(MediaEventRecordings(event, arrayListOf()));
            }

        })
    }

}
