/*
 * Keeps the latest incentives list together with its server time as one JSON object, plus two sets
 * of incentive UUIDs already seen, in a private preferences file named after the class.
 * getIncentives falls back to an empty list with a default ServerTime, and the UUID getters fall
 * back to empty sets. clearIncentives removes every key, so the seen sets are wiped along with the
 * incentives.
 */
package com.jalnolin.android.courier.persistence

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.model.Incentives
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.waypoint.ext.getFromJson
import com.jalnolin.android.courier.waypoint.ext.saveAsJson
import messages.fleet.FleetApiIncentives

@Testable
class IncentivesSharedPreferences(
        application: Application,
        private val gson: Gson
) {
    private val sharedPreferences = application.applicationContext
            .getSharedPreferences(IncentivesSharedPreferences::class.qualifiedName, Context.MODE_PRIVATE)

    companion object {
        private const val KEY_INCENTIVES = "incentives"
        private const val KEY_SEEN_UPCOMING_INCENTIVE_UUIDS = "seen_upcoming_incentive_uuids"
        private const val KEY_SEEN_ACHIEVED_INCENTIVE_UUIDS = "seen_achieved_incentive_uuids"
    }

    /**
     * edit(true) commits synchronously, so the file is empty once this returns.
     */
    fun clearIncentives() = sharedPreferences.edit(true) {
        clear()
    }

    /**
     * The list and server time are wrapped in one Incentives object, so they are always replaced
     * as a pair.
     */
    fun saveIncentives(incentives: List<FleetApiIncentives.Incentive>, serverTime: ServerTime) {
        sharedPreferences.saveAsJson(KEY_INCENTIVES, Incentives(incentives, serverTime), gson)
    }

    fun getIncentives(): Incentives = sharedPreferences.getFromJson(KEY_INCENTIVES, Incentives::class.java, gson)
            ?: Incentives(emptyList(), ServerTime.defaultInstance())

    /**
     * putStringSet replaces the stored set, so callers must pass every seen UUID, not only the new
     * ones.
     */
    fun saveSeenUpcomingIncentiveUUIDs(uuids: Set<String>) = sharedPreferences.edit(true) {
        putStringSet(KEY_SEEN_UPCOMING_INCENTIVE_UUIDS, uuids).apply()
    }

    /**
     * hashSetOf() is returned when the key is absent; the elvis covers a null result from the
     * platform call.
     */
    fun getSeenUpcomingIncentiveUUIDs(): Set<String> = sharedPreferences.getStringSet(KEY_SEEN_UPCOMING_INCENTIVE_UUIDS, hashSetOf())
            ?: emptySet()

    fun saveSeenAchievedIncentiveUUIDs(uuids: Set<String>) = sharedPreferences.edit(true) {
        putStringSet(KEY_SEEN_ACHIEVED_INCENTIVE_UUIDS, uuids).apply()
    }

    fun getSeenAchievedIncentiveUUIDs(): Set<String> = sharedPreferences.getStringSet(KEY_SEEN_ACHIEVED_INCENTIVE_UUIDS, hashSetOf())
            ?: emptySet()
}
