/*
 * Extends NestedScrollView so that a scroll offset outside the content range is shown by
 * translating the view rather than scrolling it. overscrollableY merges real scroll and
 * translation into one value that can be read and set. resetOverscroll clears only the
 * translation. A flag can stop the view from intercepting touches, so they go to its children.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.jalnolin.android.courier.waypoint.ext.maxScrollY
import kotlin.math.roundToInt

/**
 * [NestedScrollView] whose scroll position can be pushed past its bounds by translating the view,
 * and which can be told to stop intercepting touch events.
 */
class FleetFiveScrollView : NestedScrollView {
    internal var shouldPreventTouchInterception: Boolean = false

    /**
     * Example with maxScrollY 500: setting 530 gives scrollY 500 and translationY -30, and reading
     * gives 500 - (-30) = 530; setting -20 gives scrollY 0 and translationY 20, and reading gives
     * -20.
     */
    internal var overscrollableY: Int
        get() = this.scrollY - this.translationY.roundToInt()
        set(newScrollY) {
            when {
                newScrollY < 0 -> {
                    this.scrollY = 0
                    this.translationY = (-1 * newScrollY).toFloat()
                }
                newScrollY > this.maxScrollY -> {
                    this.scrollY = this.maxScrollY
                    this.translationY = (this.maxScrollY - newScrollY).toFloat()
                }
                else -> {
                    this.scrollY = newScrollY
                    this.translationY = 0f
                }
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the flag is set, this returns false without calling the parent's interception
        // logic.
        return !shouldPreventTouchInterception && super.onInterceptTouchEvent(ev)
    }

    /**
     * scrollY is left as it is, so overscrollableY afterwards reads the clamped scroll position.
     */
    fun resetOverscroll() {
        this.translationY = 0f
    }
}
