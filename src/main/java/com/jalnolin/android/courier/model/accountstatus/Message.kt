/*
 * Describes an account status message parsed from JSON, which can carry an optional glyph, a
 * title, body text, an action button and a rejected image. Its type picks one of the listed status
 * cases.
 */
package com.jalnolin.android.courier.model.accountstatus

import com.google.gson.annotations.SerializedName
import com.jalnolin.android.courier.model.ImageResolution

/**
 * This is a plain class rather than a data class, so two instances are equal only when they are
 * the same object.
 */
class Message(
    @SerializedName("glyph")
    val glyph: Glyph?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("type")
    val type: Type,
    @SerializedName("title")
    val title: String?,
    @SerializedName("button")
    val button: UrlButton?,
    @SerializedName("rejected_image")
    val rejectedImage : ImageResolution?
) {
  enum class Type {
    @SerializedName("rejected")
    REJECTED,
    @SerializedName("suspended")
    SUSPENDED,
    @SerializedName("bgc_pending")
    BGC_PENDING,
    @SerializedName("image_pending")
    IMAGE_PENDING,
    @SerializedName("video_pending")
    VIDEO_PENDING,
    @SerializedName("closed")
    CLOSED,
    @SerializedName("card_not_linked")
    CARD_NOT_LINKED,
    @SerializedName("image_rejected")
    IMAGE_REJECTED
  }
}
