/*
 * Holds one courier issue read by Gson, with the JSON key issue_type mapped onto issueType.
 */
package com.jalnolin.android.courier.model;

import com.google.gson.annotations.SerializedName;

public class CourierIssue {
    @SerializedName("issue_type")
    public String issueType;
    public String state;

    public boolean isResolvedOrCanceled() {
        return state.equals(IssueState.RESOLVED) || state.equals(IssueState.CANCELED);
    }
}
