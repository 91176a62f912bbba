package com.jalnolin.android.courier.earnings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalnolin.android.courier.R
import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * An earnings row: a title (title_text), an amount (sub_text) and an optional details affordance
 * (details_affordance), all given by the layout it is placed in.
 */
class EarningsDetailLineItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setBold(bold: Boolean) {
        val typeface = TypefaceUtils.load(context.assets,
                context.getString(if (bold) R.string.font_bold else R.string.font_regular))
        findViewById<TextView>(R.id.title_text).typeface = typeface
        findViewById<TextView>(R.id.sub_text).typeface = typeface
    }

    fun setDetailsAffordanceVisibility(visible: Boolean) {
        findViewById<View>(R.id.details_affordance).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDetailsAffordanceClickListener(listener: (View) -> Unit) {
        findViewById<View>(R.id.details_affordance).setOnClickListener(listener)
    }
}
