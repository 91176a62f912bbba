/*
 * Screen contract through which the presenter toggles a completion checkmark for each of the two
 * tours.
 */
package com.jalnolin.android.courier.virtualtour

import com.jalnolin.android.courier.BaseActivityScreen

interface VirtualTourListScreen : BaseActivityScreen {
    fun showVirtualTourCheckmarks(
        showDeliveriesCheckmark: Boolean,
        showEarningsCheckmark: Boolean
    )
}
