/*
 * Shows a waypoint's completion state. The constructor passes the base class the
 * fleet_five_waypoint_completion layout and a builder for the check mark, header and message
 * views. update then recolors the container and sets both texts.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.compat

/**
 * Completion view for a waypoint, showing a check mark, a header and a
 * completion message.
 */
class FleetFiveWaypointCompletionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FleetFiveCompletionView(context, attrs, defStyleAttr) {

    init {
        init(R.layout.fleet_five_waypoint_completion) {
            listOf<View>(
                findViewById<ImageView>(R.id.checkmark_view),
                findViewById<TextView>(R.id.text_view),
                findViewById<TextView>(R.id.subtext_view)
            )
        }
    }

    /**
     * Updates the view with the given background color, header text and
     * completion message.
     */
    fun update(
        @ColorRes backgroundColor: Int,
        header: String,
        completionMessage: String
    ) {
        // Keeps the resolved color int in the inherited property, while the container below gets
        // the raw resource id; both come from the same backgroundColor argument.
        completionViewBackgroundColor = context.compat.getColor(backgroundColor)

        findViewById<ConstraintLayout>(R.id.completion_view).setBackgroundResource(backgroundColor)
        // The header goes to text_view and the message to subtext_view, in the order the views are
        // listed in init.
        findViewById<TextView>(R.id.text_view).text = header
        findViewById<TextView>(R.id.subtext_view).text = completionMessage
    }
}
