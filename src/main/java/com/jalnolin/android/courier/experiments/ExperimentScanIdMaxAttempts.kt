/*
 * Reads a server-configured cap on ID scan attempts from this experiment's config.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentScanIdMaxAttempts(application: Application)
    : ServerExperiment(EXPERIMENT_ID, application) {

    /**
     * The default -1, zero and negatives all return null, so 3 returns 3 and 0 returns null.
     */
    fun getMaxAttempts(): Int? {
        return getInt(DEFAULT_MAX_ATTEMPTS, -1).takeIf { it > 0 }
    }

    companion object {
        const val EXPERIMENT_ID = "fleet_android_scan_id_max_attempts"
        private const val DEFAULT_MAX_ATTEMPTS = "default_persona_scan_id_max"
    }
}
