/*
 * A full-screen FrameLayout for a delivery step: it shows a profile image, tinted text, notes and
 * a continue button, and animates them in and out. update fills the content and resets each piece
 * to 40 dp lower and fully transparent; the button text is made transparent. show then shrinks the
 * button to a square and slides and fades the content in. showContinueButton grows the button back
 * to the width show recorded and fades its text in. hide slides the whole view down and returns an
 * Observable that fires when the slide ends. visibilityAnimator is shared by show and hide, so
 * each cancels the other.
 */
package com.jalnolin.android.courier.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.createColorObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.defaultInterpolator
import com.jalnolin.android.courier.waypoint.ext.maxScrollY
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.model.DeliveryNotesData
import com.jalnolin.android.courier.waypoint.screen.DeliveryTransitionScreen

import kotlinx.android.synthetic.main.delivery_transition_view.view.*

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

class DeliveryTransitionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), DeliveryTransitionScreen {

    /**
     * Replaced on every update and cleared on detach, so at most one tap stream feeds the caller's
     * subject.
     */
    private var continueButtonTapSubscription: Subscription? = null
    /**
     * Null until show records the button's laid-out width; while it is null, showContinueButton
     * does nothing.
     */
    private var continueButtonFullWidth: Int? = null
    private var continueButtonAnimator: Animator? = null

    // Show the bottom gradient only while there is more content below
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        bottom_scroll_gradient_view.visibility = if (scroll_view.scrollY < scroll_view.maxScrollY) View.VISIBLE else View.GONE
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.delivery_transition_view, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on attach and removed on detach, so the listener is registered only while the view
        // is in a window.
        viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onDetachedFromWindow()
        // A later update subscribes again if the view is reused.
        continueButtonTapSubscription?.unsubscribe()
        continueButtonTapSubscription = null

