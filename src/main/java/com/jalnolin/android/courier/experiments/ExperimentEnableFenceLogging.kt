/*
 * Holds a fence logging switch equal to membership in this experiment's group.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentEnableFenceLogging(application: Application) : ServerExperiment(EXPERIMENT_ID, application) {

    /**
     * Computed once when the object is built and never refreshed afterwards.
     */
    val enableFenceLogging = isInExperimentGroup(EXPERIMENT_ID)

    companion object {
        const val EXPERIMENT_ID = "fleet_android_enable_fence_logging"
    }
}
