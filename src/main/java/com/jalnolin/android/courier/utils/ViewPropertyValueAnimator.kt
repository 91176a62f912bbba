/*
 * Collects a set of configured animators for one view without starting any of them. Each property
 * method builds an animator through `intValueAnimator` or `floatObjectAnimator`, and `init` gives
 * it a duration and interpolator and appends it to `animators`. The caller then plays that list.
 * Default durations are read from `durationMs` when each property method is called, so
 * `duration()` must come before the calls it should affect.
 */
package com.jalnolin.android.courier.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import com.jalnolin.android.courier.waypoint.ext.defaultInterpolator

class ViewPropertyValueAnimator(val view: View) {
  /**
   * Animators stay here in the order they were added and are never cleared, so reusing one builder
   * piles up earlier animators.
   */
  val animators: MutableList<Animator> = mutableListOf()

  private var durationMs = DEFAULT_DURATION

  fun duration(durationMs: Long): ViewPropertyValueAnimator {
    this.durationMs = durationMs
    return this
  }

  fun alpha(start: Float, end: Float, durationMs: Long = this.durationMs): ViewPropertyValueAnimator {
    floatObjectAnimator(View.ALPHA, start, end, durationMs)
    return this
  }

  fun translateY(start: Float, end: Float, durationMs: Long = this.durationMs): ViewPropertyValueAnimator {
    floatObjectAnimator(View.TRANSLATION_Y, start, end, durationMs)
    return this
  }

  fun y(start: Float, end: Float, durationMs: Long = this.durationMs): ViewPropertyValueAnimator {
    floatObjectAnimator(View.Y, start, end, durationMs)
    return this
  }

  fun height(start: Int, end: Int, durationMs: Long = this.durationMs): ViewPropertyValueAnimator {
    // Hides the view at zero height and lets it wrap its content once the end value is reached
    intValueAnimator(start, end, durationMs) {
      // With start 0 and end 200, frame 0 sets GONE, frame 100 restores VISIBLE with height 100,
      // and frame 200 sets WRAP_CONTENT.
      if (it != 0) view.visibility = View.VISIBLE
      when (it) {
        0 -> view.visibility = View.GONE
        end -> view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        else -> view.layoutParams.height = it
      }
      view.requestLayout()
    }
    return this
  }

  fun topMargin(start: Int, end: Int, durationMs: Long = this.durationMs): ViewPropertyValueAnimator {
    marginAnimator(start, end, durationMs) { marginLayoutParams, margin ->
      marginLayoutParams.topMargin = margin
    }
    return this
  }

  fun bottomMargin(start: Int, end: Int, durationMs: Long = this.durationMs): ViewPropertyValueAnimator {
    marginAnimator(start, end, durationMs) { marginLayoutParams, margin ->
      marginLayoutParams.bottomMargin = margin
    }
    return this
  }

  private fun marginAnimator(start: Int, end: Int, durationMs: Long, updateMargin: (ViewGroup.MarginLayoutParams, Int) -> Unit) {
    intValueAnimator(start, end, durationMs) {
      // This cast throws if the view's parent gives it layout params without margins.
      val params = view.layoutParams as ViewGroup.MarginLayoutParams
      updateMargin(params, it)
      view.requestLayout()
    }
  }

  private fun intValueAnimator(start: Int, end: Int, durationMs: Long, updateListener: (Int) -> Unit): ValueAnimator {
    return ValueAnimator.ofInt(start, end).apply {
      init(this, durationMs)
      // `ofInt` yields boxed Int values, so this cast matches what the animator produces.
      addUpdateListener { updateListener(it.animatedValue as Int) }
    }
  }

  private fun floatObjectAnimator(property: Property<View, Float>, start: Float, end: Float, durationMs: Long): ObjectAnimator {
    return ObjectAnimator.ofFloat(view, property, start, end).apply { init(this, durationMs) }
  }

  /**
   * Every builder method registers its animator only through this call.
   */
  private fun init(animator: Animator, durationMs: Long) {
    animator.duration = durationMs
    animator.interpolator = defaultInterpolator()
    animators.add(animator)
  }

  companion object {
    const val DEFAULT_DURATION = 300L
  }
}
