/*
 * Records one bound fleet line item as available in the delivery's item availability.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability
import com.jalnolin.android.courier.waypoint.model.shoppinglist.CotItemAvailability
import messages.fleet.Fleet
import rx.functions.Action1

internal class ItemAvailableClickAction(
    private val item: Fleet.LineItem
) : Action1<DeliveryInfo> {
  override fun call(deliveryInfo: DeliveryInfo) {
    // The count is the item's full quantity, so a quantity of 3 is stored as 3 available.
    deliveryInfo.cotItemAvailability.putState(item, Availability.AVAILABLE, count = item.quantity)
  }
}
