package com.jalnolin.android.courier.capabilities

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The row that shows the motor vehicle record status.
 */
data class VehicleSelectionMVRStatusItem(
        @ColorRes val titleTextColorRes: Int? = null,
        @StringRes val statusTextRes: Int? = null,
        @DrawableRes val statusIconRes: Int? = null
) : VehicleSelectionItem(VehicleSelectionItemType.MVR_STATUS)
