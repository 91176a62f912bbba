/*
 * Measures every child at the pager's width with no height limit, then passes the largest measured
 * height to ViewPager as an exact height.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.jalnolin.android.courier.waypoint.ext.children

/** Stretches to the max height of its child views */
class WrapContentViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = children
            .map {
                // UNSPECIFIED lets each child report its full height; with no children, maxOrNull
                // gives null and the pager measures to height 0.
                it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                it.measuredHeight
            }
            .maxOrNull()

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height ?: 0, MeasureSpec.EXACTLY)
        )
    }
}
