package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Used to serve flag whether map navigation should use the address.
 */
class ExperimentMapsNavigateWithAddress(
    application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

    companion object {
        const val EXPERIMENT_ID = "fleet_android_navigate_with_address"
    }

    /**
     * Checked on every call; true only while in the experiment group named by EXPERIMENT_ID.
     */
    fun shouldNavigateWithAddress(): Boolean = isInExperimentGroup(EXPERIMENT_ID)
}
