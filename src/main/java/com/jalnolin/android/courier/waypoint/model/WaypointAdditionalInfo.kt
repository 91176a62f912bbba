package com.jalnolin.android.courier.waypoint.model

import com.jalnolin.android.courier.waypoint.WaypointDeadlineState

/**
 * Per-waypoint flags and counters keyed by waypointUuid. As a data class, equals and hashCode
 * cover every property, so two instances that differ only in a counter are not equal.
 */
data class WaypointAdditionalInfo @JvmOverloads constructor(
    val waypointUuid: String,
    var isImminent: Boolean = false,

    /*
     * Monitored to indicate when an Imminent location update has been sent.
     */
    var isImminentLocationSent: Boolean = false,

    /*
     * Monitored to indicate when the rapid location update radius has been reached
     */
    var rapidLocationUpdateRadiusReached: Boolean = false,

    /*
     * Monitored to indicate work confirmation
     */
    var workConfirmation: WorkConfirmation = WorkConfirmation(),

    /*
     * Mark to indicate if WaypointComplete is enabled
     */
    var completeEnabled: Boolean = false,

    /*
     * Mark to indicate waypoint has been unlocked
     */
    var unlocked: Boolean = false,

    /*
     * Mark to indicate if we have presented the batched pickup
     * dialog.
     */
    var batchedPickupDialogShown: Boolean = false,

    /*
     * Mark to indicate the number of times we have presented the blocked
     * waypoint dialog.
     */
    var waypointBlockedDialogCount: Int = 0,

    /*
     * Mark to indicate the number of times we have attempted to
     * contact the customer.
     */
    var contactCustomerCount: Int = 0,

    /*
     * Mark to receipt capture attempts
     */
    var receiptCaptureAttemptCount: Int = 0,

    /*
     * Mark to indicate the number of failed scans
     */
    var scanFailureCount: Int = 0,

    /*
     * Mark to dropoff picture capture attempts
     */
    var dropoffPictureCaptureAttemptCount: Int = 0,

    /*
     * Mark to deadline state
     */
    var waypointDeadlineState: WaypointDeadlineState = WaypointDeadlineState(waypointUuid),

    /*
     * Mark for waypoints that have had their deadlines hidden
     */
    var shouldHideDeadline: Boolean = false,

    /*
     * Mark for waypoints that have been flagged for contact verification timeout
     */
    var hasContactVerificationTimedOut: Boolean = false,

    /*
     * Mark for waypoints that have been flagged for order contact verification timeout
     */
    var hasOrderContactVerificationTimedOut: Boolean = false,

    /*
     * Mark to indicate whether the curbside check-in has been performed
     */
    var hasPerformedCurbsideCheckIn: Boolean = false
) {
    /**
     * Copies every field from another instance. A field added to the primary constructor must also
     * be assigned here, or copies silently get its default value.
     */
    constructor(waypointAdditionalInfo: WaypointAdditionalInfo) : this(waypointAdditionalInfo.waypointUuid) {
        isImminent = waypointAdditionalInfo.isImminent
        isImminentLocationSent = waypointAdditionalInfo.isImminentLocationSent
        rapidLocationUpdateRadiusReached = waypointAdditionalInfo.rapidLocationUpdateRadiusReached
        // A new WorkConfirmation is built from the source's, so the copy does not hold the same
        // instance.
        workConfirmation = WorkConfirmation(waypointAdditionalInfo.workConfirmation)
        completeEnabled = waypointAdditionalInfo.completeEnabled
        unlocked = waypointAdditionalInfo.unlocked
        batchedPickupDialogShown = waypointAdditionalInfo.batchedPickupDialogShown
        waypointBlockedDialogCount = waypointAdditionalInfo.waypointBlockedDialogCount
        contactCustomerCount = waypointAdditionalInfo.contactCustomerCount
        receiptCaptureAttemptCount = waypointAdditionalInfo.receiptCaptureAttemptCount
        scanFailureCount = waypointAdditionalInfo.scanFailureCount
        dropoffPictureCaptureAttemptCount = waypointAdditionalInfo.dropoffPictureCaptureAttemptCount
        // Only the reference is copied, so the copy and the source share one
        // WaypointDeadlineState, and changes through either are seen by both. The state built by
        // the primary constructor is discarded here.
        waypointDeadlineState = waypointAdditionalInfo.waypointDeadlineState
        shouldHideDeadline = waypointAdditionalInfo.shouldHideDeadline
        hasContactVerificationTimedOut = waypointAdditionalInfo.hasContactVerificationTimedOut
        hasOrderContactVerificationTimedOut = waypointAdditionalInfo.hasOrderContactVerificationTimedOut
        hasPerformedCurbsideCheckIn = waypointAdditionalInfo.hasPerformedCurbsideCheckIn
    }

    /**
     * Adds one per call, with no upper limit.
     */
    fun contactCustomerAttempted() {
        contactCustomerCount++
    }

    fun scanFailed() {
        scanFailureCount++
    }
}
