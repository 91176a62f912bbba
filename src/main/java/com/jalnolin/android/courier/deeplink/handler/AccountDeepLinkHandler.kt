/*
 * Maps the "account" link pattern to DashboardActivity: handleDeepLink ignores the link text and
 * hands that activity class to the inherited simpleActivityStart helper.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.account.DashboardActivity
import com.jalnolin.android.courier.deeplink.DeepLinkHandler

class AccountDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(account)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        simpleActivityStart(context, DashboardActivity::class.java)
    }
}
