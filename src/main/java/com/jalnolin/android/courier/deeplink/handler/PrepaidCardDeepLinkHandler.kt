/*
 * Opens the prepaid card entry screen through the Navigator, optionally as a blocker depending on
 * a show_as_blocker query parameter, and labels the navigation with the origin "deeplink".
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import android.net.Uri
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.navigation.Navigator

class PrepaidCardDeepLinkHandler(context: Context,
    private val navigator: Navigator) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        // The query group is optional, so a bare "enter_prepaid_card" link also matches.
        return arrayOf("(enter_prepaid_card)(\\?(.*))?")
    }

    override fun handleDeepLink(context: Context, link: String) {
        val data = Uri.parse(link)
        val showAsBlockerString = data.getQueryParameter(SHOULD_SHOW_AS_BLOCKER_QUERY_PARAM_KEY)
        // toBoolean is true only for "true" in any letter case: "TRUE" gives true, while "1" or a
        // missing parameter gives false.
        val showAsBlocker = showAsBlockerString?.toBoolean()?:false
        navigator.showPrepaidCardEntryScreen(
            showAsBlocker,
            NAVIGATION_ORIGIN_DEEPLINK
        )
    }

    companion object {
        const val SHOULD_SHOW_AS_BLOCKER_QUERY_PARAM_KEY = "show_as_blocker"

        const val NAVIGATION_ORIGIN_DEEPLINK = "deeplink"
    }
}
