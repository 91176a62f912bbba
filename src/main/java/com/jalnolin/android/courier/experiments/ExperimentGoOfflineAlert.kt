/*
 * Reveals the go-offline alert only for users in this experiment's group, checked anew on each
 * call.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentGoOfflineAlert(
	application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

	companion object {
		const val EXPERIMENT_ID = "fleet_go_offline_alert"
	}

	fun shouldRevealAlert() = isInExperimentGroup(EXPERIMENT_ID)

}
