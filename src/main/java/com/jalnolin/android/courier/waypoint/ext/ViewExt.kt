/*
 * Kotlin extension helpers for Android views. They cover reading strings, finding ancestors and
 * measuring offsets against them, widening touch targets, scrolling a ScrollView to a nested
 * child, forcing measurement, and animating height, alpha, margins, elevation and colour. Helpers
 * that read hit rects run inside post{}, so they read geometry later instead of at call time.
 * expandVerticallyWithFade and collapseVerticallyWithFade build animators through
 * ViewPropertyValueAnimator and return them unstarted, as do both createObjectAnimator overloads
 * and createColorObjectAnimator. animateViewHeight, animateCardElevation, fadeIn and fadeOut start
 * their animations themselves.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Interpolator
import android.widget.ScrollView

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.view.animation.PathInterpolatorCompat

import com.jalnolin.android.courier.utils.ViewPropertyValueAnimator

import kotlin.math.max

/**
 * Opaque and transparent alpha bounds, used as the fade endpoints in expandVerticallyWithFade and
 * collapseVerticallyWithFade.
 */
val ALPHA_MAX: Float
    get() = 1f

val ALPHA_MIN: Float
    get() = 0f

fun View.getString(@StringRes resId: Int): String = context.getString(resId)

fun View.getString(@StringRes resId: Int, vararg formatArgs: Any): String =
    context.getString(resId, *formatArgs)

/**
 * The search starts at the immediate parent, so the view itself never matches even if it is a T.
 * It returns null once a parent is not a View, for example at the root's ViewParent; reified is
 * needed for the `is T` check.
 */
inline fun <reified T> View.findFirstParentViewOfType(): T? {
    var parent = this.parent as? View

    while (parent != null) {
        if (parent is T)
            return parent
        parent = parent.parent as? View
    }

    return null
}

/**
 * Distance in pixels from this view's bottom edge to the ancestor's bottom edge, or null if the
 * ancestor is not on the parent chain. Example: a child with bottom 80 in a parent of height 100
 * gives 20, and that parent with bottom 250 in an ancestor of height 300 adds 50, so the result is
 * 70.
 */
fun View.getRelativeBottom(ancestor: View): Int? {
    if (!isAncestor(ancestor)) {
        return null
    }

    return getRelativeBottomUnchecked(this, ancestor)
}

/**
 * Compares by identity and recurses upward, returning false at the first parent that is not a
 * View.
 */
private fun View.isAncestor(ancestor: View): Boolean {
    if (parent !is View) return false
    val parentView = parent as View
    if (parentView === ancestor) return true
    return parentView.isAncestor(ancestor)
}

/**
 * Relies on isAncestor having passed, so every cast of a parent to View along the way succeeds.
 * Each level adds its parent's height minus its bottom.
 */
private fun getRelativeBottomUnchecked(current: View, ancestor: View): Int {
    val delta = (current.parent as View).height - current.bottom

    return delta + if (current.parent !== ancestor) getRelativeBottomUnchecked(
        current.parent as View,
        ancestor
    ) else 0
}

data class Position(val x: Int, val y: Int)

val View.positionOnScreen: Position
    get() {
        val pos = IntArray(2)

        getLocationOnScreen(pos)

        return Position(pos[0], pos[1])
    }

/**
 * Grows the touch area of [delegateView] by [dp] on every side, handled by its parent.
 */
fun View.increaseHitRegion(delegateView: View, dp: Float) {
    // Posted so the hit rect is read later rather than at call time.
    post {
        val px = context.dpToPixels(dp)
        val delegateArea: Rect = Rect()
        delegateView.getHitRect(delegateArea)
        // A negative inset grows the rect outward. With 10 px, (0,0,40,40) becomes
        // (-10,-10,50,50).
        delegateArea.inset(-px, -px)
        // getHitRect is in the parent's coordinates, so the delegate goes on that parent. A parent
        // holds one touchDelegate, so a later call replaces an earlier one.
        val parentView = delegateView.parent as View?
        parentView?.touchDelegate =
            TouchDelegate(delegateArea, delegateView)
    }
}

fun View.expandDelegateHitRegionToParent(delegateView: View) {
    post{
        val parentRect = Rect()
        val delegateRect = Rect()

        getHitRect(parentRect)
        delegateView.getHitRect(delegateRect)

        // The rect becomes the receiver's full local bounds (0,0,width,height), so every touch on
        // the receiver is forwarded to delegateView.
        delegateRect.left = 0
        delegateRect.top = 0
        delegateRect.right = parentRect.width()
        delegateRect.bottom = parentRect.height()

        touchDelegate = TouchDelegate(delegateRect, delegateView)
    }
}

