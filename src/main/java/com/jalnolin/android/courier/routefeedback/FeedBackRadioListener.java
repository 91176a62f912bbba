/*
 * Reports the category of a newly chosen row together with the group's type value.
 */
package com.jalnolin.android.courier.routefeedback;

import com.jalnolin.android.courier.model.DispatchFeedbackCategory;

public interface FeedBackRadioListener {
    void validClick(DispatchFeedbackCategory dispatchFeedbackCategory, String type);
}
