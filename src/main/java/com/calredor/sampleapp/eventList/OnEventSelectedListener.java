/*
 * Callback receiving the event a user tapped; EventAdapter calls it only for uploaded events.
 */
package com.calredor.sampleapp.eventList;

import com.calredor.anyconnectsdk.events.model.Event;

public interface OnEventSelectedListener {
    void onEventSelected(Event event);
}
