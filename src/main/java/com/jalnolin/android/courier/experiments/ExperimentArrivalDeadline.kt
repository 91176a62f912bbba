package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * The buffer is read through getInt on every call and never stored here; a missing key gives zero
 * seconds.
 */
class ExperimentArrivalDeadline(application: Application) : ServerExperiment(EXPERIMENT_ID, application) {
    /**
     * Buffer length in seconds allowed past the arrival deadline
     * for couriers to mark arrival. Defaults to 0.
     */
    val bufferSeconds: Int get() = getInt(NAME_BUFFER, 0)

    companion object {
        const val EXPERIMENT_ID = "fleet_android_arrival_deadlines"

        // Buffer past arrival deadline in seconds that a courier can mark arrival
        private const val NAME_BUFFER = "buffer_seconds"
    }
}
