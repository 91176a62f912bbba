/*
 * Clears a delivery's undeliverable state, and first drops any captured ID document when the
 * selected completion option is an ID-verification result.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.waypoint.ext.isIdVerificationResult
import rx.functions.Action1

internal class ClearUndeliverableStateAction : Action1<DeliveryInfo> {
    override fun call(info: DeliveryInfo) {
        if (info.selectedCompletionOption != null && info.selectedCompletionOption!!.isIdVerificationResult)
            info.idDocument = null
        info.clearUndeliverableState()
    }
}
