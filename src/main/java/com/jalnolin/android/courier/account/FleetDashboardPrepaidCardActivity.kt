/*
 * Shows the fleet dashboard's prepaid card settings page ("settings/card") in the country-aware
 * web view, with the header and footer both turned off.
 */
package com.jalnolin.android.courier.account

import com.jalnolin.android.courier.CountryAwareFleetDashboardWebViewActivity

class FleetDashboardPrepaidCardActivity : CountryAwareFleetDashboardWebViewActivity() {
    override fun path(): String {
        return "settings/card"
    }

    override fun noHeader(): Boolean {
        return true
    }

    override fun noFooter(): Boolean {
        return true
    }
}
