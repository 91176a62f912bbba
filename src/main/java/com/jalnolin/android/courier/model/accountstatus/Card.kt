/*
 * Holds a payment card's state as read from JSON; every field is optional and has a default. The
 * status constants map the server's uppercase strings, while the vendor stays a plain string.
 */
package com.jalnolin.android.courier.model.accountstatus

import com.google.gson.annotations.SerializedName

data class Card(
  @SerializedName("active")
  val isActive: Boolean = false,
  @SerializedName("first_name")
  val firstName: String? = null,
  @SerializedName("last_name")
  val lastName: String? = null,
  @SerializedName("last_four")
  val lastFour: String? = null,
  @SerializedName("status")
  val status: Status? = null,
  @SerializedName("card_replacement_url")
  val replacementUrl: String? = null,
  @SerializedName("prepaid_card_vendor")
  val vendor: String? = null
) {
  enum class Status {
    @SerializedName("ACTIVE")
    ACTIVE,
    @SerializedName("BLOCKED")
    BLOCKED,
    @SerializedName("CLOSED")
    CLOSED,
    @SerializedName("INACTIVE")
    INACTIVE
  }

  /**
   * Known vendor string values that the vendor field may hold.
   */
  object Vendor {
    const val PEX = "pex"
    const val STRIPE = "stripe"
  }
}
