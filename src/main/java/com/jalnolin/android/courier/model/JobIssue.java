/*
 * Holds one job issue read from JSON, with its text, type, state, and created and updated dates.
 */
package com.jalnolin.android.courier.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class JobIssue {
    public static final String COURIER_ISSUE_OTHER = "courier_issue_other";

    public String uuid;
    public String text;
    @SerializedName("issue_type")
    public String issueType;
    public String state;
    @SerializedName("date_created")
    public Date createdDate;
    @SerializedName("date_updated")
    public Date updatedDate;

    public boolean isResolvedOrCanceled() {
        // state must be non-null or equals throws NullPointerException; any value other than the
        // two constants returns false.
        return state.equals(IssueState.RESOLVED) || state.equals(IssueState.CANCELED);
    }

    public String getText() {
        return text;
    }
}
