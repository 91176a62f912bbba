/*
 * Extension helpers that derive values from a Courier message: itinerary lookups and counts, duty
 * and feature flags read from metadata tags, requirements and signup country, and support-item
 * trees. The two support builders concatenate courier, waypoint and, optionally, work items under
 * one sheet-display root. They then prune that tree with filterFences, which asks
 * FenceEventStorageManager about each fence.
 */
package com.jalnolin.android.courier.waypoint.ext

import com.jalnolin.android.courier.manager.FenceEventStorageManager
import messages.fleet.CountryCodes
import messages.fleet.Fleet.Courier
import messages.fleet.Fleet.Waypoint
import messages.fleet.Fleet.Work
import messages.fleet.support.Support.Display
import messages.fleet.support.Support.Item
import messages.fleet.support.Support.SheetDisplay

const val COURIER_REQUIREMENT_FLEETFUL_PREFIX = "fm_"
/**
 * Each blocking mode is on when its tag is present in the metadata tags; the three checks are
 * independent, so several can be on together.
 */
const val COURIER_TAG_WAYPOINT_BLOCKING_LEGACY = "waypoint_blocking"
const val COURIER_TAG_WAYPOINT_BLOCKING_CLIENT_SIDE = "android_waypoint_blocking_client_side"
const val COURIER_TAG_WAYPOINT_BLOCKING_SERVER_SIDE = "android_waypoint_blocking_server_side"

val Courier.waypointIds: String
    get() {
        // This is the list's toString, so uuids a and b give "[a, b]" and an empty itinerary gives
        // "[]".
        return itineraryList.map { it.uuid }.toString()
    }

val Courier.numPickups: Int
    get() = itineraryList.filter {
        it.kind == Waypoint.Kind.PICKUP
    }.size

val Courier.numDropoffs: Int
    get() = itineraryList.filter {
        it.kind == Waypoint.Kind.DROPOFF
    }.size

/**
 * Null when the itinerary is empty or its first waypoint has no work; later waypoints are not
 * searched.
 */
fun Courier.firstWorkItem(): Work? =
    itineraryList.firstOrNull()?.workList?.firstOrNull()

fun Courier.findWaypoint(deliveryUuid: String): Waypoint? {
    return findWaypoint(listOf(deliveryUuid))
}

/**
 * Returns the first waypoint in itinerary order with any work whose delivery uuid is listed, so a
 * uuid on two waypoints resolves to the earlier one; no match or an empty list gives null.
 */
fun Courier.findWaypoint(deliveryUuids: List<String>): Waypoint? {
    return itineraryList.firstOrNull { waypoint ->
        waypoint.workList.map { it.deliveryUuid }.any { deliveryUuids.contains(it) }
    }
}

/**
 * Courier items come before waypoint items, and fence pruning applies to the whole tree.
 */
fun Courier.courierAndWaypointSupportItems(waypoint: Waypoint, manager: FenceEventStorageManager): Item {
    return Item.newBuilder().setDisplay(Display.newBuilder().setSheet(SheetDisplay.getDefaultInstance()))
        .addAllChildren(supportItemsList + waypoint.supportItemsList)
        .filterFences(manager)
        .build()
}

fun Courier.courierWaypointWorkSupportItems(
        waypoint: Waypoint, work: Work, manager: FenceEventStorageManager): Item {
    return Item.newBuilder().setDisplay(Display.newBuilder().setSheet(SheetDisplay.getDefaultInstance()))
        .addAllChildren(supportItemsList + waypoint.supportItemsList + work.supportItemsList)
        .filterFences(manager)
        .build()
}

/** Recursively keeps only children whose fences are all active. */
fun Item.Builder.filterFences(manager: FenceEventStorageManager): Item.Builder {
    // Snapshot the builders before clearChildren empties the list; survivors are added back in
    // their original order.
    val children = childrenBuilderList.toMutableList()
    clearChildren()
    children.forEach { child ->
        if (child.fenceUuidsList.all {
                manager.isFenceActive(it)
            }) {
            // Prune the child first, because adding a builder builds it at that moment and later
            // changes would not reach this item.
            child.filterFences(manager)
            addChildren(child)
        }
    }
    return this
}

fun Courier.hasWork(): Boolean =
    itineraryList.isNotEmpty()

fun Courier.acceptingWork(): Boolean =
    metadata.acceptingWork

/**
 * For example, a courier who is not accepting work but has one waypoint left still counts as on
 * duty.
 */
fun Courier.onDuty(): Boolean =
    acceptingWork() || hasWork()

fun Courier.legacyWaypointBlockingEnabled(): Boolean =
    metadata.tagsList.contains(COURIER_TAG_WAYPOINT_BLOCKING_LEGACY)

fun Courier.clientSideWaypointBlockingEnabled(): Boolean =
    metadata.tagsList.contains(COURIER_TAG_WAYPOINT_BLOCKING_CLIENT_SIDE)

fun Courier.serverSideWaypointBlockingEnabled(): Boolean =
    metadata.tagsList.contains(COURIER_TAG_WAYPOINT_BLOCKING_SERVER_SIDE)

val Courier.isFleetful: Boolean
    get() = metadata.requirementsList.any {
        it.startsWith(COURIER_REQUIREMENT_FLEETFUL_PREFIX)
    }

/** Blocks SMS for MX couriers when they try to use Contact Customer
 * feature.
 */
fun Courier.shouldHideContactCustomerSms(): Boolean =
    metadata.signupCountryCode == CountryCodes.CountryCode.MX

/** Skip the MVR apply flow for couriers in certain countries.
 */
fun Courier.shouldHideMvrApplyFlow(): Boolean =
    metadata.signupCountryCode == CountryCodes.CountryCode.MX

/** Skip the prepaid card activation flow for couriers in certain countries.
 */
fun Courier.shouldHidePrepaidCardSetting(): Boolean =
    metadata.signupCountryCode == CountryCodes.CountryCode.MX

/** Is native signup available for the courier's signup country
 */
fun Courier.hasNativeSignupEnabled(): Boolean =
    metadata.signupCountryCode == CountryCodes.CountryCode.US

/** Is instant pay capable?
 */
val Courier.isInstantPayCapable: Boolean
    get() = metadata.signupCountryCode == CountryCodes.CountryCode.US

/* Show the Fleet Store */
fun Courier.shouldShowFleetStore(): Boolean =
    metadata.signupCountryCode == CountryCodes.CountryCode.US
