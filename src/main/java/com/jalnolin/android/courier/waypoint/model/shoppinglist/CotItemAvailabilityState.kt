/*
 * Immutable record of one line item's mark, stored by CotItemAvailability under lineItemUuid.
 * Resolution, count, replacement items and removed uuids default to null, zero or empty.
 */
package com.jalnolin.android.courier.waypoint.model.shoppinglist

import com.jalnolin.android.courier.fleetfivesheet.ReplaceItemsFormItem

data class CotItemAvailabilityState(val lineItemUuid: String,
                                    val availability: Availability,
                                    val resolution: Resolution? = null,
                                    val count: Int = 0,
                                    val replacedStateItems: List<ReplaceItemsFormItem> = listOf<ReplaceItemsFormItem>(),
                                    val removedItemUuids: Set<String> = setOf())
