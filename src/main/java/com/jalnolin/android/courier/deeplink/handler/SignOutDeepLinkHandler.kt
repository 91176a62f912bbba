package com.jalnolin.android.courier.deeplink.handler

import android.content.Context

import com.jalnolin.android.courier.account.AccountSettingsActivity
import com.jalnolin.android.courier.deeplink.DeepLinkHandler

/**
 * Deep link handler for logout flows. For Android it will forward to the account settings screen
 * where we allow for Android users to logout.
 */
class SignOutDeepLinkHandler(context: Context) : DeepLinkHandler(context) {

    override fun uriPatternStrings(): Array<String> {
        return arrayOf("(action)/(sign_out)")
    }

    override fun handleDeepLink(context: Context, link: String) {
        // No sign-out happens here; the user lands on account settings, launched with the extra
        // "deeplink_logout" argument.
        simpleActivityStart(context, AccountSettingsActivity::class.java, "deeplink_logout")
    }
}
