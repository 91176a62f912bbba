/*
 * Holds one feedback category as a code and its long reason text, read from the JSON keys
 * dispatch_feedback_code and dispatch_feedback_long.
 */
package com.jalnolin.android.courier.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model for holding dispatch feedback categories
 */
public class DispatchFeedbackCategory {
    @SerializedName("dispatch_feedback_code")
    public String dispatchFeedbackCode;
    @SerializedName("dispatch_feedback_long")
    public String dispatchFeedbackReason;

    public DispatchFeedbackCategory(String dispatchFeedbackCode, String dispatchFeedbackReason) {
        this.dispatchFeedbackCode = dispatchFeedbackCode;
        this.dispatchFeedbackReason = dispatchFeedbackReason;
    }

    public String getDispatchFeedbackCode() {
        return dispatchFeedbackCode;
    }

    public String getDispatchFeedbackReason() {
        return dispatchFeedbackReason;
    }
}