        visibilityAnimator?.cancel()
        continueButtonAnimator?.cancel()
    }

    override fun update(profileImage: DeliveryTransitionScreen.ProfileImage, text: String, subtext: String, deliveryNotesData: DeliveryNotesData, highlightColorRes: Int,
                        continueButtonClickSubject: PublishSubject<Unit>?, imageLoader: ImageLoaderManager) {
        // Profile Avatar
        val profileImageBasic = WaypointImage(
                imageLoader,
                profileImage.imageUri,
                context.resources.getDimension(R.dimen.fleet_five_delivery_transition_profile_image_dimen),
                context.resources.getDimension(R.dimen.fleet_five_worksheet_border_width),
                R.color.black_a03
        )
        round_image.update(
                profileImageBasic,
                WaypointPlaceholderImage(
                        profileImage.placeholderDrawableRes,
                        profileImage.buyerDefaultText
                )
        )

        // The resolved highlight color is used for both the main text and the button tint.
        val primaryColor = context.compat.getColor(highlightColorRes)

        // Text and Subtext
        text_view.text = text
        text_view.setTextColor(primaryColor)
        subtext_view.text = subtext

        // Notes
        notes_container.deliveryNotesData = deliveryNotesData

        // Button
        val continueButtonLayerDrawable = continue_button.background
        // SRC_ATOP paints the color only where the background already has pixels, so the button
        // keeps its shape and takes the highlight color.
        continueButtonLayerDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)

        // Dropping the old subscription first keeps repeated update calls from forwarding one tap
        // several times.
        continueButtonTapSubscription?.unsubscribe()
        continueButtonTapSubscription = null
        if (continueButtonClickSubject != null) {
            // With a null subject the button gets no tap handler at all.
            continueButtonTapSubscription = continue_button.debouncedClicks().errorlessSubscribe { continueButtonClickSubject.onNext(null) }
        }

        // Animate in
        val translationYSlideInDistance = context.dpToPixels(SHOW_TRANSLATION_Y_IN_DP).toFloat()
        // This is the start state for show: each view sits 40 dp below its resting position with
        // alpha 0.
        round_image.translationY = translationYSlideInDistance
        round_image.alpha = 0f
        text_view.translationY = translationYSlideInDistance
        text_view.alpha = 0f
        subtext_view.translationY = translationYSlideInDistance
        subtext_view.alpha = 0f
        notes_container.translationY = translationYSlideInDistance
        notes_container.alpha = 0f
        // The text stays hidden until showContinueButton fades it to white.
        continue_button.setTextColor(Color.TRANSPARENT)

        // The view becomes visible here, but its content stays invisible until show runs.
        visibility = View.VISIBLE
    }

    override fun show() {
        // Save width of button before sliding animation plays
        continueButtonFullWidth = continue_button.width
        // The button is collapsed so that its width equals its height; this is the start size for
        // the widening in showContinueButton.
        continue_button.layoutParams = continue_button.layoutParams.apply {
            width = continue_button.height
        }

        // Posting runs the animation after the current main-thread work, once the width change
        // above has been requested.
        post {
            val animators = listOf(
                round_image.createObjectAnimator("translationY", floatArrayOf(0f)),
                text_view.createObjectAnimator("translationY", floatArrayOf(0f)),
                subtext_view.createObjectAnimator("translationY", floatArrayOf(0f)),
                notes_container.createObjectAnimator("translationY", floatArrayOf(0f))
            )
            val fadeInAnimators = listOf(
                round_image.createObjectAnimator("alpha", floatArrayOf(1f)),
                text_view.createObjectAnimator("alpha", floatArrayOf(1f)),
                subtext_view.createObjectAnimator("alpha", floatArrayOf(1f)),
                notes_container.createObjectAnimator("alpha", floatArrayOf(1f))
            )
            // The slide and the fade use separate durations: the content is fully opaque at 200 ms
            // and still slides until 500 ms.
            val translationAnimatorSet = AnimatorSet()
            translationAnimatorSet.duration = SHOW_TRANSLATION_ANIMATION_DURATION_IN_MS
            translationAnimatorSet.playTogether(animators)
            val alphaAnimatorSet = AnimatorSet()
            alphaAnimatorSet.duration = SHOW_ALPHA_ANIMATION_DURATION_IN_MS
            alphaAnimatorSet.playTogether(fadeInAnimators)

            // Cancelling a running show or hide keeps two animators from driving the same
            // properties.
            visibilityAnimator?.cancel()
            val combinedAnimatorSet = AnimatorSet()
            // Setting the interpolator on the outer AnimatorSet applies it to every child
            // animation.
            combinedAnimatorSet.interpolator = defaultInterpolator()
            combinedAnimatorSet.playTogether(listOf(translationAnimatorSet, alphaAnimatorSet))
            combinedAnimatorSet.start()
            visibilityAnimator = combinedAnimatorSet
        }
    }

    /**
     * Returns the button's on-screen bounds and the default color of its background tint list, or
     * null for the color when no tint list is set.
     */
    override fun continueButtonRectParams(): Pair<Rect, Int?> {
        val rect = Rect()
        continue_button.getGlobalVisibleRect(rect)
        val buttonColorInt = continue_button.backgroundTintList?.defaultColor
        return Pair(rect, buttonColorInt)
    }

    override fun showContinueButton() {
        continueButtonFullWidth?.let { continueButtonFullWidth ->
            val continueButtonWidthAnimator = ValueAnimator.ofInt(continue_button.width, continueButtonFullWidth).apply {
                addUpdateListener {
                    val layoutParams = continue_button.layoutParams
                    layoutParams.width = it.animatedValue as Int
                    // The layout params are reassigned on each frame so that every new width
                    // triggers a layout.
                    continue_button.layoutParams = layoutParams
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        // When cancelled while attached, the button jumps to full width instead of
                        // stopping partly grown.
                        if (isAttachedToWindow) {
                            continue_button.layoutParams = continue_button.layoutParams.apply { width = continueButtonFullWidth }
                        }
                    }
                })
                duration = 500L
            }
            // The text color goes from the transparent color set in update to white in 200 ms,
            // while the width is still growing.
            val buttonFadeAnimator = continue_button.createColorObjectAnimator("textColor", intArrayOf(Color.WHITE)).apply {
                duration = 200L
            }
            val continueButtonAnimatorSet = AnimatorSet().apply {
                interpolator = defaultInterpolator()
                playTogether(continueButtonWidthAnimator, buttonFadeAnimator)
            }
            continueButtonAnimatorSet.start()
            continueButtonAnimator = continueButtonAnimatorSet
        }
    }

    override fun hide(): Observable<Unit> {
        val animationComplete = PublishSubject.create<Unit>()
        // Clearing the will-not-draw flag lets this layout run its own draw pass during the slide.
        setWillNotDraw(false)
        post {
            visibilityAnimator?.cancel()
            // Moves the view down by its own height, which takes it fully below where it was laid
            // out.
            visibilityAnimator = createObjectAnimator("translationY", floatArrayOf(height.toFloat())).apply {
                interpolator = defaultInterpolator()
                duration = HIDE_ANIMATION_DURATION_IN_MS
                addListener(object : AnimatorListenerAdapter() {
                    // An Android animator also calls onAnimationEnd after it is cancelled, so this
                    // Observable still finishes if a later show or hide cancels the slide.
                    override fun onAnimationEnd(animation: Animator?) = onAnimationFinish(animationComplete)
                })
                start()
            }
        }
        // The subject is returned before the posted animation starts. A caller that subscribes
        // right away therefore receives the single value and then completion.
        return animationComplete.single()
    }

    private fun onAnimationFinish(animationComplete: PublishSubject<Unit>) {
        // Emits once and then completes, which satisfies single() in hide.
        animationComplete.onNext(null)
        animationComplete.onCompleted()
    }

    /**
     * Holds the latest show or hide animation so the next call, or detaching, can cancel it.
     */
    internal var visibilityAnimator: Animator? = null

    /**
     * The slide distance is in dp and the durations are in milliseconds.
     */
    companion object {
        private const val SHOW_TRANSLATION_Y_IN_DP = 40f
        private const val SHOW_ALPHA_ANIMATION_DURATION_IN_MS = 200L
        private const val SHOW_TRANSLATION_ANIMATION_DURATION_IN_MS = 500L
        private const val HIDE_ANIMATION_DURATION_IN_MS = 500L
    }
}
