/*
 * Extension helpers on the fleet Waypoint protobuf message, plus one on its UI note, that turn raw
 * fields into the booleans, strings, coordinates, icons and wrappers the courier app uses. Most of
 * them read the waypoint's work list, either summarizing every work item or taking the first one
 * as representative for the whole waypoint. Name, image and coordinate helpers read the metadata
 * sub-message. contactCustomerData and toWaypointWrapper also reach outside the waypoint, to the
 * courier's itinerary and to the DAO.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.net.Uri

import com.google.android.gms.maps.model.LatLng
import com.google.protobuf.Timestamp
import com.google.protobuf.util.Durations
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.PMCLatLng
import com.jalnolin.android.courier.waypoint.model.ContactCustomerData
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind

import kotlin.math.ceil

import messages.fleet.Fleet.Waypoint
import messages.fleet.Fleet.Waypoint.Kind.DROPOFF
import messages.fleet.Fleet.Waypoint.Kind.PICKUP
import messages.fleet.Fleet.Work.State.STARTED
import messages.fleet.support.Support.CompletionOption.Reason
import messages.fleet.ui.Ui
import messages.fleet.ui.Ui.WaypointNote.ImageType.CARD
import messages.fleet.ui.Ui.WaypointNote.ImageType.DOOR
import messages.fleet.ui.Ui.WaypointNote.ImageType.NO_CARD
import messages.fleet.ui.Ui.WaypointNote.ImageType.PERSON_DOOR
import messages.fleet.ui.Ui.WaypointNote.ImageType.PLUS
import messages.fleet.ui.Ui.WaypointNote.ImageType.TWO_PEOPLE

/**
 * On an empty work list all() returns true, so a waypoint with no work counts as started.
 */
fun Waypoint.isStarted() = workList.all { it.state == STARTED }

/**
 * Joins the delivery UUIDs with joinToString's default ", " separator.
 */
fun Waypoint.getDeliveryUuidList() = workList.joinToString { it.deliveryUuid }

/**
 * Only the first work item's options are read, so every item in a batch is taken to share them;
 * first() expects at least one work item.
 */
fun Waypoint.getUndeliverableCompletionOptions() =
    workList.first().completionOptionsList.filter { it.reason != Reason.ROUTINE }

fun Waypoint.isNotBatched() = workCount <= 1

fun Waypoint.isBatched() = workCount > 1

fun Waypoint.isPickup() = kind == PICKUP

fun Waypoint.isDropoff() = kind == DROPOFF

/**
 * True when no work item is flagged as requiring ordering, including when the work list is empty.
 */
fun Waypoint.isPreordered() = !requiresOrdering()

fun Waypoint.isPrepaid() = !requiresPayment()

/**
 * Maps the note's image type to a drawable; any type not listed here gives null, so callers must
 * handle a note without an icon.
 */
fun Ui.WaypointNote.getImageDrawableRes(): Int? {
    return when (image) {
        CARD -> R.drawable.ic_jalnolin_card_payment
        NO_CARD -> R.drawable.ic_no_payment_required
        DOOR -> R.drawable.ic_leave_at_the_door
        PERSON_DOOR -> R.drawable.ic_meet_at_door
        TWO_PEOPLE -> R.drawable.ic_meet_outside
        PLUS -> R.drawable.ic_covid_safety
        else -> null
    }
}

fun Waypoint.requiresPayment() = workList.any { it.requiresPayment }

fun Waypoint.requiresOrdering() = workList.any { it.requiresOrdering }

fun Waypoint.workListString() = workList.joinToString { it.deliveryUuid }

fun Waypoint.getWork(deliveryUuid: String) =
    workList.firstOrNull { it.deliveryUuid == deliveryUuid }

/**
 * Uses the first listed resolution, and gives null when there are none.
 */
fun Waypoint.getImageOrNull(): Uri? = metadata.img.resolutionsList.firstOrNull()?.url?.let { Uri.parse(it) }

// Initial of the buyer's first name, falling back to the display name; pickups have none.
fun Waypoint.getBuyerDefaultTextOrNull(): String? {
    val firstName = metadata.firstName
    return when {
        isPickup() -> null
        firstName.isNotEmpty() -> firstName.first().toString()
        else -> metadata.displayName.first().toString()
    }
}

fun Waypoint.getShortName(): String = getShortNameOrNull() ?: metadata.displayName

fun Waypoint.getShortNameOrNull(): String? {
    // An empty first name is treated as absent, which makes getShortName fall back to the display
    // name.
    return if (metadata.firstName.isNotEmpty()) {
        metadata.firstName
    } else {
        null
    }
}

/**
 * Matches by delivery UUID against every dropoff in the courier's itinerary, so a pickup yields
 * its customers. One entry is produced per matching work item: a pickup with deliveries A and B,
 * dropped at X and Y, gives two entries.
 */
fun Waypoint.contactCustomerData(courier: Courier): List<ContactCustomerData> {
    val deliveryUuids = workList.map { it.deliveryUuid }
    return courier.delegate.itineraryList.filter { it.kind == DROPOFF }
        .flatMap { waypoint ->
            waypoint.workList
                .filter { deliveryUuids.contains(it.deliveryUuid) }
                .map { ContactCustomerData(it.deliveryUuid, waypoint.getShortName(), waypoint.metadata.phoneNumber) }
        }
}

/**
 * hasDeadline is checked first because an unset deadline field would otherwise read as a default
 * timestamp.
 */
fun Waypoint.getDeadlineUTCStringOrNull(): String? = if (hasDeadline()) deadline.toUTCString() else null

/**
 * For example, a bufferSeconds of 300 moves the deadline five minutes later, and a negative value
 * moves it earlier.
 */
fun Waypoint.bufferedDeadline(bufferSeconds: Int): Timestamp =
    Timestamps.add(deadline, Durations.fromSeconds(bufferSeconds.toLong()))

// Whole minutes left until the deadline, rounded up and never negative.
fun Waypoint.deadlineRemainingMinutes() =
    ceil((deadline.toMilliseconds() - System.currentTimeMillis()) / 1000f / 60f).toInt().coerceAtLeast(0)

val Waypoint.waypointKind: WaypointKind
    get() = WaypointKind.fromFleetWaypointKind(kind)

/**
 * Pickups get the seller placeholder; any other kind gets the buyer placeholder.
 */
val Waypoint.defaultIcon: Int
    get() = if (waypointKind == WaypointKind.PICKUP) R.drawable.ic_persona_seller_null else R.drawable.ic_persona_buyer_null

fun Waypoint.createLatLng() = LatLng(metadata.lat, metadata.lng)

fun Waypoint.createPmcLatLng() = PMCLatLng(metadata.lat, metadata.lng)

val Waypoint.index: Float
    get() {
        // The index comes from the first work item only.
        return workList.first().index
    }

val Waypoint.instrumentedKind: Particule.DeliveryProperties.WaypointKind
    get() {
        // This when must cover every WaypointKind value, so adding a kind means adding an
        // analytics mapping here.
        return when (waypointKind) {
            WaypointKind.PICKUP -> Particule.DeliveryProperties.WaypointKind.PICKUP
            WaypointKind.DROPOFF -> Particule.DeliveryProperties.WaypointKind.DROPOFF
        }
    }

fun Waypoint.toWaypointWrapper(waypointDao: WaypointDao): WaypointWrapper {
    // Extra info is looked up in the DAO by the waypoint's uuid and paired with this message.
    val waypointAdditionalInfo = waypointDao.getWaypointAdditionalInfo(uuid)
    return WaypointWrapper(this, waypointAdditionalInfo)
}
