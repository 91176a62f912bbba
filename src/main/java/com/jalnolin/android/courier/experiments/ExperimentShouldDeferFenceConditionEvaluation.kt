/*
 * Exposes one flag that is true when the device is outside this experiment's control group.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Experiment to defer the fence condition evaluation until later.
 */
class ExperimentShouldDeferFenceConditionEvaluation(application: Application)
    : ServerExperiment(EXPERIMENT_ID, application) {

    /**
     * Evaluated once at construction, so later segment changes delivered through
     * onExperimentChanged do not update it.
     */
    val shouldDeferFenceConditionEvalulation: Boolean = isInExperimentGroup(EXPERIMENT_ID)

    companion object {
        const val EXPERIMENT_ID = "fleet_android_should_defer_fence_condition_evaluation"
    }
}
