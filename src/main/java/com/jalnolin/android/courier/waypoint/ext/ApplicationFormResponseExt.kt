/*
 * Moves backward and forward through a response's list of completed form keys, relative to the
 * current form.
 */
package com.jalnolin.android.courier.waypoint.ext

import messages.fleet.Signup.ApplicationFormResponse

val ApplicationFormResponse.previousForm: String?
    get() {
        if (!hasForm()) return null

        // For example, with completed forms [a, b, c], form b gives a, form a gives null, and a
        // key not in the list gives c.
        val index = completedFormsList.indexOf(form.key)

        return if (index == -1) {
            completedFormsList.lastOrNull()
        } else if (index == 0) {
            null
        } else {
            completedFormsList[index - 1]
        }
    }

/**
 * Returns the key after currentFormKey, or the response's own form key when currentFormKey is
 * missing or last.
 */
fun ApplicationFormResponse.nextForm(currentFormKey: String): String {
    val index = completedFormsList.indexOf(currentFormKey)
    return if (index > -1 && index < completedFormsCount - 1) getCompletedForms(index + 1) else form.key
}

val ApplicationFormResponse.formKey: FormKey
    get() = form.formKey
