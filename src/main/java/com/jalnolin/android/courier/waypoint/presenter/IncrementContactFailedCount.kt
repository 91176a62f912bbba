/*
 * Rx action that adds one to the delivery's failed server contact-verification count each time it
 * runs.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.job.DeliveryInfo

import rx.functions.Action1

internal object IncrementContactFailedCount : Action1<DeliveryInfo> {

    override fun call(info: DeliveryInfo) {
        info.cnaServerContactVerificationFailedCount += 1
    }
}
