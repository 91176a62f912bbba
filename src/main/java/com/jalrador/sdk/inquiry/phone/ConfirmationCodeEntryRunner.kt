/*
 * Binds the confirmation-code layout to its rendering: each rendering rewrites the field, rewires
 * the change, Enter and click callbacks, and disables the field and button while submitting.
 */
package com.jalrador.sdk.inquiry.phone

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen
import com.jalrador.sdk.inquiry.shared.setTextChangedListener

internal class ConfirmationCodeEntryRunner(view: View) :
    LayoutRunner<Screen.ConfirmationCodeEntryScreen> {

    private val confirmationCode =
        view.findViewById<EditText>(R.id.confirmation_code)
    private val button = view.findViewById<Button>(R.id.button)

    override fun showRendering(
        rendering: Screen.ConfirmationCodeEntryScreen,
        containerHints: ContainerHints
    ) {
        // Overwrites the whole current text, from 0 to its length, with the rendering's code.
        confirmationCode.text.replace(0, confirmationCode.text.length, rendering.confirmationCode)
        confirmationCode.setTextChangedListener(rendering.onTextChange)
        confirmationCode.isEnabled = !rendering.submitting
        // Releasing Enter calls the same onClick as the button, and the key event is not consumed.
        confirmationCode.setOnEnterListener(rendering.onClick)
        button.isEnabled = !rendering.submitting
        button.setOnClickListener { rendering.onClick() }
    }

    companion object : ViewBinding<Screen.ConfirmationCodeEntryScreen> by LayoutRunner.bind(
        R.layout.phone_number_confirm,
        ::ConfirmationCodeEntryRunner
    )
}
