/*
 * RxJava Action1 that writes its fixed constructor flag into commonlyMissedItemsSheetShown of each
 * DeliveryInfo it receives.
 */
package com.jalnolin.android.courier.job

import rx.functions.Action1

/**
 * Sets [DeliveryInfo.commonlyMissedItemsSheetShown]
 */
private class WAYPOINT_DAO_COMMONLY_MISSED_ITEMS_SETTER internal constructor(private val value: Boolean) : Action1<DeliveryInfo> {
    override fun call(deliveryInfo: DeliveryInfo) {
        deliveryInfo.commonlyMissedItemsSheetShown = value
    }
}
