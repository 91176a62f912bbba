/*
 * Wraps a button so a ProgressButtonHelper can draw a progress indicator over it, passing attach,
 * detach, layout and draw calls on to that helper. While the indicator is shown, the text is
 * painted transparent, and the colors callers last set are kept so they can be restored. Text
 * color and background changes made while the helper reports its timer running are queued, then
 * replayed in the block handed to the helper when the indicator state changes.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.getColorStateListOrThrow

/**
 * A [Button] capable of displaying progress
 */
class TitleProgressButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): AppCompatButton(context, attrs, defStyleAttr), ProgressButton {

    // Created in a property initializer, so it does not exist yet while the superclass constructor
    // runs; the setters below check self before reading it.
    private val progressButtonHelper = ProgressButtonHelper(context, attrs, defStyleAttr, defStyleRes)

    // Holds the colors callers last asked for; the transparent color used during progress is set
    // through super, so this keeps the real colors.
    private var lastSetTextColors: ColorStateList

    // Set only while the helper's timer runs, and cleared once applied in the
    // showProgressIndicator block.
    private var queuedTextColors: ColorStateList? = null

    private var queuedBackgroundResource: Int? = null

    /**
     * Used to determine if the superclass constructor has completed.
     */
    private lateinit var self: Any

    var shouldCollapseWidth: Boolean
        get() = progressButtonHelper.shouldCollapseWidth
        set(value) {
            progressButtonHelper.shouldCollapseWidth = value
        }

    init {
        // Takes the colors the superclass resolved from XML, replacing whatever the overrides
        // stored during superclass construction.
        lastSetTextColors = textColors
        // Assigned after progressButtonHelper exists, so isInitialized being true means the helper
        // can be read.
        self = this
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.TitleProgressButton, defStyleAttr, defStyleRes)
        // Defaults to false when the attribute is absent.
        shouldCollapseWidth = styledAttrs.getBoolean(R.styleable.TitleProgressButton_shouldCollapseWidth, false)
        styledAttrs.recycle()
    }

    var progressCircleColor: Int
        get() = progressButtonHelper.progressCircleColor
        set(value) {
            progressButtonHelper.progressCircleColor = value
        }

    override var showProgressIndicator: Boolean = false
        set(willShow) {
            // Repeating the current value returns early, so the transparent color and the helper
            // call are not redone.
            if (field == willShow) return

            field = willShow

            if (willShow) {
                // Hide the text while the progress indicator is shown.
                super.setTextColor(context.getColorStateListOrThrow(R.color.transparent))
            }

            progressButtonHelper.showProgressIndicator(this, willShow) {
                if (!willShow) {
                    // Uses super so the restore does not overwrite lastSetTextColors or get
                    // queued.
                    super.setTextColor(lastSetTextColors)
                }
                // Queued values go through the overrides; for example, red set while the timer ran
                // is applied here and becomes lastSetTextColors.
                queuedTextColors?.let {
                    queuedTextColors = null
                    this.setTextColor(it)
                }
                queuedBackgroundResource?.let {
                    queuedBackgroundResource = null
                    this.setBackgroundResource(it)
                }
            }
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
        progressButtonHelper.draw(this, canvas)
    }

    override fun setTextColor(colors: ColorStateList) {
        // The superclass constructor can call this before self is set, and the color is then
        // applied directly without touching the helper.
        if (::self.isInitialized && progressButtonHelper.isTimerRunning) {
            queuedTextColors = colors
        } else {
            super.setTextColor(colors)
            lastSetTextColors = colors
        }
    }

    override fun setTextColor(color: Int) {
        if (::self.isInitialized && progressButtonHelper.isTimerRunning) {
            queuedTextColors = ColorStateList.valueOf(color)
        } else {
            super.setTextColor(color)
            lastSetTextColors = ColorStateList.valueOf(color)
        }
    }

    override fun setBackgroundResource(resId: Int) {
        if (::self.isInitialized && progressButtonHelper.isTimerRunning) {
            queuedBackgroundResource = resId
        } else {
            super.setBackgroundResource(resId)
        }
    }
}
