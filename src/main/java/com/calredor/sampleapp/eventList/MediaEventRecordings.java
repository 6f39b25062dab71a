/*
 * Pairs an event with the SD-card recordings that belong to it, as a mutable holder; the list
 * reference is stored as passed, and either part can be replaced through its setter.
 */
package com.calredor.sampleapp.eventList;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;

import java.util.List;

public class MediaEventRecordings {
    private List<SdCardRecording> recordingList;
    private Event event;
    public MediaEventRecordings(Event event,List<SdCardRecording> mediaEventRecordings) {
        this.recordingList = mediaEventRecordings;
        this.event = event;
    }

    public List<SdCardRecording> getMediaEventRecordings() {
        return recordingList;
    }

    public void setMediaEventRecordings(List<SdCardRecording> mediaEventRecordings) {
        this.recordingList = mediaEventRecordings;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }
}
