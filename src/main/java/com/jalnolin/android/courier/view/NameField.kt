/*
 * Text field for personal names: it turns off suggestions, limits typed characters to letters,
 * whitespace, apostrophes and hyphens, and validates by counting letters only. The character
 * filter is attached on the first text assignment, and reading isValid sets or clears the field's
 * error.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

class NameField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : TextField(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val MIN_LENGTH = 2
    }

    init {
        val typeVariation = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        val typeSug = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        inputType = typeVariation or typeSug
    }

    override var text: String
        get() = innerEditText.text.toString()
        set(text) {
        innerEditText.setText(text)
        innerEditText.setSelection(innerEditText.text.length)

        // Only adds the filter when none is present, so repeated assignments do not stack copies
        // of it.
        if (innerEditText.filters.isEmpty()) {
            addFilter(RegexInputFilter("([\\sA-Za-z'-])"))
        }
    }

    private val letters: String
        get() = text.filter { it.isLetter() }

    override val isValid: Boolean get() {
        val currentValue = value
        return if (currentValue.isEmpty()) {
            error = emptyError
            false
        } else {
            val maxLength = maxTextLength
            // Only letters are counted: "Jo-Ann " gives 5, while "O'" gives 1, which is below
            // MIN_LENGTH.
            val textLetters = letters.length

            val isValid = MIN_LENGTH <= textLetters && maxLength >= textLetters
            if (!isValid) {
                val messageString = invalidErrorStringResId?.toInt()?.let { context.getString(it) }
                error = messageString
            } else {
                clearError()
            }

            isValid
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applied on attach, so maxTextLength is used as it stands at that point.
        setMaxLength(maxTextLength)
    }
}
