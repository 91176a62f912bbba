/*
 * View model for a throttle item, read from JSON whose item_type is "freeform". It adds a page
 * title and a message to the inherited fields.
 */
package com.jalnolin.android.courier.model.jobsupport;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * View model for Throttle item
 */

public class Throttle extends JobSupportItem {

    /**
     * Read from the JSON "page_title" key; it is separate from the inherited title field.
     */
    @SerializedName("page_title")
    private String pageTitle;
    private String message;

    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    @Nullable
    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

}
