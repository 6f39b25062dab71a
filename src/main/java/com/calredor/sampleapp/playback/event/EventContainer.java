/*
 * Holds one event and its video recordings grouped by source, so playback code can ask for the
 * sorted source names, the recordings of one source, or a first URL to probe. setMediaRecordings
 * keeps only recordings whose type equals VIDEO in any letter case and appends them to any list
 * already stored for that source, so calling it twice with the same input stores each recording
 * twice rather than replacing the lists.
 */
package com.calredor.sampleapp.playback.event;

import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.anyconnectsdk.rawapi.SdCardRecording;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventContainer {

    private Event event;
    /**
     * Keyed by recording source; each list keeps the order in which recordings were passed to
     * setMediaRecordings.
     */
    private Map<String, List<SdCardRecording>> sourceToMediaRecordingsMap = new ConcurrentHashMap<>();

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setMediaRecordings(List<SdCardRecording> mediaRecordings) {
        for (int i = 0; i < mediaRecordings.size(); i++) {
            SdCardRecording record = mediaRecordings.get(i);
            if (record.getType().equalsIgnoreCase("VIDEO")) {
                // A new list is created only for a source not seen yet; the put below stores it,
                // and for an existing list it just stores the same list again.
                List<SdCardRecording> sdCardRecordingList = sourceToMediaRecordingsMap.get(record.getSource());
                if (sdCardRecordingList == null) {
                    sdCardRecordingList = new ArrayList<>();
                }

                sdCardRecordingList.add(record);
                sourceToMediaRecordingsMap.put(record.getSource(), sdCardRecordingList);
            }
        }
    }

    public Event getEvent() {
        return event;
    }

    public List<SdCardRecording> getMediaRecordings(String source) {
        return sourceToMediaRecordingsMap.get(source);
    }

    /**
     * Sources are sorted as strings, so with sources "vid_10" and "vid_2" the URL comes from
     * "vid_10"; returns null when no video recording was ever set.
     */
    public String getFirstMediaUrl() {
        List<String> sources = getSources();
        for (String source : sources) {
            if (sourceToMediaRecordingsMap.containsKey(source) && sourceToMediaRecordingsMap.get(source).size() > 0) {
                return sourceToMediaRecordingsMap.get(source).get(0).getUrl();
            }
        }

        return null;
    }

    public List<String> getSources() {
        // Builds a new list from the key set so sorting never touches the map itself.
        ArrayList<String> sourceList = new ArrayList<>(sourceToMediaRecordingsMap.keySet());
        Collections.sort(sourceList);
        return sourceList;
    }
}
