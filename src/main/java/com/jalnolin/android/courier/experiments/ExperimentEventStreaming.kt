/*
 * Supplies three event-handling switches from this experiment's boolean values, each read through
 * getBoolean on every call rather than held in a field.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentEventStreaming(
	application: Application
) : ServerExperiment(EXPERIMENT_ID, application)
{
	companion object {
		const val EXPERIMENT_ID = "fleet_event_streaming"
		private const val SHOULD_STREAM_EVENTS_KEY = "should_stream_events"
		private const val SHOULD_LOG_TO_MPARTICLE_KEY = "should_log_to_mparticle"
		private const val SHOULD_ACK_EVENTS_KEY = "should_ack_events"
	}

	/**
	 * Streaming, and the mParticle logging below, both stay off when the server sends no value.
	 */
	fun shouldStreamEvents() = getBoolean(SHOULD_STREAM_EVENTS_KEY, false)

	fun shouldLogToMParticle() = getBoolean(SHOULD_LOG_TO_MPARTICLE_KEY, false)

	// Whether received events should be acknowledged; on by default
	fun shouldAckEvents() = getBoolean(SHOULD_ACK_EVENTS_KEY, true)
}
