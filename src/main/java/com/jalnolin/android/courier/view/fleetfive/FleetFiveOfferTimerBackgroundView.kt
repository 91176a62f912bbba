/*
 * Draws a countdown arc that starts at the top of the view (270 degrees in Canvas terms) and
 * sweeps clockwise in proportion to the remaining offer time. onSizeChanged rebuilds the bounds
 * and a rotated sweep-gradient shader. Setting the fraction recomputes the sweep and redraws, and
 * onDraw skips the arc while the indicator is hidden.
 */
package com.jalnolin.android.courier.view.fleetfive

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.compat

internal class FleetFiveOfferTimerBackgroundView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * This is a fraction, not a percentage: 1 draws the full circle, and 0.25 gives a 90-degree
     * sweep from the top to the right.
     */
    internal var offerTimeRemainingPercent : Float = 1f
        set(value) {
            field = value
            timerSweepAngle = value * 360f
            invalidate()
        }

    private val timerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setStyle(Paint.Style.STROKE)
        setStrokeCap(Paint.Cap.ROUND)
        setStrokeWidth(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                TIMER_ARC_STROKE_WIDTH_IN_DP,
                resources.displayMetrics))
    }
    /**
     * The inset keeps the centered 3 dp stroke inside the view; at 3x density, a 300 px view gets
     * bounds from 15 to 285.
     */
    private val timerArcInsetInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TIMER_ARC_INSET_IN_DP, resources.displayMetrics)
    private val timerBoundsRect = RectF()
    private val timerGradientMatrix = Matrix()

    /**
     * This matches the default fraction of 1, because the setter does not run for the property
     * initializer.
     */
    private var timerSweepAngle = 360f
    private var hideIndicator = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        timerBoundsRect.set(timerArcInsetInPx, timerArcInsetInPx, w - timerArcInsetInPx, h - timerArcInsetInPx)

        timerGradientMatrix.apply {
            reset()
            // A sweep gradient begins at 3 o'clock. Rotating it by 267 degrees moves its seam 3
            // degrees behind the arc's start, so the arc shades from dark to white along its
            // sweep.
            preRotate(TIMER_ARC_START_ANGLE_DEGREES - TIMER_ARC_GRADIENT_START_ANGLE_OFFSET_DEGREES,
                    timerBoundsRect.centerX(),
                    timerBoundsRect.centerY())
        }
        timerPaint.shader = SweepGradient(timerBoundsRect.centerX(),
                timerBoundsRect.centerY(),
                context.compat.getColor(R.color.black_l55),
                context.compat.getColor(R.color.white))
                .apply { setLocalMatrix(timerGradientMatrix) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hideIndicator) {
            canvas.drawArc(timerBoundsRect,
                    TIMER_ARC_START_ANGLE_DEGREES,
                    timerSweepAngle,
                    false, timerPaint)
        }
    }

    fun shouldHideIndicator(shouldHide: Boolean): FleetFiveOfferTimerBackgroundView = apply {
        hideIndicator = shouldHide
    }

    companion object {
        private const val TIMER_ARC_STROKE_WIDTH_IN_DP = 3f
        private const val TIMER_ARC_INSET_IN_DP = 5f

        private const val TIMER_ARC_START_ANGLE_DEGREES = 270f
        private const val TIMER_ARC_GRADIENT_START_ANGLE_OFFSET_DEGREES = 3f
    }
}
