package com.jalnolin.android.courier.earnings.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnolin.android.courier.R
import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * An earnings row of the v4 screen: a title (title_text) and an amount (sub_text), given by the
 * layout it is placed in.
 */
class EarningsDetailLineItemV4 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setBold(bold: Boolean) {
        val typeface = TypefaceUtils.load(context.assets,
                context.getString(if (bold) R.string.font_bold else R.string.font_regular))
        findViewById<TextView>(R.id.title_text).typeface = typeface
        findViewById<TextView>(R.id.sub_text).typeface = typeface
    }
}
