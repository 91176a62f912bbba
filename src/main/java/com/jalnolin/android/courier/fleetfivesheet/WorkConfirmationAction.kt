/*
 * Callable that marks the captured work as confirmed in the workConfirmation of the
 * WaypointAdditionalInfo it is given.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo
import kotlin.Unit
import messages.fleet.Fleet

/**
 * Interface delegation routes invoke to the lambda, which closes over work.
 */
private class WorkConfirmationAction(private val work: Fleet.Work)
    : (WaypointAdditionalInfo) -> Unit by { it.workConfirmation.setConfirmed(work, true) }