/**
 * Scrolls vertically only; the accumulated x offset is not used.
 */
fun ScrollView.scrollToView(view: View) {
    val relativeScrollPoint: Point = Point()
    calcDeepChildOffset(this, view.parent, view, relativeScrollPoint)
    this.smoothScrollTo(0, relativeScrollPoint.y)
}

/**
 * Largest scroll position: the first child's height minus the padded inner height, floored at 0.
 * Example: child 1500, height 1000, padding 20+20 gives 1500-960=540.
 */
val ViewGroup.maxScrollY: Int
    get() {
        val child = this.getChildAt(0)
        return if (child != null) {
            val childHeight = child.height
            max(childHeight - (height - paddingBottom - paddingTop), 0)
        } else {
            0
        }
    }

/**
 * Calculate the offset for a child view to scroll to
 */
private fun calcDeepChildOffset(
    scrollView: ViewGroup,
    parent: ViewParent,
    child: View,
    accumulatedOffset: Point) {
        // Adds each view's left/top going up until the parent is the scroll view, so the scroll
        // view's own position is not added. Example: a view at top 40 inside a container at top
        // 120, directly in the scroll view, gives y=160. Every parent up to the scroll view must
        // be a ViewGroup, or the cast throws.
        val parentGroup = parent as ViewGroup
    accumulatedOffset.x += child.left
    accumulatedOffset.y += child.top
    if (parentGroup == scrollView) {
        return
    }
    calcDeepChildOffset(scrollView, parentGroup.parent, parentGroup, accumulatedOffset)
}

/**
 * Measures only when nothing is measured yet or when forced. Width is capped at the parent's width
 * and height is unbounded, so the result is the natural content height; measureWidth uses the same
 * specs.
 */
fun View.measureHeight(parentViewGroup: ViewGroup, forceMeasure: Boolean = false): Int {
    if (measuredHeight == 0 || forceMeasure) {
        measure(
            View.MeasureSpec.makeMeasureSpec(parentViewGroup.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(parentViewGroup.height, View.MeasureSpec.UNSPECIFIED))
    }
    return measuredHeight
}

fun View.measureWidth(parentViewGroup: ViewGroup, forceMeasure: Boolean = false): Int {
    if (measuredWidth == 0 || forceMeasure) {
        measure(
            View.MeasureSpec.makeMeasureSpec(parentViewGroup.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(parentViewGroup.height, View.MeasureSpec.UNSPECIFIED))
    }
    return measuredWidth
}

fun View.animateViewHeight(
    targetHeight: Int,
    duration: Long,
    listener: AnimatorListenerAdapter? = null
) {
    // Starts from the current laid-out height. Each frame writes layoutParams.height and requests
    // a new layout.
    val anim = ValueAnimator.ofInt(height, targetHeight)
    anim.duration = duration
    anim.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}

        override fun onAnimationEnd(animation: Animator?) {
            // On end the height returns to WRAP_CONTENT, so the final size follows content, not
            // targetHeight.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        override fun onAnimationCancel(animation: Animator?) {}

        override fun onAnimationStart(animation: Animator?) {}
    })
    // The caller's listener is added after the internal one.
    if (listener != null) anim.addListener(listener)
    anim.start()
}

/**
 * Cubic Bezier easing from (0,0) to (1,1) with the given control points; a new instance is made on
 * each call.
 */
fun defaultInterpolator(): Interpolator =
    PathInterpolatorCompat.create(.17f, .84f, .44f, 1f)

fun View.animateProperties(): ViewPropertyValueAnimator {
    return ViewPropertyValueAnimator(this)
}

fun View.createObjectAnimator(
    propertyName: String,
    values: FloatArray,
    completeOnCancel: Boolean = true
): ObjectAnimator {
    // propertyName must match a float setter on the view. With a single value, the animation
    // starts from the current getter value.
    val anim = ObjectAnimator.ofFloat(this, propertyName, *values)
    if (completeOnCancel) {
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {}

            // Routes cancel to end(), which jumps the property to its final value, so a cancelled
            // animation still leaves the target state.
            override fun onAnimationCancel(animation: Animator?) = anim.end()

            override fun onAnimationStart(animation: Animator?) {}
        })
    }
    return anim
}

