/*
 * Shows the radar animation only for users in this experiment's group, rechecked every time
 * shouldShowAnimation is called.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentRadarAnimationVisibility(
	application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

	companion object {
		const val EXPERIMENT_ID = "fleet_android_radar_animation_visibility"
	}

	fun shouldShowAnimation() = isInExperimentGroup(EXPERIMENT_ID)

}
