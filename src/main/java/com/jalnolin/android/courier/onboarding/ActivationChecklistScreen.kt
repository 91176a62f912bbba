/*
 * Contract the checklist presenter uses to drive its screen: layout setup, visibility of the
 * vehicle entry and tour checkmarks, and progress updates.
 */
package com.jalnolin.android.courier.onboarding

import android.app.Activity
import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.model.accountstatus.ActivationChecklistItem
import com.jalnolin.android.courier.waypoint.ext.Duration

interface ActivationChecklistScreen : BaseActivityScreen, ActivationBlockerScreen {
    val activity: Activity
    fun setupActivationStatus()
    fun showVehicleProfileEntry(show: Boolean)
    fun showActivationStatusVirtualTourCheckmarks(showDeliveriesCheckmark: Boolean,
                                                  showEarningsCheckmark: Boolean)

    /**
     * progressStart and onCompletedCallback default to null, so callers may leave them out.
     * progressStartDefault has no default and must always be passed.
     */
    fun updateActivationStatus(
            stepText: String,
            item: ActivationChecklistItem,
            incompleteProgressFallback: String,
            duration: Duration?,
            progressStart: Int? = null,
            progressStartDefault: Int,
            onCompletedCallback: (() -> Unit)? = null)

    fun updateIncompleteProgressText(text: String)
}
