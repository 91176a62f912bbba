/*
 * Exposes whether offer accept request analytics may log, based on experiment group membership.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Used for enabling analytics for offer accept requests
 */
class ExperimentEnableOfferAcceptRequestAnalytics(
	application: Application
) : ServerExperiment(EXPERIMENT_ID, application)
{
	companion object {
		const val EXPERIMENT_ID = "offer_accept_request_analytics_enabled"
	}

	/**
	 * Set once at construction; an existing instance keeps this value even if membership later
	 * changes.
	 */
	val shouldLog: Boolean = isInExperimentGroup(EXPERIMENT_ID)
}
