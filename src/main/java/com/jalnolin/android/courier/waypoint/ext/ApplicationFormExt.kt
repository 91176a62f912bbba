/*
 * Queries an ApplicationForm: whether any component has a field of a given kind, and what its key
 * maps to as a FormKey.
 */
package com.jalnolin.android.courier.waypoint.ext

import messages.fleet.Signup.ApplicationForm
import messages.fleet.Signup.ApplicationFormComponentField

fun ApplicationForm.hasFormComponentField(kind: ApplicationFormComponentField.Kind): Boolean {
    return componentsList.any {component -> component.fieldsList.any { field -> field.kind == kind }}
}

/**
 * Keys that FormKey.fromString cannot map fall back to FormKey.UNKNOWN.
 */
val ApplicationForm.formKey: FormKey
    get() = FormKey.fromString(this.key) ?: FormKey.UNKNOWN
