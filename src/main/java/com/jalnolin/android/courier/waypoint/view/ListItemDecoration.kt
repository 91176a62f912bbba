/*
 * Draws horizontal divider lines between the rows of a vertical RecyclerView, with optional lines
 * above the first visible child and below the last. getItemOffsets reserves the divider height
 * above each item, and below the last adapter item too. onDraw paints the divider Drawable into
 * those gaps. A VisibilityProvider lets callers hide dividers by on-screen child index and add a
 * top margin to every item, while the default shows every divider and adds no margin.
 */
package com.jalnolin.android.courier.waypoint.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.waypoint.ext.dimen

class ListItemDecoration(
        private val divider: Drawable,
        private val drawHeaderAndFooterDividers: Boolean = true,
        @DimenRes private val insetDimenId: Int = Resources.ID_NULL,
        private val visibilityProvider: VisibilityProvider = DefaultVisibilityProvider()
) : RecyclerView.ItemDecoration() {

    //region RecyclerView.ItemDecoration overridden members

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawVerticalDividers(canvas, parent)
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // A layout manager that is not a LinearLayoutManager fails this cast, and horizontal ones
        // are rejected explicitly because the offsets and drawing only handle vertical stacking.
        val layoutMgr = parent.layoutManager as LinearLayoutManager
        if (layoutMgr.orientation == LinearLayoutManager.HORIZONTAL) {
            throw IllegalStateException("Horizontal layouts not supported")
        }

        // While no children are attached, no offsets are added.
        if (parent.childCount == 0) {
            return
        }

        outRect.top += visibilityProvider.topMargin()
        // The check compares the adapter position with state.itemCount, so only the real last item
        // gets a bottom offset, not merely the last visible child. For example, with 10 items and
        // a 2px divider, item 9 gets a top of 2 plus the margin and a bottom of 2.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            // last divider at bottom
            outRect.top += divider.intrinsicHeight
            outRect.bottom = divider.intrinsicHeight
        } else {
            outRect.top += divider.intrinsicHeight
        }
    }

    //endregion

    //region Private methods

    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        if (drawHeaderAndFooterDividers) {
            drawVerticalHeaderDivider(canvas, parent)
        }
        drawVerticalChildDividers(canvas, parent)
        if (drawHeaderAndFooterDividers) {
            drawVerticalFooterDivider(canvas, parent)
        }
    }

    private fun drawVerticalChildDividers(canvas: Canvas, parent: RecyclerView) {
        // The inset is resolved from resources on every draw, and ID_NULL means no inset.
        val insetPixels = if (insetDimenId != Resources.ID_NULL)
            parent.context.dimen(insetDimenId).toInt()
        else
            0

        val left = parent.paddingLeft + insetPixels
        val right = parent.width - parent.paddingRight - insetPixels

        // The loop stops one short of childCount, so the last visible child gets no divider here;
        // the footer covers that spot when it is enabled.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            if (!visibilityProvider.shouldShowDivider(i)) continue
            setBoundsAndDraw(canvas, left, top, right, bottom)
        }
    }

    /**
     * The header and footer ignore insetDimenId and span the full width inside the padding.
     */
    private fun drawVerticalHeaderDivider(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val bottom = parent.paddingTop + divider.intrinsicHeight
        setBoundsAndDraw(canvas, left, parent.paddingTop, right, bottom)
    }

    /**
     * This uses the child-divider position on the last visible child, so the line lands in the
     * bottom offset reserved for the last adapter item when that item is on screen.
     */
    private fun drawVerticalFooterDivider(canvas: Canvas, parent: RecyclerView) {
        if (parent.childCount == 0) return

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val child = parent.getChildAt(parent.childCount - 1)
        val params = child.layoutParams as RecyclerView.LayoutParams
        val top = child.bottom + params.bottomMargin

        setBoundsAndDraw(canvas, left, top, right, top + divider.intrinsicHeight)
    }

    private fun setBoundsAndDraw(
            canvas: Canvas,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int) {
        divider.setBounds(left, top, right, bottom)
        divider.draw(canvas)
    }

    //endregion

    //region VisibilityProvider

    interface VisibilityProvider {
        /**
         * This receives the on-screen child index, not the adapter position; returning false skips
         * only the drawing, and getItemOffsets still reserves the space.
         */
        fun shouldShowDivider(position: Int): Boolean
        /**
         * The value is added to every item's top offset, the first item's included.
         */
        fun topMargin(): Int
    }

    class DefaultVisibilityProvider : VisibilityProvider {
        override fun shouldShowDivider(position: Int) = true
        override fun topMargin() = 0
    }

    //endregion
}
