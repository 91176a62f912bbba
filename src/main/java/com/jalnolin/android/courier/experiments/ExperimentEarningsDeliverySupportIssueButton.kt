/*
 * Decides whether a delivery-issue support button shows, answering true only when the user is in
 * this experiment's group, checked again on every call.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentEarningsDeliverySupportIssueButton(application: Application) : ServerExperiment(
    EXPERIMENT_ID, application) {

    fun shouldShowButton(): Boolean {
        return isInExperimentGroup(EXPERIMENT_ID)
    }

    companion object {
        const val EXPERIMENT_ID = "cs_web_fleet_delivery_issue_flow_android"

    }
}
