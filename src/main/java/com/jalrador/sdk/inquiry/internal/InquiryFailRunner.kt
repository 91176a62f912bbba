/*
 * Binds the failure screen to its layout and connects its one button to the rendering's onClick.
 */
package com.jalrador.sdk.inquiry.internal

import android.view.View
import android.widget.Button
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

internal class InquiryFailRunner(view: View) :
    LayoutRunner<InquiryWorkflow.Screen.InquiryFailScreen> {

    private val button: Button = view.findViewById(R.id.button_fail)

    override fun showRendering(
        rendering: InquiryWorkflow.Screen.InquiryFailScreen,
        containerHints: ContainerHints
    ) {
        // The listener is replaced on each rendering, so a click calls the onClick of the latest
        // rendering.
        button.setOnClickListener {
            rendering.onClick()
        }
    }

    companion object : ViewBinding<InquiryWorkflow.Screen.InquiryFailScreen>
    by LayoutRunner.bind(R.layout.inquiry_fail, ::InquiryFailRunner)
}
