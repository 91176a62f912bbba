package com.jalnolin.android.courier.waypoint.model.shoppinglist

/**
 * Subclassing HashMap keeps full map behaviour while making get never return null.
 */
class PreorderedItemAvailability : HashMap<String, Boolean>() {

    // Keys that are missing read as unavailable.
    override operator fun get(key: String): Boolean = super.get(key) ?: false
}
