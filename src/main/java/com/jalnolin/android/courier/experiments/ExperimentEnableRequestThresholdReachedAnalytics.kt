/*
 * Exposes whether request-threshold-reached analytics may log, based on experiment group
 * membership.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Used for enabling analytics for request threshold reached
 */
class ExperimentEnableRequestThresholdReachedAnalytics(
	application: Application
) : ServerExperiment(EXPERIMENT_ID, application)
{
	companion object {
		const val EXPERIMENT_ID = "request_threshold_reached_analytics_enabled"
	}

	/**
	 * Fixed when the instance is constructed; a membership change needs a new instance to take
	 * effect.
	 */
	val shouldLog: Boolean = isInExperimentGroup(EXPERIMENT_ID)
}
