/*
 * Binds the entry layout to EntryScreen renderings, so that each showRendering call writes the
 * rendering's values into eight EditTexts and sends every edit back through onTextChange as a
 * typed Field. Button taps go to onClick. While submitting is true, every input and the button are
 * disabled. The companion object ties the layout to this runner's constructor, so a runner is
 * built for each inflated view.
 */
package com.jalrador.sdk.inquiry.basic

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.ViewBinding
import com.jalrador.sdk.inquiry.shared.setTextChangedListener

internal class BasicEntryRunner(
    view: View
) : LayoutRunner<BasicWorkflow.Screen.EntryScreen> {
    /**
     * Views are looked up once per inflated layout, and each later rendering only updates their
     * text, listeners and enabled state.
     */
    private val firstName: EditText = view.findViewById(R.id.first_name)
    private val lastName: EditText = view.findViewById(R.id.last_name)
    private val birthdate: EditText = view.findViewById(R.id.birthdate)
    private val street1: EditText = view.findViewById(R.id.street_1)
    private val street2: EditText = view.findViewById(R.id.street_2)
    private val city: EditText = view.findViewById(R.id.city)
    private val subdivision: EditText = view.findViewById(R.id.subdivision)
    private val postalCode: EditText = view.findViewById(R.id.postal_code)
    private val button: Button = view.findViewById(R.id.button)

    /**
     * Runs for every new rendering, and each call installs new callbacks that capture this
     * rendering. Edits therefore reach the current onTextChange rather than one from an earlier
     * rendering.
     */
    override fun showRendering(rendering: BasicWorkflow.Screen.EntryScreen, containerHints: ContainerHints) {
        firstName.handleUpdates(rendering.firstName) {
            rendering.onTextChange(BasicWorkflow.Screen.EntryScreen.Field.FirstName(it))
        }
        // Each input follows the same submitting flag as the button, so nothing can be edited
        // while the entry is being sent.
        firstName.isEnabled = !rendering.submitting
        lastName.handleUpdates(rendering.lastName) {
            rendering.onTextChange(BasicWorkflow.Screen.EntryScreen.Field.LastName(it))
        }
        lastName.isEnabled = !rendering.submitting
        birthdate.handleUpdates(rendering.birthdate) {
            rendering.onTextChange(BasicWorkflow.Screen.EntryScreen.Field.Birthdate(it))
        }
        birthdate.isEnabled = !rendering.submitting
        street1.handleUpdates(rendering.street1) {
            rendering.onTextChange(BasicWorkflow.Screen.EntryScreen.Field.Street1(it))
        }
        street1.isEnabled = !rendering.submitting
        street2.handleUpdates(rendering.street2) {
            rendering.onTextChange(BasicWorkflow.Screen.EntryScreen.Field.Street2(it))
        }
        street2.isEnabled = !rendering.submitting
        city.handleUpdates(rendering.city) {
            rendering.onTextChange(BasicWorkflow.Screen.EntryScreen.Field.City(it))
        }
        city.isEnabled = !rendering.submitting
        subdivision.handleUpdates(rendering.subdivision) {
            rendering.onTextChange(BasicWorkflow.Screen.EntryScreen.Field.Subdivision(it))
        }
        subdivision.isEnabled = !rendering.submitting
        postalCode.handleUpdates(rendering.postal) {
            rendering.onTextChange(BasicWorkflow.Screen.EntryScreen.Field.Postal(it))
        }
        postalCode.isEnabled = !rendering.submitting

        // Replaced on every rendering, so a tap calls onClick of the latest rendering only.
        button.setOnClickListener {
            rendering.onClick()
        }
        button.isEnabled = !rendering.submitting
    }

    /**
     * Installs the new listener only after the text update, so the text written from this
     * rendering is not passed to this rendering's callback.
     */
    private fun EditText.handleUpdates(
        starting: String,
        listener: (String) -> Unit
    ) {
        // The previous rendering's listener is still set here: writing the text it already holds
        // would report it again, render again and write it again, without end.
        if (text.toString() != starting) text.replace(0, text.length, starting)
        setTextChangedListener(listener)
    }

    /**
     * The companion object serves as the ViewBinding, and ::BasicEntryRunner is the factory that
     * receives the inflated view.
     */
    companion object : ViewBinding<BasicWorkflow.Screen.EntryScreen> by LayoutRunner.bind(
        R.layout.basic_entry,
        ::BasicEntryRunner
    )
}
