/*
 * View side of the presenter: it receives the list of reasons to show and the request to close.
 */
package com.jalnolin.android.courier.routefeedback;

import com.jalnolin.android.courier.model.DispatchFeedbackCategory;

import java.util.List;

public interface RejectionFeedbackScreen {
    void setupView(List<DispatchFeedbackCategory> reasonList);
    void finishActivity();
}
