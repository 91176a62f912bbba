/*
 * Gives timestamped models a staleness check: a model is stale only when a current server time is
 * known and lies more than staleDuration past serverTime.
 */
package com.jalnolin.android.courier.model.interfaces

import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.waypoint.ext.Duration

interface Model {
    val serverTime: ServerTime

    fun isStale(currentServerTime: ServerTime?, staleDuration: Duration): Boolean {
        return if (currentServerTime != null) currentServerTime.isAfter(this.serverTime, staleDuration) else false
    }

}
