/*
 * Configures the country-aware dashboard web view base with the "dashboard" path and returns true
 * for both noHeader and noFooter.
 */
package com.jalnolin.android.courier.earnings

import com.jalnolin.android.courier.CountryAwareFleetDashboardWebViewActivity

class FleetDashboardDepositsActivity : CountryAwareFleetDashboardWebViewActivity() {
    override fun path(): String {
        return "dashboard"
    }

    override fun noHeader(): Boolean {
        return true
    }

    override fun noFooter(): Boolean {
        return true
    }
}
