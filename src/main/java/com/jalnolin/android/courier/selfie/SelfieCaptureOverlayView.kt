/*
 * Draws a dimmed layer over the whole view with a transparent circular window outlined in white.
 * onDraw, circleBottomInScreenPercetage and nonMaskedAreaRect each derive the same circle from the
 * current width and height. The radius is half the width minus a fixed padding, and the center
 * sits above the vertical middle by half the radius. Because all three read width and height,
 * their results agree with the drawing only after layout.
 */
package com.jalnolin.android.courier.selfie

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.getCompat

class SelfieCaptureOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * The three paints draw, in order, the dim fill, the cleared circle and its outline.
     */
    private val mainFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val transparentFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val whiteStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Software layer so the CLEAR xfermode cuts a transparent hole in the overlay
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mainFillPaint.style = Paint.Style.FILL
        mainFillPaint.color = context.getCompat().getColor(R.color.black)
        // 153 out of 255 gives the black fill about 60% opacity.
        mainFillPaint.alpha = OVERLAY_ALPHA
        transparentFillPaint.style = Paint.Style.FILL
        transparentFillPaint.color = context.getCompat().getColor(R.color.transparent)
        // CLEAR sets covered pixels to fully transparent, whatever the paint color.
        transparentFillPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        whiteStrokePaint.style = Paint.Style.STROKE
        whiteStrokePaint.strokeWidth = CIRCLE_STROKE_WIDTH
        whiteStrokePaint.color = context.getCompat().getColor(R.color.white)
    }

    /**
     * Example: width 1080 and height 1920 give radius 440, centerY 960 - 220 = 740, and a result
     * of (740 + 440) / 1920 ≈ 0.615.
     */
    fun circleBottomInScreenPercetage(): Float {
        val circleRadius = (width / 2f) - CIRCLE_HORIZONTAL_PADDING
        val centerY = (height / 2f) - (circleRadius / 2f)
        return (centerY + circleRadius) / height
    }

    /**
     * With width 1080 and height 1920, this returns RectF(100, 300, 980, 1180), the square that
     * bounds the circle.
     */
    fun nonMaskedAreaRect(): RectF {
        val circleRadius = (width / 2f) - CIRCLE_HORIZONTAL_PADDING
        val centerY = (height / 2f) - (circleRadius / 2f)
        return RectF(width / 2f - circleRadius, centerY - circleRadius, width / 2f + circleRadius, centerY + circleRadius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The order matters: the fill covers everything, the CLEAR circle then erases the window,
        // and the outline comes last so the clear does not erase it.
        canvas.drawPaint(mainFillPaint)
        val circleRadius = (width / 2f) - CIRCLE_HORIZONTAL_PADDING
        val centerY = (height / 2f) - (circleRadius / 2f)
        canvas.drawCircle(width / 2f, centerY, circleRadius, transparentFillPaint)
        canvas.drawCircle(width / 2f, centerY, circleRadius, whiteStrokePaint)
    }

    companion object {
        private const val OVERLAY_ALPHA = 153
        /**
         * These are raw pixel values, used without density scaling.
         */
        private const val CIRCLE_HORIZONTAL_PADDING = 100f
        private const val CIRCLE_STROKE_WIDTH = 10f
        private const val CIRCLE_HEIGHT_OFFSET_DENOMINATOR = 2f
    }
}
