/*
 * Binds the government ID submitting layout and styles its pending Lottie animation, whose
 * rendering has nothing to show, so showRendering does nothing. The init block recolors every
 * layer of the animation through value callbacks. It also installs a one-shot listener that, on
 * the first repeat, moves the loop start forward. The companion object ties the layout to this
 * runner for the workflow UI.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.animation.Animator
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.jalrador.sdk.inquiry.R
import com.squareup.workflow.ui.ContainerHints
import com.squareup.workflow.ui.LayoutRunner
import com.squareup.workflow.ui.LayoutRunner.Companion.bind
import com.squareup.workflow.ui.ViewBinding

internal class GovernmentIdSubmittingRunner(view: View) :
  LayoutRunner<GovernmentIdWorkflow.Screen.SubmittingScreen> {
  private val pendingAnimation: LottieAnimationView = view.findViewById(R.id.animationview_governmentid_pending)

  init {
    // KeyPath("**") matches every part of the animation, so every stroke gets the secondary icon
    // color, read from the view's context each time Lottie asks.
    pendingAnimation.addValueCallback(
      KeyPath("**"),
      LottieProperty.STROKE_COLOR,
      object : SimpleLottieValueCallback<Int> {
        override fun getValue(frameInfo: LottieFrameInfo<Int>): Int {
          return ContextCompat.getColor(view.context, R.color.iconColorSecondary)
        }
      })

    // Fills across all layers take the primary icon color, the same way strokes take the secondary
    // one.
    pendingAnimation.addValueCallback(
      KeyPath("**"),
      LottieProperty.COLOR,
      object : SimpleLottieValueCallback<Int> {
        override fun getValue(frameInfo: LottieFrameInfo<Int>): Int {
          return ContextCompat.getColor(view.context, R.color.iconColorPrimary)
        }
      })

    pendingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animator: Animator) {
        // After the first pass, keep looping only from frame 318 onward
        pendingAnimation.setMinFrame(318)
        // Removing the listeners makes this a one-shot step, so later repeats don't set the
        // minimum frame again.
        pendingAnimation.removeAllAnimatorListeners()
      }

      override fun onAnimationCancel(animator: Animator) = Unit

      override fun onAnimationEnd(animator: Animator) = Unit

      override fun onAnimationStart(animator: Animator) = Unit
    })
  }

  /**
   * Nothing changes per rendering; all view state is set up in the constructor.
   */
  override fun showRendering(rendering: GovernmentIdWorkflow.Screen.SubmittingScreen, containerHints: ContainerHints) = Unit

  /**
   * Inflates governmentid_submitting_screen and builds a runner for each inflated view.
   */
  companion object : ViewBinding<GovernmentIdWorkflow.Screen.SubmittingScreen> by bind(
    R.layout.governmentid_submitting_screen, ::GovernmentIdSubmittingRunner
  )
}
