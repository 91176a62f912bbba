/*
 * Rx action that calls setCnaTimerStartTimeIfNotSet on each DeliveryInfo it receives and does
 * nothing else.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.job.DeliveryInfo

import rx.functions.Action1

internal object StartTimerAction : Action1<DeliveryInfo> {

    override fun call(deliveryInfo: DeliveryInfo) {
        deliveryInfo.setCnaTimerStartTimeIfNotSet()
    }
}
