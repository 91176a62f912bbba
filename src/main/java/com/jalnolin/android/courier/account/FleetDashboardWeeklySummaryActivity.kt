/*
 * Shows the fleet dashboard's "weekly-summary" page in the country-aware web view. The standard
 * header and footer are turned off, and the header view with a close button is requested instead.
 */
package com.jalnolin.android.courier.account

import com.jalnolin.android.courier.CountryAwareFleetDashboardWebViewActivity

class FleetDashboardWeeklySummaryActivity : CountryAwareFleetDashboardWebViewActivity() {
    override fun path(): String {
        return "weekly-summary"
    }

    override fun useHeaderViewWithCloseButton(): Boolean {
        return true
    }

    override fun noHeader(): Boolean {
        return true
    }

    override fun noFooter(): Boolean {
        return true
    }
}
