/*
 * Ties offline map zoom-out to membership in this experiment's group.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Used for enabling zooming out the map when offline
 */
class ExperimentOfflineMapZoomOut(
    application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

    /**
     * Asks for membership on each call instead of caching it in a field.
     */
    fun shouldZoomOutWhenOffline(): Boolean = isInExperimentGroup(EXPERIMENT_ID)

    companion object {
        const val EXPERIMENT_ID = "fleet_offline_map_zoom_out"
    }
}
