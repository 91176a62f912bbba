/*
 * Answers "(action)/(go_online)" by opening HomeActivity through simpleActivityStart, adding the
 * string "deeplink_go_online" as a third argument.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.waypoint.activity.HomeActivity

class GoOnlineDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(action)/(go_online)")
    }

    /**
     * That third argument is what sets this handler apart from the plain activity handlers; the
     * link string is ignored.
     */
    override fun handleDeepLink(context: Context, link: String) =
            simpleActivityStart(context, HomeActivity::class.java, "deeplink_go_online")
}
