/*
 * Exposes the overlay logging calls as no-ops: the constructor arguments are not kept, every
 * method body is empty, and canAppDrawOverlay always returns false.
 */
package com.jalnolin.android.courier.utils

import android.app.Activity
import android.content.Context
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences

class LogOverlayManager(
        context: Context,
        sharedPreferences: PMCInternalSharedPreferences,
        overlaySettingsUtils: OverlaySettingsUtils
) {
    fun initialize() {
    }

    fun cleanUp() {
    }

    fun canAppDrawOverlay(): Boolean {
        return false
    }

    fun openManageOverlaySystemSettings(activity: Activity, requestCode: Int) {
    }

    fun showText(text: String) {
    }
}
