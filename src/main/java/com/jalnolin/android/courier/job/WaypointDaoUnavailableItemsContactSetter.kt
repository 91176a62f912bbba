/*
 * RxJava Action1 that writes its fixed constructor flag into
 * unavailableItemsCustomerContactSheetShown of every DeliveryInfo it gets.
 */
package com.jalnolin.android.courier.job

import rx.functions.Action1

/**
 * Sets [DeliveryInfo.unavailableItemsCustomerContactSheetShown]
 */
private class WAYPOINT_DAO_UNAVAILABLE_ITEMS_CONTACT_SETTER internal constructor(private val value: Boolean) : Action1<DeliveryInfo> {
    override fun call(deliveryInfo: DeliveryInfo) {
        deliveryInfo.unavailableItemsCustomerContactSheetShown = value
    }
}
