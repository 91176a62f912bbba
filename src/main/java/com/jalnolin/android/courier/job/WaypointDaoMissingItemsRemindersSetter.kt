/*
 * RxJava Action1 that writes its fixed constructor flag into missingItemsRemindersShown of each
 * DeliveryInfo passed in.
 */
package com.jalnolin.android.courier.job

import rx.functions.Action1

/**
 * Sets [DeliveryInfo.missingItemsRemindersShown]
 */
private class WAYPOINT_DAO_MISSING_ITEMS_REMINDERS_SETTER internal constructor(private val value: Boolean) : Action1<DeliveryInfo> {
    override fun call(deliveryInfo: DeliveryInfo) {
        deliveryInfo.missingItemsRemindersShown = value
    }
}
