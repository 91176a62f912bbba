/*
 * Stores a start time and battery level so that drain per hour and elapsed seconds can be computed
 * against a later ServerTime.
 */
package com.jalnolin.android.courier.model

import java.util.concurrent.TimeUnit

data class BatteryData constructor(val startTimeMillis: Long, val startBatteryLevel: Float?) {
    constructor(serverTime: ServerTime, startBatteryLevel: Float?)
            : this(serverTime.currentServerTimeMillis, startBatteryLevel)

    fun getBatteryDrain(endServerTime: ServerTime, endBatteryLevel: Float): Float {
        return if (startBatteryLevel != null) {
            // toHours truncates, so 90 minutes counts as 1 hour (80 to 70 gives 10 per hour), and
            // anything under an hour returns 0.
            val diffInHrs =
                    TimeUnit.MILLISECONDS.toHours(endServerTime.currentServerTimeMillis - startTimeMillis)
            if (diffInHrs > 0) {
                (startBatteryLevel - endBatteryLevel) / diffInHrs
            } else {
                0.0f
            }
        } else {
            0.0f
        }
    }

    fun getDrainDuration(endServerTime: ServerTime): Int {
        // Integer division drops partial seconds.
        return ((endServerTime.currentServerTimeMillis - startTimeMillis) / oneSecond).toInt()
    }

    companion object {
        private val oneSecond = TimeUnit.SECONDS.toMillis(1)
    }
}
