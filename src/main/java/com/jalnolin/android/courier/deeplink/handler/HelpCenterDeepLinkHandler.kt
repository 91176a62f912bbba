/*
 * Routes links matching "support" to navigator.showFleetSupport(). Unlike the other handlers here
 * it is built from an Application, which it passes up as the base Context.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.app.Application
import android.content.Context
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.navigation.Navigator

class HelpCenterDeepLinkHandler(application: Application,
    val navigator: Navigator) : DeepLinkHandler(application) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(support)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        navigator.showFleetSupport()
    }

}
