/*
 * Three marking states for a line item; from maps ordinals 0 to 2 back to a value.
 */
package com.jalnolin.android.courier.waypoint.model.shoppinglist

// High level Availability states.
enum class Availability {
    UNMARKED, AVAILABLE, UNAVAILABLE;

    companion object {
        fun from(ordinal: Int): Availability = Availability.values()[ordinal]
    }
}
