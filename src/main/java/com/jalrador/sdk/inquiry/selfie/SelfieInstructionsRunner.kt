/*
 * Shows the selfie instructions screen and passes the get-started tap to the current rendering's
 * onClick callback.
 */
package com.jalrador.sdk.inquiry.selfie

import android.view.View
import android.widget.Button
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

class SelfieInstructionsRunner(view: View) : LayoutRunner<SelfieWorkflow.Screen.InstructionsScreen> {
    private val button: Button = view.findViewById(R.id.button_selfie_getstarted)

    override fun showRendering(rendering: SelfieWorkflow.Screen.InstructionsScreen, containerHints: ContainerHints) {
        // The listener is reset on each rendering, so a tap calls the latest callback rather than
        // a stale one.
        button.setOnClickListener { rendering.onClick() }
    }

    /**
     * Binds InstructionsScreen renderings to the selfie_instructions layout, with this runner
     * created for each inflated view.
     */
    companion object : ViewBinding<SelfieWorkflow.Screen.InstructionsScreen> by LayoutRunner.Binding(
        SelfieWorkflow.Screen.InstructionsScreen::class,
        R.layout.selfie_instructions,
        ::SelfieInstructionsRunner
    )
}
