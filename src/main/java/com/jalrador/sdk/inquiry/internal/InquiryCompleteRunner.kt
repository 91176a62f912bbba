/*
 * Binds the inquiry_complete layout to the completion screen: the companion inflates the layout
 * and builds the runner, which finds the done button once.
 */
package com.jalrador.sdk.inquiry.internal

import android.view.View
import android.widget.Button
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding

class InquiryCompleteRunner(view: View) :
  LayoutRunner<InquiryWorkflow.Screen.InquiryCompleteScreen> {

  private val button: Button = view.findViewById(R.id.button_inquiry_done)

  override fun showRendering(
    rendering: InquiryWorkflow.Screen.InquiryCompleteScreen,
    containerHints: ContainerHints
  ) {
    // Resetting the listener on each rendering makes clicks call the newest rendering's onClick.
    button.setOnClickListener { rendering.onClick() }
  }

  companion object : ViewBinding<InquiryWorkflow.Screen.InquiryCompleteScreen> by LayoutRunner.bind(
    R.layout.inquiry_complete,
    ::InquiryCompleteRunner
  )
}
