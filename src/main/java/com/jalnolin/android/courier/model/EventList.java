package com.jalnolin.android.courier.model;

import android.annotation.SuppressLint;

import com.jalnolin.android.courier.logging.AnyExtKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import messages.fleet.Events;

/**
 * Courier event list
 *
 * Contains helper for merging, sorting, and filtering events
 */
public class EventList {

    /**
     * Log tag for this class.
     */
    private static final String TAG = "EventList";
    private static final int SIZE_LIMIT = 50; // Limit saved events to 50 most recent.

    /**
     * One hour in milliseconds (3,600,000); the stale cutoff below is twice this.
     */
    static final long HOURS_IN_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Helper method to translate protobuf event to {@link Event} model object
     *
     * @param eventList      list of incoming protobuf {@link Events.Event} objects
     * @param courierUuid    current courier uuid
     * @param eventMethod    method parameter to indicate how event was fetched.
     * @param sourceStrategy passed through to each {@link Event}
     */
    public static List<Event> translateEvents(final List<Events.Event> eventList, final String courierUuid,
                                              final Event.EventFetchMethod eventMethod, final String sourceStrategy) {
        // One Event per incoming proto, in the same order; an empty input gives an empty list.
        List<Event> translateEvents = new ArrayList<>();
        for (Events.Event event : eventList) {
            translateEvents.add(new Event(event, courierUuid, eventMethod, sourceStrategy));
        }
        return translateEvents;
    }

    /**
     * Processes incoming events into current list. Sorts events by most recent
     * If current list is empty, we insert events until a match with supplied lastEventUUID is
     * found. Otherwise, we insert based off of the latest event that the client knows about.
     *
     * @param currentEventsList Current list of events.
     * @param incomingEventsList  List of newly fetched events that needs to be merged in with the current list.
     * @param lastEventUUID  UUID of last known event.
     */
    @SuppressLint("DefaultLocale")
    public static void mergeAndSortEvents(final List<Event> currentEventsList, final List<Event> incomingEventsList,
                                          final String lastEventUUID, final ServerTime serverTime) {
        List<Event> eventsToRemove = new ArrayList<>();
        if (currentEventsList.isEmpty() && containsUuid(incomingEventsList, lastEventUUID)) {
            for (Event event : incomingEventsList) {
                eventsToRemove.add(event);
                if (event.getUuid().equals(lastEventUUID)) {
                    break;
                }
            }
        }
        // Incoming events whose UUID is already in the current list are dropped, so the existing
        // copy wins. Both loops use getUuid(), so every event needs a non-null UUID.
        for (Event incomingEvent : incomingEventsList) {
            for (Event currentEvent : currentEventsList) {
                if (currentEvent.getUuid().equals(incomingEvent.getUuid())) {
                    eventsToRemove.add(incomingEvent);
                }
            }
        }
        // Both lists must be mutable. The caller's incoming list is changed here. removeAll works
        // because the same instances were collected above.
        incomingEventsList.removeAll(eventsToRemove);
        currentEventsList.addAll(incomingEventsList);
        // Make sure we clear out this list as we won't need it anymore.
        eventsToRemove.clear();
        // Filter our any old events.
        eventsToRemove.addAll(filterOldEvents(currentEventsList, serverTime));
        // Stale removal runs after the merge, so stale incoming events are dropped as well as
        // stale current ones.
        currentEventsList.removeAll(eventsToRemove);
        // Sort Events by date, most recent at the front.
        Collections.sort(currentEventsList, (event1, event2) -> event2.compareTo(event1));

        // Trimming only after the sort keeps the newest 50. For example, 73 events lose the 23
        // oldest, at indexes 50 to 72.
        if (currentEventsList.size() > SIZE_LIMIT) {
            final int currentSize = currentEventsList.size();
            AnyExtKt.logRemote(currentEventsList, String.format("Trimming events. size=%d", currentSize));
            // If we have more than 50 events in our list, remove the rest as it's excessive for what we want to display.
            currentEventsList.subList(SIZE_LIMIT, currentSize).clear();
        }
    }

    /**
     * Filters our any old events. If the event is too old, we assume it's no longer relevant to the courier.
     * @param masterEventsList
     * @param serverTime
     * @return List of events that are considered stale.
     */
    public static List<Event> filterOldEvents(List<Event> masterEventsList, ServerTime serverTime) {
        // We don't care about events that are older than 2 hours. Don't show these in the list.
        final long twoHoursAgoMillis;
        // Server time is preferred, and the device clock is used only when serverTime is null. For
        // example, a server time of 10:00 gives a cutoff of 08:00.
        if (serverTime != null) {
            twoHoursAgoMillis = serverTime.getCurrentServerTimeMillis() - (2 * HOURS_IN_MILLIS);
        } else {
            twoHoursAgoMillis = System.currentTimeMillis() - (2 * HOURS_IN_MILLIS);
        }
        List<Event> oldEvents = new ArrayList<>();
        for (Event event : masterEventsList) {
            // Strictly older than the cutoff counts as stale; an event created exactly at the
            // cutoff is kept.
            if (event.getDateCreated().getTime() < twoHoursAgoMillis) {
                oldEvents.add(event);
            }
        }
        return oldEvents;
    }

    private static boolean containsUuid(final List<Event> events, final String uuid) {
        for (Event event : events) {
            if (event.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }
}
