/*
 * A FrameLayout that shows an en-route card made of a directions button, text, subtext, an action
 * label and a chevron, behind the FleetFiveEnRouteScreenV2 interface. show() fades and slides the
 * children in and starts a 2.5 s interval that flips the directions button between the navigate
 * string and the ETA. hide() fades the children out and sets the view GONE only if that fade ends
 * without being canceled. update() rebinds the click subjects after clearing the old
 * subscriptions. Detaching clears subscriptions, stops the interval and cancels the transition.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.view.GestureDetectorCompat

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.defaultInterpolator
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import com.jalnolin.android.courier.waypoint.screen.FleetFiveEnRouteScreenV2

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fleet_five_en_route_view_v2.view.*

import org.jetbrains.anko.dimen

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class FleetFiveEnRouteViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), FleetFiveEnRouteScreenV2 {

  /**
   * Holds the directions button click subscription; it is cleared on each update and on detach so
   * repeated binds never stack emitters.
   */
  private var compositeSubscription = CompositeSubscription()
  private val navigateString: String
  private val translationAnimationDistance: Float
  /**
   * The running show or hide animator; each new one cancels the previous one so the two never
   * fight over alpha.
   */
  private var transitionAnimator: Animator? = null
  /**
   * The flip animators from the latest updateDirectionsButton call, kept so hide and
   * disableNavigateEtaAnimation can cancel a flip midway.
   */
  private var iconAnimation: ViewPropertyAnimator? = null
  private var textAnimation: ViewPropertyAnimator? = null
  /**
   * Ticks that drive the ETA/navigate flip; it is unsubscribed before each restart so only one
   * interval ever runs.
   */
  private var etaIntervalSubscription: Subscription? = null

  init {
    navigateString = context.getString(R.string.fleet_five_en_route_directions_button)
    translationAnimationDistance = context.dimen(R.dimen.fleet_five_en_route_translation_animation_distance).toFloat()
    LayoutInflater.from(context).inflate(R.layout.fleet_five_en_route_view_v2, this, true)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    directions_button.cancelPendingInputEvents()
    action_button.cancelPendingInputEvents()

    compositeSubscription.clear()
    etaIntervalSubscription?.unsubscribe()
    transitionAnimator?.cancel()
    transitionAnimator = null
  }

  /**
   * Read on every tick, so a new value set here appears at the next flip to ETA rather than
   * immediately.
   */
  override var eta: String? = null

  @SuppressLint("RxSubscribeOnError")
  override fun show() {
    val translationAnimationDistance = translationAnimationDistance

    // Start with all the views transparent.
    directions_button.alpha = 0.0f
    text_view.alpha = 0.0f
    subtext_view.alpha = 0.0f
    action_text_view.alpha = 0.0f
    chevron_icon.alpha = 0.0f

    // Start by pushing all the views out, so that we can easily animate back to default position.
    directions_button.translationY = translationAnimationDistance
    text_view.translationY = translationAnimationDistance
    subtext_view.translationY = translationAnimationDistance
    action_text_view.translationY = translationAnimationDistance
    chevron_icon.translationY = translationAnimationDistance

    // Restore the chevron visibility back.
    showChevron()

    // Show the view, whose children are still transparent
    visibility = View.VISIBLE

    // Animate to bring back all views to default position and visibility
    val set1 = AnimatorSet().apply {
      playTogether(
        directions_button.createObjectAnimator("alpha", 1.0f),
        text_view.createObjectAnimator("alpha", 1.0f),
        subtext_view.createObjectAnimator("alpha", 1.0f),
        action_text_view.createObjectAnimator("alpha", 1.0f),
        chevron_icon.createObjectAnimator("alpha", 1.0f)
      )
      duration = ALPHA_TRANSITION_ANIMATION_DURATION_IN_MS
    }

    val set2 = AnimatorSet().apply {
      playTogether(
        directions_button.createObjectAnimator("translationY", 0.0f),
        text_view.createObjectAnimator("translationY", 0.0f),
        subtext_view.createObjectAnimator("translationY", 0.0f),
        action_text_view.createObjectAnimator("translationY", 0.0f),
        chevron_icon.createObjectAnimator("translationY", 0.0f)
      )
      duration = TRANSLATION_TRANSITION_ANIMATION_DURATION_IN_MS
    }

    // Canceling a running hide marks its listener canceled, so its onAnimationEnd won't set GONE
    // after this show has made the view visible.
    transitionAnimator?.cancel()

    // The 200 ms fade and the 500 ms slide start together, so the whole entrance lasts 500 ms.
    transitionAnimator = AnimatorSet().apply {
      playTogether(set1, set2)
      interpolator = defaultInterpolator()
    }
    transitionAnimator?.start()

    // Every 2.5 seconds, flip the button between the ETA and the navigate text.
    etaIntervalSubscription?.unsubscribe()
    // The first tick arrives after 2500 ms, then one every 2500 ms. onBackpressureLatest drops
    // stale ticks, and observeOn moves the work to the main thread because updateDirectionsButton
    // touches views.
    etaIntervalSubscription = Observable.interval(DIRECTIONS_BUTTON_DURATION, TimeUnit.MILLISECONDS)
      .onBackpressureLatest()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { _ -> updateDirectionsButton(eta) }

    // start with the default string here - this way we don't do a flip animation.
    primary_button_text.text = navigateString
    // The observer is captured here so the listener can check whether that same instance is still
    // alive when it removes itself.
    val observer = primary_button_text.viewTreeObserver
    observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
      override fun onPreDraw(): Boolean {
        // if there's already a measured width, lock in the width to avoid weirdness from changing widths
        if (primary_button_text.measuredWidth > 0) {
          primary_button_text.layoutParams =
              primary_button_text.layoutParams.apply {
                width = primary_button_text.measuredWidth
              }
        }

        // The captured observer may no longer be alive; then unregister from the view's current one.
        if (observer.isAlive) {
          observer.removeOnPreDrawListener(this)
        } else {
          primary_button_text.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // Returning true lets this frame draw; the listener runs once and then removes itself.
        return true
      }
    })
  }

  override fun hide() {
    transitionAnimator?.cancel()
    transitionAnimator = AnimatorSet().apply {
      // The 200 milliseconds alpha transitions.
      playTogether(
        directions_button.createObjectAnimator("alpha", 0.0f),
        text_view.createObjectAnimator("alpha", 0.0f),
        subtext_view.createObjectAnimator("alpha", 0.0f),
        action_text_view.createObjectAnimator("alpha", 0.0f),
        chevron_icon.createObjectAnimator("alpha", 0.0f)
      )
      duration = ALPHA_TRANSITION_ANIMATION_DURATION_IN_MS
      interpolator = defaultInterpolator()
      addListener(object : Animator.AnimatorListener {
        private var canceled = false

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
          // The view is hidden only while still attached and when the hide was not canceled.
          if (!canceled && isAttachedToWindow) visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {
          canceled = true
        }

        override fun onAnimationStart(animator: Animator) {
        }
      })
    }
    transitionAnimator?.start()

    // Stops further flips; any flip already underway is canceled just below.
    etaIntervalSubscription?.unsubscribe()

    textAnimation?.cancel()
    iconAnimation?.cancel()
  }

  override fun update(directionsButtonClickSubject: PublishSubject<Unit>,
      text: String?,
      subtext: String,
      actionButtonClickSubject: PublishSubject<Unit>,
      kind: WaypointKind) {
    // Disposes the previous directions button subscription before a new one is added.
    compositeSubscription.clear()

    subscribeToPrimaryButton(directions_button, directionsButtonClickSubject)
    text_view.setTextOrMakeViewGone(text)
    subtext_view.text = subtext
    subscribeToActionButton(action_button, actionButtonClickSubject)
    // With no else branch, this when must cover every WaypointKind, so adding a kind requires a
    // new branch here.
    action_text_view.text = when (kind) {
      WaypointKind.PICKUP -> resources.getString(R.string.fleet_five_en_route_pickup_action_button)
      WaypointKind.DROPOFF -> resources.getString(R.string.fleet_five_en_route_dropoff_action_button)
    }
  }

  /**
   * Stops the interval and performs one last flip back to the navigate string. These animators
   * aren't stored, so a later hide can't cancel them.
   */
  override fun disableNavigateEtaAnimation() {
    etaIntervalSubscription?.unsubscribe()
    textAnimation?.cancel()
    flipAnimationToHideView(primary_button_text).withEndAction {
      primary_button_text.text = navigateString
      flipAnimationToRevealView(primary_button_text)
    }

    iconAnimation?.cancel()
    flipAnimationToHideView(primary_button_icon).withEndAction {
      flipAnimationToRevealView(primary_button_icon)
    }
  }

  /**
   * With a null subject, no click subscription is made. Each debounced click emits null as the
   * Unit value.
   */
  private fun subscribeToPrimaryButton(button: View, buttonClickSubject: PublishSubject<Unit>?) {
    buttonClickSubject?.let {
      compositeSubscription.add(button.debouncedClicks().errorlessSubscribe {
        buttonClickSubject.onNext(null)
      })
    }
  }

  /**
   * Toggles the title on each tick. When it shows navigate and eta is null, it returns with no
   * flip. Example: eta "5 min" shows at 2.5 s, navigate at 5 s, and the latest eta again at 7.5 s.
   */
  private fun updateDirectionsButton(eta: String?) {
    var buttonTitle = navigateString
    if (primary_button_text.text == navigateString) {
      if (eta == null) {
        return
      }

      buttonTitle = eta
    }

    // The text changes at the end of the hide half, when the view is edge-on at 90°, so the swap
    // can't be seen.
    textAnimation = flipAnimationToHideView(primary_button_text).withEndAction {
      primary_button_text.text = buttonTitle
      flipAnimationToRevealView(primary_button_text)
    }

    // The icon flips in step with the text only for the visual effect; its content never changes.
    iconAnimation = flipAnimationToHideView(primary_button_icon).withEndAction {
      flipAnimationToRevealView(primary_button_icon)
    }
  }

  /**
   * The first half of a flip is 125 ms and speeds up toward 90°.
   */
  private fun flipAnimationToHideView(view: View): ViewPropertyAnimator {
    return view.animate().rotationX(90f).setDuration(ROTATION_ANIM_DURATION_MS).setInterpolator(AccelerateInterpolator())
  }

  private fun flipAnimationToRevealView(view: View): ViewPropertyAnimator {
    // Starting from -90° makes the view come in from the opposite edge; with the hide half, a full
    // flip takes 250 ms.
    view.rotationX = -90f
    return view.animate().rotationX(0f).setDuration(ROTATION_ANIM_DURATION_MS).setInterpolator(DecelerateInterpolator())
  }

  /**
   * With a null subject, this returns before installing any touch listener.
   */
  private fun subscribeToActionButton(button: View, buttonClickSubject: PublishSubject<Unit>?) {
    if (buttonClickSubject == null) {
      return
    }

    // A tap or an upward fling on the button counts as a click.
    val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
      // Claiming ACTION_DOWN makes onTouch return true, so the button receives the rest of the
      // gesture; otherwise fling and tap up would never be seen.
      override fun onDown(motionEvent: MotionEvent): Boolean {
        return true
      }

      override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // A negative velocityY means upward movement, in pixels per second. For example, -500
        // triggers a click, while -50 and any downward fling do not.
        if (velocityY < SWIPE_VELOCITY_THRESHOLD) {
          buttonClickSubject.onNext(null)
        }

        return true
      }

      override fun onSingleTapUp(event: MotionEvent): Boolean {
        buttonClickSubject.onNext(null)
        return true
      }
    })

    // The detector's result is returned as consumed, so this listener replaces the button's normal
    // click handling.
    button.setOnTouchListener(object : View.OnTouchListener {
      override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
      }
    })
  }

  /**
   * Reports how far the card's content reaches up from this view's bottom as bottom padding. For
   * example, with bottom 1800 and fleet_five_en_route.top 1400, the padding is 400.
   */
  override val padding: Padding get() {
    val bottom = bottom
    return Padding(bottom = bottom - fleet_five_en_route.top)
  }

  /**
   * A new Rect is built on each access. The boolean from getGlobalVisibleRect is ignored, so an
   * off-screen chevron still yields whatever rect that call leaves behind.
   */
  override val chevronRect get() = Rect().apply {
    chevron_icon.getGlobalVisibleRect(this)
  }

  override fun showChevron() {
    chevron_icon.visibility = View.VISIBLE
  }

  override fun hideChevron() {
    // INVISIBLE, not GONE, keeps the chevron's layout space so the surrounding views don't shift.
    chevron_icon.visibility = View.INVISIBLE
  }

  companion object {
    /**
     * Time between flips of the directions button. The swipe threshold is in pixels per second,
     * and upward flings are negative.
     */
    private const val DIRECTIONS_BUTTON_DURATION: Long = 2500
    private const val ROTATION_ANIM_DURATION_MS = 125L
    private const val SWIPE_VELOCITY_THRESHOLD = -100
    private const val ALPHA_TRANSITION_ANIMATION_DURATION_IN_MS = 200L
    private const val TRANSLATION_TRANSITION_ANIMATION_DURATION_IN_MS = 500L
  }
}
