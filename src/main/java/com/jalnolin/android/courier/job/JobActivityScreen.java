/*
 * Callbacks the presenter uses to control a job screen's loading view, navigation and job updates.
 */
package com.jalnolin.android.courier.job;

import com.jalnolin.android.courier.model.Job;

public interface JobActivityScreen {
    void hideLoadingView();
    void showLoadingView();
    void finishActivity();
    void startHomeActivity();
    void onJobUpdated(Job job);
}
