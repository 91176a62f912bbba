/*
 * Models one issue reported on a delivery as filled by Gson, whose date fields can be set only by
 * the class itself or by reflection.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class DeliveryIssue {

  @SerializedName("uuid")
  val uuid: String = ""

  @SerializedName("text")
  val text: String = ""

  @SerializedName("date_created")
  var createdDate: Date? = null
    private set

  @SerializedName("date_updated")
  var updatedDate: Date? = null
    private set

  @SerializedName("state")
  val state: String = ""

  @SerializedName("issue_type")
  val issueType: String = ""

  /**
   * Any state other than resolved or canceled counts as ongoing, including new, acknowledged and
   * any unknown string.
   */
  val isOngoingIssue: Boolean
    get() = state != RESOLVED && state != CANCELED

  companion object {
    const val NEW = "new"
    const val ACKNOWLEDGED = "acknowledged"
    const val RESOLVED = "resolved"
    const val CANCELED = "canceled"
  }
}
