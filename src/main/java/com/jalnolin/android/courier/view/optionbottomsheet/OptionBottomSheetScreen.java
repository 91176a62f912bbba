/*
 * Operations the option bottom sheet view offers its presenter, on top of JobIssueListener. The
 * shorter showHelpOptions keeps the current title, and the longer one replaces it.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import com.jalnolin.android.courier.job.ThrottleJobSupportItemFragment;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem;

import java.util.List;

public interface OptionBottomSheetScreen extends JobIssueListener {

    void showHelpOptions(String[] options, OptionListener optionListener);

    void showHelpOptions(String title, String[] options, OptionListener optionListener);

    void showThrottleUi(String pageTitle,
            String title,
            List<JobSupportItem> jobSupportItems,
            ThrottleJobSupportItemFragment.SubmitClickListener submitClickListener);

    /**
     * hideBottomSheet keeps the sheet so that it can be shown again, while dismissBottomSheet
     * closes it.
     */
    void hideBottomSheet();
    void dismissBottomSheet();
}
