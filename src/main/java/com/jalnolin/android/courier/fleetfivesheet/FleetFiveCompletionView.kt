/*
 * Covers its area with an inflated layout that is revealed or hidden by a growing or shrinking
 * circular clip, and reports the end of each transition through an Observable. init must run
 * first: it enables onDraw, inflates the layout and collects the views that fade and slide. The
 * public show and hide methods pick a center and a start and end radius. transitionWithAnimation
 * posts the work, and animateTransition drives a ValueAnimator that rewrites the shared path,
 * child alpha, translation and optional background color on each frame. onDraw clips to that path,
 * and starting a new transition cancels the one that is running.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.jalnolin.android.courier.waypoint.ext.children
import com.jalnolin.android.courier.waypoint.ext.defaultInterpolator
import rx.Observable
import rx.subjects.PublishSubject

abstract class FleetFiveCompletionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val HIDE_ANIMATION_DURATION_IN_MS = 500L
        private const val SHOW_ANIMATION_DURATION_IN_MS = 700L
    }

    /**
     * The running animator, kept so the next transition can cancel it; its cancel listener then
     * completes the interrupted caller's observable.
     */
    private var animation: ValueAnimator? = null
    private var topView: View? = null
    /**
     * Circle rebuilt on every animation frame and used by onDraw as the clip, so nothing outside
     * it is drawn.
     */
    val path = Path()
    private var showAnimationDurationInMs = SHOW_ANIMATION_DURATION_IN_MS
    private var hideAnimationDurationInMs = HIDE_ANIMATION_DURATION_IN_MS
    var viewsToAnimate: List<View> = listOf()
    /**
     * Start color of the background fade in hideToRect; subclasses may override it.
     */
    protected open var completionViewBackgroundColor = Color.BLACK

    fun init(layoutResId: Int, viewsToAnimate: () -> List<View>) {
        // A FrameLayout skips onDraw by default, and the clip lives there, so drawing must be
        // enabled.
        setWillNotDraw(false)
        inflate(context, layoutResId, this)
        topView = children.first()
        // The lambda runs after inflation, so it can look up the inflated views.
        this.viewsToAnimate = viewsToAnimate.invoke()
    }

    fun showFromRect(rect: Rect): Observable<Unit> {
        val x = rect.exactCenterX()
        val y = rect.exactCenterY()
        // The circle starts at half the rect's height and grows to the distance from the view's
        // top-left corner to the rect center; for example, a center at (300, 400) gives a final
        // radius of 500.
        return transitionWithAnimation(x, y, rect.height() / 2f, Math.hypot(x.toDouble(), y.toDouble()).toFloat(), showAnimationDurationInMs)
    }

    /**
     * Shrinks to nothing around the pivot, starting from the pivot's distance to the top-left
     * corner.
     */
    fun hide(): Observable<Unit> = transitionWithAnimation(pivotX, pivotY, Math.hypot(pivotX.toDouble(), pivotY.toDouble()).toFloat(), 0f, hideAnimationDurationInMs)

    /**
     * Shrinks from the pivot distance onto the rect's center and half height, and fades the first
     * child's background toward rectColor when that color is not null.
     */
    fun hideToRect(rect: Rect, rectColor: Int?): Observable<Unit> =
            transitionWithAnimation(rect.exactCenterX(), rect.exactCenterY(), Math.hypot(pivotX.toDouble(), pivotY.toDouble()).toFloat(), rect.height() / 2f, hideAnimationDurationInMs, rectColor)

    private fun transitionWithAnimation(
            x: Float,
            y: Float,
            initialRadius: Float,
            finalRadius: Float,
            animationDuration: Long,
            color: Int? = null
    ): Observable<Unit> {
        // Each call gets its own subject, so each caller sees only its own transition finish.
        val animationComplete = PublishSubject.create<Unit>()
        post {
            animateTransition(x, y, initialRadius, finalRadius, animationComplete, animationDuration, color)
        }
        // single() emits the one Unit that onAnimationFinish sends when the animation ends or is
        // cancelled.
        return if (animationComplete.hasCompleted()) Observable.just(null) else animationComplete.single()
    }

    override fun onDraw(canvas: Canvas) {
        // The clip is set before super draws, so only the current circle of the view is visible.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    private fun animateTransition(x: Float, y: Float, initialRadius: Float, finalRadius: Float, animationComplete:
    PublishSubject<Unit>, animationDuration: Long, color: Int?) {
        var initialColorHSV: FloatArray? = null
        var finalColorHSV: FloatArray? = null
        var intermediateColorHSV: FloatArray? = null

        animation?.cancel()
        color?.let {
            initialColorHSV = FloatArray(3)
            finalColorHSV = FloatArray(3)
            intermediateColorHSV = FloatArray(3)

            Color.colorToHSV(completionViewBackgroundColor, initialColorHSV)
            Color.colorToHSV(it, finalColorHSV)
        }

        val newAnimation = ValueAnimator.ofFloat(initialRadius, finalRadius).apply {
            addUpdateListener {
                val floatValue = animatedValue as Float
                // Normalizes progress to 0..1 in either direction: growing from 100 to 500 with a
                // value of 300 gives 0.5. Shrinking runs from 1 down to 0, so the animated views
                // fade out on hide and fade in on show.
                var animatedFraction = if (finalRadius > initialRadius) {
                    (floatValue - initialRadius) / (finalRadius - initialRadius)
                } else {
                    (floatValue - finalRadius) / (initialRadius - finalRadius)
                }

                val translationDistance = 1 - animatedFraction

                // Slides the views by half their center's offset from the pivot, scaled by the
                // remaining progress; with y 800, pivotY 500 and fraction 0, this gives 150.
                val translationY = translationDistance * (y - this@FleetFiveCompletionView.pivotY) / 2
                path.reset()
                path.addCircle(x, y, floatValue, Path.Direction.CW)

                viewsToAnimate.forEach {
                    it.alpha = animatedFraction
                    it.translationY = translationY
                }

                // Set only when a color was passed, which happens only in hideToRect.
                intermediateColorHSV?.let {
                    colorTransition(animatedFraction, initialColorHSV, finalColorHSV, it)
                    this@FleetFiveCompletionView.children.first().setBackgroundColor(Color.HSVToColor(it))
                }

                // Requests a redraw on the next frame so onDraw uses the new path.
                postInvalidateOnAnimation()
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationFinish(animationComplete)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                }

                // Jump straight to the final state when the animation is interrupted
                override fun onAnimationCancel(animation: Animator) {
                    // Cancel also fires when a newer transition starts, so the replaced caller's
                    // observable still completes.
                    path.reset()
                    path.addCircle(x, y, finalRadius, Path.Direction.CW)

                    viewsToAnimate.forEach {
                        it.alpha = 1f
                        it.translationY = 0f
                    }

                    onAnimationFinish(animationComplete)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            duration = animationDuration
            interpolator = defaultInterpolator()
        }

        newAnimation.start()
        animation = newAnimation
    }

    /**
     * Completing right after the single emission lets single() deliver its value.
     */
    private fun onAnimationFinish(animationComplete: PublishSubject<Unit>) {
        animationComplete.onNext(null)
        animationComplete.onCompleted()
    }

    fun setShowAnimationDuration(duration: Long) {
        showAnimationDurationInMs = duration
    }

    fun setHideAnimationDuration(duration: Long) {
        hideAnimationDurationInMs = duration
    }

    /**
     * Blends each HSV channel linearly, where percent 1 gives fromArray and 0 gives toArray; for
     * example, hues 200 and 100 at 0.25 give 125. Nothing is written if any array is null.
     */
    internal fun colorTransition(percent: Float, fromArray: FloatArray?, toArray: FloatArray?, outArray: FloatArray?) {
        if (fromArray != null && toArray != null && outArray != null) {
            outArray[0] = toArray[0] + (fromArray[0] - toArray[0]) * percent
            outArray[1] = toArray[1] + (fromArray[1] - toArray[1]) * percent
            outArray[2] = toArray[2] + (fromArray[2] - toArray[2]) * percent
        }
    }

    // Consume all touches so they don't reach the views underneath
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = true
}
