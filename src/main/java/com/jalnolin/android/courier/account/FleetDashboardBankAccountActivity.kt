/*
 * Shows the fleet dashboard's bank settings page ("settings/bank") in the country-aware web view,
 * with the header and footer both turned off.
 */
package com.jalnolin.android.courier.account

import com.jalnolin.android.courier.CountryAwareFleetDashboardWebViewActivity

class FleetDashboardBankAccountActivity : CountryAwareFleetDashboardWebViewActivity() {
    override fun path(): String {
        return "settings/bank"
    }

    override fun noHeader(): Boolean {
        return true
    }

    override fun noFooter(): Boolean {
        return true
    }
}
