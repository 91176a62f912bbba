/*
 * Answers the "invite_friends" link pattern by handing ShareReferralActivity to the inherited
 * simpleActivityStart helper; the link string itself is never read.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.ShareReferralActivity
import com.jalnolin.android.courier.deeplink.DeepLinkHandler

class ShareReferralDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(invite_friends)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        simpleActivityStart(context, ShareReferralActivity::class.java)
    }
}
