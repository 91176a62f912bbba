package com.jalnolin.android.courier.capabilities

/**
 * The car row: the make and model of the courier's car, when known.
 */
data class VehicleSelectionCarItem(val makeAndModel: String?, val isSelected: Boolean)
    : VehicleSelectionItem(VehicleSelectionItemType.CAR)
