/*
 * Checks and requests permission to draw over other apps. openManageOverlaySystemSettings opens
 * the system screen for this package and returns through the activity's onActivityResult with
 * requestCode, after which canAppDrawOverlay reads the outcome; both need Android 6.0+.
 */
package com.jalnolin.android.courier.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi

class OverlaySettingsUtils(private val context: Context) {

    @RequiresApi(Build.VERSION_CODES.M)
    fun openManageOverlaySystemSettings(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${activity.packageName}")
            ), requestCode
        )
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun canAppDrawOverlay(): Boolean = Settings.canDrawOverlays(context)
}
