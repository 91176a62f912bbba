/*
 * Routes links matching "plos_help_menu" straight to navigator.showPLOSHelpMenu(); the link string
 * is not parsed, so no parameters affect what is shown.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.navigation.Navigator

class PLOSHelpMenuDeepLinkHandler(context: Context,
    private val navigator: Navigator) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(plos_help_menu)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        navigator.showPLOSHelpMenu()
    }

}
