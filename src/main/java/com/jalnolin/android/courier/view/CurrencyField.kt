/*
 * Keeps a text field in currency form with two decimal places, so typed digits shift in from the
 * right. Each text change runs formatText, which rewrites the text and moves the cursor to the
 * end. value reads the amount back by dropping the first character.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.text.Selection
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import com.jalnolin.android.courier.R
import java.math.BigDecimal

class CurrencyField : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    val value: BigDecimal
        get() = this.text?.let {
            // Empty text or the symbol alone reads as zero; for "$12.34" the substring "12.34"
            // becomes 12.34.
            if (it.isEmpty() || it.length == 1) {
                BigDecimal.ZERO
            } else BigDecimal(this.text.toString().substring(1))
        } ?: BigDecimal.ZERO

    /**
     * formatText calls setText, which re-enters this method; text already in the expected shape is
     * left unchanged, which ends the nesting.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        formatText(this.context, text.toString(), this)
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    companion object {

        fun formatText(context: Context, text: String, editText: EditText) {
            val initialField = context.getString(R.string.currencysymbol)
            val invalidField = initialField + "0.0"

            // Don't allow empty field
            if (text.isEmpty() || text.contentEquals(invalidField)) {
                editText.setText(initialField)
                editText.setTextKeepState(initialField)
                Selection.setSelection(editText.text, editText.length())
            } else if (!text.contentEquals(initialField) && !(Regex("^\\$(\\d+)(\\.\\d{2})\$").matches(text) && text.length >= 5)) {
                val sb = StringBuilder(text.toString().replace(("[^\\d]").toRegex(), ""))
                // Leading zeros are dropped while more than three digits remain, so "0123" becomes
                // "$1.23". Padding to three digits turns "5" into "005" and then "$0.05".
                while (sb.length > 3 && sb[0] == '0') {
                    sb.deleteCharAt(0)
                }
                while (sb.length < 3) {
                    sb.insert(0, '0')
                }
                sb.insert(sb.length - 2, '.')
                sb.insert(0, context.getString(R.string.currencysymbol))
                editText.setText(sb.toString())
                editText.setTextKeepState(sb.toString())
                Selection.setSelection(editText.text, editText.length())
            }
        }
    }
}
