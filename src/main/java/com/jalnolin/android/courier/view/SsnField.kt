/*
 * A numeric, sensitive text field for a Social Security Number, formatted by FormattedTextField
 * with the hint string as its pattern and '-' as separator. Its value is the typed text with every
 * non-digit removed, and reading isValid also sets or clears the shown error.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

import com.jalnolin.android.courier.R

/**
 * The Social Security Number field.
 */
class SsnField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FormattedTextField(context, attrs, defStyleAttr, defStyleRes) {

    override val formatString: String = context.getString(R.string.ssn_hint)

    override val separator = '-'

    val ssn: String
        get() {
            // Separators are dropped, so 123-45-6789 reads as 123456789.
            return "${text.filter { Character.isDigit(it) }}"
        }

    override val value get() = ssn

    override val isValid: Boolean get() {
        var isValid = true

        // An empty entry gets ssn_empty. Anything other than exactly nine digits, such as
        // 123-45-678 with eight, gets ssn_invalid.
        if (ssn.isEmpty()) {
            error = context.getString(R.string.ssn_empty)
            isValid = false
        } else if (ssn.length != SSN_LENGTH) {
            error = context.getString(R.string.ssn_invalid)
            isValid = false
        } else {
            clearError()
        }

        return isValid
    }

    companion object {
        const val SSN_LENGTH = 9
    }

    init {
        this.inputType = InputType.TYPE_CLASS_NUMBER
        this.isSensitive = true
    }
}
