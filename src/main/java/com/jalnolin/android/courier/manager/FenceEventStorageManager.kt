/*
 * Keeps fence events with their timestamps moved onto server time, plus two maps loaded once from
 * FenceEventSharedPreferences at construction: condition states grouped per fence, and an active
 * flag per fence uuid. Reads go against these in-memory maps. Changes are persisted only through
 * modifyConditionStateMap or modifyFenceStates (or the helpers built on it). Each of those applies
 * a lambda and then writes the whole map back. Direct edits through fenceConditionStates stay in
 * memory until the next such call.
 */
package com.jalnolin.android.courier.manager

import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.ConditionState
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences
import com.jalnolin.android.courier.utils.AppSubjectUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil

import messages.fleet.Fences
import messages.fleet.Fleet

@UserScope
open class FenceEventStorageManager(systemDao: SystemDao,
                                    userSubjectUtil: UserSubjectUtil,
                                    private val fenceEventSharedPreferences: FenceEventSharedPreferences,
                                    appSubjectUtil: AppSubjectUtil)
    : BaseDataStorageManager<Fleet.FenceEvent>(systemDao, userSubjectUtil,
                                               fenceEventSharedPreferences, appSubjectUtil) {

    override val maxDataListSize = 2000

    override fun adjustDataWithServerTime(newUnadjustedData: Fleet.FenceEvent, serverTime: ServerTime): Fleet.FenceEvent {
        // The protobuf timestamp is turned into epoch millis, mapped by serverTime, and then set
        // on a builder merged from the original event, so every other field is copied unchanged.
        val timestampMillis = Timestamps.toMillis(newUnadjustedData.timestamp)
        return Fleet.FenceEvent.newBuilder()
                .mergeFrom(newUnadjustedData)
                .setTimestamp(Timestamps.fromMillis(serverTime.getServerTimeMillis(timestampMillis)))
                .build()
    }

    // Maps fences to the condition states stored for them.
    private val conditionStates: MutableMap<Fences.Fence, HashSet<ConditionState>> =
            fenceEventSharedPreferences.fenceConditionStates.toMutableMap()

    /**
     * Returns the live backing map, not a copy.
     */
    val fenceConditionStates: MutableMap<Fences.Fence, HashSet<ConditionState>> get() = conditionStates

    fun getFenceConditionState(name: String, status: Boolean, fence: Fences.Fence): ConditionState {
        val newState = ConditionState(name, status, fence)
        // If the fence's set already holds a state equal to the new one, that stored instance is
        // returned; otherwise the fresh state is returned without being added to the map.
        return fenceConditionStates[fence]?.firstOrNull { it == newState } ?: newState
    }

    private fun saveFenceConditionStates(conditionStates: MutableMap<Fences.Fence, HashSet<ConditionState>>) {
        fenceEventSharedPreferences.saveFenceConditionStates(conditionStates)
    }

    /**
     * The save runs after the operation returns, so if the operation throws, the map keeps the
     * change in memory but it is not persisted.
     */
    fun modifyConditionStateMap(operation: (MutableMap<Fences.Fence, HashSet<ConditionState>>) -> Unit) {
        operation(conditionStates)
        saveFenceConditionStates(conditionStates)
    }

    // Maps fences to whether the fence is active or not.
    // The key is the uuid of the fence.
    private val fenceStates: HashMap<String, Boolean> = fenceEventSharedPreferences.fenceStates

    fun saveFenceState(fence: Fences.Fence, active: Boolean) {
        // Any earlier flag for the same uuid is overwritten.
        modifyFenceStates { it.put(fence.uuid, active) }
    }

    fun removeFenceState(fences: List<Fences.Fence>) {
        // Uuids that have no entry are skipped silently, and a single save covers the whole list.
        modifyFenceStates { map ->
            fences.forEach { fence -> map.remove(fence.uuid) }
        }
    }

    fun clearFenceState() {
        modifyFenceStates { it.clear() }
    }

    fun modifyFenceStates(operation: (HashMap<String, Boolean>) -> Unit) {
        // The complete map is saved after each operation, even one that changed nothing.
        operation(fenceStates)
        fenceEventSharedPreferences.saveFenceStates(fenceStates)
    }

    /**
     * Returns true if the provided fence is marked active in the stored fence states.
     *  Defaults to false
     * @return Returns true if the provided fence is determined active. Otherwise return false
     */
    open fun isFenceActive(fenceUuid: String): Boolean {
        // An unknown uuid counts as inactive.
        return fenceStates[fenceUuid] ?: false
    }

    open fun areAllFencesActive(fenceUuids: List<String>): Boolean {
        // The loop stops at the first inactive uuid; an empty list gives true.
        for (fenceUuid in fenceUuids) {
            if (!isFenceActive(fenceUuid))
                return false
        }
        return true
    }
}
