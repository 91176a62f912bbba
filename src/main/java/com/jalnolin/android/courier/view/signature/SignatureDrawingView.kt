package com.jalnolin.android.courier.view.signature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.utils.UiUtil

import javax.inject.Inject

/**
 * Draws a signature as a path over a backing bitmap and reports each touch session through
 * Callback.
 */
class SignatureDrawingView : View {

    /**
     * onDrawStart reports whether anything was drawn before this touch. Both methods report
     * whether the path length has passed the threshold.
     */
    interface Callback {
        fun onDrawStart(drawn: Boolean, drawThresholdReached: Boolean)
        fun onDrawEnd(drawThresholdReached: Boolean)
    }

    @Inject internal lateinit var uiUtil: UiUtil

    private var lastX: Float = 0F
    private var lastY: Float = 0F
    private var strokePaint: Paint
    private var backgroundPaint: Paint
    private var bitmapPaint: Paint
    private var thresholdPx = 0F
    private var strokeWidthPx = 0F
    private var drawCallback: Callback? = null
    private var signatureDrawThresholdReached = false
    private var drawn = false

    private lateinit var bitmap: Bitmap
    private lateinit var canvas: Canvas
    private val path = Path()

    // constants
    companion object {
        // This is in raw pixels, not dp, and is compared with the total path length.
        private const val DRAW_THRESHOLD_PX = 200F
        private const val STROKE_WIDTH_DP = 2F
        // At 0 the deltas are never below the threshold, so every sampled point is added to the
        // path.
        private const val MOVE_THRESHOLD_DP = 0F
        private const val ALPHA_OPAQUE = 255
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    @SuppressLint("NewApi")
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Injection must come first because uiUtil is used right after it.
     */
    init {
        // view component graph
        PMCApplication.getAppComponent().inject(this)

        // create threshold
        strokeWidthPx = uiUtil.pixelFromDpAsFloat(STROKE_WIDTH_DP)
        thresholdPx = uiUtil.pixelFromDpAsFloat(MOVE_THRESHOLD_DP)

        // set up the stroke paint
        strokePaint = Paint()
        strokePaint.isAntiAlias = true
        strokePaint.color = context.resources.getColor(R.color.new_pm_black)
        strokePaint.alpha = ALPHA_OPAQUE
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeWidth = strokeWidthPx

        // set up the background paint
        backgroundPaint = Paint()
        backgroundPaint.color = context.resources.getColor(R.color.new_pm_white)
        backgroundPaint.alpha = ALPHA_OPAQUE

        // set up the bitmap paint
        bitmapPaint = Paint(Paint.DITHER_FLAG)
    }


    /**
     * Start - View lifecycle
     */

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmap.createBitmap throws for a zero width or height. Until a non-zero size arrives,
        // canvas and bitmap stay uninitialized, so touching, drawing or clearing would throw. A
        // new bitmap replaces the old one, but the path is kept.
        if (w != 0 && h != 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            canvas = Canvas(bitmap)
        }
    }

    /**
     * End - View lifecycle
     */

    public fun clearSignature() {

        // clear the background
        canvas.drawPaint(backgroundPaint)

        // reset the path
        path.reset()

        // force invalidation
        invalidate()

        // reset the drawn flag
        drawn = false

        // reset the threshold reached flag
        signatureDrawThresholdReached = false
    }

    /**
     * The length of all strokes together, converted to millimetres.
     */
    val drawDistanceMm: Float
        get() = uiUtil.mmFromPixels(pathLength)

    fun setCallback(callback: Callback) {
        this.drawCallback = callback
    }

    /**
     * Start - define drawing behavior
     */

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking strips the pointer index bits. Extra-finger events fall through to else and are
        // not handled.
        when (event.action and android.view.MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {

                // move to a new point
                lastX = event.x
                lastY = event.y
                // Each touch starts a new contour, so the path length adds up all strokes. The dot
                // on the bitmap makes a tap with no movement visible. onDrawStart is called before
                // drawn is set, so it reports the state before this touch.
                path.moveTo(event.x, event.y)

                // create starting point
                canvas.drawPoint(event.x, event.y, strokePaint)

                // report the beginning of a draw session.
                drawCallback?.onDrawStart(drawn, isDrawThresholdReached)

                // mark this session
                drawn = true
            }
            // Between events, MOVE batches earlier samples as history, so those are drawn too.
            MotionEvent.ACTION_MOVE -> drawLine(event)
            MotionEvent.ACTION_CANCEL -> drawCallback?.onDrawEnd(isDrawThresholdReached)
            MotionEvent.ACTION_UP -> {
                drawLine(event)
                // This is called after the last segment is added, so the final movement counts
                // toward the threshold.
                drawCallback?.onDrawEnd(isDrawThresholdReached)
            }
            else -> return false
        }

        // draws the current background bitmap and the stroke
        invalidate()
        // Returning true for DOWN is what makes the view receive the following MOVE and UP events.
        return true
    }

    private fun drawLine(event: MotionEvent) {
        // History is oldest first, so the segments join in order before the current point.
        for (i in 0..event.historySize - 1) {
            val historicalX = event.getHistoricalX(i)
            val historicalY = event.getHistoricalY(i)
            drawLine(historicalX, historicalY)
        }
        drawLine(event.x, event.y)
    }

    /**
     * Draws a line between the last x an y point and the x and y that are passed to this method.
     *
     * @param x x point for the new line.
     * @param y y point for the new line.
     */
    private fun drawLine(x: Float, y: Float) {
        val dx = Math.abs(lastX - x)
        val dy = Math.abs(lastY - y)
        // A point is skipped only when both deltas are below the threshold.
        if (dx < thresholdPx && dy < thresholdPx) {
            return
        }

        // draw from the last x and y to this x and y
        val cx = (x + lastX) / 2
        val cy = (y + lastY) / 2
        // Example: last point (10,20) and new point (30,40) give control point (20,30).
        path.quadTo(cx, cy, x, y)

        // update the last x and y
        lastX = x
        lastY = y
    }

    override fun onDraw(canvas: Canvas) {
        // The bitmap is drawn first so the live path appears on top of it.
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
        canvas.drawPath(path, strokePaint)
    }

    /**
     * End - define drawing behavior
     */

    /**
     * Start - check draw threshold
     */

    private val isDrawThresholdReached: Boolean
        get() {

            // a threshold already flagged as reached stays reached
            if (signatureDrawThresholdReached) {
                return signatureDrawThresholdReached
            }

            // The check is strict, so a total of exactly 200 px does not count.
            return pathLength > DRAW_THRESHOLD_PX
        }

    private val pathLength: Float
        get() {
            // forceClosed is false so closing segments are not counted. Example: strokes of 120 px
            // and 90 px give 210 px, which passes the threshold.
            val measure = PathMeasure(path, false)
            var pathLength = measure.length

            while (measure.nextContour()) {
                pathLength += measure.length
            }

            return pathLength
        }

    /**
     * End - check draw threshold
     */


}
