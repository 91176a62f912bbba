package com.jalnolin.android.courier.capabilities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A row for a vehicle other than the car.
 */
data class VehicleSelectionVehicleItem(
        @DrawableRes val iconRes: Int,
        @StringRes val nameRes: Int,
        var isSelected: Boolean
) : VehicleSelectionItem(VehicleSelectionItemType.VEHICLE)
