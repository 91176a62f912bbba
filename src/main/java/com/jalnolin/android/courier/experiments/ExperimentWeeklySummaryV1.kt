/*
 * Gates the new weekly summary experience on membership outside the control group.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Experiment on weekly summary design V1
 */
class ExperimentWeeklySummaryV1(application: Application)
    : ServerExperiment(EXPERIMENT_ID, application) {

    /**
     * Computed on each call, so it reflects the current segment.
     */
    fun shouldRevealNewExperience(): Boolean = isInExperimentGroup(EXPERIMENT_ID)

    companion object {
        const val EXPERIMENT_ID = "fleet_weekly_summary_v1"
    }
}
