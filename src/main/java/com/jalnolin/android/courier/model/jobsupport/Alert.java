/*
 * View model for an alert item: the inherited fields plus an optional message body.
 */
package com.jalnolin.android.courier.model.jobsupport;

import android.support.annotation.Nullable;

/**
 * View model for Alert item
 */

public class Alert extends JobSupportItem {

    /**
     * Filled from the JSON "message" key; it stays null when that key is absent.
     */
    @Nullable
    private String message;

    @Override
    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

}
