/*
 * Image button that can swap its image for a progress indicator: setting showProgressIndicator
 * stores the current drawable and blanks the image, and clearing it puts the stored drawable back.
 * The indicator itself is handled by a ProgressButtonHelper, which gets the attach, detach, layout
 * and draw callbacks after the superclass has run each one.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.jalnolin.android.courier.R

/**
 * A wrapper of [AppCompatImageButton] implementing [ProgressButton].
 */
class ImageProgressButton : AppCompatImageButton, ProgressButton {
    override var showProgressIndicator: Boolean = false
        set(show) {
            // Returning early on an unchanged value keeps a second true from storing the blank
            // image over the saved drawable.
            if (field == show) return
            field = show

            if (show) {
                lastDrawable = drawable
                setImageResource(R.color.transparent)
            } else {
                setImageDrawable(lastDrawable)
            }

            progressButtonHelper.showProgressIndicator(this, show)
        }

    private val progressButtonHelper: ProgressButtonHelper

    private var lastDrawable: Drawable?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr) {
        // defStyleRes goes only to the helper, since the superclass constructor called here takes
        // no style resource.
        progressButtonHelper = ProgressButtonHelper(context, attrs, defStyleAttr, defStyleRes)
        lastDrawable = drawable
        progressButtonHelper.shouldCollapseWidth = true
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
}
