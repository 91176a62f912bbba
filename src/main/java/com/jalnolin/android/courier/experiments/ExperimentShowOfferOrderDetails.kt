/*
 * Decides whether offers show order details, either from experiment membership or from a
 * server-supplied vehicle list.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment
import com.jalnolin.android.courier.model.capabilities.Vehicle

/**
 * Experiment for displaying order details on offers.
 * Details are always shown for vehicles listed in the experiment's config.
 */
class ExperimentShowOfferOrderDetails(application: Application)
        : ServerExperiment(EXPERIMENT_ID, application) {

    fun shouldShowOfferOrderDetails(vehicle: Vehicle?): Boolean {
        // Membership is checked first, and the vehicle list is read only when membership is false.
        return isInExperimentGroup(EXPERIMENT_ID) || alwaysShowOfferOrderDetails(vehicle)
    }

    private fun alwaysShowOfferOrderDetails(vehicle: Vehicle?): Boolean {
        if (vehicle != null) {
            val offerVehicles = getJsonArray(ENABLE_OFFER_DETAILS).toString()
            // Searches the array's serialized JSON text for the enum name, so any listed string
            // containing that name also matches.
            return offerVehicles.contains(vehicle.name)
        }

        return false
    }

    companion object {
        const val EXPERIMENT_ID = "fleet_android_show_offer_order_details"
        private const val ENABLE_OFFER_DETAILS = "enable_offer_details"
    }
}
