/*
 * Base for deep-link handlers: each subclass supplies regex fragments, which are prefixed with the
 * app's deeplink scheme and compiled once at construction, and implements handleDeepLink to act on
 * a matching link. uriPatterns exposes the compiled patterns, and two helpers start an activity in
 * a new task on top of home, optionally with extras.
 */
package com.jalnolin.android.courier.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalnolin.android.courier.R
import java.util.regex.Pattern

abstract class DeepLinkHandler(context: Context) {

    abstract fun handleDeepLink(context: Context, link: String)

    // Storing the patterns as a property here on a single instance ensures that consumer
    // of this class don't have to track this instance - the deeplink pattern should not change.
    private val deepLinkPatterns = run {
        val appScheme = context.getString(R.string.deeplink_scheme)
        // uriPatternStrings is called while the base constructor runs, so an overriding subclass
        // must not rely on its own fields being initialized yet.
        uriPatternStrings().map { patternString ->
            Pattern.compile("($appScheme)://$patternString")
        }
    }

    fun uriPatterns(): List<Pattern> = deepLinkPatterns

    abstract fun uriPatternStrings(): Array<String>

    protected fun simpleActivityStart(context: Context, activityClass: Class<out Activity>, activityAction: String? = null) {
        context.startActivity(Intent(context, activityClass)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
                    action = activityAction
                })
    }
    protected fun simpleActivityStartWithExtras(context: Context, activityClass: Class<out Activity>, activityAction: String? = null,extras : Bundle) {
        context.startActivity(Intent(context, activityClass)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
                    action = activityAction
                    putExtras(extras)
                })
    }
}
