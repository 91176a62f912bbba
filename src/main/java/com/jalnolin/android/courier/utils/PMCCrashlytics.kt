/*
 * Attaches build details and a pseudolocalization flag to Crashlytics reports as custom keys. init
 * stores a fixed commit identifier and a commit time shown in the device's zone;
 * setPseudolocalizationEnabled records a boolean that later reports carry.
 */
package com.jalnolin.android.courier.utils

import com.crashlytics.android.Crashlytics

import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

object PMCCrashlytics {
    private var KEY_GIT_SHA = "GIT SHA"
    private var KEY_GIT_TIMESTAMP = "GIT TIMESTAMP"
    private var KEY_PSEUDOLOCALIZATION_ENABLED = "KEY_PSEUDOLOCALIZATION_ENABLED"
    /**
     * hh with a gives a 12-hour clock with an AM/PM marker; withZone is needed because an Instant
     * has no zone of its own to format from.
     */
    private val DATE_DISPLAY_FORMAT: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US).withZone(
            ZoneId.systemDefault()
        )

    fun init() {
        Crashlytics.setString(KEY_GIT_SHA, "f27971809")
        val gitTimeInstant = Instant.ofEpochSecond(1589922055L)
        val gitTimestamp = DATE_DISPLAY_FORMAT.format(gitTimeInstant)
        Crashlytics.setString(KEY_GIT_TIMESTAMP, gitTimestamp)
    }

    fun setPseudolocalizationEnabled(pseudolocalizationEnabled: Boolean) {
        Crashlytics.setBool(KEY_PSEUDOLOCALIZATION_ENABLED, pseudolocalizationEnabled)
    }
}
