/*
 * Builds a circular offer-accept control by inflating its layout into itself and driving the child
 * views through three visual states: normal, shrunk toward the bottom of the parent, and loading.
 * shrink and unshrink scale and translate the whole control and hide the secondary views while it
 * is small. The pulse rings, spinner and loading transitions are separate animators held in
 * fields. Callers start the AnimatorSet from loadingPresentationAnimation, then
 * startLoadingIndicationAnimation, and later loadingCancelationAnimation, whose end clears the
 * spinner. Detaching from the window stops the pulse and the spin.
 */
package com.jalnolin.android.courier.view.fleetfive

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.dimen
import kotlin.math.roundToInt

class FleetFiveOfferAcceptButton
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  // The two start delays stagger the rings inside one AnimatorSet. The second ring begins 600 ms
  // after the first.
  companion object {
    private const val FIRST_PULSE_ANIMATION_START_DELAY_IN_MS = 800L
    private const val SECOND_PULSE_ANIMATION_START_DELAY_IN_MS = 1400L
    private val PULSE_ANIMATION_INTERPOLATOR =
      PathInterpolatorCompat.create(0.170f, 0.840f, 0.440f, 1.000f)
  }

  // Both dimensions are read once at construction. shrunkSize is the target on-screen width used
  // by getShrinkScale.
  private val shrunkSize =
    context.dimen(R.dimen.fleet_five_offer_accept_button_shrunk_size)
  private val shrunkBottomPadding =
    context.dimen(R.dimen.fleet_five_offer_accept_button_shrunk_bottom_padding)

  // The setter loads the image and keeps the resource id in the view's tag. The badge is shown
  // only if an id is set and the control is not currently shrunk, so a badge assigned while small
  // stays hidden until unshrink re-evaluates it.
  internal var badgeResId: Int? = null
    set(value) {
      field = value
      findViewById<ImageView>(R.id.badge_image).apply {
        val shouldBadgeImageBeVisible = if (value != null) {
          setImageResource(value)
          tag = value
          !isShrunk
        } else {
          setImageDrawable(null)
          tag = null
          false
        }
        visibility = if (shouldBadgeImageBeVisible) View.VISIBLE else View.GONE
      }
      // The offset space is shown only together with the badge
      findViewById<Space>(R.id.badge_image_offset_space).apply {
        visibility = if (this@FleetFiveOfferAcceptButton.findViewById<ImageView>(R.id.badge_image).visibility == View.VISIBLE) View.VISIBLE else View.GONE
      }
    }

  // The initializer does not run the setter, so the text comes from the layout until the first
  // assignment. The count is passed both as the plural quantity and as the format argument.
  internal var deliveriesCount: Int = 1
    set(value) {
      field = value
      findViewById<TextView>(R.id.deliveries_text).apply {
        text = this@FleetFiveOfferAcceptButton.context.resources.getQuantityString(R.plurals.fleet_five_offer_deliveries, field, field)
      }
    }

  // This property has no backing field. Reads and writes go straight to the timer background view.
  internal var offerTimeRemainingPercent: Float
    get() = findViewById<FleetFiveOfferTimerBackgroundView>(R.id.timer_background_view).offerTimeRemainingPercent
    set(value) { findViewById<FleetFiveOfferTimerBackgroundView>(R.id.timer_background_view).offerTimeRemainingPercent = value }

  // The shrunk state is derived from the current scale, not stored. During an animated unshrink it
  // stays true until scaleX reaches 1.
  private val isShrunk: Boolean get() = scaleX < 1
  private var loadingIndicatorSpinAnimation: Animator? = null
  private var pulseAnimatorSet: AnimatorSet? = null

  init {
    LayoutInflater.from(getContext()).inflate(R.layout.fleet_five_offer_accept_button, this, true)
    // The transition animates layout changes in this container, such as the visibility toggles
    // made by shrink and unshrink.
    layoutTransition = LayoutTransition()
  }

  // Ending both animations here stops them from running against a detached view. The spin field is
  // nulled so the next start creates a new animator.
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stopPulseAnimation()
    loadingIndicatorSpinAnimation?.cancel()
    loadingIndicatorSpinAnimation = null
  }

  // A width of 0 means no layout yet; returning 1 avoids dividing by zero. Example: shrunkSize 120
  // and width 300 give 0.4.
  private fun getShrinkScale(): Float {
    return if (width == 0) 1f else shrunkSize / width
  }

  // Vertical offset that places the shrunk button shrunkBottomPadding above the parent's bottom edge
  private fun getShrinkTranslationY(): Float {
    val scaledHeight = height * getShrinkScale()
    val distanceToParentBottom = (parent as View).height - bottom
    return (height - scaledHeight) / 2 + distanceToParentBottom - shrunkBottomPadding
  }

  // This is the layout top shifted by the shrink translation, rounded to whole pixels.
  fun getShrunkTop(): Int = top + getShrinkTranslationY().roundToInt()

  // Scale and offset are computed from the current size before animating. Calling this before
  // layout gives scale 1.
  fun shrink() {
    val scale = getShrinkScale()
    val translationY = getShrinkTranslationY()
    toggleVisibilityOfUnrequiredViewsDuringShrink(isVisible = false)
    animate().scaleX(scale).scaleY(scale).translationY(translationY)
  }

  // Without animation, the layout transition is detached while views are re-shown so they appear
  // immediately. It is then restored for later changes.
  fun unshrink(animated: Boolean = true) {
    if (animated) {
      toggleVisibilityOfUnrequiredViewsDuringShrink(isVisible = true)
      animate().scaleX(1f).scaleY(1f).translationY(0f)
    } else {
      val backupLayoutTransition = layoutTransition
      layoutTransition = null

      toggleVisibilityOfUnrequiredViewsDuringShrink(isVisible = true)

      scaleX = 1f
      scaleY = 1f
      translationY = 0f

      layoutTransition = backupLayoutTransition
    }
  }

  // A running pulse is left alone, so repeated calls do not stack. A finished or cancelled set is
  // replaced with a new one.
  fun startPulseAnimation() {
    if (pulseAnimatorSet?.isRunning == true) {
      return
    }
    pulseAnimatorSet = AnimatorSet().apply {
      // The set's interpolator is applied to each ring's animator that it plays.
      interpolator = PULSE_ANIMATION_INTERPOLATOR
    }
    pulseAnimatorSet?.let {
      val firstPulseAnimation = findViewById<FleetFiveOfferPulseRingView>(R.id.first_pulse_ring_view).pulseAnimatorSet
      firstPulseAnimation.startDelay = FIRST_PULSE_ANIMATION_START_DELAY_IN_MS

      val secondPulseAnimation = findViewById<FleetFiveOfferPulseRingView>(R.id.second_pulse_ring_view).pulseAnimatorSet
      secondPulseAnimation.startDelay = SECOND_PULSE_ANIMATION_START_DELAY_IN_MS

      it.playTogether(firstPulseAnimation, secondPulseAnimation)
      it.start()
    }
  }

  // The rings are reset before the set is cancelled. The set stays in the field, and its isRunning
  // check lets the next start rebuild it.
  fun stopPulseAnimation() {
    findViewById<FleetFiveOfferPulseRingView>(R.id.first_pulse_ring_view).reset()
    findViewById<FleetFiveOfferPulseRingView>(R.id.second_pulse_ring_view).reset()
    pulseAnimatorSet?.cancel()
  }

  // This returns an unstarted set for the caller to run or combine. The badge animators are added
  // only if the badge is visible when this is called.
  fun loadingPresentationAnimation(): AnimatorSet {
    val circleContainer = findViewById<ConstraintLayout>(R.id.circle_container)
    val targetContainerZ = floatArrayOf(context.resources.getDimension(R.dimen.large_padding))

    return mutableListOf<Animator>().apply {
      add(circleContainer.createObjectAnimator("translationZ", values = targetContainerZ))
      add(circleContainer.createObjectAnimator("scaleX", values = floatArrayOf(0.9f)))
      add(circleContainer.createObjectAnimator("scaleY", values = floatArrayOf(0.9f)))

      add(findViewById<TextView>(R.id.accept_text).createObjectAnimator("alpha", values = floatArrayOf(0f)))
      add(findViewById<TextView>(R.id.accept_text).createObjectAnimator("scaleX", values = floatArrayOf(0.5f)))
      add(findViewById<TextView>(R.id.accept_text).createObjectAnimator("scaleY", values = floatArrayOf(0.5f)))

      add(findViewById<TextView>(R.id.deliveries_text).createObjectAnimator("alpha", values = floatArrayOf(0f)))
      add(findViewById<TextView>(R.id.deliveries_text).createObjectAnimator("scaleX", values = floatArrayOf(0.5f)))
      add(findViewById<TextView>(R.id.deliveries_text).createObjectAnimator("scaleY", values = floatArrayOf(0.5f)))

      add(findViewById<AppCompatImageView>(R.id.loading_indicator_image).createObjectAnimator("alpha", values = floatArrayOf(1f)))

      if (findViewById<ImageView>(R.id.badge_image).visibility == View.VISIBLE) {
        add(findViewById<ImageView>(R.id.badge_image).createObjectAnimator("alpha", values = floatArrayOf(0f)))
        add(findViewById<ImageView>(R.id.badge_image).createObjectAnimator("scaleX", values = floatArrayOf(0.5f)))
        add(findViewById<ImageView>(R.id.badge_image).createObjectAnimator("scaleY", values = floatArrayOf(0.5f)))
      }
    }.let { animatorList ->
      AnimatorSet().apply {
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) {}
          override fun onAnimationEnd(animation: Animator) {}
          override fun onAnimationCancel(animation: Animator) {}
          // At start, the background turns to the green circle and the timer indicator is hidden.
          // The spinner image is made visible at alpha 0, so its alpha animator fades it in toward
          // 1.
          override fun onAnimationStart(animation: Animator) {
            findViewById<FleetFiveOfferTimerBackgroundView>(R.id.timer_background_view).setBackgroundResource(R.drawable.green_circle)
            findViewById<FleetFiveOfferTimerBackgroundView>(R.id.timer_background_view).shouldHideIndicator(true)
            findViewById<AppCompatImageView>(R.id.loading_indicator_image).alpha = 0f
            findViewById<AppCompatImageView>(R.id.loading_indicator_image).visibility = View.VISIBLE
          }
        })
        playTogether(animatorList)
      }
    }
  }

  // The same guard as the pulse keeps a second spin from starting while one runs. The animator
  // rotates the loading image from 0 to 360 degrees.
  fun startLoadingIndicationAnimation() {
    if (loadingIndicatorSpinAnimation?.isRunning == true) {
      return
    }
    loadingIndicatorSpinAnimation = ValueAnimator.ofFloat(0f, 360f).apply {
      addUpdateListener {
        findViewById<ImageView>(R.id.loading_indicator_image).rotation = it.animatedValue as Float
        duration = 1_500
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
      }
      start()
    }
  }

  // These targets mirror loadingPresentationAnimation and return the circle, texts and badge to
  // full size and opacity. As before, badge animators depend on the badge's visibility at build
  // time.
  fun loadingCancelationAnimation(): AnimatorSet {
    val circleContainer = findViewById<ConstraintLayout>(R.id.circle_container)

    return mutableListOf<Animator>().apply {
      add(circleContainer.createObjectAnimator("translationZ", values = floatArrayOf(0f)))
      add(circleContainer.createObjectAnimator("scaleX", values = floatArrayOf(1f)))
      add(circleContainer.createObjectAnimator("scaleY", values = floatArrayOf(1f)))

      add(findViewById<TextView>(R.id.accept_text).createObjectAnimator("alpha", values = floatArrayOf(1f)))
      add(findViewById<TextView>(R.id.accept_text).createObjectAnimator("scaleX", values = floatArrayOf(1f)))
      add(findViewById<TextView>(R.id.accept_text).createObjectAnimator("scaleY", values = floatArrayOf(1f)))

      add(findViewById<TextView>(R.id.deliveries_text).createObjectAnimator("alpha", values = floatArrayOf(1f)))
      add(findViewById<TextView>(R.id.deliveries_text).createObjectAnimator("scaleX", values = floatArrayOf(1f)))
      add(findViewById<TextView>(R.id.deliveries_text).createObjectAnimator("scaleY", values = floatArrayOf(1f)))

      add(findViewById<AppCompatImageView>(R.id.loading_indicator_image).createObjectAnimator("alpha", values = floatArrayOf(0f)))

      if (findViewById<ImageView>(R.id.badge_image).visibility == View.VISIBLE) {
        add(findViewById<ImageView>(R.id.badge_image).createObjectAnimator("alpha", values = floatArrayOf(1f)))
        add(findViewById<ImageView>(R.id.badge_image).createObjectAnimator("scaleX", values = floatArrayOf(1f)))
        add(findViewById<ImageView>(R.id.badge_image).createObjectAnimator("scaleY", values = floatArrayOf(1f)))
      }
    }.let { animatorList ->
      AnimatorSet().apply {
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) {}
          // Cleanup runs only from the end callback, once the fade-back completes.
          override fun onAnimationEnd(animation: Animator) { onAnimationFinish() }
          override fun onAnimationCancel(animation: Animator) {}
          override fun onAnimationStart(animation: Animator) {}
        })
        playTogether(animatorList)
      }
    }
  }

  // Restores the black circle and the timer indicator, then stops and drops the spin animator. The
  // loading image is removed from layout, so a later presentation must make it visible again.
  private fun onAnimationFinish() {
    findViewById<FleetFiveOfferTimerBackgroundView>(R.id.timer_background_view).setBackgroundResource(R.drawable.black_circle)
    findViewById<FleetFiveOfferTimerBackgroundView>(R.id.timer_background_view).shouldHideIndicator(false)
    loadingIndicatorSpinAnimation?.end()
    loadingIndicatorSpinAnimation = null
    findViewById<AppCompatImageView>(R.id.loading_indicator_image).visibility = View.GONE
  }

  // The badge returns only when visibility is requested and a badge id is set. The spacer then
  // follows the badge.
  private fun toggleVisibilityOfUnrequiredViewsDuringShrink(isVisible: Boolean) {
    findViewById<ImageView>(R.id.badge_image).apply {
      visibility = if (isVisible && badgeResId != null) View.VISIBLE else View.GONE
    }
    findViewById<Space>(R.id.badge_image_offset_space).apply {
      visibility = if (this@FleetFiveOfferAcceptButton.findViewById<ImageView>(R.id.badge_image).visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }
    findViewById<TextView>(R.id.deliveries_text).apply {
      visibility = if (isVisible) View.VISIBLE else View.GONE
    }
  }
}
