/*
 * Chainable span helpers: newLine appends a line break, and makeBold bolds all of the current
 * text.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

fun SpannableStringBuilder.newLine(): SpannableStringBuilder {
    append("\n")
    return this
}

fun SpannableString.makeBold(): SpannableString {
    // Text added later at either edge stays outside the bold span.
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
