/*
 * Gson wrapper that serializes location samples under the locations key.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class CourierLocations(
    @field:SerializedName("locations")
    val locations: List<CourierLocation>)
