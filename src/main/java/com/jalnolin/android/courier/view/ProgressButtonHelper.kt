package com.jalnolin.android.courier.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.jalnolin.android.courier.R

/**
 * Class to assist with the adding of a showProgressIndicator() method to buttons.
 *
 * To use it, call the methods of this class from the corresponding methods of your custom button.
 */
internal class ProgressButtonHelper(context: Context,
                                    attrs: AttributeSet?,
                                    defStyleAttr: Int,
                                    defStyleRes: Int) {

    companion object {
        private const val DEFAULT_PROGRESS_CIRCLE_WIDTH = 8f
        private const val DEFAULT_PROGRESS_CIRCLE_COLOR = Color.WHITE
        public const val WIDTH_ANIMATOR_DURATION_MS = 300L
    }

    private val progressCircle: ProgressCircle
    private var initialWidth: Int? = null // Can be null if onLayout hasn't been called yet.
    private var widthAnimation: ValueAnimator? = null
    private val minumumShowTransitionTimeInMs: Long
    private val handler = Handler()
    internal var shouldCollapseWidth = false
    internal var isTimerRunning = false
    private var queuedShowProgressIndicatorCall: (() -> Unit)? = null
    private var queuedProgressCircleColor: Int? = null

    /**
     * While the timer runs, reads return the pending color rather than the one being drawn.
     */
    internal var progressCircleColor: Int
        get() = queuedProgressCircleColor ?: progressCircle.strokeColor
        set(value) {
            if (isTimerRunning) {
                // Replayed from the queued show call once the timer fires, so the new color lands
                // after the state change rather than mid-display.
                queuedProgressCircleColor = value
            } else {
                progressCircle.strokeColor = value
                progressCircle.invalidateSelf()
            }
        }

    init {
        val styledAttrs =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, defStyleRes)

        val progressCircleWidth =
            styledAttrs.getFloat(R.styleable.ProgressButton_progressButtonCircleWidthPx, DEFAULT_PROGRESS_CIRCLE_WIDTH)
        val progressCircleColor =
            styledAttrs.getColor(R.styleable.ProgressButton_progressButtonCircleColor, DEFAULT_PROGRESS_CIRCLE_COLOR)
        progressCircle = ProgressCircle(progressCircleWidth, progressCircleColor)

        // 0 disables the minimum display time.
        minumumShowTransitionTimeInMs =
                styledAttrs.getInt(R.styleable.ProgressButton_minimumShowTransitionTimeMs, 0).toLong()
        styledAttrs.recycle()
    }

    /**
     * Call this method from your button's showProgressIndicator() method.
     *
     * This will show or hide the progress indicator with an animation.
     *
     * @param progressButton The button for which the progress indicator is shown or hidden.
     * @param show Whether to show or hide the progress indicator.
     * @param postAnimate Callback which is executed after the optionals animations have completed.
     */
    fun showProgressIndicator(progressButton: View, show: Boolean, postAnimate: (() -> Unit)? = null) {
        // Do nothing if the progress indicator is already in the state it should be in.
        if (isShowingProgressIndicator() == show) {
            // A call matching the current state returns without running postAnimate.
            return
        }

        // If there's a timer running, the progress indicator cannot be changed yet.
        if (isTimerRunning) {
            // Only the latest call made during the timer survives; each new call replaces the
            // previous queued one.
            queuedShowProgressIndicatorCall = {
                showProgressIndicator(progressButton, show, postAnimate).also {
                    queuedProgressCircleColor?.let { queuedColor ->
                        queuedProgressCircleColor = null
                        progressCircleColor = queuedColor
                    }
                }
            }

            return
        }

        // Start the timer only if the progress indicator is visible.
        if (minumumShowTransitionTimeInMs > 0) {
            // Drops a call queued under an earlier timer so it cannot replay after this newer
            // call.
            queuedShowProgressIndicatorCall = null

            if (show) {
                isTimerRunning = true
                // Hiding starts no timer, so a show → hide → show sequence only holds the
                // indicator for the most recent show.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        isTimerRunning = false
                        queuedShowProgressIndicatorCall?.invoke()
                        queuedProgressCircleColor?.let { queuedColor ->
                            queuedProgressCircleColor = null
                            progressCircleColor = queuedColor
                        }
                    }
                }, minumumShowTransitionTimeInMs)
            }
        }

        // Must run before startWidthAnimation, which picks its end width from the circle's running
        // state.
        if (show) {
            progressButton.isClickable = false // Disable interactions while the progress indicator is shown.
            progressCircle.start()
        } else {
            progressCircle.stop()
        }

        // Runs after the width animation is completed.
        val finished = {
            postAnimate?.invoke()

            if (!show && !isShowingProgressIndicator()) { // Progress indicator is already hidden, so re-enable interactions.
                progressButton.isClickable = true
            }
        }

        // Hiding always restores the width, while showing only shrinks it when shouldCollapseWidth
        // is set.
        if (shouldCollapseWidth || !show) { // Animate the width.
            startWidthAnimation(progressButton, { finished() }) // Call animate finished callback when the animation set is done.
        } else { // Call animate finished callback directly if we're not animating.
            finished()
        }

        progressButton.invalidate()
    }

    /**
     * Call this method from your button's onAttachedToWindow() method.
     */
    fun onAttachedToWindow(progressButton: View) {
        progressCircle.attachToView(progressButton)
    }

    /**
     * Call this method from your button's onDetachedFromWindow() method.
     */
    fun onDetachedFromWindow() {
        progressCircle.detachFromView()
        widthAnimation?.cancel()
        // Removes a pending timer so a queued call cannot replay on a detached view.
        handler.removeCallbacksAndMessages(null)
        queuedShowProgressIndicatorCall = null
        isTimerRunning = false
        queuedProgressCircleColor = null
    }

    /**
     * Call this method from your button's onLayout() method.
     */
    fun onLayout(progressButton: View) {
        // Captured only once, so layouts during or after a collapse never overwrite the full
        // width.
        if (initialWidth == null) {
            // Save the initial width for when the animation collapses the view.
            initialWidth = progressButton.width
            // Start the width animation for the initial draw to ensure discrepancies between the layout and button text are not apparent.
            if (isShowingProgressIndicator() && shouldCollapseWidth) {
                // Shown before the first layout with collapsing on, so it shrinks immediately to
                // its height.
                startWidthAnimation(progressButton)
            }
        }
    }

    /**
     * Call this method from your button's draw() method.
     *
     * It ensures the progress indicator is drawn after the button has been drawn.
     */
    fun draw(progressButton: View, canvas: Canvas) {
        if (isShowingProgressIndicator()) {
            progressCircle.setBounds(0, 0, progressButton.width, progressButton.height)
            progressCircle.draw(canvas)
        }
    }

    private fun isShowingProgressIndicator(): Boolean {
        return progressCircle.isRunning
    }

    private fun startWidthAnimation(progressButton: View, postAnimate: (() -> Unit)? = null) {
        widthAnimation?.cancel()
        // Before the first onLayout, initialWidth is null, so nothing animates and postAnimate is
        // not run.
        initialWidth?.let {
            // Animate to the button's initial width if we're not collapsing, otherwise animate to the its height to form a circle.
            val endWidth = if (!isShowingProgressIndicator()) {
                initialWidth!!
            } else {
                progressButton.height // Collapse the button when progress indicator is visible.
            }

            // Starts from the current width, so reversing mid-animation continues from where the
            // button is.
            var cancelled = false
            val widthAnimation = ValueAnimator.ofInt(progressButton.width, endWidth).apply {
                addUpdateListener { animator ->
                    progressButton.layoutParams = progressButton.layoutParams.apply {
                        width = animator.animatedValue as Int
                    }
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {
                        // Snaps to the target so a cancelled animation does not leave an
                        // intermediate width.
                        progressButton.layoutParams.width = endWidth
                        cancelled = true
                        postAnimate?.invoke()
                    }
                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        if (!cancelled) postAnimate?.invoke()
                    }
                })

                duration = ProgressButtonHelper.WIDTH_ANIMATOR_DURATION_MS
            }

            widthAnimation.start()
            this.widthAnimation = widthAnimation
        }
    }

    class ProgressCircle(width: Float, color: Int) : Drawable(), Animatable {

        companion object {
            private const val PROGRESS_CIRCLE_RELATIVE_SIZE = .6f
            private const val ARC_START_ANGLE = 10f
            private const val ARC_SWEEP_ANGLE = 340f
            private const val ANGLE_ANIMATOR_DURATION_MS = 2000L
        }

        private val paint = Paint()
        private val bounds = RectF()
        private var running = false

        /**
         * 0–360° every 2000 ms, linear and repeating, is a constant 180° per second.
         */
        private val angleValueAnimator = ValueAnimator.ofFloat(0f, 360f)
        private var nextAngle = 0f

        internal var strokeColor: Int = color // Internal so that the helper class can change it.
            set(value) {
                field = value
                onBoundsChange(getBounds())
            }

        init {
            paint.apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = width
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.ROUND
            }

            angleValueAnimator.apply {
                duration = ProgressCircle.ANGLE_ANIMATOR_DURATION_MS
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }

        fun attachToView(containerView: View) {
            // Clearing first keeps repeated attaches from stacking listeners that hold earlier
            // views.
            angleValueAnimator.removeAllUpdateListeners()
            angleValueAnimator.addUpdateListener { animator ->
                nextAngle = animator.animatedValue as Float
                // Redraws the host view, since this drawable is painted from the helper's draw()
                // and not through a callback.
                containerView.postInvalidateOnAnimation()
            }
            if (running) {
                angleValueAnimator.start()
            }
        }

        fun detachFromView() {
            angleValueAnimator.removeAllUpdateListeners()
            angleValueAnimator.cancel()
        }

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)

            // Sized from height only, so it still fits once the button collapses to a square.
            // Height 100 gives a 60 px circle centered in the bounds.
            val diameter = bounds.height() * PROGRESS_CIRCLE_RELATIVE_SIZE
            val centerX = bounds.centerX().toFloat()
            val centerY = bounds.centerY().toFloat()
            this.bounds.apply {
                left = centerX - diameter / 2
                right = left + diameter
                top = centerY - diameter / 2
                bottom = top + diameter
            }

            paint.apply {
                // Fades from transparent to strokeColor clockwise from 0°. The arc's 20° gap
                // around 0° hides the jump back to transparent.
                shader = SweepGradient(centerX, centerY, Color.TRANSPARENT, strokeColor)
            }
        }

        override fun draw(canvas: Canvas) {
            canvas.save()
            // The shader rotates with the canvas, so the fading tail turns with the arc.
            canvas.rotate(nextAngle, bounds.centerX(), bounds.centerY())
            canvas.drawArc(bounds, ARC_START_ANGLE, ARC_SWEEP_ANGLE, false, paint)
            canvas.restore()
        }

        override fun getOpacity() = PixelFormat.TRANSPARENT

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun start() {
            if (isRunning) {
                return
            }

            running = true
            angleValueAnimator.start()
        }

        override fun stop() {
            if (!isRunning) {
                return
            }

            running = false
            // Cancel leaves nextAngle as is, and the next start restarts from 0°.
            angleValueAnimator.cancel()
        }

        override fun isRunning() = running
    }
}
