/*
 * Function object that stores its constructor count plus one in a WaypointAdditionalInfo; for
 * example, built with 2 it writes 3.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo

/**
 * Blocked dialog count incrementer
 */
private class WAYPOINT_DAO_BLOCKED_DIALOG_COUNT_INCREMENTER(private val waypointBlockedDialogCount: Int) :
    (WaypointAdditionalInfo) -> Unit {

    override fun invoke(additionalInfo: WaypointAdditionalInfo) {
        // Reads nothing from the info, so repeated calls on one instance write the same value.
        additionalInfo.waypointBlockedDialogCount = waypointBlockedDialogCount + 1
    }
}
