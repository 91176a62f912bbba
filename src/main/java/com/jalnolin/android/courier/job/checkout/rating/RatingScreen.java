/*
 * The calls the rating presenter makes on its view: filling the reason groups, toggling the submit
 * button and loading overlay, reading the vote and closing the screen.
 */
package com.jalnolin.android.courier.job.checkout.rating;

import com.jalnolin.android.courier.model.DispatchFeedbackCategory;

import java.util.List;

public interface RatingScreen {
    void setupPickupList(List<DispatchFeedbackCategory> rejectionReasons, String type);
    void setupDropoffList(List<DispatchFeedbackCategory> rejectionReasons, String type);
    void enableSubmitButton(boolean enable);
    /**
     * The presenter sends route feedback only when this returns true.
     */
    boolean getBadFeedbackChecked();
    void hideLoadingView();
    void showLoadingView();
    void finishActivity();
}
