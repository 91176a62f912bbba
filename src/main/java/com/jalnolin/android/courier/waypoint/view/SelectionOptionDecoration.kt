package com.jalnolin.android.courier.waypoint.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.childrenSequence

class SelectionOptionDecoration(private val dividerDrawable: Drawable?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item, including the first, gets a top gap equal to the divider's height. With no
        // drawable the gap is 0.
        outRect.top = dividerDrawable?.intrinsicHeight ?: 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.childrenSequence().forEach {
            val params = it.layoutParams as? RecyclerView.LayoutParams
            val left = it.paddingLeft
            // The divider ends at the child's top edge minus its top margin, filling the gap above
            // the child by the drawable's height, spanning the child's padded width.
            val top = it.top - (params?.topMargin ?: 0) - (dividerDrawable?.intrinsicHeight ?: 0)
            val right = it.width - it.paddingRight
            val bottom = top + (dividerDrawable?.intrinsicHeight ?: 0)

            dividerDrawable?.setBounds(left, top, right, bottom)
            dividerDrawable?.draw(c)
        }
    }
}
