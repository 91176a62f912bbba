/*
 * Builds the request body for creating a delivery, which Gson serializes using the snake_case keys
 * in the annotations. Each product pairs an item uuid with a quantity. The dispatch source is
 * written as its annotated string instead of its constant name.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class CreateDeliveryRequest(
  @SerializedName("api_key") val apiKey: String,
  @SerializedName("username") val username: String,
  @SerializedName("courier_uuid") val courierUuid: String,
  @SerializedName("blitz_mult") val blitzMultiplier: Float,
  @SerializedName("place_uuid") val placeUuid: String,
  @SerializedName("products") val products: List<Product>,
  @SerializedName("group_deliveries") val groupDeliveries: Boolean,
  @SerializedName("dispatch_source") val dispatchSource: DispatchSource,
  @SerializedName("special_instructions") val specialInstructions: String
) {
  data class Product(
    val uuid: String,
    val quantity: Int
  )

  enum class DispatchSource {
    @SerializedName("direct_dispatch")
    DIRECT_DISPATCH
  }
}
