/*
 * Reports on each call whether the user is in this experiment's group, passing a group name that
 * repeats EXPERIMENT_ID; the class is open for subclassing.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

open class ExperimentCOTSubstitutionFlow1_1(
	application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

	companion object {
		const val EXPERIMENT_ID = "fleet_cot_sub_flow_v1_1_0"
	}

	fun shouldRevealNewExperience()= isInExperimentGroup("fleet_cot_sub_flow_v1_1_0")

}
