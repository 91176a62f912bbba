package com.jalnolin.android.courier.waypoint.model

import messages.fleet.Fleet

/**
 * Tracks whether the commonly missed items sheet has been shown,
 * as a boolean map keyed by deliveryUuid.
 */
data class CommonlyMissedItemsSheetShown(private val map: HashMap<String, Boolean> = HashMap()) {

    /**
     * Copies entries into a fresh map, so marking the copy leaves the source unchanged.
     */
    constructor(commonlyMissedItemsSheetShown: CommonlyMissedItemsSheetShown): this() {
        this.map.putAll(commonlyMissedItemsSheetShown.map)
    }

    fun setShown(work: Fleet.Work, shown: Boolean) {
        map[work.deliveryUuid] = shown
    }

    fun isShown(work: Fleet.Work): Boolean {
        // Deliveries never marked count as not shown.
        return map[work.deliveryUuid] ?: false
    }
}
