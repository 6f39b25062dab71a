/*
 * Lists the four states the event list screen can show.
 */
package com.calredor.sampleapp.eventList

/**
 * It holds all possible states for event list UI
 */
enum class EventUIState {
    LoadingInitially,
    LoadedWithData,
    LoadedWithNoData,
    NoInternet
}
