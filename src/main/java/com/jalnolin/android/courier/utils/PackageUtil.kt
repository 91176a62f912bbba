package com.jalnolin.android.courier.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

/**
 * Utility methods for interacting with the device package(s).
 */
class PackageUtil constructor(private val application: Application) {

    /**
     * @return true if the device has the telephony feature; false otherwise
     */
    fun hasTelephonyFeature() = application.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /**
     * @return true if package is installed; false otherwise
     */
    fun isPackageInstalled(context: Context, packageName: String) = try {
        // Flags 0 fetch no extra details; only whether the lookup succeeds matters.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        // NameNotFoundException means the package is not installed.
        false
    }
}
