/*
 * Item shown as a plain action; it reads all of its data through the fields it inherits.
 */
package com.jalnolin.android.courier.model.jobsupport;

import android.support.annotation.Nullable;

/**
 * View model for Actionable item
 */

public class Actionable extends JobSupportItem {

    @Override
    @Nullable
    public String getTitle() {
        return title;
    }

}
