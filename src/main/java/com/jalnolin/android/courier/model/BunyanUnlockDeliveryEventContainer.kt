/*
 * Unlock-delivery event that passes its fixed event name to the base and serializes the message as
 * data under unlock_delivery_info.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class BunyanUnlockDeliveryEventContainer constructor(courierUuid: String, unlockDeliveryBunyanMessage: UnlockDeliveryBunyanMessage) : BunyanEventContainer(courierUuid, BUNYAN_EVENT_TYPE_UNLOCK_DELIVERY) {
    companion object {
        val BUNYAN_EVENT_TYPE_UNLOCK_DELIVERY = "unlock_delivery"
    }

    @SerializedName("unlock_delivery_info")
    override val data: UnlockDeliveryBunyanMessage = unlockDeliveryBunyanMessage
}
