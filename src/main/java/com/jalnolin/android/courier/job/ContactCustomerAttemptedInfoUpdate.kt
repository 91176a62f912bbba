/*
 * Records a customer contact attempt on a waypoint's additional info, after clearing both the
 * order and general contact-verification timeout flags.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo

internal object ContactCustomerAttemptedInfoUpdate : (WaypointAdditionalInfo) -> Unit {
    override fun invoke(info: WaypointAdditionalInfo) {
        info.hasOrderContactVerificationTimedOut = false
        info.hasContactVerificationTimedOut = false
        info.contactCustomerAttempted()
    }
}