fun View.createObjectAnimator(propertyName: String, value: Float, completeOnCancel: Boolean = true): ObjectAnimator =
    createObjectAnimator(propertyName, floatArrayOf(value), completeOnCancel)

fun View.createColorObjectAnimator(
    propertyName: String,
    values: IntArray,
    completeOnCancel: Boolean = true
): ObjectAnimator {
    val anim = ObjectAnimator.ofInt(this, propertyName, *values)
    // ArgbEvaluator blends each colour channel separately instead of interpolating the packed int.
    anim.setEvaluator(ArgbEvaluator())
    if (completeOnCancel) {
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {}

            override fun onAnimationCancel(animation: Animator?) = anim.end()

            override fun onAnimationStart(animation: Animator?) {}
        })
    }
    return anim
}

fun View.expandVerticallyWithFade(
    durationMs: Long,
    animateUpwards: Boolean,
    @DimenRes marginRes: Int,
    translateY: Float
): List<Animator> {
    // An unspecified measure gives the natural height used as the height target at the end.
    val spec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, spec)

    visibility = View.VISIBLE
    val animator = animateProperties().duration(durationMs).alpha(
        ALPHA_MIN,
        ALPHA_MAX
    )

    if (animateUpwards) {
        animator.translateY(translateY, 0f)
        animator.topMargin(
            0,
            context.resources.getDimensionPixelSize(marginRes)
        )
    } else {
        animator.translateY(-translateY, 0f)
        animator.bottomMargin(
            0,
            context.resources.getDimensionPixelSize(marginRes)
        )
    }

    // Height animates from 1 to the measured height; the returned animators are not started.
    return animator.height(1, measuredHeight).animators
}

fun View.collapseVerticallyWithFade(
    durationMs: Long,
    animateDownwards: Boolean,
    translateY: Float
): List<Animator> {
    // layoutParams must be MarginLayoutParams, or this cast throws.
    val params: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams

    val animator: ViewPropertyValueAnimator = animateProperties().duration(durationMs).alpha(
        ALPHA_MAX,
        ALPHA_MIN
    )

    if (animateDownwards) {
        animator.translateY(0f, translateY)
        animator.topMargin(
            params.topMargin,
            0
        )
    } else {
        animator.translateY(0f, -translateY)
        animator.bottomMargin(
            params.bottomMargin,
            0
        )
    }

    // Uses measuredHeight from the last measure pass.
    return animator.height(measuredHeight, 0).animators
}

/**
 * Hides each view and restores full alpha.
 */
fun Array<View>.resetFadeoutAnimation() {
    forEach { view ->
        view.visibility = View.GONE
        view.alpha = 1f
    }
}

/**
 * Only alpha changes; visibility stays as it was.
 */
fun View.fadeOut(startDelay: Long = 0) {
    this.animate()
        .alpha(0f)
        .startDelay = startDelay
}

fun Array<View>.fadeIn(startDelay: Long = 0) =
    this.forEach { view ->
        view.fadeIn(startDelay)
    }

fun View.fadeIn(startDelay: Long = 0) {
    // Alpha is zeroed before the view becomes visible, so it does not show at its previous alpha
    // first.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).startDelay = startDelay
}

fun View.createBitmap(): Bitmap {
    // Needs a prior measure, because a zero measured width or height makes Bitmap.createBitmap
    // throw.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Lays the view out at the origin with its measured size so it can be drawn off-screen; this
    // resets its layout position.
    layout(0, 0, measuredWidth, measuredHeight)
    draw(canvas)
    return bitmap
}

fun CardView.animateCardElevation(target: Float, durationMs: Long) {
    // Animates from the current elevation.
    val anim = ValueAnimator.ofFloat(cardElevation, target)
    anim.duration = durationMs
    anim.addUpdateListener {
        val value: Float = it.animatedValue as Float
        cardElevation = value
    }
    anim.start()
}

fun View.enableImmersiveMode(enable: Boolean) {
    // Passing false writes 0, clearing every system UI flag, including any set elsewhere.
    systemUiVisibility = if (enable) {
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    } else {
        0
    }
}

/**
 * rootWindowInsets is null until the view is attached to a window, so the view must be attached
 * first.
 */
val View.statusBarHeight: Int
    get() = rootWindowInsets.stableInsetTop
