package com.jalnolin.android.courier.capabilities

/**
 * A row of the vehicle selection list.
 */
abstract class VehicleSelectionItem(val itemType: VehicleSelectionItemType)
