/*
 * Builds ready-to-start AnimatorSet objects for two attention effects: a repeated scale pulse over
 * several views and a repeated sideways nudge of one view. Each method makes a forward step and a
 * return step and chains them, with clones, into one sequential set. A listener on that set puts
 * the property back to its resting value when the set ends, if the view is still attached. Nothing
 * is started here and no state is kept between calls.
 */
package com.jalnolin.android.courier.utils.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator

object AnimationHelper {
    /**
     * Each pulse grows for 300 ms and shrinks for 600 ms, so three pulses take 3 × 900 = 2700 ms
     * in total.
     */
    private const val SCALE_UP_ANIMATION_DURATION_MS = 300L
    private const val SCALE_DOWN_ANIMATION_DURATION_MS = 600L

    private const val HORIZONTAL_TRANSLATION_ANIMATION_X_DELTA_DP = 24f
    /**
     * Every step lasts 300 ms, so out-and-back done twice takes 4 × 300 = 1200 ms.
     */
    private const val HORIZONTAL_TRANSLATION_ANIMATION_DURATION_MS = 300L

    fun pulseAnimation(
        viewsToZoom: List<View>,
        scaleUpValue: Float
    ): AnimatorSet {
        // With no views the caller gets an empty set with no listener, so starting it does nothing
        // and no reset runs.
        if (viewsToZoom.isEmpty()) return AnimatorSet()
        val interpolator = DecelerateInterpolator()
        val zoomIntoPopupAnimation = AnimatorSet().apply {
            playTogether(
                *viewsToZoom.flatMap { view -> listOf<ObjectAnimator>(
                    view.createObjectAnimator("scaleX", floatArrayOf(scaleUpValue), false),
                    view.createObjectAnimator("scaleY", floatArrayOf(scaleUpValue), false)
                )}.toTypedArray()
            )
            duration = SCALE_UP_ANIMATION_DURATION_MS
            this.interpolator = interpolator
        }
        val resetPopupScaleAnimation = AnimatorSet().apply {
            playTogether(
                *viewsToZoom.flatMap { view -> listOf<ObjectAnimator>(
                    view.createObjectAnimator("scaleX", floatArrayOf(1f), false),
                    view.createObjectAnimator("scaleY", floatArrayOf(1f), false)
                )}.toTypedArray()
            )
            duration = SCALE_DOWN_ANIMATION_DURATION_MS
            this.interpolator = interpolator
        }

        return AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                // Runs after the whole sequence and also after a cancel, so a pulse stopped midway
                // still leaves attached views at scale 1; detached views are skipped.
                override fun onAnimationEnd(animator: Animator) {
                    viewsToZoom.forEach { view ->
                        if (view.isAttachedToWindow) {
                            view.scaleX = 1f
                            view.scaleY = 1f
                        }
                    }
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            // Clones give each repeat its own animator objects, since one animator instance can
            // hold only one place in an AnimatorSet's sequence.
            playSequentially(
                zoomIntoPopupAnimation,
                resetPopupScaleAnimation,
                zoomIntoPopupAnimation.clone(),
                resetPopupScaleAnimation.clone(),
                zoomIntoPopupAnimation.clone(),
                resetPopupScaleAnimation.clone()
            )
        }
    }

    fun horizontalTranslationAnimation(view: View): AnimatorSet {
        val right = view.createObjectAnimator(
            "translationX",
            floatArrayOf(HORIZONTAL_TRANSLATION_ANIMATION_X_DELTA_DP),
            false
        ).apply { duration = HORIZONTAL_TRANSLATION_ANIMATION_DURATION_MS }
        val backToOrigin = view.createObjectAnimator(
            "translationX",
            floatArrayOf(0f),
            false
        ).apply { duration = HORIZONTAL_TRANSLATION_ANIMATION_DURATION_MS }

        return AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                // Snaps translationX back to 0 at the end or after a cancel, as long as the view
                // is still attached.
                override fun onAnimationEnd(animator: Animator) {
                    if (view.isAttachedToWindow) {
                        view.translationX = 0f
                    }
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            // Plays out, back, out, back, using clones for the repeats for the same reason as in
            // pulseAnimation.
            playSequentially(
                right,
                backToOrigin,
                right.clone(),
                backToOrigin.clone()
            )
        }
    }
}
