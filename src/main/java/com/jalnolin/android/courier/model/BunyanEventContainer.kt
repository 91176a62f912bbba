/*
 * Base for Gson-serialized courier events, where object_type is fixed to "courier", object_uuid
 * repeats courier_uuid, and subclasses supply data.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

abstract class BunyanEventContainer(
        @SerializedName("courier_uuid")
        val courierUuid: String,
        @SerializedName("event")
        val eventType: String
) {
    @SerializedName("object_type")
    val objectType = BUNYAN_OBJECT_TYPE_COURIER

    @SerializedName("object_uuid")
    val objectUuid = courierUuid

    abstract val data: Any

    companion object {
        private var BUNYAN_OBJECT_TYPE_COURIER = "courier"
    }
}
