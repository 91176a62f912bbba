/*
 * Opens the system overlay-permission settings screen, tagged with request code 1001 so the result
 * can be matched. The method always returns true.
 */
package com.jalnolin.android.courier.utils

import android.app.Activity

class BubbleManager(
    private val overlaySettingsUtils: OverlaySettingsUtils
) {

    fun shouldOpenManageOverlaySystemSettings(activity: Activity): Boolean {
        overlaySettingsUtils.openManageOverlaySystemSettings(activity, PERMISSION_DIALOG_REQUEST_CODE)
        return true
    }

    companion object {
        const val PERMISSION_DIALOG_REQUEST_CODE = 1001
    }
}
