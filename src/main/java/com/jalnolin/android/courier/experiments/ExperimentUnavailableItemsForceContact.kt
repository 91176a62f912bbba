/*
 * Returns one flag, true whenever the device is outside this experiment's control group, for
 * forcing the customer contact sheet.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentUnavailableItemsForceContact(application: Application)
    : ServerExperiment(EXPERIMENT_ID, application) {

    fun shouldForceCustomerContact() : Boolean {
        return isInExperimentGroup(EXPERIMENT_ID)
    }

    companion object {
        const val EXPERIMENT_ID = "fleet_unavailable_items_enforce_customer_contact_sheet"
    }
}
