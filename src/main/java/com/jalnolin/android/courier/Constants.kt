package com.jalnolin.android.courier

import java.util.concurrent.TimeUnit

object Constants {
    /**
     * Duration of a thumb-tap on a button that will debounce repeated taps.
     * In milliseconds
     */
    const val BUTTON_DEBOUNCE_DURATION_MS: Long = 750

    /**
     * Longer duration for button debouncing, for taps that wait on the network.
     */
    val BUTTON_DEBOUNCE_NETWORK_DURATION_MS = TimeUnit.SECONDS.toMillis(10)

    /**
     * Shorter duration for button debouncing.
     */
    const val BUTTON_DEBOUNCE_SHORT_DURATION_MS: Long = 300

    /**
     * Amount in dp by which the Button hit-region is expanded.
     */
    const val BUTTON_HIT_REGION_INCREASE_DP = 24f
}
