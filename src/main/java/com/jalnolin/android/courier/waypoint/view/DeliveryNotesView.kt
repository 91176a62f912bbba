package com.jalnolin.android.courier.waypoint.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet as CS
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.dimenInt
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.model.DeliveryNotesData

/**
 * Rows are reused across renders. Only the difference in count is added or removed, and then every
 * row is rebound to its note.
 */
class DeliveryNotesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /*
        Each line of notes is a pair of views: an icon and a text. The icon is aligned to the top of its text and to the
        start of the container, the text sits at the end of the icon. Text views are chained from top to bottom,
        and a line without an icon simply hides the icon view.
     */

    /* pair elements are: [ImageView (left icon), TextView (left label with text)] */
    private val deliveryNoteViews = mutableListOf<Pair<ImageView, TextView>>()

    /**
     * Every assignment re-renders. Assigning null clears all rows.
     */
    var deliveryNotesData: DeliveryNotesData? = null
        set(value) {
            field = value
            render()
        }

    private fun render() {
        // Null data or a null list counts as zero notes, so every row is removed. With no rows
        // left, no constraint set is applied.
        val deliveryNotes = deliveryNotesData?.contentList ?: emptyList()
        val constraintSet = ConstraintSet()
        // Cloning the current layout keeps the constraints of existing rows, so only new or
        // changed connections need setting.
        constraintSet.clone(this)

        when {
            deliveryNotes.size < deliveryNoteViews.size -> {
                // Remove extra views
                while (deliveryNotes.size < deliveryNoteViews.size) {
                    // Rows come off the end, so the top-down chain above them stays intact. Only
                    // the new last text needs its bottom constraint.
                    val extraViews = deliveryNoteViews.removeAt(deliveryNoteViews.lastIndex)
                    removeView(extraViews.first)
                    removeView(extraViews.second)
                }
                // Reconnect the last text view to the bottom of the container
                deliveryNoteViews.lastOrNull()?.let {
                    constraintSet.connect(it.second.id, CS.BOTTOM, CS.PARENT_ID, CS.BOTTOM)
                    /* Once we change a constraint or constraints between views, the change doesn't take effect until the `applyTo`
                        or `setConstraintSet` for `constraintLayout` is called */
                    setConstraintSet(constraintSet)
                }
            }

            deliveryNotes.size > deliveryNoteViews.size -> {
                var previousTextView: TextView? = deliveryNoteViews.lastOrNull()?.second
                while (deliveryNotes.size > deliveryNoteViews.size) {
                    val iconView = inflate(context, R.layout.fleet_five_delivery_note_icon, null).apply {
                        id = View.generateViewId()
                        // The icon is a fixed 24dp square. A text width of 0 means match
                        // constraints, so the text fills the space from the icon end to the parent
                        // end.
                        constraintSet.constrainWidth(id, context.dpToPixels(24f))
                        constraintSet.constrainHeight(id, context.dpToPixels(24f))
                    }.also {
                        addView(it)
                    } as ImageView
                    val textView = inflate(context, R.layout.fleet_five_delivery_note_text, null).apply {
                        id = View.generateViewId()
                        constraintSet.constrainWidth(id, 0)
                        constraintSet.constrainHeight(id, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }.also {
                        addView(it)
                    } as TextView

                    // The icon follows the top of its own text, so a multi-line label keeps the
                    // icon level with its first line.
                    constraintSet.connect(iconView.id, CS.TOP, textView.id, CS.TOP)
                    constraintSet.connect(iconView.id, CS.START, CS.PARENT_ID, CS.START)
                    if (previousTextView == null) {
                        constraintSet.connect(textView.id, CS.TOP, CS.PARENT_ID, CS.TOP)
                    } else {
                        constraintSet.connect(previousTextView.id, CS.BOTTOM, textView.id, CS.TOP, context.dimenInt(R.dimen.fleet_five_worksheet_notes_text_top_margin))
                        constraintSet.connect(textView.id, CS.TOP, previousTextView.id, CS.BOTTOM)
                    }
                    constraintSet.connect(textView.id, CS.START, iconView.id, CS.END, context.dpToPixels(8f))
                    // This value is added for situations when the icon is `GONE` and we need to reserve empty space for it
                    // to make labels horizontally aligned with the ones that have icon in front of them.
                    constraintSet.setGoneMargin(textView.id, CS.START, context.dpToPixels(32f))
                    constraintSet.connect(textView.id, CS.END, CS.PARENT_ID, CS.END)

                    deliveryNoteViews.add(iconView to textView)
                    previousTextView = textView
                }
                // Only the last row is tied to the parent bottom, so the container wraps all rows.
                constraintSet.connect(deliveryNoteViews.last().second.id, CS.BOTTOM, CS.PARENT_ID, CS.BOTTOM)
                setConstraintSet(constraintSet)
            }
        }

        // After the branches above, the row count equals the note count, so every index here has a
        // row.
        deliveryNotes.forEachIndexed { index, content ->
            val (iconView, textView) = deliveryNoteViews[index]
            if (content.imageRes != null) {
                iconView.setImageDrawable(context.getDrawable(content.imageRes))
                iconView.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the text's gone margin takes effect and keeps
                // alignment.
                iconView.visibility = View.GONE
            }
            textView.setTextOrMakeViewGone(content.formattedText)
        }
    }
}
