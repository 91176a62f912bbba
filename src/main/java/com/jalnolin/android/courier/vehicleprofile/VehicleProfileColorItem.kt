/*
 * Pairs a fleet vehicle color with a mutable selection flag for the list.
 */
package com.jalnolin.android.courier.vehicleprofile

import messages.fleet.Fleet

data class VehicleProfileColorItem(
        internal val vehicleColor: Fleet.VehicleColor,
        internal var isSelected: Boolean = false
)
