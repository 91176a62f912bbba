/*
 * On each resume, reads the deliveries and earnings completion flags from shared preferences,
 * passes them to the screen as checkmarks, and logs a viewed event. Each click handler first
 * records the chosen tour type and its first step, then logs a tapped event built from that step,
 * then opens the tour with the dashboard as source. The order matters because the logging reads
 * both fields.
 */
package com.jalnolin.android.courier.virtualtour

import android.app.Activity
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.analytics.Particule.InAppEducationEvent
import com.jalnolin.android.courier.model.VirtualTourStep
import com.jalnolin.android.courier.model.VirtualTourStep.Companion.VirtualTourType
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences

@ActivityScope
class VirtualTourListPresenter(
    private val screen: VirtualTourListScreen,
    private val particule: Particule,
    private val navigator: Navigator,
    private val activity: Activity,
    private val sharedPreferences: PMCSharedPreferences
) : BaseActivityPresenter(screen) {

    private var virtualTourType: VirtualTourType = VirtualTourType.DELIVERIES
    /**
     * Assigned only by the click handlers; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var virtualTourStep: VirtualTourStep

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the checkmarks reflect completion saved while the tour was
        // open.
        updateVirtualTourCompletionStatus()

        particule.logInAppEducationViewed()
    }

    fun onVirtualTourDeliveriesClick() {
        virtualTourType = VirtualTourType.DELIVERIES
        virtualTourStep = VirtualTourStep.getDeliveriesSteps().first()

        logVirtualTourTapped(particule::logInAppEducationVirtualTourTapped)

        navigator.showVirtualTour(virtualTourType, VirtualTourActivity.Source.DASHBOARD)
    }

    fun onVirtualTourEarningsClick() {
        virtualTourType = VirtualTourType.EARNINGS
        virtualTourStep = VirtualTourStep.getEarningsSteps().first()

        logVirtualTourTapped(particule::logInAppEducationVirtualTourTapped)

        navigator.showVirtualTour(virtualTourType, VirtualTourActivity.Source.DASHBOARD)
    }

    private fun updateVirtualTourCompletionStatus() {
        screen.showVirtualTourCheckmarks(
            sharedPreferences.getVirtualTourDeliveriesCompleted(),
            sharedPreferences.getVirtualTourEarningsCompleted()
        )
    }

    /**
     * Builds the event from the current type and step and hands the values to logFunction in this
     * order: type, step count, top title, center title, video URI.
     */
    private fun logVirtualTourTapped(logFunction: (InAppEducationEvent.VirtualTourTappedProperties.Type, Int?, String?, String?, String?) -> Unit) {

        val type = when (virtualTourType) {
            VirtualTourType.DELIVERIES -> InAppEducationEvent.VirtualTourTappedProperties.Type.HOW_DELIVERIES_WORK
            VirtualTourType.EARNINGS -> InAppEducationEvent.VirtualTourTappedProperties.Type.ALL_ABOUT_EARNINGS
        }

        // Resource ids are resolved through the activity; a missing topTitle leaves label null.
        val label = virtualTourStep.topTitle?.let { activity.getString(it) }
        // Unlike label, this is never null, because a missing centerTitle becomes the text "null".
        val labelValue = virtualTourStep.centerTitle?.let { activity.getText(it) }.toString()
        val numberOfSteps: Int? = 1
        val videoUrl = virtualTourStep.videoUri?.toString()

        logFunction(
            type,
            numberOfSteps,
            label,
            labelValue,
            videoUrl
        )
    }
}
