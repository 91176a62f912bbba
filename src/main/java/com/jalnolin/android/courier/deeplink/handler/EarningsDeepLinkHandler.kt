/*
 * Answers the "earnings" link pattern by passing EarningsActivity to the inherited
 * simpleActivityStart helper, without reading anything from the link string itself.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.earnings.EarningsActivity

class EarningsDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(earnings)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        simpleActivityStart(context, EarningsActivity::class.java)
    }
}
