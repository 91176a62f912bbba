/*
 * Draws a map waypoint marker by inflating the waypoint_marker layout into itself and exposing two
 * color properties that restyle it. Setting baseCenterColor tints the base image, and setting
 * outlineColor restrokes the info window and stem borders with one shared width. Both setters find
 * their views by id, so they work only after init has inflated the layout.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.dimenInt
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.setTint

class WaypointMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The default is written to the backing field only, so the base image is tinted only once the
     * property is assigned again.
     */
    @ColorRes
    var baseCenterColor: Int = R.color.transparent
        set(value) {
            field = value
            findViewById<ImageView>(R.id.base).let { baseView ->
                baseView.imageTintMode = PorterDuff.Mode.DST_ATOP
                baseView.setTint(value)
            }
        }

    @ColorRes
    var outlineColor: Int = R.color.waypoint_marker_base_center_default
        set(value) {
            field = value
            // Update the info window outline border color
            findViewById<ConstraintLayout>(R.id.info_window).let {
                // The info window background must be a GradientDrawable, or this cast throws
                // ClassCastException.
                val drawable = it.background as GradientDrawable
                drawable.setStrokeColor(value)
            }

            // Update the stem outline border color
            findViewById<ImageView>(R.id.stem).let {
                // The stem background must be an InsetDrawable that wraps a GradientDrawable.
                val drawable = (it.background as InsetDrawable).drawable as GradientDrawable
                drawable.setStrokeColor(value)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.waypoint_marker, this, true)
    }

    private fun GradientDrawable.setStrokeColor(@ColorRes colorRes: Int) {
        val dimension = context.dimenInt(R.dimen.waypoint_marker_outline_stroke_width)
        val color = context.compat.getColor(colorRes)
        this.setStroke(dimension, color)
    }
}
