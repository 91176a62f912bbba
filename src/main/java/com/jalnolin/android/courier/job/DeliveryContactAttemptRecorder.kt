/*
 * Rx side-effect action that records a customer contact attempt on each emitted DeliveryInfo.
 */
package com.jalnolin.android.courier.job

import rx.functions.Action1

internal object DeliveryContactAttemptRecorder : Action1<DeliveryInfo> {
    override fun call(deliveryInfo: DeliveryInfo) {
        deliveryInfo.contactCustomerAttempted()
    }
}
