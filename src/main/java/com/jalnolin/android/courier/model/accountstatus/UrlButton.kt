/*
 * Pairs a button's title with its target URL; either may be null.
 */
package com.jalnolin.android.courier.model.accountstatus

import com.google.gson.annotations.SerializedName

data class UrlButton(
    @SerializedName("url_title")
    val urlTitle: String?,
    @SerializedName("url")
    val url: String?
)
