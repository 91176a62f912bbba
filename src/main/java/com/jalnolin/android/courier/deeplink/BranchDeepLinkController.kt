package com.jalnolin.android.courier.deeplink

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.mparticle.AttributionResult
import com.mparticle.MParticle
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.persistence.PMCSharedPreferences

@UserScope
class BranchDeepLinkController(
        handlers: Array<DeepLinkHandler>,
        mParticle: PMCMParticle,
        private val sharedPreferences: PMCSharedPreferences
) : DeepLinkController(handlers = handlers, mParticle = mParticle) {

    companion object {
        const val BRANCH_DEEP_LINK_PARAM = "\$deeplink_path"
        const val BRANCH_ANDROID_DEEP_LINK_PARAM = "\$android_deeplink_path"
        /**
         * This lives in the companion, so every instance shares it and it outlives any one
         * instance. It is separate from the base class's stored link, because that property is
         * overridden here.
         */
        private var internalAuthDelayedLink: String? = null
    }

    override var authDelayedLink: String?
        get() = internalAuthDelayedLink
        set(value) {
            internalAuthDelayedLink = value
        }

    /**
     * This claims the start only when the intent host equals the Branch link host, and false when
     * the intent has no data. The callback is never invoked here; the link is processed later in
     * onAttributionResult.
     */
    override fun onBaseActivityStart(isAuthenticated: Boolean, activity: Activity, callback: (Boolean) -> Unit): Boolean {
        return activity.intent.data?.let {
            it.host == activity.getString(R.string.branch_link_host)
        } ?: false
    }

    override fun onAttributionResult(context: Context, result: AttributionResult, isAuthenticated: Boolean): Boolean {
        // 80 is the Branch service provider id
        if (result.serviceProviderId == MParticle.ServiceProviders.BRANCH_METRICS) {
            val parameters = result.parameters
            mParticle.logAppOpenFromBranchLink(result.link, parameters)

            // Parse the deep link path to get intent data
            val deepLink = parameters.optString(BRANCH_DEEP_LINK_PARAM, null)
            val androidDeepLink = parameters.optString(BRANCH_ANDROID_DEEP_LINK_PARAM, null)
            // $deeplink_path takes precedence, and $android_deeplink_path is read only when the
            // first is absent.
            var deepLinkPath = deepLink?.let { Uri.parse(it)?.toString() }
            if (deepLinkPath == null) {
                deepLinkPath = androidDeepLink?.let { Uri.parse(it)?.toString() }
            }

            // Save referral information to later pass to API
            val referralCode = parameters.optString("referral_code", null)
            val promoUuid = parameters.optString("promo_uuid")
            val referringIdentity = parameters.optString("referring_identity")
            referralCode?.let {
                sharedPreferences.saveIncomingReferralCodeInfo(it, promoUuid, referringIdentity)
            }

            // We add the proper scheme (to better parse uri) and then save the link if the user is not authed
            // or handle it if the user is authed
            deepLinkPath?.let { path ->
                // Branch is known to strip schemes from the deeplink url.
                // So let's add back our scheme if its not there.
                var resolvedDeepLinkPath = path
                val appScheme = context.getString(R.string.deeplink_scheme)
                // This checks only the scheme prefix. For example, "orders/5" becomes
                // "<scheme>://orders/5".
                if (!path.startsWith(appScheme)) {
                    resolvedDeepLinkPath = "$appScheme://$path"
                }

                // Without auth, the link is kept for handleAuthDelayedLink after login,
                // overwriting any earlier stored link.
                if (!isAuthenticated) {
                    authDelayedLink = resolvedDeepLinkPath
                } else {
                    handleLink(context = context, link = resolvedDeepLinkPath)
                }
            }
            // Any Branch result returns true, even with no path, so the base controller and later
            // subcontrollers never see it.
            return true
        }
        return false
    }
}
