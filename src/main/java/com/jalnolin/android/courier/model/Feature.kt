package com.jalnolin.android.courier.model

import java.io.Serializable

/**
 * One account feature as the API sends it (GET features, POST features/{key}/{state}). Java
 * callers read the flags through isEnabled() and isVisible().
 */
class Feature(
    val key: String,
    val title: String?,
    val description: String?,
    val toggleOnText: String?,
    val toggleOffText: String?,
    @get:JvmName("isEnabled") val enabled: Boolean,
    @get:JvmName("isVisible") val visible: Boolean
) : Serializable {

    companion object {
        const val BLITZ_NOTIFICATIONS_KEY = "blitz_notifications"
        const val AUTO_ASSIGN_KEY = "auto_assign"
    }
}
