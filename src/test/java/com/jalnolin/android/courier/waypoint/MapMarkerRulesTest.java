package com.jalnolin.android.courier.waypoint;

import static org.junit.Assert.assertEquals;

import com.jalnolin.android.courier.model.PMCLatLng;
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind;
import com.jalnolin.android.courier.waypoint.screen.MapUtil;
import com.jalnolin.android.courier.waypoint.screen.MapUtil.MarkerDescriptor.WaypointDescriptor;
import com.jalnolin.android.courier.waypoint.screen.MapUtil.MarkerType;

import org.junit.Test;

/**
 * The waypoint markers the itinerary, offer and routing maps draw: only a waypoint given an info
 * window (the selected one) gets the full marker, and a marker's position is not part of its
 * identity.
 */
public class MapMarkerRulesTest {

    private static final MapUtil.InfoWindow INFO = new MapUtil.InfoWindow(null, "Store", null, 0);

    @Test
    public void infoWindowPicksTheFullMarkerOfTheWaypointKind() {
        assertEquals(MarkerType.PICKUP_FULL, new WaypointDescriptor(WaypointKind.PICKUP, INFO, false, null).getMarkerType());
        assertEquals(MarkerType.PICKUP_MINIMIZED, new WaypointDescriptor(WaypointKind.PICKUP, null, true, null).getMarkerType());
        assertEquals(MarkerType.DROPOFF_FULL, new WaypointDescriptor(WaypointKind.DROPOFF, INFO, false, null).getMarkerType());
        assertEquals(MarkerType.DROPOFF_MINIMIZED, new WaypointDescriptor(WaypointKind.DROPOFF, null, true, null).getMarkerType());
    }

    @Test
    public void positionStaysOutOfMarkerEquality() {
        WaypointDescriptor here = new WaypointDescriptor(new PMCLatLng(1.0, 2.0), WaypointKind.DROPOFF, null, true, null);
        WaypointDescriptor there = new WaypointDescriptor(new PMCLatLng(3.0, 4.0), WaypointKind.DROPOFF, null, true, null);
        assertEquals(here, there);
        assertEquals(new PMCLatLng(1.0, 2.0), here.getLatLng());
    }
}
