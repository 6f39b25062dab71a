package com.calredor.anyconnectsdk.events.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventResponse {

    @SerializedName("eventList")
    private List<Event> eventList;

    public List<Event> getEventList() {
        return eventList;
    }

}
