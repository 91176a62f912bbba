/*
 * Models one step of an account activation checklist, which Gson reads from JSON through the
 * SerializedName keys. The display fields have no explicit JSON name and are mutable, so they can
 * be set after parsing. isCompleted and getEstimatedCompletionTimeRemaining both decide their
 * result from type and status, together with the separately parsed estimated completion time.
 */
package com.jalnolin.android.courier.model.accountstatus

import com.google.gson.annotations.SerializedName
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.millis
import com.jalnolin.android.courier.waypoint.ext.minutes
import java.util.Date

data class ActivationChecklistItem(
  @SerializedName("type")
  val type: Type? = null,
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("status")
  val status: Status,
  @SerializedName("url")
  val url: String? = null,
  var displayTitle: String,
  var displayStatus: String,
  var statusColor: Int? = null
) {
  enum class Status {
    @SerializedName("pending")
    PENDING,
    @SerializedName("clear")
    CLEAR,
    @SerializedName("open")
    OPEN,
    @SerializedName("rejected")
    REJECTED
  }

  enum class Type {
    @SerializedName("create_account")
    CREATE_ACCOUNT,
    @SerializedName("card")
    CARD,
    @SerializedName("background_check")
    BACKGROUND_CHECK,
    @SerializedName("img")
    IMAGE,
    @SerializedName("video")
    VIDEO
  }

  /**
   * This is declared in the body, not the constructor, so data-class equals, hashCode, copy and
   * toString ignore it.
   */
  @SerializedName("estimated_completion_time")
  var estimatedCompletionTime: Date? = null

  /**
   * A card step counts as done once it is pending, while every other type needs CLEAR; for
   * example, CARD with PENDING is true and BACKGROUND_CHECK with PENDING is false.
   */
  fun isCompleted() = (status == Status.CLEAR ||
    (type == Type.CARD && status == Status.PENDING))

  /**
   * Returns null when the type is null or is not IMAGE or BACKGROUND_CHECK, and IMAGE always gives
   * a fixed two minutes.
   */
  fun getEstimatedCompletionTimeRemaining(
    serverTime: ServerTime? = null,
    experimentBackgroundCheckDurationDefault: ExperimentBackgroundCheckDurationDefault? = null
  ): Duration? {
    type?.let { itemType ->
      return when (itemType) {
        Type.IMAGE -> 2.minutes
        Type.BACKGROUND_CHECK -> {
          // A local copy of the mutable property lets the null check smart-cast it.
          val estimatedCompletionTime = estimatedCompletionTime
          if (estimatedCompletionTime != null && serverTime != null) {
            // The result is negative once server time has passed the estimate; an estimate 300000
            // ms ahead of server time yields 300000 ms.
            val delayBGCMillis = estimatedCompletionTime.time - serverTime.currentServerTimeMillis
            delayBGCMillis.millis
          } else {
            // Without a server-provided estimate, fall back to the experiment's default duration.
            val experimentDefault = checkNotNull(experimentBackgroundCheckDurationDefault) {
              "experimentBackgroundCheckDurationDefault must be provided"
            }
            experimentDefault.defaultBackgroundCheckDuration
          }
        }
        else -> null
      }
    }
    return null
  }
}
