/*
 * Holds fetched heat map bins with the server time at which they were fetched.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class HeatMap {
    @SerializedName("lastFetchTime")
    var lastFetchTime = 0L

    @SerializedName("bins")
    var bins = emptyList<HeatMapBin>()

    /**
     * Fresh when fetched (nonzero) and at most 600,000 ms old. For example, a fetch at 1,000,000
     * read at server time 1,500,000 is fresh.
     */
    fun isHeatMapFresh(serverTime: ServerTime): Boolean {
        return lastFetchTime != 0L && serverTime.currentServerTimeMillis - lastFetchTime <= TimeUnit.MINUTES.toMillis(FRESH_TIMEOUT_MINUTES.toLong())
    }

    companion object {
        private val FRESH_TIMEOUT_MINUTES = 10
    }
}
