/*
 * Builds the back-stack PendingIntent, throwing IllegalArgumentException instead of returning null
 * when none is produced.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.app.PendingIntent
import androidx.core.app.TaskStackBuilder

fun TaskStackBuilder.getPendingIntentOrThrow(requestCode: Int, flags: Int): PendingIntent =
        requireNotNull(getPendingIntent(requestCode, flags))
