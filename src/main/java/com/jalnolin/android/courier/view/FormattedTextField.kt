package com.jalnolin.android.courier.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import java.util.Locale

/**
 * Base for fields whose input is shaped by a fixed pattern. Subclasses give the pattern and the
 * single separator character that is inserted automatically.
 */
abstract class FormattedTextField : TextField {

    abstract val formatString: String
    abstract val separator: Char

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Every text change is reformatted as it happens. The setText below fires this again, but
        // the second pass finds the text already formatted and stops.
        textChangeEventObservable.errorlessSubscribe { realTimeTextFormatter(it) }
    }

    /**
     * Constructor that delegates to the others in this class for overload purposes.
     *
     * @param context The context to be used for the view.
     */
    constructor(context: Context) : this(context, null, 0, 0)

    /**
     * Constructor that delegates to the others in this class for overload purposes.
     *
     * @param context The context to be used for the view.
     * @param attrs Optional custom attributes to be set on the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * Constructor that delegates to the others in this class for overload purposes.
     *
     * @param context The context to be used for the view.
     * @param attrs Optional custom attributes to be set on the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     * resource that supplies default values for the view. Can be 0 to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        focusHint = formatString.toUpperCase(Locale.getDefault())
        // Minimum and maximum both equal the pattern length, separators included, so only fully
        // entered values fit.
        minTextLength = formatString.length
        maxTextLength = formatString.length
        setMaxLength(formatString.length)
    }

    @SuppressLint("SetTextI18n")
    private fun realTimeTextFormatter(ev: TextViewTextChangeEvent) {
        val text = ev.text().toString()

        val editText = ev.view() as EditText

        // Strip every separator first, then reinsert them only where the pattern has one. This
        // way, typed or deleted separators never pile up.
        var noSeparatorText = ""
        text.forEach { char ->
            if (char != separator) {
                noSeparatorText += char
            }
        }
        // Example: pattern "MM/YY" with '/' turns "1225" into "12/25". The trailing "12/" stays
        // "12/" because the substring after index 2 is empty.
        for (x in 0 until text.length) {
            if (x < formatString.length && formatString[x] == separator) {
                noSeparatorText = noSeparatorText.substring(0, x) + separator + noSeparatorText.substring(x)
            }
        }

        // Only write back when the formatting changed anything. This guard is what ends the loop
        // started by setText.
        if (noSeparatorText != text) {
            editText.setText(noSeparatorText)
            // Keep the cursor after the inserted characters. Take the new length, subtract the
            // characters that followed the edit, add the inserted count, then clamp the result to
            // the field. Example: typing '5' after "122" gives start 3, count 1, and "12/25", so
            // the cursor goes to 5 - (4 - 3) + 1 = 5.
            val position =
                Math.max(0, Math.min(editText.length(), noSeparatorText.length - (text.length - ev.start()) + ev.count()))
            editText.setSelection(position)
        }
    }
}
