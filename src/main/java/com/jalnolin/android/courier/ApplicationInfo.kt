/*
 * Wraps whether the application is currently active or inactive as one immutable state value.
 */
package com.jalnolin.android.courier

data class ApplicationInfo(
        val state: ApplicationInfo.State
) {
    enum class State {
        ACTIVE,
        INACTIVE
    }
}
