/*
 * Lists four pick-up states, ending in AVAILABLE instead of PICKED_UP.
 */
package com.jalnolin.android.courier.fleetfivesheet

enum class PickUpStateV2 {
    HIDDEN,
    UNMARKED,
    UNAVAILABLE,
    AVAILABLE
}
