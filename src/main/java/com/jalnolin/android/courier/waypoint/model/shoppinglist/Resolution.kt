/*
 * Enumerates resolution kinds, looked up by declaration index, so from(1) gives ITEM_REMOVED and
 * reordering constants changes every mapping.
 */
package com.jalnolin.android.courier.waypoint.model.shoppinglist

enum class Resolution {
    ITEM_REPLACED,
    ITEM_REMOVED,
    SIDE_REMOVED,
    SIDE_REPLACED,
    CUSTOMER_NOTES_UNFULFILLED;

    companion object {
        fun from(findValue: Int): Resolution = Resolution.values()[findValue]
    }
}
