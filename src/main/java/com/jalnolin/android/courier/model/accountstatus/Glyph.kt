/*
 * Keeps a glyph's shape and style strings from JSON; either may be absent.
 */
package com.jalnolin.android.courier.model.accountstatus

import com.google.gson.annotations.SerializedName

data class Glyph(
    @SerializedName("shape")
    val shape: String? = null,
    @SerializedName("style")
    val style: String? = null
)
