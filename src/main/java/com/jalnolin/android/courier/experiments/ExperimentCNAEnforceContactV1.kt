package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Used to server flag whether the app should enforce non-contact authentication.
 */
class ExperimentCNAEnforceContactV1(
    application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

    /**
     * Evaluated once when the object is built, so later group changes are not seen by this
     * instance.
     */
    val shouldEnforceVerifiedContact = isInExperimentGroup(EXPERIMENT_ID)

    companion object {
        const val EXPERIMENT_ID = "fleet_cna_enforce_contact_v1"
    }
}
