/*
 * A horizontal slide-to-confirm control: its click listener fires only after the user drags the
 * knob to the far end, and it can also fade a spinning loading indicator in and out. onLayout
 * computes the knob's travel bounds. onInterceptTouchEvent claims gestures that start on the knob,
 * and onTouchEvent then drags, flings or springs the knob back through an OverScroller that
 * onScrollAnimation steps once per frame. Reaching the end calls performClick, which shrinks the
 * view before invoking the listener, and reset restores the saved bounds. Every animation handle
 * lives in a field and is cancelled before a replacement starts.
 */
package com.jalnolin.android.courier.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.OverScroller
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.utils.animation.AnimationHelper
import io.github.inflationx.calligraphy3.CalligraphyUtils
import kotlinx.android.synthetic.main.slide_button.view.*
import rx.Observable
import rx.subjects.PublishSubject
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * A [SlideButton] is much like a normal button on the outside in that you click on it and your
 * click callback onClick is called.
 *
 * The central difference is that you have to slide this button using a thumb "knob" to its very end
 * for onClick to actually get called.
 *
 * This "the very end" is defined as this view's right edge less its right padding and the knob's
 * right margin. See: SLIDE_ALL_THE_WAY_SLOP for just how close you need to push the "knob"
 */
class SlideButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var text: CharSequence?
        get() = title_text.text
        set(value) {
            title_text.text = value
        }

    /**
     * Background tint of the button, only applied while enabled. If not set the default color is
     * [DEFAULT_BACKGROUND_TINT]
     */
    var tintColor: Int
        /**
         * Falls back to the background tint list's default colour when no colour was stored; the
         * `!!` throws if the view has no tint list either.
         */
        @ColorInt get() = storedTintColor ?: ViewCompat.getBackgroundTintList(this)!!.defaultColor
        /**
         * The colour is always stored, but it is applied only while enabled; a disabled view gets
         * a null tint list, so its background shows untinted.
         */
        @ColorInt set(@ColorInt value) {
            storedTintColor = value
            ViewCompat.setBackgroundTintList(this, if (isEnabled) ColorStateList.valueOf(value) else null)
        }

    /**
     * Re-assigning the stored colour re-runs the tint setter, so switching state adds or clears
     * the background tint.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        title_text.isEnabled = enabled
        knob_image.isEnabled = enabled
        storedTintColor?.let {
            tintColor = it
        }
        if (enabled) {
            // Enabling the button plays the knob's horizontal translation animation from
            // AnimationHelper.
            AnimationHelper.horizontalTranslationAnimation(knob_image).start()
        }
    }

    fun setTintColorRes(@ColorRes color: Int) {
        tintColor = ContextCompat.getColor(context, color)
    }

    /**
     * The fade-in and an endlessly repeating rotation play together; the returned Observable emits
     * once, when the fade ends or is cancelled.
     */
    fun showLoadingIndicator(): Observable<Unit> {
        val animationComplete = PublishSubject.create<Unit>()

        // Cancels a previous show or hide so two fades never drive the alpha at the same time.
        showLoadingIndicatorAnimatorSet?.cancel()
        hideLoadingIndicatorAnimation?.cancel()

        // The indicator starts transparent so the fade begins from zero, even if it was already
        // showing.
        loading_indicator_image.alpha = 0f
        loading_indicator_image.visibility = View.VISIBLE

        loading_indicator_image.postInvalidateOnAnimation()

        val fadeAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { loading_indicator_image.alpha = it.animatedValue as Float }
            addListener(onEnd = { onShowLoadingAnimationFinish(animationComplete) })
            // Cancelling an animator also delivers onEnd, so the subject can be signalled twice; a
            // PublishSubject ignores the second signal because it has already completed.
            addListener(onCancel = {
                loading_indicator_image.alpha = 1f
                onShowLoadingAnimationFinish(animationComplete)
            })
            duration = LOADING_INDICATION_FADE_DURATION_IN_MS
            interpolator = FastOutSlowInInterpolator()
        }

        // Runs with INFINITE repeats, so the AnimatorSet never ends by itself; completion is tied
        // to the fade's listeners, and the spin stops only when the set is cancelled.
        val rotateAnimation = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener {
                loading_indicator_image.rotation = it.animatedValue as Float
            }
            duration = LOADING_INDICATION_FULL_ROTATION_DURATION_IN_MS
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(fadeAnimation, rotateAnimation)
            start()
        }
        showLoadingIndicatorAnimatorSet = animatorSet

        return if (animationComplete.hasCompleted()) Observable.just<Unit>(null) else animationComplete.single()
    }

    /**
     * Emits a single value, then completes the subject, so each subscriber of single() receives
     * exactly one item.
     */
    private fun onShowLoadingAnimationFinish(animationComplete: PublishSubject<Unit>) {
        animationComplete.onNext(null)
        animationComplete.onCompleted()
    }

    /**
     * Fades from fully opaque whatever the current alpha is; the rotation keeps running until the
     * fade finishes.
     */
    fun hideLoadingIndicator(): Observable<Unit> {
        val animationComplete = PublishSubject.create<Unit>()

        hideLoadingIndicatorAnimation?.cancel()

        val fadeAnimation = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { loading_indicator_image.alpha = it.animatedValue as Float }
            addListener(onEnd = { onHideLoadingAnimationFinish(animationComplete) })
            addListener(onCancel = {
                loading_indicator_image.alpha = 0f
                onHideLoadingAnimationFinish(animationComplete)
            })
            duration = LOADING_INDICATION_FADE_DURATION_IN_MS
            interpolator = FastOutLinearInInterpolator()
        }
        fadeAnimation.start()

        hideLoadingIndicatorAnimation = fadeAnimation

        return if (animationComplete.hasCompleted()) Observable.just<Unit>(null) else animationComplete.single()
    }

    private fun onHideLoadingAnimationFinish(animationComplete: PublishSubject<Unit>) {
        showLoadingIndicatorAnimatorSet?.cancel()
        // Cancelling the show set stops the rotation. INVISIBLE is set afterwards, so the
        // indicator is hidden whatever alpha the show set's cancel listener leaves behind.
        loading_indicator_image.visibility = View.INVISIBLE
        animationComplete.onNext(null)
        animationComplete.onCompleted()
    }

    /**
     * Stops every running animation, then returns the view to the bounds saved by performClick and
     * the knob to its start position, either at once or animated.
     */
    fun reset(animated: Boolean = false) {
        // Listeners are removed before cancelling, so the slide animation's cancel handler does
        // not fire the click again, and resetAnimation's handler does not call reset from inside
        // reset.
        slideCompleteAnimation?.removeAllListeners()
        slideCompleteAnimation?.cancel()
        showLoadingIndicatorAnimatorSet?.cancel()
        hideLoadingIndicatorAnimation?.cancel()
        resetAnimation?.removeAllListeners()
        resetAnimation?.cancel()

        if (animated) {
            val resetAnimation = ValueAnimator.ofInt(left, originalLeft).apply {
                addUpdateListener {
                    // Each frame moves left and right by opposite amounts, so the view grows back
                    // symmetrically around its centre.
                    val changeInLeft = (it.animatedValue as Int) - left
                    left += changeInLeft
                    right -= changeInLeft
                    updateKnobOffsetAndTitleAlpha(changeInLeft * 2)
                }
                // On end or cancel, a non-animated reset snaps the bounds, the knob and the title
                // to their exact final values.
                addListener(onCancel = { reset() })
                addListener(onEnd = { reset() })
                duration = RESET_ANIMATION_DURATION_IN_MS
                interpolator = FastOutLinearInInterpolator()
            }
            resetAnimation.start()
            this.resetAnimation = resetAnimation
        } else {
            // originalLeft and originalRight are only written by performClick; before any click
            // they are still 0.
            left = originalLeft
            right = originalRight
            knob_image.offsetLeftAndRight(knobLeftMin - knob_image.left)
            title_text.alpha = 1f
            // Restores the clickability that performClick turned off.
            isClickable = true
        }
    }

    /**
     * Knob travel bounds in this view's coordinates. Example: width 400, padding 0, knob margins
     * 16 and knob width 64 give knobLeftMin 16, knobRightMax 384 and maxX 320.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val leftMargin = (knob_image.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val rightMargin = (knob_image.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        minHorizontalMargin = min(leftMargin, rightMargin)
        knobLeftMin = leftMargin + paddingLeft
        knobRightMax = width - rightMargin - paddingRight
        // maxX is the largest left edge the knob may have, which is the fling's upper bound.
        maxX = knobRightMax - knob_image.width
    }

    /**
     * Turns off clicking, saves the current bounds for reset, and animates the view narrower; the
     * listener runs only when that animation ends.
     */
    override fun performClick(): Boolean {
        isClickable = false

        originalLeft = left
        originalRight = right

        // The target left is half of (width − height) plus the parent's left padding. Example:
        // width 400 and height 80 give 160, so a view starting at the parent's padding shrinks by
        // 160 on each side into an 80×80 square.
        val slideCompleteAnimation = ValueAnimator.ofInt(left, ((width - height) / 2) + (parent as ViewGroup).paddingLeft).apply {
            addUpdateListener {
                val changeInLeft = (it.animatedValue as Int) - left
                left += changeInLeft
                right -= changeInLeft
            }
            // A cancel still delivers the click and then restores the layout; reset avoids this
            // path by removing the listeners first.
            addListener(onCancel = {
                super.performClick()
                reset()
            })
            addListener(onEnd = { super.performClick() })
            duration = SLIDE_COMPLETION_ANIMATION_DURATION_IN_MS
            interpolator = FastOutSlowInInterpolator()
        }
        slideCompleteAnimation.start()

        this.slideCompleteAnimation = slideCompleteAnimation

        // Returns as soon as the animation starts, before any listener has run.
        return hasOnClickListeners()
    }

    /**
     * -1 means no gesture on the knob is being tracked; onTouchEvent ignores events while it is
     * -1.
     */
    private var activePointerId = -1
    private var isKnobBeingTouched: Boolean = false
    private var lastTouchX: Float = 0f
    private var knobLeftMin: Int = 0
    private var knobRightMax: Int = 0
    private val viewConfiguration = ViewConfiguration.get(context)
    /**
     * Drives both flings and spring-backs; its X position is the knob's left edge.
     */
    private val scroller = OverScroller(context).apply { setFriction(FLING_FRICTION) }
    private var velocityTracker: VelocityTracker? = null
    private var originalLeft: Int = 0
    private var originalRight: Int = 0
    private var minHorizontalMargin: Int = 0
    private var slideCompleteAnimation: ValueAnimator? = null
    private var showLoadingIndicatorAnimatorSet: AnimatorSet? = null
    private var hideLoadingIndicatorAnimation: ValueAnimator? = null
    private var resetAnimation: ValueAnimator? = null
    /**
     * Null until a tint is assigned; init always assigns one, either from the attribute or from
     * the default colour resource.
     */
    private var storedTintColor: Int? = null
    private var maxX: Int = 0
    /**
     * Reused for the knob's hit rectangle so no Rect is allocated on each touch event.
     */
    private val tempRect = Rect()

    init {
        // Inflates the layout into this view, which provides title_text, knob_image and
        // loading_indicator_image.
        LayoutInflater.from(context).inflate(R.layout.slide_button, this, true)
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SlideButton, defStyleAttr, defStyleRes)
        try {
            title_text.text = attributes.getString(R.styleable.SlideButton_slideText)
            // Falls back to the style S18_N700_White when the attribute is absent.
            val textAppearance = attributes.getResourceId(R.styleable.SlideButton_slideTextAppearance, R.style.S18_N700_White)
            TextViewCompat.setTextAppearance(title_text, textAppearance)
            // The text appearance may carry a Calligraphy font path
            val fontAttributes = context.obtainStyledAttributes(textAppearance, intArrayOf(R.attr.fontPath))
            try {
                CalligraphyUtils.applyFontToTextView(context, title_text, fontAttributes.getString(0))
            } finally {
                fontAttributes.recycle()
            }
            attributes.getColorStateList(R.styleable.SlideButton_slideTextColor)?.let {
                title_text.setTextColor(it)
            }
            // This runs after the optional text colour override, so the knob's tint follows the
            // final title colours.
            ImageViewCompat.setImageTintList(knob_image, title_text.textColors)
            // A tint of 0 is treated as unset, so the default green resource is used.
            val tint = attributes.getColor(R.styleable.SlideButton_slideTint, 0)
            if (tint != 0) {
                tintColor = tint
            } else {
                setTintColorRes(R.color.fleet_five_green)
            }
            // -1 marks the attribute as absent; any value of zero or more is applied as the margin
            // on all four sides of the knob.
            val knobMargin = attributes.getDimension(R.styleable.SlideButton_slideKnobMargin, -1f).roundToInt()
            if (knobMargin >= 0) {
                (knob_image.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.setMargins(knobMargin, knobMargin, knobMargin, knobMargin)
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Claims the gesture only when the event lands inside the knob's hit rectangle; the following
     * events then go to onTouchEvent. Touches elsewhere play the knob's translation animation and
     * are passed on normally.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return false
        val x = ev.getX(ev.actionIndex)
        val y = ev.getY(ev.actionIndex)
        knob_image.getHitRect(tempRect)
        if (tempRect.contains(x.roundToInt(), y.roundToInt())) {
            // Storing a pointer id is what lets onTouchEvent handle the gesture; while disabled
            // nothing is stored, so the view ignores touches.
            activePointerId = ev.getPointerId(0)
            return true
        } else {
            AnimationHelper.horizontalTranslationAnimation(knob_image).start()
            return super.onInterceptTouchEvent(ev)
        }
    }

    @SuppressLint("Recycle")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // No gesture was claimed by onInterceptTouchEvent.
        if (activePointerId == -1) {
            return false
        }
        // The tracker is created lazily once per gesture and released in
        // cleanUpMotionEventTracking.
        val localVelocityTracker = velocityTracker ?: VelocityTracker.obtain()
        velocityTracker = localVelocityTracker
        localVelocityTracker.addMovement(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // The tracked pointer is no longer in this event, so the move is refused.
                val activePointerIndex = event.findPointerIndex(activePointerId)
                if (activePointerIndex == -1) {
                    return false
                }
                val x = event.getX(activePointerIndex)
                val dx = x - lastTouchX
                // Applies as much of dx as fits inside the bounds; the rest comes back as a
                // remainder, which is damped and applied past the bound.
                var overFlowOffset = updateKnobDragOffset(dx.roundToInt())
                if (overFlowOffset != 0) {
                    val currentOverflow = if (dx < 0) {
                        knob_image.left - knobLeftMin
                    } else {
                        knob_image.right - knobRightMax
                    }
                    // Example: a remainder of −6 becomes −(6^0.6), truncated to −2; a remainder of
                    // 1 stays 1.
                    overFlowOffset = tenseOverflownOffset(currentOverflow, overFlowOffset)
                    if (overFlowOffset != 0) {
                        knob_image.offsetLeftAndRight(overFlowOffset)
                    }
                }
                lastTouchX = x
            }
            MotionEvent.ACTION_DOWN -> {
                isKnobBeingTouched = true
                // A new touch stops any fling or spring-back still moving the knob.
                scroller.forceFinished(true)
                ViewCompat.postInvalidateOnAnimation(knob_image)
                lastTouchX = event.getX(event.actionIndex)
            }
            MotionEvent.ACTION_CANCEL -> {
                cleanUpMotionEventTracking()
                // Both spring-back bounds are knobLeftMin, so the knob always returns to its start
                // position.
                scroller.springBack(knob_image.left, 0, knobLeftMin, knobLeftMin, 0, 0)
                animateScroll()
            }
            MotionEvent.ACTION_UP -> {
                // Example: with knobRightMax 384, releasing with the knob's right edge at 304 or
                // more counts as a completed slide.
                if (knob_image.right >= knobRightMax - SLIDE_ALL_THE_WAY_SLOP) {
                    performClick()
                } else {
                    localVelocityTracker.computeCurrentVelocity(VELOCITY_COMPUTE_UNITS_MS, viewConfiguration.scaledMaximumFlingVelocity.toFloat())
                    val initialVelocity = localVelocityTracker.xVelocity.roundToInt()
                    // Only a rightward fling is kept; it may overshoot maxX by
                    // minHorizontalMargin. Zero or leftward velocity springs the knob back to the
                    // start.
                    if (initialVelocity > 0) {
                        scroller.fling(knob_image.left, 0,
                                initialVelocity,
                                /* velocityY=*/0,
                                /* minX=*/knobLeftMin,
                                /* maxX=*/maxX,
                                /* minY=*/0, /* maxY=*/0,
                                /* overX=*/minHorizontalMargin,
                                /* overY=*/0)
                    } else {
                        scroller.springBack(knob_image.left, 0,
                                /* minX=*/knobLeftMin,
                                /* maxX=*/knobLeftMin,
                                /* minY=*/0,
                                /* maxY=*/0)
                    }
                    animateScroll()
                }
                // Clears isKnobBeingTouched, which lets onScrollAnimation spring the knob home
                // once a fling stops short.
                cleanUpMotionEventTracking()
            }
        }

        return true
    }

    private fun cleanUpMotionEventTracking() {
        isKnobBeingTouched = false
        activePointerId = -1
        // The tracker goes back to the system pool, so the next gesture obtains a fresh one.
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * Moves the knob by as much of dx as stays within [knobLeftMin, knobRightMax] and returns the
     * part that did not fit. Example: knobLeftMin 16, knob left 20, dx −10: the knob moves −4 to
     * 16 and −6 is returned.
     */
    private fun updateKnobDragOffset(dx: Int): Int {
        val overFlowOffset: Int
        when {
            // If the knob is already at or past the bound, the min and max give 0, so nothing
            // moves and the whole dx is returned.
            knob_image.left + dx < knobLeftMin -> overFlowOffset = min(knobLeftMin - knob_image.left, 0)
            knob_image.right + dx > knobRightMax -> overFlowOffset = max(knobRightMax - knob_image.right, 0)
            else -> overFlowOffset = dx
        }
        // When nothing could move, the whole dx counts as overflow.
        if (overFlowOffset == 0) {
            return dx
        }
        updateKnobOffsetAndTitleAlpha(overFlowOffset)
        return dx - overFlowOffset
    }

    /**
     * Invalidates the view, then schedules the first scroll step for the next animation frame.
     */
    private fun animateScroll() {
        ViewCompat.postInvalidateOnAnimation(this)
        ViewCompat.postOnAnimation(knob_image) { onScrollAnimation() }
    }

    /**
     * Runs once per frame while the scroller is active: it moves the knob to the scroller's X, or
     * when the scroller has stopped, it either fires the click or starts a spring-back.
     */
    private fun onScrollAnimation() {
        var continueScroll = false
        if (scroller.computeScrollOffset()) {
            val scrollX = scroller.currX
            updateKnobOffsetAndTitleAlpha(scrollX - knob_image.left)
            continueScroll = true
        } else {
            when {
                // A fling that ends near the right end counts as a completed slide.
                isSlidAllTheWay() -> performClick()
                // springBack returns true only when the knob is away from knobLeftMin, so a knob
                // resting at the start stops the loop. A knob still under the user's finger is
                // left where it is.
                !isKnobBeingTouched -> continueScroll = scroller.springBack(knob_image.left, 0,
                        knobLeftMin, knobLeftMin, 0, 0)
            }
        }

        // Each frame schedules the next one until nothing more is left to animate.
        if (continueScroll) {
            ViewCompat.postOnAnimation(knob_image) { onScrollAnimation() }
        }
    }

    /**
     * Damps an offset that would move the knob past its bounds, so dragging further out gets
     * increasingly tense. The damping exponent is [OVERSCROLL_DRAG_TENSION].
     */
    private fun tenseOverflownOffset(currentMostPositiveOrNegativeX: Int, proposedXValueScrollOffset: Int): Int {
        // Raising the distance to a power below 1 shrinks larger steps more, so dragging past a
        // bound feels stiffer; the sign of the step is kept.
        val direction = if (proposedXValueScrollOffset < 0) -1 else 1
        return direction * Math.abs(proposedXValueScrollOffset)
                .toDouble()
                .pow(OVERSCROLL_DRAG_TENSION)
                .toInt()
    }

    /**
     * Title alpha is 1 with the knob at knobLeftMin and falls to 0 once the knob's left edge
     * passes the position where the knob would be centred. Example: width 400, knob 64,
     * knobLeftMin 16: the centre left edge is 168, so a left edge of 92 gives 76/152 = 0.5.
     */
    private fun updateKnobOffsetAndTitleAlpha(xOffsetToMove: Int) {
        knob_image.offsetLeftAndRight(xOffsetToMove)
        val knobCenterX = (width - knob_image.width) / 2
        title_text.alpha = if (knob_image.left > knobCenterX) {
            0f
        } else {
            (knobCenterX - knob_image.left).toFloat() / (knobCenterX - knobLeftMin)
        }
    }

    /**
     * Same test as in ACTION_UP; it is used when a fling comes to rest.
     */
    private fun isSlidAllTheWay() = knob_image.right >= knobRightMax - SLIDE_ALL_THE_WAY_SLOP

    companion object {

        /**
         * If you want the default green color
         */
        @ColorRes
        @JvmField
        val DEFAULT_BACKGROUND_TINT = R.color.fleet_five_green

        /**
         * Friction applied to the [OverScroller] that flings the knob.
         */
        private const val FLING_FRICTION: Float = 0.8f

        /**
         * Units passed to [VelocityTracker.computeCurrentVelocity], giving the velocity in pixels
         * per second.
         */
        private const val VELOCITY_COMPUTE_UNITS_MS: Int = 1000

        /**
         * Duration of the animation played once the knob has been slid all the way.
         */
        private val SLIDE_COMPLETION_ANIMATION_DURATION_IN_MS: Long = 300L

        /**
         * If you slide the "knob" to [SLIDE_ALL_THE_WAY_SLOP] from the right view boundary we trigger a
         * click.
         */
        private const val SLIDE_ALL_THE_WAY_SLOP = 80

        /**
         * Exponent applied to the distance the knob is dragged past its bounds.
         */
        private val OVERSCROLL_DRAG_TENSION: Double = 0.6

        /**
         * Duration of the loading indicator fade in and fade out.
         */
        private val LOADING_INDICATION_FADE_DURATION_IN_MS: Long = 300L

        /**
         * Duration of one full rotation of the loading indicator.
         */
        private val LOADING_INDICATION_FULL_ROTATION_DURATION_IN_MS: Long = 1500L

        /**
         * Duration of the animated reset back to the original bounds.
         */
        private val RESET_ANIMATION_DURATION_IN_MS: Long = 200L
    }

}
