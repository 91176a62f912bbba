/*
 * Sends two link patterns to FeaturesActivity through the inherited simpleActivityStart helper.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.account.FeaturesActivity
import com.jalnolin.android.courier.deeplink.DeepLinkHandler

class FeaturesDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    /**
     * Both "(action)/(open_preferences)" and "(preferences)" lead to the same screen, because
     * handleDeepLink ignores which one matched.
     */
    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(action)/(open_preferences)", "(preferences)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        simpleActivityStart(context, FeaturesActivity::class.java)
    }
}
