/*
 * Checks equality of FleetFiveItineraryPresenter.Itinerary on waypoint lists built with stop().
 * Two lists whose stops have the same kinds and display names in the same order compare equal even
 * though their uuids differ. The same two stops in reverse order do not.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import messages.fleet.Fleet;

import org.junit.Test;

/**
 * The itinerary comparison FleetFiveItineraryPresenter uses: the same stops in the same order
 * count as the same itinerary, whatever their uuids; another order does not.
 */
public class ItineraryOrderTest {

    /**
     * Waypoint with only uuid, kind and display name set; the uuid differs between lists while
     * name and kind stay the same.
     */
    private static Fleet.Waypoint stop(String uuid, String name, Fleet.Waypoint.Kind kind) {
        return Fleet.Waypoint.newBuilder().setUuid(uuid).setKind(kind)
                .setMetadata(Fleet.WaypointInfo.newBuilder().setDisplayName(name))
                .build();
    }

    @Test
    public void sameStopsInTheSameOrderAreTheSameItineraryAndAnotherOrderIsNot() {
        FleetFiveItineraryPresenter.Itinerary shown = new FleetFiveItineraryPresenter.Itinerary(Arrays.asList(
                stop("w1", "Deli", Fleet.Waypoint.Kind.PICKUP), stop("w2", "Ada", Fleet.Waypoint.Kind.DROPOFF)));
        FleetFiveItineraryPresenter.Itinerary resent = new FleetFiveItineraryPresenter.Itinerary(Arrays.asList(
                stop("w9", "Deli", Fleet.Waypoint.Kind.PICKUP), stop("w8", "Ada", Fleet.Waypoint.Kind.DROPOFF)));
        FleetFiveItineraryPresenter.Itinerary reordered = new FleetFiveItineraryPresenter.Itinerary(Arrays.asList(
                stop("w2", "Ada", Fleet.Waypoint.Kind.DROPOFF), stop("w1", "Deli", Fleet.Waypoint.Kind.PICKUP)));

        // w9 and w8 differ from w1 and w2 only in uuid, so this equality must not depend on uuids.
        assertTrue(shown.equals(resent));
        // The same two stops swapped, dropoff before pickup.
        assertFalse(shown.equals(reordered));
    }
}
