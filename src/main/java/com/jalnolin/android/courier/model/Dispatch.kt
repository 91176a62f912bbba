/*
 * Wraps a match-created protobuf payload as a parcelable dispatch. At construction it splits the
 * itinerary into pickup and dropoff waypoints and gathers the work items of the pickups as
 * deliveries. Bonus totals are recomputed from the payload on every read. Parceling writes only
 * the protobuf, and CREATOR parses it back and runs the constructor again, so the derived lists
 * are rebuilt rather than stored.
 */
package com.jalnolin.android.courier.model

import android.os.Parcel
import android.os.Parcelable
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import java.math.RoundingMode
import java.text.DecimalFormat
import messages.fleet.Events
import messages.fleet.Fleet

class Dispatch(
        val dispatchDelegate: Events.MatchCreatedData
) : Parcelable {

    val uuid: String = dispatchDelegate.match.uuid

    val waypoints: List<Fleet.Waypoint>

    val pickupWaypoints: List<Fleet.Waypoint>

    val dropoffWaypoints: List<Fleet.Waypoint>

    val deliveries: List<Fleet.Work>

    /**
     * Read once from the match. isBlitz is true only when this is strictly above 1.0, so a
     * multiplier of exactly 1.0 counts as no blitz.
     */
    private val blitzMultiplier = dispatchDelegate.match.blitz

    init {
        waypoints = dispatchDelegate.match.itineraryList
        // Waypoints of any other kind stay in waypoints but appear in neither filtered list.
        pickupWaypoints = waypoints.filter { it.kind == Fleet.Waypoint.Kind.PICKUP }
        dropoffWaypoints = waypoints.filter { it.kind == Fleet.Waypoint.Kind.DROPOFF }
        deliveries = pickupWaypoints.flatMap { it.workList }
    }

    val formattedBlitzMultiplier: String
        get() = blitzMultiplier.getFormattedBlitzMultiplier()

    val isBlitz: Boolean
        get() = blitzMultiplier > 1.0f

    /**
     * Sums work across every waypoint, not just pickups as deliveries does; for example,
     * additiveBlitz values of 1.5 and 2.0 give 3.5.
     */
    val additiveBlitzTotal: Double
        get() = dispatchDelegate
                .match
                .itineraryList
                .flatMap { it.workList }
                .sumOf { it.payoutConstants.additiveBlitz.toDouble() }

    val incentiveBonusTotal: Double
        get() = dispatchDelegate
                .match
                .itineraryList
                .flatMap { it.workList }
                .sumOf { it.payoutConstants.incentiveBonus.toDouble() }

    val bonusTotal: Double
        get() = incentiveBonusTotal + additiveBlitzTotal

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the delegate is written, in the form that createFromParcel reads back.
        ProtobufHelper.writeProtobuf(dest, dispatchDelegate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This and the other shouldShow checks ignore instance state and only test their argument, so
     * zero or a negative total hides the value.
     */
    fun shouldShowAdditiveBlitz(additiveBlitzTotal: Double): Boolean {
        return additiveBlitzTotal > 0.0
    }

    fun shouldShowBonus(bonusTotal: Double): Boolean {
        return bonusTotal > 0.0
    }

    fun shouldShowIncentiveBonus(incentiveBonusTotal: Double): Boolean {
        return incentiveBonusTotal > 0.0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Dispatch> = object : Parcelable.Creator<Dispatch> {

            override fun createFromParcel(parcel: Parcel): Dispatch {
                val matchCreatedData = ProtobufHelper.readProtobuf(parcel) { input -> Events.MatchCreatedData.parseFrom(input) } as Events.MatchCreatedData
                return Dispatch(matchCreatedData)
            }

            override fun newArray(size: Int): Array<Dispatch?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Truncates to at most two decimals and keeps at least one, using the default locale's symbols:
 * 2.0f gives "2.0" and 1.257f gives "1.25".
 */
fun Float.getFormattedBlitzMultiplier(): String {
    val format = DecimalFormat()
    format.minimumFractionDigits = 1
    format.maximumFractionDigits = 2
    format.roundingMode = RoundingMode.DOWN
    return format.format(this.toDouble())
}
