/*
 * Tests LocationSpoofManager.setHasSpoofedLocation with a mocked WaypointDao backed by an
 * in-memory map of DeliveryInfo, and a mocked Particule that records analytics calls. The next
 * waypoint, w1, has delivery d1, which is already flagged, and d2, which is not. The stub for
 * modifyDeliveryInfo runs the manager's action on the map's own object, so the test reads the
 * manager's changes straight from the map.
 */
package com.jalnolin.android.courier.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.DeliveryInfo;
import com.jalnolin.android.courier.job.WaypointDao;

import java.util.HashMap;
import java.util.Map;

import messages.fleet.Fleet;

import org.junit.Before;
import org.junit.Test;

import rx.functions.Action1;

/**
 * The location spoof check: a location from a mock provider flags every delivery of the next
 * waypoint once, and a real location never clears the flag.
 */
public class LocationSpoofManagerTest {

    private final WaypointDao waypointDao = mock(WaypointDao.class);
    private final Particule particule = mock(Particule.class);
    /**
     * Delivery state keyed by delivery uuid, which both DAO stubs read and write.
     */
    private final Map<String, DeliveryInfo> infos = new HashMap<>();
    /**
     * Field initializers run in order, so the mocks exist before the manager receives them.
     * Stubbing them later in setUp still applies, because the manager holds the same mock objects.
     */
    private final LocationSpoofManager manager = new LocationSpoofManager(waypointDao, particule);

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        infos.put("d1", new DeliveryInfo());
        infos.put("d2", new DeliveryInfo());
        infos.get("d1").setHasSpoofedLocation(true);
        when(waypointDao.getNextWaypoint()).thenReturn(Fleet.Waypoint.newBuilder().setUuid("w1")
                .addWork(Fleet.Work.newBuilder().setDeliveryUuid("d1"))
                .addWork(Fleet.Work.newBuilder().setDeliveryUuid("d2"))
                .build());
        // Returns the live map entry, or null for an unknown uuid.
        when(waypointDao.getDeliveryInfo(anyString())).thenAnswer(call -> infos.get(call.<String>getArgument(0)));
        // Acts like a read-modify-write on stored state: the action mutates the entry in place,
        // and that same entry is returned.
        when(waypointDao.modifyDeliveryInfo(anyString(), any())).thenAnswer(call -> {
            DeliveryInfo info = infos.get(call.<String>getArgument(0));
            call.<Action1<DeliveryInfo>>getArgument(1).call(info);
            return info;
        });
    }

    @Test
    public void aMockLocationFlagsAndLogsOnlyTheDeliveriesNotYetFlagged() {
        // d1 is already true, so it must not be logged again; d2 is flagged and logged once.
        manager.setHasSpoofedLocation(true);

        assertEquals(Boolean.TRUE, infos.get("d2").getHasSpoofedLocation());
        verify(particule).logLocationSpoofingSpoofed("d2");
        verify(particule, never()).logLocationSpoofingSpoofed("d1");
    }

    @Test
    public void aRealLocationChangesNothing() {
        manager.setHasSpoofedLocation(false);

        assertEquals(Boolean.TRUE, infos.get("d1").getHasSpoofedLocation());
        // d2 stays null, which means it was never written, not even set to false.
        assertNull(infos.get("d2").getHasSpoofedLocation());
        // A real location makes no write to the DAO at all.
        verify(waypointDao, never()).modifyDeliveryInfo(anyString(), any());
    }
}
