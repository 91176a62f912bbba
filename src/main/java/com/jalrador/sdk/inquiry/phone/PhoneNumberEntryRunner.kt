/*
 * Binds the phone-number entry layout to a PhoneNumberEntryScreen rendering, so that each new
 * rendering rewrites the field's text, reattaches its callbacks and turns input off while a
 * submission is in flight.
 */
package com.jalrador.sdk.inquiry.phone

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding
import com.jalrador.sdk.inquiry.shared.setTextChangedListener

internal class PhoneNumberEntryRunner(view: View) :
    LayoutRunner<PhoneWorkflow.Screen.PhoneNumberEntryScreen> {
  private val phoneNumber: EditText = view.findViewById(R.id.phone_number)
  private val button: Button = view.findViewById(R.id.button)

  override fun showRendering(
    rendering: PhoneWorkflow.Screen.PhoneNumberEntryScreen,
    containerHints: ContainerHints
  ) {
    // Replaces the whole current text, from index 0 to its length, with the rendering's number.
    phoneNumber.text.replace(0, phoneNumber.text.length, rendering.phoneNumber)
    phoneNumber.setTextChangedListener(rendering.onTextChange)
    // The field and the button are both disabled while submitting, which blocks edits and repeated
    // submits until a rendering arrives with submitting false.
    phoneNumber.isEnabled = !rendering.submitting
    phoneNumber.setOnEnterListener(rendering.onClick)
    button.isEnabled = !rendering.submitting
    button.setOnClickListener { rendering.onClick() }
  }

  companion object : ViewBinding<PhoneWorkflow.Screen.PhoneNumberEntryScreen> by LayoutRunner.bind(
      R.layout.phone_number_entry,
      ::PhoneNumberEntryRunner
  )
}
