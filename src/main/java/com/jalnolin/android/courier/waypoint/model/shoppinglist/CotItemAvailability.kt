/*
 * Records availability marks for shopping-list line items, keyed by line item uuid, and answers
 * whether a work's items are marked or unavailable. Items with no stored entry read as UNMARKED
 * through getState, so queries over a Fleet.Work count them as not yet marked. The map is mutable
 * and changes in place. The secondary constructor copies entries into a new map, while the data
 * class copy() would pass the same map reference.
 */
package com.jalnolin.android.courier.waypoint.model.shoppinglist

import com.jalnolin.android.courier.fleetfivesheet.ReplaceItemsFormItem
import com.jalnolin.android.courier.waypoint.ext.lineItems
import messages.fleet.Fleet

data class CotItemAvailability(val states: MutableMap<String, CotItemAvailabilityState> = mutableMapOf<String, CotItemAvailabilityState>()) {

    constructor(cotItemAvailability: CotItemAvailability) : this() {
        states.putAll(cotItemAvailability.states)
    }

    /**
     * Uuids of stored UNAVAILABLE entries, in the map's iteration order; with the default map,
     * that is insertion order.
     */
    fun getUnavailableItemUuids() =
            states.filterValues { it.availability == Availability.UNAVAILABLE }.map { it.key }

    fun getStatesForUnavailableItems() =
            states.filterValues { it.availability == Availability.UNAVAILABLE }.map { it.value }

    fun putState(lineItem: Fleet.LineItem, availability: Availability,
                 resolution: Resolution? = null,
                 count: Int = 0,
                 items: List<ReplaceItemsFormItem> = listOf(),
                 removedItemUuids: Set<String> = setOf()
    ) {

        // Replaces any earlier state for the uuid as a whole, so omitted arguments fall back to
        // their defaults rather than keeping old values.
        states.put(lineItem.uuid,
                CotItemAvailabilityState(lineItem.uuid, availability, resolution,
                        count, items, removedItemUuids))
    }

    /**
     * Stores the availability alone, dropping any resolution or count recorded for the item.
     */
    fun setAvailability(lineItem: Fleet.LineItem, availability: Availability) {
        putState(lineItem, availability)
    }

    /** Marks the item in place and returns this same object. */
    fun markAvailable(lineItem: Fleet.LineItem): CotItemAvailability {
        setAvailability(lineItem, Availability.AVAILABLE)
        return this
    }

    /** Marks the item in place and returns this same object. */
    fun markUnavailable(lineItem: Fleet.LineItem): CotItemAvailability {
        setAvailability(lineItem, Availability.UNAVAILABLE)
        return this
    }

    fun getState(lineItem: Fleet.LineItem): CotItemAvailabilityState {
        // The UNMARKED fallback is not stored, so reading never changes the map.
        return states.get(lineItem.uuid) ?: CotItemAvailabilityState(lineItem.uuid, Availability.UNMARKED)
    }

    fun areAllItemsMarked(work: Fleet.Work): Boolean {
        // Returns true for a work with no line items.
        return work.lineItems.all { getState(it.delegate).availability != Availability.UNMARKED }

    }
    fun numOfItemsMarked(work: Fleet.Work): Int {
        // The result ranges from 0 to the work's line item count.
        return work.lineItems.count { getState(it.delegate).availability != Availability.UNMARKED }
    }

    fun anyUnavailableItem(work: Fleet.Work): Boolean {
        return work.lineItems.any { getState(it.delegate).availability == Availability.UNAVAILABLE }
    }

    fun getReplacedStateItems(lineItem: Fleet.LineItem) : List<ReplaceItemsFormItem> {
        // Empty when the item has no stored state.
        return states.get(lineItem.uuid)?.replacedStateItems ?: listOf()
    }
}
