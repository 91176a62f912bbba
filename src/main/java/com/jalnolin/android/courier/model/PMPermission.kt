package com.jalnolin.android.courier.model

import android.Manifest

/**
 * The runtime permissions the app asks for; MULTIPLE stands for a request of several at once.
 * permissionGroup follows Android's runtime permission groups (both location permissions are one
 * group, both storage permissions another).
 */
enum class PMPermission(val permission: String, val permissionGroup: String) {
    CAMERA(Manifest.permission.CAMERA, "camera"),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION, "location"),
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "location"),
    PHONE(Manifest.permission.CALL_PHONE, "phone"),
    READ_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, "storage"),
    WRITE_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, "storage"),
    MULTIPLE("", "");

    /** False for MULTIPLE, which names no single system permission. */
    val isValidSystemPermission: Boolean
        get() = permission.isNotEmpty()

    companion object {
        /** The permission names joined with ", ", for analytics. */
        @JvmStatic
        fun getPermissionsList(permissions: List<PMPermission>): String =
                permissions.joinToString(", ") { it.permission }
    }
}
