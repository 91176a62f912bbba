/*
 * Exposes one analytics switch taken from server experiment membership.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Used for enabling courier sync analytics
 */
class ExperimentEnableCourierSyncAnalytics(
	application: Application
) : ServerExperiment(EXPERIMENT_ID, application)
{
	companion object {
		const val EXPERIMENT_ID = "courier_sync_analytics_enabled"
	}

	/**
	 * Evaluated once during construction, so later changes in group membership do not reach an
	 * existing instance.
	 */
	val shouldLog: Boolean = isInExperimentGroup(EXPERIMENT_ID)
}
