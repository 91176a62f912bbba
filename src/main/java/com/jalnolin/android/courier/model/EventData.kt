/*
 * Wraps a fleet protobuf Event and pulls the fields for its kind into flat, read-only properties
 * for the app. The constructor runs a single `when` on the event kind, so every property is fixed
 * once at construction and never changes. Parceling stores only the wrapped Event, and reading it
 * back rebuilds the object through the same constructor, so every derived field is recomputed. The
 * timing helpers compare the match expiry with a ServerTime to decide whether a match offer has
 * lapsed.
 */
package com.jalnolin.android.courier.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.protobuf.Timestamp
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import messages.fleet.Events.Event
import messages.fleet.Events.ItineraryUpdatedData
import messages.fleet.Events.RequirementData

class EventData(private val eventDelegate: Event) : Parcelable {

    @field:Expose val title: String = eventDelegate.title
    /**
     * Can be true only for CURRENT_WAYPOINT_UPDATED; every other kind sets it to false.
     */
    val isTerminal: Boolean
    @field:Expose val url: String?
    @field:Expose @field:SerializedName("url_title") val urlTitle: String?
    @field:SerializedName("dispatch_uuid") val dispatchUuid: String?
    val dispatch: Dispatch?
    val expiryTime: Timestamp?
    val deliveryUuids: List<String>
    /**
     * This flag and isRequiresOver21 come from requirement data only for REQUIREMENT events; every
     * other kind sets both to false.
     */
    val isRequiresIdVerification: Boolean
    val isRequiresOver21: Boolean
    /**
     * Null, not empty, for every kind except ITINERARY_UPDATED, so callers must null-check it.
     */
    val addedWaypoints: List<String>?
    val itineraryUpdatedKind: ItineraryUpdatedData.Kind

