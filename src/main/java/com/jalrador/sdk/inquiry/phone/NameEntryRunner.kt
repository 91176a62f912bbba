/*
 * Binds the name-entry layout to its rendering: each rendering overwrites both name fields with
 * the workflow's values, rewires their change callbacks and the button's click, and disables all
 * three views while submitting.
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

internal class NameEntryRunner(view: View) :
    LayoutRunner<Screen.NameEntryScreen> {

    private val firstName = view.findViewById<EditText>(R.id.first_name)
    private val lastName = view.findViewById<EditText>(R.id.last_name)
    private val button = view.findViewById<Button>(R.id.button)

    override fun showRendering(
        rendering: Screen.NameEntryScreen,
        containerHints: ContainerHints
    ) {
        // Overwrites the whole current text, from 0 to its length, with the rendering's first
        // name; the last name below is handled the same way.
        firstName.text.replace(0, firstName.text.length, rendering.firstName)
        firstName.setTextChangedListener(rendering.onFirstNameChange)
        firstName.isEnabled = !rendering.submitting

        lastName.text.replace(0, lastName.text.length, rendering.lastName)
        lastName.setTextChangedListener(rendering.onLastNameChange)
        lastName.isEnabled = !rendering.submitting

        // Unlike the confirmation-code screen, no Enter-key listener is set here, so only the
        // button calls onClick.
        button.isEnabled = !rendering.submitting
        button.setOnClickListener { rendering.onClick() }
    }

    companion object : ViewBinding<Screen.NameEntryScreen> by LayoutRunner.bind(
        R.layout.phone_number_name,
        ::NameEntryRunner
    )
}
