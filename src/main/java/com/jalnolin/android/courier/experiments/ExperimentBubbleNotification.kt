/*
 * Reports on each call whether the user is in the bubble notification experiment's group, passing
 * a name identical to EXPERIMENT_ID.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentBubbleNotification(
	application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

	companion object {
		const val EXPERIMENT_ID = "fleet_bubble_notification"
	}

	fun shouldShowBubbleNotification() = isInExperimentGroup("fleet_bubble_notification")

}
