/*
 * Binds the failed screen's layout: it shows the rejection message and wires two buttons that call
 * back into the workflow.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jalrador.sdk.inquiry.R
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

/**
 * Tells why the verify server rejected the ID and offers another try.
 */
internal class GovernmentIdFailedRunner(private val view: View) :
    LayoutRunner<GovernmentIdWorkflow.Screen.FailedScreen> {
    private val message: TextView = view.findViewById(R.id.textview_governmentid_failed_message)
    private val tryAgain: Button = view.findViewById(R.id.button_governmentid_failed_tryagain)
    private val closeX: View = view.findViewById(R.id.imageview_governmentid_failed_close)

    /**
     * Runs for every new rendering, so the click listeners are replaced each time and always call
     * the latest rendering's lambdas; message is a string resource id.
     */
    override fun showRendering(
        rendering: GovernmentIdWorkflow.Screen.FailedScreen,
        containerHints: ContainerHints
    ) {
        message.text = view.context.getString(rendering.message)
        tryAgain.setOnClickListener { rendering.tryAgain() }
        closeX.setOnClickListener { rendering.close() }
    }

    /**
     * Lets the view layer build this runner from the governmentid_failed layout whenever a
     * FailedScreen is shown.
     */
    companion object : ViewBinding<GovernmentIdWorkflow.Screen.FailedScreen> by
        LayoutRunner.bind(R.layout.governmentid_failed, ::GovernmentIdFailedRunner)
}
