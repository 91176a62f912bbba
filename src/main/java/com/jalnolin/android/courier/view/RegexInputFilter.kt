package com.jalnolin.android.courier.view

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

/**
 * Filters input to allow only text matching the given regular expression.
 */
internal class RegexInputFilter(pattern: String) : InputFilter {
    /**
     * An invalid pattern throws at construction.
     */
    val pattern: Pattern = Pattern.compile(pattern)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // Checks only the inserted chunk, not the resulting text. Any mismatch rejects the whole
        // paste, and deletions always go through.
        return if (pattern.matcher(source.subSequence(start, end)).matches()) {
            null // Allow entry.
        } else {
            "" // Disallow entry.
        }
    }
}
