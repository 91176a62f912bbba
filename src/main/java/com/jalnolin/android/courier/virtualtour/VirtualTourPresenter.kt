/*
 * Runs a step-by-step virtual tour for one of two tour types. updateVirtualTourStep chooses the
 * step list for virtualTourType, stores the current index and step, shows the done button only on
 * the last step, records completion in shared preferences there, and logs a slide view. The close,
 * back and done handlers log a dismissal or submit event and then leave the screen, while left and
 * right taps only ask the screen to move. Set source and call updateVirtualTourStep before any
 * logging handler, because logging reads both lateinit properties.
 */
package com.jalnolin.android.courier.virtualtour

import android.app.Activity
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.analytics.Particule.VirtualTourEvent
import com.jalnolin.android.courier.model.VirtualTourStep
import com.jalnolin.android.courier.model.VirtualTourStep.Companion.VirtualTourType
import com.jalnolin.android.courier.persistence.PMCSharedPreferences

@ActivityScope
class VirtualTourPresenter(
    private val screen: VirtualTourScreen,
    private val particule: Particule,
    private val activity: Activity,
    private val sharedPreferences: PMCSharedPreferences
) :
    BaseActivityPresenter(screen) {

    /**
     * Size of the current step list, refreshed on every updateVirtualTourStep; it stays 0 until
     * the first call, so an earlier right tap passes 0 to the screen.
     */
    private var virtualTourStepCount = 0
    /**
     * Zero-based position in the step list; analytics report it plus one.
     */
    var virtualTourStepIndex = 0
    var virtualTourType: VirtualTourType = VirtualTourType.DELIVERIES
    /**
     * Chooses which event source constant is logged; reading it before it is assigned throws.
     */
    lateinit var source: VirtualTourActivity.Source
    /**
     * Assigned only by updateVirtualTourStep, which supplies the titles and video for logged
     * events.
     */
    private lateinit var virtualTourStep: VirtualTourStep

    override fun onBackPressed() {
        logVirtualTourDismiss(VirtualTourEvent.DismissedProperties.From.BACK_BUTTON)
        screen.goBack()
    }

    fun onCloseButtonClick() {
        logVirtualTourDismiss(VirtualTourEvent.DismissedProperties.From.CLOSE_BUTTON)
        screen.goBack()
    }

    fun onDoneButtonClick() {
        val type = when (virtualTourType) {
            VirtualTourType.DELIVERIES -> VirtualTourEvent.SubmitButtonTappedProperties.Type.HOW_DELIVERIES_WORK
            VirtualTourType.EARNINGS -> VirtualTourEvent.SubmitButtonTappedProperties.Type.ALL_ABOUT_EARNINGS
        }

        // Logs the step being shown when done is tapped, then closes the screen.
        logVirtualTourEvent(
            VirtualTourEvent.SubmitButtonTappedProperties.Source.ACTIVATION_CHECKLIST,
            VirtualTourEvent.SubmitButtonTappedProperties.Source.DASHBOARD) { eventSource, currentSlide, topTitle, centerTitle, videoUrl ->
            particule.logVirtualTourSubmitButtonTapped(
                type,
                eventSource,
                currentSlide,
                topTitle,
                centerTitle,
                videoUrl
            )
        }

        screen.goBack()
    }

    fun onTappableLeftClick() {
        screen.previousVirtualTourStep()
    }

    fun onTappableRightClick() {
        screen.nextVirtualTourStep(virtualTourStepCount)
    }

    /**
     * The step list is rebuilt from virtualTourType on each call, and index must lie in 0 until
     * steps.size or steps[index] throws.
     */
    fun updateVirtualTourStep(index: Int) {
        val steps = when (virtualTourType) {
            VirtualTourType.DELIVERIES -> VirtualTourStep.getDeliveriesSteps()
            VirtualTourType.EARNINGS -> VirtualTourStep.getEarningsSteps()
        }

        virtualTourStepCount = steps.size
        virtualTourStepIndex = index
        virtualTourStep = steps[index]

        // With five steps, only index 4 gives true, which shows the done button and saves
        // completion.
        val isLastStep = index == virtualTourStepCount - 1
        screen.showDoneButton(isLastStep)

        // Completion is saved as soon as the last step is shown, even if done is never tapped, and
        // it is written again on each return to that step.
        if (isLastStep) {
            when (virtualTourType) {
                VirtualTourType.DELIVERIES -> sharedPreferences.setVirtualTourDeliveriesCompleted()
                VirtualTourType.EARNINGS -> sharedPreferences.setVirtualTourEarningsCompleted()
            }
        }

        val type = when (virtualTourType) {
            VirtualTourType.DELIVERIES -> VirtualTourEvent.SlideViewedProperties.Type.HOW_DELIVERIES_WORK
            VirtualTourType.EARNINGS -> VirtualTourEvent.SlideViewedProperties.Type.ALL_ABOUT_EARNINGS
        }

        logVirtualTourEvent(
            VirtualTourEvent.SlideViewedProperties.Source.ACTIVATION_CHECKLIST,
            VirtualTourEvent.SlideViewedProperties.Source.DASHBOARD
        ) { eventSource, currentSlide, topTitle, centerTitle, videoUrl ->
            particule.logVirtualTourSlideViewed(type, eventSource, currentSlide, topTitle, centerTitle, videoUrl)
        }
    }

    private fun logVirtualTourDismiss(from: VirtualTourEvent.DismissedProperties.From) {
        val type = when (virtualTourType) {
            VirtualTourType.DELIVERIES -> VirtualTourEvent.DismissedProperties.Type.HOW_DELIVERIES_WORK
            VirtualTourType.EARNINGS -> VirtualTourEvent.DismissedProperties.Type.ALL_ABOUT_EARNINGS
        }

        logVirtualTourEvent(
            VirtualTourEvent.DismissedProperties.Source.ACTIVATION_CHECKLIST,
            VirtualTourEvent.DismissedProperties.Source.DASHBOARD
        ) { eventSource, currentSlide, topTitle, centerTitle, videoUrl ->
            particule.logVirtualTourDismissed(
                type,
                from,
                eventSource,
                currentSlide,
                topTitle,
                centerTitle,
                videoUrl
            )
        }
    }

    // Picks the event source matching where the tour was opened from and passes the current slide's details.
    private fun <T> logVirtualTourEvent(activationChecklistSource: T,
                                             dashboardSource: T,
                                             logFunction: (T, currentSlide: Int, topTitle: String?, centerTitle: String?, videoUrl: String?) -> Unit) {
        val eventSource = when (source) {
            VirtualTourActivity.Source.ACTIVATION_CHECKLIST -> activationChecklistSource
            VirtualTourActivity.Source.DASHBOARD -> dashboardSource
        }
        // Titles are resource ids resolved through the activity; getText may return styled text,
        // so centerTitle is converted to a plain string, and a missing id is logged as null.
        val topTitle = virtualTourStep.topTitle?.let { activity.getString(it) }
        val centerTitle = virtualTourStep.centerTitle?.let { activity.getText(it) }
        // Slides are one-based in events: index 0 is reported as slide 1.
        val currentSlide = virtualTourStepIndex + 1
        logFunction(
            eventSource,
            currentSlide,
            topTitle,
            centerTitle?.toString(),
            virtualTourStep.videoUri?.toString()
        )
    }
}
