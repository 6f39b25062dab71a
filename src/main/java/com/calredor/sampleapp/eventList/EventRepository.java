/*
 * Caches pages of events fetched through EventApi and pushes filtered lists to attached
 * EventListListeners. getEvents stores the request parameters in a static CallData, re-emits any
 * cached list for that request at once, then asks for the first page; the API answers
 * asynchronously through onReceiveEvents or onError, which merge the result and emit again. Events
 * are cached per key built from endpoint and time range in TreeSets ordered by id, highest first,
 * and the last event of each page becomes the cursor for getNextSetOfEvents. The request
 * parameters and loading flag are static, so every instance shares them, and clear must be called
 * to unregister from EventApi.
 */
package com.calredor.sampleapp.eventList;

import com.calredor.anyconnectsdk.events.api.EventApi;
import com.calredor.anyconnectsdk.events.api.EventListener;
import com.calredor.anyconnectsdk.events.model.Event;
import com.calredor.sampleapp.data.UserDataManager;
import com.smarter.ai.toolbox.TaggedLogger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class EventRepository implements EventListener {
    private static final String TAG = "EventRepository";
    private static final TaggedLogger logger = new TaggedLogger(TAG);
    private static final int PAGE_SIZE = 50;
    private static boolean isDataLoading = false;
    /**
     * Starts with no endpoint and a zero time range, so findKey works before the first getEvents
     * call.
     */
    private static CallData callData = new CallData(null, null, 0, 0);

    /**
     * Orders by id, highest first: for ids 5 and 7 the difference 7 - 5 = 2 is positive, so 5
     * sorts after 7. Because TreeSet treats a zero result as equality, two events with the same id
     * count as one entry.
     */
    private static final Comparator<Event> comparator = (event, event1) -> {
        long id = event1.getId() - event.getId();
        if (id > 0) {
            return 1;
        } else if (id < 0) {
            return -1;
        } else {
            return 0;
        }
    };

    private final List<EventListListener> listeners = new ArrayList<>();
    /**
     * Cached events per findKey result; lastEvents holds, under the same key, the last event of
     * the most recent page, used as the paging cursor.
     */
    private final Map<String, TreeSet<Event>> data = new HashMap<>();
    private final Map<String, Event> lastEvents = new HashMap<>();

    public EventRepository() {
        logger.log("EventRepository() -> " + this);
        // Registers for API callbacks for the lifetime of this object; clear removes the
        // registration.
        EventApi.getAPI().addListener(this);
    }

    public void attachListener(EventListListener listener) {
        listeners.add(listener);
        logger.log("attachListener size >> " + listeners.size());
    }

    /**
     * Emitting before loading shows cached events for this request at once; if nothing is cached,
     * returnResult stays silent because isDataLoading is already true.
     */
    public void getEvents(String endPointId, String query, long start_timestamp, long end_timestamp) {
        callData = new CallData(endPointId, query, start_timestamp, end_timestamp);
        isDataLoading = true;
        returnResult();
        loadEvents();
    }

    /***
     * Brings new set of events in event list
     */
    public void getNewEvents() {
        // Dropping the cursor and emptying the cached set makes the next page received start a
        // fresh list from the first page.
        lastEvents.remove(findKey());
        TreeSet<Event> events = data.get(findKey());
        if (events != null)
            events.clear();
        loadEvents();
    }

    /***
     * Calls API to load the first page of events for the current call data
     */
    private void loadEvents() {
        // Passing zero for the last id and timestamp requests the first page; the user id is sent
        // only when no endpoint is set.
        EventApi.getAPI().getEvents(
                UserDataManager.getUserSecret(),
                UserDataManager.getTenantId(),
                PAGE_SIZE,
                callData.endpointId,
                callData.endpointId == null ? UserDataManager.getUserId() : null,
                callData.query,
                callData.startTimestamp,
                callData.endTimestamp,
                0,
                0);
    }

    /***
     * @desc Gets next set of events.
     */
    public void getNextSetOfEvents() {
        // A null cursor, either before any page arrived or after a page came back empty, stops
        // paging, so no request is sent.
        Event lastEvent = lastEvents.get(findKey());
        if (lastEvent != null) {
            isDataLoading = true;
            // The last cached event's id and event timestamp are passed as the position from which
            // the next page continues.
            EventApi.getAPI().getEvents(
                    UserDataManager.getUserSecret(),
                    UserDataManager.getTenantId(),
                    PAGE_SIZE,
                    callData.endpointId,
                    callData.endpointId == null ? UserDataManager.getUserId() : null,
                    callData.query,
                    callData.startTimestamp,
                    callData.endTimestamp,
                    lastEvent.getId(),
                    lastEvent.getEventTimestamp());
        }
    }

    private void returnResult() {
        TreeSet<Event> events = data.get(findKey());
        // Do not return empty set since data is loading.
        if (isDataLoading && (events == null || events.size() == 0)) {
            return;
        }

        // Each listener gets its own list from filterLocally.
        for (EventListListener listener : listeners) {
            listener.onEventListAvailable(filterLocally());
        }
    }

    @Override
    public void onReceiveEvents(List<Event> events) {
        // Clearing the flag first makes the returnResult at the end emit even when the page is
        // empty.
        isDataLoading = false;
        Comparator<String> test = new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return 0;
            }
        };
        // The key comes from the current CallData; EventApi cancels a superseded request, so its
        // page does not arrive here after getEvents was called with other parameters.
        String key = findKey();
        // The final element of the page becomes the cursor; an empty or null page stores null,
        // which ends paging for this key.
        Event latestEvent = events != null && events.size() > 0 ? events.get(events.size() - 1) : null;
        lastEvents.put(findKey(), latestEvent);
        TreeSet<Event> data = EventRepository.this.data.get(key);
        if (data == null) {
            data = new TreeSet<>(comparator);
            EventRepository.this.data.put(key, data);
        }

        if (events != null) {
            // A TreeSet keeps its existing entry when an event with an equal id is added, so a
            // cached event whose snapshot count or upload state changed is removed first and
            // addAll then stores the newer copy; unchanged events stay as cached.
            for (Event event : events) {
                // Copies the set on each pass so indexOf can return the cached instance equal to
                // the incoming event.
                List<Event> events1 = new ArrayList<>(data);
                int indexOf = events1.indexOf(event);
                if (indexOf != -1) {
                    Event e = events1.get(indexOf);
                    if (e.getSnapshots().size() != event.getSnapshots().size() ||
                            e.getUploadCompleted() != event.getUploadCompleted()) {
                        data.remove(e);
                    } else {
                        continue;
                    }
                }
            }
            data.addAll(events);
        }
        returnResult();
    }

    /**
     * Drops every cached event of one endpoint from all keys, then re-emits the current list;
     * endPointId must parse as an int, otherwise Integer.parseInt throws NumberFormatException.
     */
    public void removeEvents(String endPointId) {
        Set<String> keys = data.keySet();

        for (String key : keys) {
            TreeSet<Event> events = data.get(key);
            // Matches are collected first and removed afterwards, since removing from a TreeSet
            // while iterating it throws ConcurrentModificationException.
            List<Event> toRemove = new ArrayList<>();
            int endPointIdInt = Integer.parseInt(endPointId);
            if (events != null) {
                for (Event event : events) {
                    if (event.getEndpointId() == endPointIdInt) {
                        toRemove.add(event);
                    }
                }

                for (Event e : toRemove) {
                    events.remove(e);
                }
            }
        }

        returnResult();
    }

    /**
     * With a non-empty query, keeps events whose device label or trigger name contains it,
     * ignoring case; otherwise returns every cached event. Order follows the TreeSet, highest id
     * first, and a missing cache entry yields an empty list.
     */
    private List<Event> filterLocally() {
        String key = findKey();
        List<Event> res = new ArrayList<>();
        Set<Event> events = data.get(key);
        if (events == null) {
            events = new HashSet<>();
        }
        for (Event event : events) {
            String query = callData.query;
            if (query != null && !query.isEmpty()) {
                if (event.getDeviceLabel().toLowerCase().contains(callData.query.toLowerCase())
                        || event.getTriggerName().toLowerCase().contains(callData.query.toLowerCase())) {
                    res.add(event);
                }
            } else {
                res.add(event);
            }
        }
        return res;
    }

    /**
     * Example: no endpoint, start 100, end 200 gives "100200"; endpoint "7" with the same range
     * gives "7100200". The query is not part of the key and CallData zeroes both timestamps for
     * searches, so all searches for one endpoint share one entry ending in "00", and filterLocally
     * applies the text.
     */
    private String findKey() {
        if (callData.endpointId == null) {
            return callData.startTimestamp + "" + callData.endTimestamp;
        } else {
            return callData.endpointId + "" + callData.startTimestamp + callData.endTimestamp;
        }
    }

    public boolean isDataLoading() {
        return isDataLoading;
    }

    /**
     * Ends loading and re-emits whatever is cached; with nothing cached, listeners receive an
     * empty list.
     */
    @Override
    public void onError(Exception e) {
        isDataLoading = false;
        returnResult();
        logger.error("Localized Message >> " + e.getLocalizedMessage());
    }

    /***
     * @desc Clears cached event data
     */
    void clearData() {
        lastEvents.clear();
        data.clear();
    }

    /**
     * After this call no API callbacks reach this object and no listener is notified.
     */
    void clear() {
        EventApi.getAPI().removeListener(this);
        listeners.clear();
        lastEvents.clear();
        data.clear();
    }

    interface EventListListener {
        void onEventListAvailable(List<Event> events);
    }

    static class CallData {
        String endpointId;
        String query;
        long startTimestamp;
        long endTimestamp;

        /**
         * A non-empty query zeroes the time range, so a search is not limited to it and all
         * searches map to the same cache key.
         */
        public CallData(String endpointId, String query, long startTimestamp, long endTimestamp) {
            this.endpointId = endpointId;
            this.query = query;
            if (query != null && !query.isEmpty()) {
                this.startTimestamp = 0;
                this.endTimestamp = 0;
            } else {
                this.startTimestamp = startTimestamp;
                this.endTimestamp = endTimestamp;
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CallData data = (CallData) o;
            return startTimestamp == data.startTimestamp &&
                    endTimestamp == data.endTimestamp &&
                    Objects.equals(endpointId, data.endpointId) &&
                    Objects.equals(query, data.query);
        }

        @Override
        public int hashCode() {
            return Objects.hash(endpointId, query, startTimestamp, endTimestamp);
        }
    }

}
