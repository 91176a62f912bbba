package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.waypoint.ext.screenHeightPx

/**
 * A recycler view that wraps it's content to a screen height percentage
 * Stretches on small screens up to the percentage if it's content
 */
class WrappingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    companion object {
        private const val MAX_HEIGHT_SCREEN_PERCENTAGE = 40
        /**
         * 40 percent gives a ratio of 2.5.
         */
        const val MAX_SCREEN_HEIGHT_RATIO = 1f / (MAX_HEIGHT_SCREEN_PERCENTAGE / 100f)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The incoming height spec is replaced, so the list grows with its content up to
        // maxHeight() and no further.
        super.onMeasure(
            widthSpec,
            MeasureSpec.makeMeasureSpec(maxHeight(), MeasureSpec.AT_MOST)
        )
    }

    /**
     * For example, a 2000 px screen gives 800 px. toInt truncates any fraction.
     */
    fun maxHeight(): Int = (context.screenHeightPx / MAX_SCREEN_HEIGHT_RATIO).toInt()
}
