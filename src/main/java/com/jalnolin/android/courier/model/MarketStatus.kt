/*
 * Gson reads the JSON field "heatmap" into this status's heatmap property.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

data class MarketStatus(
  @SerializedName("heatmap")
  var heatmap: HeatMap
)
