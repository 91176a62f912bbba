/*
 * Shows a spinner image that rotates without stopping while the submitting screen is on screen.
 * The rotation is built once per runner and started as soon as the view is bound. showRendering
 * ignores each rendering, so later updates neither restart nor stop it. The companion binds the
 * layout to this constructor.
 */
package com.jalrador.sdk.inquiry.selfie

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

class SelfieSubmittingRunner(view: View) :
    LayoutRunner<SelfieWorkflow.Screen.SubmittingScreen> {

    /**
     * Pivots at half the view's own width and height, which is its centre, and makes one full turn
     * every 3000 ms. The linear interpolator keeps the speed even, and the turns repeat forever.
     */
    private val animation = RotateAnimation(
        0F,
        360F,
        Animation.RELATIVE_TO_SELF,
        0.5F,
        Animation.RELATIVE_TO_SELF,
        0.5F
    )
    .apply {
        duration = 3000
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
    }
    private val selfieSubmittingSpinner: ImageView =
        view.findViewById(R.id.imageview_selfie_submittingspinner)

    init {
        // Started only here, so the spinner turns from creation until its view is discarded.
        selfieSubmittingSpinner.startAnimation(animation)
    }

    override fun showRendering(rendering: SelfieWorkflow.Screen.SubmittingScreen, containerHints: ContainerHints) {}

    companion object : ViewBinding<SelfieWorkflow.Screen.SubmittingScreen> by LayoutRunner.bind(
        R.layout.selfie_submitting_screen,
        ::SelfieSubmittingRunner
    )
}
