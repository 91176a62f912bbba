/*
 * Wraps the issue list and picks the most recently created issue that is still ongoing, or null.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName

class DeliveryIssues {
  @SerializedName("job_issues")
  val issues: List<DeliveryIssue> = emptyList()

  val latestOngoingIssue: DeliveryIssue?
    get() = issues.sortedByDescending { it.createdDate }
      .firstOrNull { issue -> issue.isOngoingIssue }
}
