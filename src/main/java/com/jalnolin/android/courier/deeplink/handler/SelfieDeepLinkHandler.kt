/*
 * Opens the selfie capture screen, choosing the blocker variant when the link's optional
 * show_as_blocker query parameter says "true" in any letter case.
 */
package com.jalnolin.android.courier.deeplink.handler

import android.content.Context
import android.net.Uri
import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.navigation.Navigator

class SelfieDeepLinkHandler(context: Context,
    private val navigator: Navigator) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(upload_profile_photo)(\\?(.*))?")
    }

    override fun handleDeepLink(context: Context, link: String) {
        val data = Uri.parse(link)
        val showAsBlockerString = data.getQueryParameter(SHOULD_SHOW_AS_BLOCKER_QUERY_PARAM_KEY)
        // Any other value, such as "yes", or no parameter at all leaves showAsBlocker false and
        // picks the ordinary screen.
        val showAsBlocker = showAsBlockerString?.toBoolean()?:false

        if (showAsBlocker) {
            navigator.showSelfieCaptureScreenAsBlocker()
        } else {
            navigator.showSelfieCaptureScreen()
        }
    }

    companion object {
        const val SHOULD_SHOW_AS_BLOCKER_QUERY_PARAM_KEY = "show_as_blocker"
    }
}
