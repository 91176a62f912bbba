/*
 * Stores a Boolean per Fleet.Work keyed by getDeliveryUuid(); unset works read false, and the copy
 * constructor fills a fresh map, so later edits stay independent.
 */
package com.jalnolin.android.courier.waypoint.model

import messages.fleet.Fleet

data class MissingItemsRemindersShown(private val map: HashMap<String, Boolean> = HashMap<String, Boolean>()) {
    constructor(missingItemsReminderShown: MissingItemsRemindersShown) : this() {
        map.putAll(missingItemsReminderShown.map)
    }

    fun setShown(work: Fleet.Work, shown: Boolean) {
        map.put(work.getDeliveryUuid(), shown)
    }
    fun isShown(work: Fleet.Work) : Boolean {
        return map.get(work.getDeliveryUuid()) ?: false
    }
}
