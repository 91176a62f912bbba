/*
 * View model for an action sheet item, the type always used for the top-level item, with an
 * optional message.
 */
package com.jalnolin.android.courier.model.jobsupport;

import android.support.annotation.Nullable;

/**
 * View model for Action Sheet item
 */

public class Sheet extends JobSupportItem {

    @Nullable
    private String message;

    @Nullable
    public String getMessage() {
        return message;
    }

    @Override
    @Nullable
    public String getTitle() {
        return title;
    }

}
