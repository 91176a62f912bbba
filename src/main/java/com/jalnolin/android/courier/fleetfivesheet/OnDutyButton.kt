/*
 * Shows an icon and a label in a layout it inflates into itself, and can swap them for a progress
 * indicator run by a ProgressButtonHelper. The showProgressIndicator setter drives the switch. The
 * attach, detach, layout and draw overrides each pass their call on to that same helper, after the
 * base class has handled it.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.ProgressButton
import com.jalnolin.android.courier.view.ProgressButtonHelper
import com.jalnolin.android.courier.waypoint.ext.compat

class OnDutyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProgressButton {

    /**
     * The helper gets the same attrs and styles as this view. Its circle color and width-collapse
     * flag are set once here, before any call reaches it.
     */
    private val progressButtonHelper = ProgressButtonHelper(context, attrs, defStyleAttr, defStyleRes).apply {
        progressCircleColor = context.compat.getColor(R.color.black)
        shouldCollapseWidth = true
    }

    override var showProgressIndicator: Boolean = false
        set(value) {
            // Setting the same value again returns at once, so the helper is not asked to show or
            // hide the indicator twice.
            if (field == value) return
            field = value
            if (value) {
                // When the indicator turns on, the icon and label vanish at once. When it turns
                // off, they fade back in through animate() instead.
                findViewById<ImageView>(R.id.secondary_button_icon).alpha = 0f
                findViewById<TextView>(R.id.secondary_button_text).alpha = 0f
            }
            // On hiding, the callback resets the width to WRAP_CONTENT and animates the icon and
            // label alpha from 0 back to 1.
            progressButtonHelper.showProgressIndicator(this, value) {
                if (!value) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    findViewById<ImageView>(R.id.secondary_button_icon).animate().alpha(1f)
                    findViewById<TextView>(R.id.secondary_button_text).animate().alpha(1f)
                }
            }
        }

    init {
        // attachToRoot is true, so the children are added straight to this layout. Every
        // findViewById lookup in this class depends on that.
        LayoutInflater.from(context).inflate(R.layout.secondary_button_icon_text, this, true)
    }

    /**
     * All three arguments are resource IDs. The color is resolved against this view's context and
     * applied to the icon as a color filter.
     */
    fun updateIconAndText(@DrawableRes iconResId: Int, @ColorRes colorResId: Int, @StringRes textResId: Int) {
        findViewById<ImageView>(R.id.secondary_button_icon).setImageResource(iconResId)
        findViewById<ImageView>(R.id.secondary_button_icon)
            .setColorFilter(ContextCompat.getColor(context, colorResId))
        findViewById<TextView>(R.id.secondary_button_text).text = resources.getString(textResId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        progressButtonHelper.onAttachedToWindow(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressButtonHelper.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        progressButtonHelper.onLayout(this)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // super.draw runs first, so the helper paints over the children.
        progressButtonHelper.draw(this, canvas)
    }
}
