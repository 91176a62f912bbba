/*
 * One row of the worksheet overview list, with images, title, reference, checkbox state and tint,
 * and optional extra info, warning and package counts.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.model.PackageCountData
import com.jalnolin.android.courier.view.WaypointImage
import com.jalnolin.android.courier.view.WaypointPlaceholderImage

/**
 * As a data class, rows that differ only in checked or tint still compare unequal.
 */
data class FleetFiveWorksheetOrdersListItem(
        internal val waypointImage: WaypointImage,
        internal val placeholderImage: WaypointPlaceholderImage,
        internal val title: String,
        internal val additionalInfo: String? = null,
        internal val warning: String? = null,
        internal val reference: String,
        internal val checked: Boolean = false,
        internal val checkboxTint: Int,
        internal val packageCountData: PackageCountData? = null
) : FleetFiveWorksheetOverviewListItem()
