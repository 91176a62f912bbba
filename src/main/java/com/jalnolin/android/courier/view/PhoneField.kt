/*
 * Phone-number input field whose display text is reformatted by a platform watcher as the user
 * types, while every read of phoneNumber or value strips it back to digits with an optional
 * leading plus. isValid checks that stripped form and sets or clears the field's error as a side
 * effect, so reading it changes what the user sees.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.util.AttributeSet
import com.jalnolin.android.courier.R

/**
 * TextField to handle phone number input.
 */
class PhoneField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0, defStyleRes: Int = 0) : TextField(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * @return A string representing the phone number of the form [+][0-9]*
     */
    val phoneNumber: String
        get() = normalizeNumber(text)

    /**
     * Callers get the normalized digits, not the separator-formatted text shown in the field.
     */
    override val value: String
        get() = phoneNumber

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        focusHint = context.getString(R.string.phone_number_hint)
        // The watcher inserts separators into the visible text; normalizeNumber removes them again
        // on each read.
        innerEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    }

    override val isValid: Boolean
        get() {
            if (phoneNumber.isEmpty()) {
                error = context.getString(R.string.phone_number_empty)
            } else if (phoneNumber.length < MIN_LENGTH) {
                // The length includes a leading plus, so "+123456" (7 chars) passes while "123456"
                // fails.
                error = context.getString(R.string.phone_number_invalid)
            } else {
                clearError()
                return true
            }
            return false
        }

    companion object {
        const val MIN_LENGTH = 7

        /**
         * @param phoneNumber Any phone number
         * @return String representation of phone number of the form [+][0-9]*
         */
        fun normalizeNumber(phoneNumber: String): String {
            if (phoneNumber.isEmpty()) {
                return ""
            }
            val sb = StringBuilder()
            for (i in 0 until phoneNumber.length) {
                var c = phoneNumber[i]
                // Any Unicode decimal digit is accepted and appended as its ASCII value.
                val digit = Character.digit(c, 10)
                if (digit != -1) {
                    sb.append(digit)
                } else if (sb.isEmpty() && c == '+') {
                    // A plus is kept only before any digit, so "1+2" becomes "12" and "(555)
                    // 123-4567" becomes "5551234567".
                    sb.append(c)
                } else if (c in 'a'..'z' || c in 'A'..'Z') {
                    // Letters are mapped to their keypad digits and the result normalized again
                    return normalizeNumber(PhoneNumberUtils.convertKeypadLettersToDigits(phoneNumber))
                }
            }
            return sb.toString()
        }
    }
}
