/*
 * Routes links matching "debit_card" to the Navigator's instant-pay debit card entry screen,
 * ignoring the link text and tagging the navigation with a fixed origin.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.navigation.Navigator

class InstantPayDebitCardEntryDeepLinkHandler(context: Context,
    private val navigator: Navigator) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(debit_card)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        navigator.showInstantPayDebitCardEntryScreen(
            navigationOrigin = NAVIGATION_ORIGIN_DEEPLINK
        )
    }

    companion object {
        /**
         * Fixed origin value sent as navigationOrigin on every navigation this handler makes.
         */
        const val NAVIGATION_ORIGIN_DEEPLINK = "deeplink"
    }
}
