/*
 * Answers the "deposits" link pattern by passing FleetDashboardDepositsActivity to the inherited
 * simpleActivityStart helper; the link string is not inspected, so no parameters are read.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.earnings.FleetDashboardDepositsActivity

class DepositsDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(deposits)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        simpleActivityStart(context, FleetDashboardDepositsActivity::class.java)
    }
}
