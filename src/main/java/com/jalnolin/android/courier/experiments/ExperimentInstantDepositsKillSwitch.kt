/*
 * Kill switch: shouldKill is true exactly when the user is in this experiment's group, so
 * membership turns instant deposits off.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentInstantDepositsKillSwitch(
    application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

    companion object {
        const val EXPERIMENT_ID = "fleet_android_instant_deposits_kill_switch"
    }

    fun shouldKill(): Boolean = isInExperimentGroup(EXPERIMENT_ID)
}
