/*
 * Function object that marks a WaypointAdditionalInfo unlocked; it holds no state, so one instance
 * can be reused.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo

/**
 * Set [WaypointAdditionalInfo.isUnlocked] to true
 */
private class WAYPOINT_DAO_UNLOCK_SETTER : (WaypointAdditionalInfo) -> Unit {

    override fun invoke(info: WaypointAdditionalInfo) {
        info.unlocked = true
    }

}
