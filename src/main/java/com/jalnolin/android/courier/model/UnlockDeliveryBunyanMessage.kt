/*
 * Gson-mapped record of a delivery unlock, with snake_case keys. It holds the reason, whether
 * dropoff is imminent, and the nullable minimum distance to dropoff and last courier location.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class UnlockDeliveryBunyanMessage(
        @SerializedName("delivery_uuid")
        val deliveryUuid: String,
        @SerializedName("unlock_reason")
        val unlockReason: String,
        @SerializedName("dropoff_imminent")
        val dropoffImminent: Boolean,
        @SerializedName("min_distance_to_dropoff")
        val minDistanceToDropoff: MinDistanceToLocation?,
        @SerializedName("last_location")
        val lastLocation: CourierLocation?
)
