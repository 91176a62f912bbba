/*
 * Binds the inquiry_start layout to InquiryStartScreen renderings. The companion ViewBinding
 * inflates that layout and builds a runner for it, which looks up its views once. On each
 * rendering, the runner rewires the start button's click handler and enabled state.
 */
package com.jalrador.sdk.inquiry.internal

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.LayoutRunner.Companion.bind
import com.squareup.workflow.ui.ViewBinding

class InquiryStartRunner(view: View) : LayoutRunner<InquiryWorkflow.Screen.InquiryStartScreen> {
    private val button: Button = view.findViewById(R.id.button_inquiry_start)

    init {
        // Lets links in the privacy policy text respond to taps.
        view.findViewById<TextView>(R.id.textview_inquiry_start_privacy_policy)
                .movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showRendering(
        rendering: InquiryWorkflow.Screen.InquiryStartScreen,
        containerHints: ContainerHints
    ) {
        // Reattached on every rendering so a click always calls the callback of the latest
        // rendering, not a stale one.
        button.setOnClickListener { rendering.onClick() }
        button.isEnabled = rendering.buttonEnabled
    }

    companion object : ViewBinding<InquiryWorkflow.Screen.InquiryStartScreen> by bind(
        R.layout.inquiry_start,
        ::InquiryStartRunner
    )
}
