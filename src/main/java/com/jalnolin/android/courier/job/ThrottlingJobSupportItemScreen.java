/*
 * Setters a caller uses to configure the job support item picker before it is shown, with a
 * listener that receives the position the user submits.
 */
package com.jalnolin.android.courier.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalnolin.android.courier.model.jobsupport.JobSupportItem;

import java.util.List;

interface ThrottlingJobSupportItemScreen {
    void setTitle(@Nullable String title);

    void setDefaultButtonText(@Nullable String buttonText);

    void setJobSupportItems(@NonNull List<JobSupportItem> items);

    void setOnSubmitClickListener(@Nullable ThrottleJobSupportItemFragment.SubmitClickListener listener);
}
