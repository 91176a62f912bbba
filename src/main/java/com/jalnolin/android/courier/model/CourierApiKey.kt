/*
 * A Gson-mapped holder for an API key read from the api_key JSON field.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class CourierApiKey(
    @field:SerializedName("api_key")
    val apiKey: String)
