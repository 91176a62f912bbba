package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

class CurrencyTextField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : TextField(context, attrs, defStyleAttr, defStyleRes) {
    override val isValid: Boolean get() {
        // Text that is only the currency symbol counts as empty.
        val hasValidText = text.isNotBlank() && text != context.getString(R.string.currencysymbol)
        if (hasValidText) {
            val textLength = text.length
            // if it's valid, we don't have to check anything else
            return if (textLength >= minTextLength && textLength <= maxTextLength) {
                true
            } else {
                // there is an invalid value in here
                // try to find an error message for it, but default to the input's hint
                val errorMessageId = invalidErrorStringResId
                val errorMessage = if (errorMessageId == null) {
                    hint
                } else {
                    // The configured invalid-value message is used if present, otherwise the hint.
                    context.getString(errorMessageId) ?: hint
                }

                error = errorMessage
                false
            }
        } else {
            // With no empty-field message, the hint is shown as the error.
            val errorMessage = when (val errorMessage = emptyError) {
                null -> hint
                else -> errorMessage
            }
            error = errorMessage
            return false
        }
    }

    init {
        // Every text change is reformatted as currency on the inner edit text.
        textChangeEventObservable.errorlessSubscribe { textAfterChange: TextViewTextChangeEvent -> realTimeTextFormatter(textAfterChange) }
    }

    // reformat the text as currency on every change the user makes
    private fun realTimeTextFormatter(event: TextViewTextChangeEvent) {
        CurrencyField.formatText(context, event.text().toString(), innerEditText)
    }
}
