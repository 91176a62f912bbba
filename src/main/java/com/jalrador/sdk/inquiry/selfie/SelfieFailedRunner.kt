/*
 * Shows the failed-selfie screen and passes a button tap to the current rendering's onClick
 * callback.
 */
package com.jalrador.sdk.inquiry.selfie

import android.view.View
import android.widget.Button
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

class SelfieFailedRunner(view: View) : LayoutRunner<SelfieWorkflow.Screen.FailedScreen> {
    private val button: Button = view.findViewById(R.id.button_selfie_failed_button)

    override fun showRendering(rendering: SelfieWorkflow.Screen.FailedScreen, containerHints: ContainerHints) {
        // The listener is replaced on each rendering, so a tap calls the newest rendering's
        // callback.
        button.setOnClickListener { rendering.onClick() }
    }

    /**
     * Binds FailedScreen renderings to the selfie_failed layout, with this runner built for each
     * view.
     */
    companion object : ViewBinding<SelfieWorkflow.Screen.FailedScreen> by LayoutRunner.Binding(
        SelfieWorkflow.Screen.FailedScreen::class,
        R.layout.selfie_failed,
        ::SelfieFailedRunner
    )
}
