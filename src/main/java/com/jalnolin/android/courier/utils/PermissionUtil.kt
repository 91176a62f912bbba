/*
 * Answers runtime-permission questions for PMPermission values and forwards settings-screen
 * requests to Navigator. Grant checks and rationale strings use the application context. Rationale
 * checks need an Activity, because ActivityCompat answers per activity. The list-based checks stop
 * at the first permission that fails, and the single-permission forms wrap their value in a list
 * and reuse them.
 */
package com.jalnolin.android.courier.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.navigation.Navigator

class PermissionUtil(application:Application,private val navigator: Navigator) {

    companion object {
        const val PERMISSION_KEY = "permission_key"
    }

    private val context:Context

    init {
        context = application
    }

    internal fun showApplicationDetailScreen() {
        navigator.showApplicationDetailsScreen()
    }

    fun showNotificationSettingsScreen(channelId:String) {
        navigator.showNotificationSettingsScreen(channelId)
    }

    /**
     * True only when every permission should show a rationale, so an empty list returns true. For
     * example, [CAMERA, PHONE] returns false if PHONE should not show one.
     */
    fun shouldShowPermissionRationale(activity: Activity,permissions:List<PMPermission>):Boolean {
        permissions.forEach {
            val permission = it
            if (!shouldShowPermissionRationale(activity,permission)) {
                return false
            }
        }
        return true
    }

    private fun shouldShowPermissionRationale(activity: Activity,permission:PMPermission):Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permission)
    }

    fun checkPermissionGranted(permission: PMPermission):Boolean {
        val permissions = mutableListOf(permission)
        return checkPermissionsGranted(permissions)
    }

    /**
     * An empty list returns true, since no permission fails the check.
     */
    fun checkPermissionsGranted(permissions:List<PMPermission>):Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context, it.permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun areExternalStoragePermissionsGranted():Boolean {
        val permissions = listOf(PMPermission.WRITE_STORAGE, PMPermission.READ_STORAGE)
        return checkPermissionsGranted(permissions)
    }

    /**
     * Both location permissions share one string, as do both storage permissions; any other
     * permission yields null.
     */
    fun getShowRationaleForPermission(permission:PMPermission):String? {
        return when (permission) {
            PMPermission.FINE_LOCATION,PMPermission.COARSE_LOCATION -> context.getString(R.string.location_permission_rationale)
            PMPermission.PHONE -> context.getString(R.string.phone_permission_rationale)
            PMPermission.WRITE_STORAGE,PMPermission.READ_STORAGE -> context.getString(R.string.storage_permission_rationale)
            PMPermission.CAMERA -> context.getString(R.string.camera_permission_rationale)
            else -> null
        }
    }

    /**
     * Compares each entry's permissionGroup with that of the first entry. An empty list returns
     * false, unlike checkPermissionsGranted, and a single entry returns true.
     */
    fun arePermissionsInSameGroup(permissions:List<PMPermission>):Boolean {
        if (permissions.isEmpty()) { return false}
        permissions.forEach {
            if (it.permissionGroup != permissions[0].permissionGroup) { return false}
        }
        return true
    }


}
