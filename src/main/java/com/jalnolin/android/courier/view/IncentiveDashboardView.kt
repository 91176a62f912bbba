/*
 * Dashboard row that inflates its own layout and exposes a title text and a badge count. The first
 * title comes from the toastMessage attribute of the ToastView styleable, or an empty string if it
 * is not set. text reads and writes the title view directly with no backing field, and count
 * stores its value and then shows the badge or the chevron.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R

class IncentiveDashboardView : ConstraintLayout {

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.incentive_dashboard_view, this, true)
        // Inflation has to come first because the text setter looks up title_text_view, and
        // recycle in finally returns the TypedArray even if reading fails.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ToastView, defStyleAttr, defStyleRes)
            .apply {
                this.run {
                    try {
                        text = getString(R.styleable.ToastView_toastMessage) ?: ""
                    } finally {
                        recycle()
                    }
                }
            }
    }

    constructor(context: Context) : this(context, null, 0, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0, 0)
    constructor(context: Context, set: AttributeSet?, i: Int) : this(context, set, i, 0)

    var text: String
        set(value) {
            findViewById<TextView>(R.id.title_text_view).text = value
        }
        get() = findViewById<TextView>(R.id.title_text_view).text.toString()

    var count: Int = 0
        set(value) {
            field = value
            findViewById<TextView>(R.id.badge_text_view).text = value.toString()
            // A negative count hides both the badge and the chevron, since neither condition
            // holds; for example 3 shows the badge reading "3", and 0 shows only the chevron.
            findViewById<TextView>(R.id.badge_text_view).visibility = if (count > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            findViewById<ImageView>(R.id.chevron_image_view).visibility = if (count == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
}
