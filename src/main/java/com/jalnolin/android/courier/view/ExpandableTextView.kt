package com.jalnolin.android.courier.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that shows its first [COLLAPSED_MAX_LINES] lines; a tap shows the whole text, another
 * tap collapses it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val COLLAPSED_MAX_LINES = 3
    }

    private var isExpanded = false

    init {
        maxLines = COLLAPSED_MAX_LINES
        setOnClickListener {
            isExpanded = !isExpanded
            maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_MAX_LINES
        }
    }

    /**
     * Shows [title] in bold followed by [text] on the next line, collapsed.
     */
    fun updateWithBoldTitle(title: String, text: String) {
        val content = SpannableStringBuilder(title).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\n")
            append(text)
        }
        isExpanded = false
        maxLines = COLLAPSED_MAX_LINES
        setText(content)
    }
}
