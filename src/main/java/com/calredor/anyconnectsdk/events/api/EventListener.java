/*
 * Callback pair through which EventApi reports each request's outcome.
 */
package com.calredor.anyconnectsdk.events.api;

import com.calredor.anyconnectsdk.events.model.Event;

import java.util.List;

public interface EventListener {

    void onError(Exception e);

    void onReceiveEvents(List<Event> eventList);
    
}
