/*
 * Compound view that shows a titled progress bar with a counter text built from progress and
 * target. Header, progress and limit read and write the inflated child views directly, while
 * target lives only in this class. Changing progress or target rebuilds the counter text. Styled
 * attributes colour both text views and tint the bar once, at construction.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R

class IncentiveProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var header: String
        get() = (findViewById(R.id.progress_title) as TextView).text.toString()
        set(value) {
            (findViewById(R.id.progress_title) as TextView).text = value
        }

    /**
     * Goes through the bar itself, so the bar clamps the value to limit. Set limit first: progress
     * 150 set before limit 200 is clamped to the bar's default max of 100.
     */
    var progress: Int
        get() = (findViewById(R.id.progress_bar) as ProgressBar).progress
        set(progress) {
            (findViewById(R.id.progress_bar) as ProgressBar).progress = progress
            updateCounter()

        }

    /**
     * Held only here; each change reformats the counter with the current progress.
     */
    var target: Int = 0
        set(value) {
            field = value
            updateCounter()
        }

    /**
     * Sets the bar's max. The bar may lower its current progress to fit, and the counter text is
     * not rebuilt here.
     */
    var limit: Int
        get() = (findViewById(R.id.progress_bar) as ProgressBar).max
        set(value) {
            (findViewById(R.id.progress_bar) as ProgressBar).max = value
        }

    init {
        // attachToRoot is true, so the child views exist before the lookups below and in every
        // property.
        LayoutInflater.from(context).inflate(R.layout.incentive_progress_bar, this, true)

        // The TypedArray must be recycled, so it is read inside try and released in finally.
        val attributes: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.IncentiveProgressBar, defStyleAttr, defStyleRes)

        try {
            // Index 0: text color, index 1: progress color
            val textColor: ColorStateList? = attributes.getColorStateList(R.styleable.IncentiveProgressBar_progressTextColor)
            if (textColor != null) {
                (findViewById(R.id.progress_title) as TextView).setTextColor(textColor)
                (findViewById(R.id.progress_count) as TextView).setTextColor(textColor)
            }

            // With no progressColor attribute set, the default 0 is still applied as the tint.
            val progressColor: Int = attributes.getColor(R.styleable.IncentiveProgressBar_progressColor, 0)
            val progressBar: ProgressBar = findViewById(R.id.progress_bar) as ProgressBar
            progressBar.progressTintList = ColorStateList.valueOf(progressColor)

        } finally {
            attributes.recycle()

        }

    }

    /**
     * Reads progress from the bar, so after clamping the text shows the stored value. For example,
     * limit 10 and progress 15 display 10 against the target.
     */
    private fun updateCounter() {
        (findViewById(R.id.progress_count) as TextView).text = context.getString(R.string.incentive_progress_counter, progress, target)
    }

}
