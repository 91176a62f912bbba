/*
 * Restarts the app. It builds an explicit intent for this package's DEFAULT-category activity,
 * launched in a cleared new task, starts it, and then ends the process with exit status 0. The
 * start call comes first because nothing runs after the exit.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

fun Application.triggerRebirth() {
    startActivity(getRestartIntent())
    Runtime.getRuntime().exit(0)
}

fun Activity.triggerRebirth() {
    startActivity(getRestartIntent())
    // The activity is finished before the process exits.
    finish()
    Runtime.getRuntime().exit(0)
}

private fun Context.getRestartIntent(): Intent {
    // Finds this package's activity with the DEFAULT category and targets it in a fresh task
    val packageName = packageName
    val defaultIntent = Intent(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .addCategory(Intent.CATEGORY_DEFAULT)
    // The query can match activities of other apps, so the result is narrowed to this package
    // below.
    val intentsWithinPackage = packageManager
            .queryIntentActivities(defaultIntent, 0 /* no flags */)
            .map(ResolveInfo::activityInfo)
    // Fails with IllegalStateException when no activity of this package declares the DEFAULT
    // category.
    val defaultActivity = intentsWithinPackage.firstOrNull { it.packageName == packageName } ?:
            throw IllegalStateException(
                    "Unable to determine default activity for $packageName. " +
                            "Does an activity specify the DEFAULT category in its intent filter?")
    // Keeps the action, flags and category set above and adds the explicit component.
    return defaultIntent.setComponent(ComponentName(packageName, defaultActivity.name))
}
