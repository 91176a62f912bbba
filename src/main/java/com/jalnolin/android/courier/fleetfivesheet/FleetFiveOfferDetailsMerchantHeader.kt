package com.jalnolin.android.courier.fleetfivesheet

import android.net.Uri

/**
 * Header row. As a data class, equality compares image, title and subtitle.
 */
data class FleetFiveOfferDetailsMerchantHeader(
    // If this is missing, FleetFiveOfferDetailsAdapter loads `Uri.EMPTY` instead.
    internal val imageUri: Uri? = null,
    internal val title: String,
    internal val subtitle: String
) : FleetFiveOfferDetailsListItem()
