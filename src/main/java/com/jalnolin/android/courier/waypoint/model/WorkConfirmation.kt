/*
 * Tracks a confirmed flag per Fleet.Work keyed by getDeliveryUuid(); setting a key again
 * overwrites it, unset works read false, and copying builds a separate map.
 */
package com.jalnolin.android.courier.waypoint.model

import messages.fleet.Fleet

data class WorkConfirmation(private val map: HashMap<String, Boolean> = HashMap<String, Boolean>()) {
    constructor(workConfirmation: WorkConfirmation) : this() {
        map.putAll(workConfirmation.map)
    }

    fun setConfirmed(work: Fleet.Work, confirmed: Boolean) {
        map.put(work.getDeliveryUuid(), confirmed)
    }
    fun isConfirmed(work: Fleet.Work) : Boolean {
        return map.get(work.getDeliveryUuid()) ?: false
    }
}
