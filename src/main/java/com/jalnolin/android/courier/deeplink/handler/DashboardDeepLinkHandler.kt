/*
 * Routes links matching "dashboard" to the Navigator's dashboard screen; the link string itself is
 * never read, so nothing in it changes where the user lands.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.navigation.Navigator

class DashboardDeepLinkHandler(context: Context,
    private val navigator: Navigator) :
    DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(dashboard)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        navigator.showDashboardScreen()
    }

}
