/*
 * Keeps a bounded, newest-first list of events. mergeAndSortEvents edits currentEvents in place:
 * it drops incoming events whose uuid is already present, appends the rest, removes events older
 * than two hours, sorts, and trims the list to fifty.
 */
package com.jalnolin.android.courier.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Events {

    private static final int SIZE_LIMIT = 50;
    public static final int HOUR_IN_MILLESECONDS = 3600000;

    public List<Event> events;

    public static void mergeAndSortEvents(List<Event> currentEvents, List<Event> newEvents) {

        // remove the dupes
        List<Event> dupes = new ArrayList<>();

        for (Event e1 : newEvents) {
            for (Event e2 : currentEvents) {
                if (e2.getUuid().equals(e1.getUuid())) {
                    dupes.add(e1);
                }
            }
        }

        // newEvents is changed as well, so the caller's list loses the duplicates removed here.
        removeListFromEvents(newEvents, dupes);

        currentEvents.addAll(newEvents);

        // remove past events
        dupes.clear();
        Date now = new Date();
        // 3600000 times 2 is 7200000 ms, well within int range; an event created 7200001 ms before
        // now is removed.
        long twoHoursAgo = now.getTime() - HOUR_IN_MILLESECONDS * 2;
        for (Event e : currentEvents) {
            if (e.getDateCreated().getTime() < twoHoursAgo) {
                dupes.add(e);
            }
        }

        removeListFromEvents(currentEvents, dupes);
        Collections.sort(currentEvents, new Comparator<Event>() {
            @Override
            public int compare(Event lhs, Event rhs) {
                // The arguments are swapped to reverse Event's natural order.
                return rhs.compareTo(lhs);
            }
        });

        // trim size
        if (currentEvents.size() > SIZE_LIMIT) {
            // With 60 events, indexes 50 to 59 are cleared, leaving the first 50 after sorting.
            currentEvents.subList(SIZE_LIMIT, currentEvents.size()).clear();
        }
    }

    private static void removeListFromEvents(List<Event> currentEvents, List<Event> dupes) {
        for (int i = 0; i < dupes.size(); ++i) {
            currentEvents.remove(dupes.get(i));
        }
    }
}
