package com.jalnolin.android.courier.model

import android.Manifest

/** The runtime permissions the app asks for; MULTIPLE stands for a request of several at once. */
enum class PMPermission(val permission: String) {
    CAMERA(Manifest.permission.CAMERA),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    PHONE(Manifest.permission.CALL_PHONE),
    READ_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    MULTIPLE("");

    companion object {
        /** The permission names joined with ", ", for analytics. */
        @JvmStatic
        fun getPermissionsList(permissions: List<PMPermission>): String =
                permissions.joinToString(", ") { it.permission }
    }
}
