/*
 * Stores fence events, the indices of unadjusted events, per-fence condition states and named
 * fence on/off flags as JSON strings in a private preferences file named after the class. Each
 * getter reads its key back through Gson and returns an empty list or map when getFromJson yields
 * null. Each saver overwrites the whole value under its key. The class keeps its own copy of the
 * injected Gson with a Fence adapter added, so maps keyed by Fence can round-trip. clearData and
 * clearUnadjustedIndices each remove one key, while clearPreferences wipes every key in the file.
 */
package com.jalnolin.android.courier.persistence

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.protobuf.TextFormat
import com.jalnolin.android.courier.waypoint.ext.getFromJson
import com.jalnolin.android.courier.waypoint.ext.saveAsJson
import messages.fleet.Fences
import messages.fleet.Fleet

class FenceEventSharedPreferences(application: Application, gson: Gson) :
        CourierDataPersistence<Fleet.FenceEvent> {

    /**
     * A fence is kept in protobuf's text form, the form Gson gives a map's keys (toString): Gson's reflection would
     * walk its map field's descriptors.
     */
    private val gson = gson.newBuilder().registerTypeAdapter(Fences.Fence::class.java, object : TypeAdapter<Fences.Fence>() {
        // The fence is written as its protobuf toString text, which read parses back with
        // TextFormat, so the two methods must stay in step; nullSafe() turns a null Fence into
        // JSON null before either method runs.
        override fun write(writer: JsonWriter, fence: Fences.Fence) {
            writer.value(fence.toString())
        }

        override fun read(reader: JsonReader): Fences.Fence = TextFormat.parse(reader.nextString(), Fences.Fence::class.java)
    }.nullSafe()).create()

    /**
     * The file is named by the class's qualified name, so every instance shares one file, and
     * clearPreferences clears only that file.
     */
    private val sharedPreferences = application.applicationContext
            .getSharedPreferences(FenceEventSharedPreferences::class.qualifiedName, Context.MODE_PRIVATE)

    companion object {
        // Types for Gson

        private val ARRAY_LIST_INT_TYPE = object : TypeToken<ArrayList<Int>>() {}.type
        // The TypeTokens keep the generic element types that erasure drops, so Gson builds
        // FenceEvent, Int and Boolean values rather than generic maps and doubles.
        private val FENCE_EVENT_TYPE = object : TypeToken<ArrayList<Fleet.FenceEvent>>() {}.type
        @Suppress("UNCHECKED_CAST")
        private val FENCE_STATE_TYPE = object : TypeToken<HashMap<String, Boolean>>() {}.type
        // The map is keyed by Fence, so reading this type sends each key string through the Fence
        // adapter above.
        @Suppress("UNCHECKED_CAST")
        private val FENCE_CONDITION_STATE_TYPE = object : TypeToken<Map<Fences.Fence, HashSet<ConditionState>>>() {}.type

        // Keys for preferences

        private const val KEY_FENCE_EVENTS = "fence_events"
        private const val KEY_FENCE_EVENTS_UNADJUSTED = "fence_events_unadjusted"
        private const val KEY_FENCE_CONDITION_STATES = "fence_condition_state_map_1"
        private const val KEY_FENCE_STATE = "fence_state"
    }

    /**
     * An absent or unreadable value comes back as an empty list rather than null.
     */
    override fun getData(): List<Fleet.FenceEvent> =
        sharedPreferences.getFromJson<ArrayList<Fleet.FenceEvent>>(KEY_FENCE_EVENTS, FENCE_EVENT_TYPE, gson)
                ?: emptyList()

    override fun getUnadjustedIndices(): List<Int> =
        sharedPreferences.getFromJson<ArrayList<Int>>(KEY_FENCE_EVENTS_UNADJUSTED, ARRAY_LIST_INT_TYPE, gson)
                ?: emptyList()

    /**
     * edit() without commit defaults to apply(), so the removal is written to disk asynchronously.
     */
    override fun clearData() = sharedPreferences.edit {
        remove(KEY_FENCE_EVENTS)
    }

    override fun clearUnadjustedIndices() = sharedPreferences.edit {
        remove(KEY_FENCE_EVENTS_UNADJUSTED)
    }

    override fun saveData(adjustedData: List<Fleet.FenceEvent>) {
        sharedPreferences.saveAsJson(KEY_FENCE_EVENTS, adjustedData, gson)
    }

    override fun saveUnadjustedIndices(unadjustedData: List<Int>) {
        sharedPreferences.saveAsJson(KEY_FENCE_EVENTS_UNADJUSTED, unadjustedData, gson)
    }

    /**
     * Each read deserializes a fresh map, so changes to the returned map are not kept until
     * saveFenceConditionStates stores the whole map again.
     */
    val fenceConditionStates: Map<Fences.Fence, HashSet<ConditionState>>
        get() = sharedPreferences.getFromJson(KEY_FENCE_CONDITION_STATES, FENCE_CONDITION_STATE_TYPE, gson)
                ?: hashMapOf()

    fun saveFenceConditionStates(conditionStates: Map<Fences.Fence, HashSet<ConditionState>>) {
        sharedPreferences.saveAsJson(KEY_FENCE_CONDITION_STATES, conditionStates, gson)
    }

    val fenceStates: HashMap<String, Boolean>
        get() = sharedPreferences.getFromJson(KEY_FENCE_STATE, FENCE_STATE_TYPE, gson) ?: hashMapOf()

    fun saveFenceStates(fenceStates: HashMap<String, Boolean>) {
        sharedPreferences.saveAsJson(KEY_FENCE_STATE, fenceStates, gson)
    }

    /**
     * edit(true) commits synchronously on the calling thread, which is why the lint warning is
     * suppressed; clear() drops all four keys at once.
     */
    @SuppressLint("ApplySharedPref")
    fun clearPreferences() = sharedPreferences.edit(true) {
        clear()
    }
}
