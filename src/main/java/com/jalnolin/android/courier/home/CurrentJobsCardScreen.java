package com.jalnolin.android.courier.home;

import android.support.annotation.NonNull;

import com.jalnolin.android.courier.model.Job;

/**
 * The presenter calls removeJobsViews before every repopulation, so addJobView and addNextJobView
 * are always called on a card that has just been cleared.
 */
public interface CurrentJobsCardScreen {

    /**
     * Populate current job details
     *
     * @param job current job
     */
    void addJobView(@NonNull Job job);

    /**
     * Populate next job details
     *
     * @param job next job
     */
    void addNextJobView(@NonNull Job job);

    void removeJobsViews();

    /**
     * Updates the display text for this card.
     *
     * @param jobsTitle Job card title.
     */
    void setJobsTitle(String jobsTitle);

    /**
     * Moves to the job activity for the specified job
     *
     * @param uuid UUID of job
     */
    void startJobActivity(String uuid);

    /**
     * Updates information on the card to indicate that the courier is waiting for a job.
     */
    void showWaitingForJob();
}
