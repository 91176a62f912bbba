/*
 * Flags the given additional info as having timed out on contact verification; repeated calls keep
 * the flag true, and nothing here clears it.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object MarkContactVerificationTimedOut : Function1<WaypointAdditionalInfo, Unit> {

    override fun invoke(additionalInfo: WaypointAdditionalInfo) {
        additionalInfo.hasContactVerificationTimedOut = true
    }
}