    /**
     * Kotlin needs each val assigned exactly once on every path, so every branch assigns all ten
     * fields. A new field must be assigned in every branch, including else, or the class will not
     * compile.
     */
    init {
        when (eventDelegate.kind) {
            // Only this branch builds a Dispatch and sets expiryTime, so only match-created events
            // can report a positive time remaining.
            Event.Kind.MATCH_CREATED -> {
                url = null
                urlTitle = null
                dispatchUuid = eventDelegate.matchCreated.match.uuid
                dispatch = Dispatch(eventDelegate.matchCreated)
                expiryTime = eventDelegate.matchCreated.match.expiry
                isTerminal = false
                deliveryUuids = emptyList()
                isRequiresIdVerification = false
                isRequiresOver21 = false
                addedWaypoints = null
                // UNRECOGNIZED stands for "not an itinerary update" in every kind except
                // ITINERARY_UPDATED.
                itineraryUpdatedKind = ItineraryUpdatedData.Kind.UNRECOGNIZED
            }
            Event.Kind.MATCH_CANCELLED -> {
                url = null
                urlTitle = null
                // A cancellation carries only the match uuid, so dispatch and expiry stay null.
                dispatchUuid = eventDelegate.matchCancelled.matchUuid
                dispatch = null
                expiryTime = null
                isTerminal = false
                deliveryUuids = emptyList()
                isRequiresIdVerification = false
                isRequiresOver21 = false
                addedWaypoints = null
                itineraryUpdatedKind = ItineraryUpdatedData.Kind.UNRECOGNIZED
            }
            Event.Kind.CURRENT_WAYPOINT_UPDATED -> {
                url = null
                urlTitle = null
                dispatchUuid = null
                dispatch = null
                expiryTime = null
                isTerminal = eventDelegate.currentWaypointUpdated.terminal
                deliveryUuids = eventDelegate.currentWaypointUpdated.deliveryUuidsList
                isRequiresIdVerification = false
                isRequiresOver21 = false
                addedWaypoints = null
                itineraryUpdatedKind = ItineraryUpdatedData.Kind.UNRECOGNIZED
            }
            Event.Kind.ISSUE_UPDATED -> {
                url = null
                urlTitle = null
                dispatchUuid = null
                dispatch = null
                expiryTime = null
                isTerminal = false
                deliveryUuids = eventDelegate.issueUpdated.deliveryUuidsList
                isRequiresIdVerification = false
                isRequiresOver21 = false
                addedWaypoints = null
                itineraryUpdatedKind = ItineraryUpdatedData.Kind.UNRECOGNIZED
            }
            Event.Kind.REQUIREMENT -> {
                url = null
                urlTitle = null
                dispatchUuid = null
                dispatch = null
                expiryTime = null
                isTerminal = false
                deliveryUuids = emptyList()
                addedWaypoints = null
                itineraryUpdatedKind = ItineraryUpdatedData.Kind.UNRECOGNIZED

                val requirement = eventDelegate.requirement
                // If the requirement data is null, a non-fatal error is logged and both flags fall
                // back to false, so construction does not fail.
                if (requirement == null) {
                    logRemoteNonFatal(IllegalStateException("Requirement event with no requirement data"))
                    isRequiresIdVerification = false
                    isRequiresOver21 = false
                } else {
                    isRequiresIdVerification = requirement.requiresIdVerification
                    // True if OVER_21 appears anywhere in the list; duplicate entries make no
                    // difference.
                    isRequiresOver21 =
                        requirement.idRequirementsList.contains(RequirementData.IDRequirement.OVER_21)
                }
            }
            Event.Kind.MESSAGE -> {
                // MESSAGE is the only kind that sets url and urlTitle, so hasUrl is false for all
                // other kinds.
                url = eventDelegate.messageData.url
                urlTitle = eventDelegate.messageData.urlTitle
                dispatchUuid = null
                dispatch = null
                expiryTime = null
                isTerminal = false
                deliveryUuids = emptyList()
                isRequiresIdVerification = false
                isRequiresOver21 = false
                addedWaypoints = null
                itineraryUpdatedKind = ItineraryUpdatedData.Kind.UNRECOGNIZED
            }
            Event.Kind.PAYOUT -> {
                url = null
                urlTitle = null
                dispatchUuid = null
                dispatch = null
                expiryTime = null
                isTerminal = false
                deliveryUuids = emptyList()
                isRequiresIdVerification = false
                isRequiresOver21 = false
                addedWaypoints = null
                itineraryUpdatedKind = ItineraryUpdatedData.Kind.UNRECOGNIZED
            }
            Event.Kind.ITINERARY_UPDATED -> {
                url = null
                urlTitle = null
                dispatchUuid = null
                dispatch = null
                expiryTime = null
                isTerminal = false
                deliveryUuids = emptyList()
                isRequiresIdVerification = false
                isRequiresOver21 = false

                addedWaypoints = eventDelegate.itineraryUpdated.addedWaypointsList
                itineraryUpdatedKind = eventDelegate.itineraryUpdated.kind
            }
            else -> {
                url = null
                urlTitle = null
                dispatchUuid = null
                dispatch = null
                expiryTime = null
                isTerminal = false
                deliveryUuids = emptyList()
                isRequiresIdVerification = false
                isRequiresOver21 = false
                addedWaypoints = null
                itineraryUpdatedKind = ItineraryUpdatedData.Kind.UNRECOGNIZED
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the wrapped Event is written, and flags are ignored. CREATOR rebuilds every derived
     * field by running init again, so init must depend only on the event.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ProtobufHelper.writeProtobuf(dest, eventDelegate)
    }

    /**
     * Both null and "" count as having no URL.
     */
    fun hasUrl(): Boolean {
        return !url.isNullOrEmpty()
    }

    /**
     * Also true when serverTime is null or no expiry exists, because the remaining time is then 0.
     */
    fun isMatchExpired(serverTime: ServerTime?): Boolean {
        return getMatchTimeMillisRemaining(serverTime) <= 0
    }

    /**
     * Returns expiry minus server time, in milliseconds. For example, an expiry of 10,000 ms and a
     * server time of 7,500 ms give 2,500 ms; past the expiry the result is negative.
     */
    fun getMatchTimeMillisRemaining(serverTime: ServerTime?): Long {
        if (serverTime != null && expiryTime != null) {
            return Timestamps.toMillis(expiryTime) - serverTime.currentServerTimeMillis
        }
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EventData> = object : Parcelable.Creator<EventData> {
            override fun createFromParcel(`in`: Parcel): EventData {
                // Reads the protobuf back with Event.parseFrom and passes it to the primary
                // constructor, which runs init again.
                return EventData(ProtobufHelper.readProtobuf(`in`) { Event.parseFrom(it) })
            }

            override fun newArray(size: Int): Array<EventData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
