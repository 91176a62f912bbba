package com.jalnolin.android.courier.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.mparticle.AttributionResult
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Subcontrollers are asked first, in array order, and the first that returns true ends dispatch.
 * Otherwise this controller's own handlers are tried.
 */
@UserScope
open class DeepLinkController(
        handlers: Array<DeepLinkHandler>,
        internal val mParticle: PMCMParticle,
        private val subControllers: Array<DeepLinkController>? = null
) {
    companion object {
        /**
         * Shared by every instance whose authDelayedLink is not overridden.
         */
        private var internalAuthDelayedLink: String? = null
    }

    protected open var authDelayedLink: String?
        get() = internalAuthDelayedLink
        set(value) { internalAuthDelayedLink = value }

    /**
     * Pattern keys compare by identity, so equal pattern strings from different handlers are both
     * kept. Iteration order is unspecified, so when patterns overlap, the handler chosen is
     * arbitrary.
     */
    private val linkHandlers = HashMap<Pattern, DeepLinkHandler>()

    init {
        handlers.forEach { registerHandler(it) }
    }

    open fun onBaseActivityStart(isAuthenticated: Boolean, activity: Activity, callback: (Boolean) -> Unit): Boolean {
        subControllers?.forEach {
            // A base-class subcontroller that returns false has already called callback, so
            // callback can run more than once.
            if (it.onBaseActivityStart(isAuthenticated, activity, callback)) return true
        }

        // With no intent data, this falls through to callback(false).
        activity.intent.data?.toString()?.let { deepLinkString ->

            val isLaunchedFromUrl = activity.intent.action == Intent.ACTION_VIEW
            // Log all app open from deep links
            mParticle.logAppOpenFromDeepLink(deepLinkString)

            // If we are not authenticated - we want to see if we can handle this link to navigate the user to the proper
            // activity after they login. If the link comes in by being launched via activity intent from url, we want to save the
            // link. The only time that our log in flow can't rely on the intent having a deeplink way is if logging in after
            // receiving an attribution result that contains a link (because it doesn't launch the app with intent data from
            // an activity).
            if (!isAuthenticated && canHandleLink(deepLinkString)) {
                // Only URL launches are stored; other starts rely on a later attribution result.
                if (isLaunchedFromUrl) {
                    authDelayedLink = deepLinkString
                }
                // return false since we aren't sure we'll handle it correctly
                // if we're not authed. An attribution result should appear after this is called and control will be handled there.
                return callbackAndReturnValue(callback, false)
            } else if (isLaunchedFromUrl) {
                // We handle by default if it comes in by us being launched via intent by url
                return callbackAndReturnValue(callback, handleLink(activity, deepLinkString))
            }
        }
        return callbackAndReturnValue(callback, false)
    }

    /**
     * Every exit of onBaseActivityStart goes through here, so the callback value always equals the
     * return value.
     */
    private fun callbackAndReturnValue(callback: (Boolean) -> Unit, value: Boolean): Boolean {
        callback(value)
        return value
    }

    open fun onAttributionResult(context: Context, result: AttributionResult, isAuthenticated: Boolean): Boolean {
        subControllers?.forEach {
            if (it.onAttributionResult(context, result, isAuthenticated)) return true
        }

        val deepLinkString = result.link
        mParticle.logAppOpenFromDeepLink(deepLinkString)

        if (isAuthenticated) {
            // Handled since we are authed and were forced to handle after receiving a response that came from the log in flow.
            return handleLink(context, deepLinkString)
        }

        // If the resulting link can be handled - we want to save it and later deal with it after the log in
        // activity returns to us.
        return if (canHandleLink(deepLinkString)) {
            authDelayedLink = result.link
            true
        } else handleLink(context, deepLinkString)
    }

    open fun handleAuthDelayedLink(context: Context, suppressNavigation: Boolean = false): Boolean {
        subControllers?.forEach {
            // Only the first subcontroller holding a link runs, and its result is returned even if
            // false. This controller's own link stays stored.
            if (it.authDelayedLink != null) return it.handleAuthDelayedLink(context, suppressNavigation)
        }

        // With navigation suppressed, the link is kept rather than cleared.
        if (!suppressNavigation) {
            authDelayedLink?.let {
                // The link is cleared before handling, so it is consumed once even when no handler
                // matches.
                authDelayedLink = null
                return handleLink(context, it)
            }
        }
        return false
    }

    /* Public */

    fun canHandleLink(link: String): Boolean {
        linkHandlers.keys.forEach {
            val matcher = it.matcher(link)
            // matches() needs the whole link to match, query string included.
            if (matcher.matches()) {
                return true
            }
        }
        return false
    }

    fun handleLink(context: Context, link: String): Boolean {
        linkHandlers.keys.forEach {
            val matcher = it.matcher(link)
            if (matcher.matches()) {
                linkHandlers[it]?.handleDeepLink(context, link)
                return true
            }
        }
        return false
    }

    /* Private */

    private fun registerHandler(handler: DeepLinkHandler) {
        handler.uriPatterns().forEach {
            linkHandlers[it] = handler
        }
    }
}
