package com.jalnolin.android.courier.waypoint.model

import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import com.jalnolin.android.courier.waypoint.ext.makeBold

/**
 * A POJO representing a section of delivery notes with a title
 * which is rendered in bold and marked with an image and a body
 * of text which is rendered normally.
 */

data class ContentData(
        @DrawableRes internal val imageRes: Int?, internal val header: String,
        internal val text: String) {

    /**
     * Rebuilt on each read: the bold header is followed directly by the plain text, so any
     * separating space must already end the header.
     */
    val formattedText: SpannableStringBuilder
        get() {
            val header = SpannableString(this.header).makeBold()
            val text = SpannableString(this.text)
            return SpannableStringBuilder().append(header).append(text)
        }
}
