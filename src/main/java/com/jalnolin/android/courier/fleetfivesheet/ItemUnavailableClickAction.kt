/*
 * Click handler that marks one line item as unavailable by writing its availability into the
 * DeliveryInfo it is called with.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability
import messages.fleet.Fleet
import rx.functions.Action1

/**
 * The line item is fixed at construction, so every call applies to that same item.
 */
private class ItemUnavailableClickAction<T>(
    private val lineItem: Fleet.LineItem
) : Action1<DeliveryInfo> {
    override fun call(info: DeliveryInfo) {
        // Same store as the picked-up handler, but the state written is Availability.UNAVAILABLE.
        info.cotItemAvailability.putState(lineItem, Availability.UNAVAILABLE)
    }
}
