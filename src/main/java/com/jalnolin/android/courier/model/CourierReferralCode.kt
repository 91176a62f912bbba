/*
 * Holds one referral promo record that Gson fills from JSON, together with nested share texts and
 * link metadata. The nested objects are exposed as mutable properties so they can be replaced
 * after parsing. Two records are equal only when they have the same concrete class and all eight
 * top-level fields match, and the hash is built from those same eight fields.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class CourierReferralCode {
  @SerializedName("promo_uuid")
  val promoUUID: String? = null

  @SerializedName("code")
  val referralCode: String? = null

  @SerializedName("promo_title")
  val promoTitle: String? = null

  @SerializedName("promo_summary")
  val promoSummary: String? = null

  @SerializedName("promo_detail_link")
  val promoDetailLink: String? = null

  @SerializedName("branch_metadata")
  var branchMetadata: BranchMetadata? = null

  @SerializedName("share_link")
  var shareLink: String? = null

  @SerializedName("share_messages")
  var shareMessages: ShareMessages? = null

  /**
   * Comparing javaClass rather than using an is-check means an instance of a subclass is never
   * equal to a plain instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other::class.java) return false

    other as CourierReferralCode

    if (referralCode != other.referralCode) return false
    if (promoDetailLink != other.promoDetailLink) return false
    if (promoTitle != other.promoTitle) return false
    if (promoSummary != other.promoSummary) return false
    if (promoUUID != other.promoUUID) return false
    if (shareLink != other.shareLink) return false
    if (shareMessages != other.shareMessages) return false
    if (branchMetadata != other.branchMetadata) return false

    return true
  }

  /**
   * A null field adds 0 through Kotlin's nullable hashCode extension. Each field is folded in with
   * the usual 31 multiplier, covering the same eight fields that equals compares, so equal records
   * get equal hashes.
   */
  override fun hashCode(): Int {
    var result = referralCode.hashCode()
    result = 31 * result + promoDetailLink.hashCode()
    result = 31 * result + promoTitle.hashCode()
    result = 31 * result + promoSummary.hashCode()
    result = 31 * result + promoUUID.hashCode()
    result = 31 * result + shareLink.hashCode()
    result = 31 * result + shareMessages.hashCode()
    result = 31 * result + branchMetadata.hashCode()
    return result
  }

  class ShareMessages {
    @SerializedName("twitter")
    var twitter: String? = null
      /**
       * Only code in the same module can reassign this property. Gson still writes it through
       * reflection when parsing.
       */
      internal set

    @SerializedName("other")
    var other: String? = null
  }

  class BranchMetadata {
    /**
     * The dollar sign is escaped so the JSON key keeps its literal $og_ prefix instead of starting
     * a Kotlin string template.
     */
    @SerializedName("\$og_title")
    var title: String? = null

    @SerializedName("\$og_description")
    var description: String? = null

    @SerializedName("feature")
    var feature: String? = null
  }
}
