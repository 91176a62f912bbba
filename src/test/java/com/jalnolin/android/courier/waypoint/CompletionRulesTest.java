/*
 * Plain JVM tests, without Robolectric, of Kotlin extension functions called from Java through
 * their generated ...Kt classes, and of WaypointKind's companion. option() builds a protobuf
 * CompletionOption for a reason. The predicates isCna, isUndeliverable and isIdVerificationResult
 * are then checked for routine completion, a customer not available and each failed ID check. The
 * last two tests cover how a fleet waypoint kind maps to WaypointKind and how an order's line
 * items are summed.
 */
package com.jalnolin.android.courier.waypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnolin.android.courier.waypoint.ext.CompletionOptionExtKt;
import com.jalnolin.android.courier.waypoint.ext.FleetExtKt;
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind;

import messages.fleet.Fleet;
import messages.fleet.support.Support.CompletionOption;
import messages.fleet.support.Support.CompletionOption.Reason;

import org.junit.Test;

/**
 * The rules a waypoint's completion rests on: which completion option a courier picked (routine,
 * customer not available, failed ID check), how a waypoint kind is read, and how an order's items
 * are counted.
 */
public class CompletionRulesTest {

    /**
     * Pairs ROUTINE with COMPLETE and every other reason with RETURN, so within one test the
     * option varies only by reason.
     */
    private static CompletionOption option(Reason reason) {
        return CompletionOption.newBuilder()
                .setAction(reason == Reason.ROUTINE ? CompletionOption.Action.COMPLETE : CompletionOption.Action.RETURN)
                .setReason(reason)
                .build();
    }

    @Test
    public void routineCompletionIsNeitherCnaNorUndeliverable() {
        CompletionOption routine = option(Reason.ROUTINE);
        assertFalse(CompletionOptionExtKt.isCna(routine));
        assertFalse(CompletionOptionExtKt.isUndeliverable(routine));
        assertFalse(CompletionOptionExtKt.isIdVerificationResult(routine));
    }

    @Test
    public void customerNotAvailableStartsTheCnaFlowAndIsNotUndeliverable() {
        CompletionOption cna = option(Reason.BUYER_NOT_AVAILABLE);
        assertTrue(CompletionOptionExtKt.isCna(cna));
        assertFalse(CompletionOptionExtKt.isUndeliverable(cna));
        assertFalse(CompletionOptionExtKt.isIdVerificationResult(cna));
    }

    @Test
    public void failedIdChecksAreUndeliverableIdResults() {
        // The five ID-failure reasons; each must count as an ID result and as undeliverable, never
        // as CNA. The reason's name is the assert message, so a failure names the reason that
        // broke.
        for (Reason reason : new Reason[] {Reason.BUYER_UNDER_18, Reason.BUYER_UNDER_21,
                Reason.BUYER_ID_EXPIRED, Reason.BUYER_ID_INVALID, Reason.BUYER_NO_ID}) {
            CompletionOption idFailure = option(reason);
            assertTrue(reason.name(), CompletionOptionExtKt.isIdVerificationResult(idFailure));
            assertTrue(reason.name(), CompletionOptionExtKt.isUndeliverable(idFailure));
            assertFalse(reason.name(), CompletionOptionExtKt.isCna(idFailure));
        }
    }

    @Test
    public void waypointKindsOtherThanPickupAreDropoffs() {
        assertEquals(WaypointKind.PICKUP, WaypointKind.Companion.fromFleetWaypointKind(Fleet.Waypoint.Kind.PICKUP));
        assertEquals(WaypointKind.DROPOFF, WaypointKind.Companion.fromFleetWaypointKind(Fleet.Waypoint.Kind.DROPOFF));
        // UNKNOWN also maps to DROPOFF: any kind other than PICKUP is read as a dropoff.
        assertEquals(WaypointKind.DROPOFF, WaypointKind.Companion.fromFleetWaypointKind(Fleet.Waypoint.Kind.UNKNOWN));
    }

    @Test
    public void orderItemCountCountsAZeroQuantityAsOneAcrossGroups() {
        // Two groups with quantities 0 and 2, then 3. A zero quantity counts as one item, so the
        // total is 1 + 2 + 3 = 6.
        Fleet.Order order = Fleet.Order.newBuilder()
                .addGroups(Fleet.CategoryGroup.newBuilder()
                        .addLineItems(Fleet.LineItem.newBuilder().setQuantity(0))
                        .addLineItems(Fleet.LineItem.newBuilder().setQuantity(2)))
                .addGroups(Fleet.CategoryGroup.newBuilder()
                        .addLineItems(Fleet.LineItem.newBuilder().setQuantity(3)))
                .build();
        assertEquals(6, FleetExtKt.getItemCount(order));
        // The zero-as-one rule applies per line item only: an order with no groups or items counts
        // 0.
        assertEquals(0, FleetExtKt.getItemCount(Fleet.Order.getDefaultInstance()));
    }
}
