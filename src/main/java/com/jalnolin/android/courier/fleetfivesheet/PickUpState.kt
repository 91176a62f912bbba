/*
 * Lists four pick-up states as plain constants with no extra data.
 */
package com.jalnolin.android.courier.fleetfivesheet

enum class PickUpState {
    HIDDEN, UNMARKED, UNAVAILABLE, PICKED_UP
}
