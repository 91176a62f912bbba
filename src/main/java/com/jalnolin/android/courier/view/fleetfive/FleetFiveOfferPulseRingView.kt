/*
 * Runs an endless pulse: every 1600 ms the view fades from 0.8 to 0 alpha while growing from 1 to
 * 1.778 scale. Callers start the internal animator set, and reset stops it and collapses the view.
 */
package com.jalnolin.android.courier.view.fleetfive

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator

class FleetFiveOfferPulseRingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The set's duration applies to all three children, which keeps them in step. Each child
     * repeats forever, so the set only stops when it is cancelled.
     */
    internal val pulseAnimatorSet = AnimatorSet().apply {
        duration = DURATION_IN_MS
        playTogether(
                createAnimator("alpha", START_ALPHA, END_ALPHA),
                createAnimator("scaleX", START_SCALE, END_SCALE),
                createAnimator("scaleY", START_SCALE, END_SCALE))
    }

    private fun createAnimator(propertyName : String, vararg values: Float) : Animator{
        return createObjectAnimator(propertyName, values, completeOnCancel = false).apply {
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    internal fun reset() {
        // Cancel first, so that a running frame cannot overwrite the zeroed values.
        pulseAnimatorSet.cancel()
        alpha = 0.0f
        scaleX = 0.0f
        scaleY = 0.0f
    }

    companion object {
        private const val START_SCALE = 1.0f
        private const val END_SCALE = 1.778f
        private const val START_ALPHA = 0.8f
        private const val END_ALPHA = 0.0f
        private const val DURATION_IN_MS = 1600L
    }
}
