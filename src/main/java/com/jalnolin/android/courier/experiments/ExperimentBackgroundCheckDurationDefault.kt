/*
 * Turns a server-sent minute count into an optional fallback Duration for the background check
 * estimate, recomputed on every property read.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.experiments.common.ServerExperiment
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.minutes

@Testable
class ExperimentBackgroundCheckDurationDefault(application: Application) :
    ServerExperiment(EXPERIMENT_ID, application) {

    /**
     * Default value that will be used if background check duration estimate
     * is missing from the courier profile.
     */
    val defaultBackgroundCheckDuration: Duration?
        get() = getInt(DEFAULT_BACKGROUND_CHECK_DURATION_MIN, -1)
            .takeIf { it > 0 }
            ?.minutes

    companion object {
        const val EXPERIMENT_ID = "fleet_android_background_check_duration_estimate_default"

        /**
         * Read as whole minutes with a default of -1; only positive values pass takeIf, so 30
         * yields 30.minutes while 0, a negative number or a missing key yields null.
         */
        private const val DEFAULT_BACKGROUND_CHECK_DURATION_MIN =
            "default_background_check_duration_estimate_min"
    }
}
