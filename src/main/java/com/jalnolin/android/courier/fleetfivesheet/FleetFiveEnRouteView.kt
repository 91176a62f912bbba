/*
 * Shows an en-route card with a directions button, waypoint text and an action button whose colors
 * and labels depend on the waypoint kind and whether it is imminent. show() starts a repeating
 * timer that flips the directions label between the navigate string and the current eta. hide(),
 * disableNavigateEtaAnimation() and detaching from the window stop that timer. update() drops
 * earlier click subscriptions, binds both buttons to the caller's subjects, and fills in text,
 * colors and one or two avatars. The eta property is read on every tick, so callers can change it
 * without restarting the timer.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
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

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.view.FleetFiveAvatarImageView
import com.jalnolin.android.courier.view.WaypointImage
import com.jalnolin.android.courier.view.WaypointPlaceholderImage
import com.jalnolin.android.courier.view.earning.StackedRoundImageView
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.screen.FleetFiveEnRouteScreen

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fleet_five_en_route_view.view.*

import messages.fleet.Fleet.Waypoint

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class FleetFiveEnRouteView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FleetFiveEnRouteScreen {

    companion object {
        /**
         * Fling velocity is in pixels per second, and upward flings have negative Y velocity. So
         * only a fling moving upward faster than 100 px/s (for example -250) counts as a press.
         */
        private const val SWIPE_VELOCITY_THRESHOLD = -100
        /**
         * Length of each half of a flip; a full hide-then-reveal takes 250 ms.
         */
        private const val ROTATION_ANIM_DURATION_MS: Long = 125
        /**
         * Period of the eta timer, so the directions label swaps every 2.5 s.
         */
        private const val DIRECTIONS_BUTTON_DURATION: Long = 2500
    }

    /**
     * Holds the debounced directions-button click subscription. It is cleared on every update()
     * and on detach, so a replaced subject stops getting clicks.
     */
    private var compositeSubscription = CompositeSubscription()

    /**
     * Hold the hide-half animators started by updateDirectionsButton, so hide() and
     * disableNavigateEtaAnimation() can cancel a flip in progress.
     */
    private var iconAnimation: ViewPropertyAnimator? = null
    private var textAnimation: ViewPropertyAnimator? = null
    /**
     * Replaced on each show(); null until the first show().
     */
    private var etaIntervalSubscription: Subscription? = null

    private val navigateString: String = context.getString(R.string.fleet_five_en_route_directions_button)

    /**
     * Read on each timer tick; while it is null the label stays on the navigate string.
     */
    override var eta: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fleet_five_en_route_view, this, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops queued clicks so they cannot fire after the view has left the window.
        directions_button.cancelPendingInputEvents()
        action_button.cancelPendingInputEvents()
        compositeSubscription.clear()
        etaIntervalSubscription?.unsubscribe()
    }

    @SuppressLint("RxSubscribeOnError")
    override fun show() {
        visibility = View.VISIBLE

        // Stops any earlier timer, so repeated show() calls do not stack timers.
        etaIntervalSubscription?.unsubscribe()
        // The first tick comes 2.5 s after show(). onBackpressureLatest keeps only the newest tick
        // if the main thread falls behind. observeOn is needed because updateDirectionsButton
        // touches views.
        etaIntervalSubscription = Observable.interval(DIRECTIONS_BUTTON_DURATION, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateDirectionsButton(eta) }

        // Override any text set in .xml file.
        primary_button_text.text = navigateString

        // Primary Button
        val vto = primary_button_text.viewTreeObserver
        // Pins the text view's width to the measured width of the navigate string. Swapping in a
        // shorter or longer eta then does not resize the button.
        vto.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // A measured width of 0 means no layout has happened yet; skipping it
                        // avoids fixing the width at zero.
                        if (primary_button_text.measuredWidth > 0) {
                            primary_button_text.run {
                                layoutParams = layoutParams.apply { width = primary_button_text.measuredWidth }
                            }
                        }
                        // Removing a listener from a dead observer throws IllegalStateException,
                        // so the view's current observer is used instead. Returning true lets the
                        // frame draw.
                        if (vto.isAlive) vto.removeOnPreDrawListener(this)
                        else primary_button_text.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                })
    }

    /**
     * Subtracts the child's top, relative to this view, from this view's bottom, relative to its
     * parent. For example, bottom 1920 and child top 120 give 1800.
     */
    override val padding: Padding
        get() = Padding(
                bottom = bottom - fleet_five_en_route.top
        )

    override fun hide() {
        visibility = View.GONE

        // Cleanup directions_button anims
        etaIntervalSubscription?.unsubscribe()
        // Cancelling stops only the stored hide halves; the timer was already stopped on the line
        // above.
        textAnimation?.cancel()
        iconAnimation?.cancel()
    }

    override fun update(
            directionsButtonClickSubject: PublishSubject<Unit>?,
            text: String?,
            subtext: String,
            actionButtonFirstImageUri: Uri,
            actionButtonSecondImageUri: Uri?,
            actionButtonText: String,
            actionButtonSubtext: String,
            actionButtonClickSubject: PublishSubject<Unit>?,
            isImminent: Boolean,
            showHeader: Boolean,
            kind: Waypoint.Kind,
            imageLoader: ImageLoaderManager,
            buyerDefaultText: String?
    ) {
        // clear() unsubscribes old click subscriptions but, unlike unsubscribe(), leaves the
        // composite usable for the new ones added below.
        compositeSubscription.clear()

        // Simple bucket text elements
        subscribeToPrimaryButton(directions_button, directionsButtonClickSubject)
        text_view.setTextOrMakeViewGone(text)
        subtext_view.text = subtext
        subscribeToActionButton(action_button, actionButtonClickSubject)
        // The stacked images show only when both the header and imminence are set. They are still
        // populated below whenever showHeader is true.
        action_stacked_images.visibility = if (showHeader && isImminent) View.VISIBLE else View.GONE
        action_imminent_text_view.visibility = if (isImminent) View.VISIBLE else View.GONE
        action_imminent_subtext_view.visibility = if (isImminent) View.VISIBLE else View.GONE
        action_not_imminent_text_view.visibility = if (!isImminent) View.VISIBLE else View.GONE

        if (showHeader) {
            val frontAvatarImage = WaypointImage(imageLoader, actionButtonFirstImageUri, context.resources.getDimension(R.dimen.fleet_five_en_route_stacked_images_height),
                context.resources.getDimension(R.dimen.fleet_five_en_route_image_border_width), R.color.white)
            val placeHolderImageModel = WaypointPlaceholderImage(R.drawable.ic_persona_buyer_null, buyerDefaultText,
                R.dimen.font_16)

            // A dropoff always uses the single image, even when a second URI is given; a null
            // second URI does the same for any kind.
            if (kind == Waypoint.Kind.DROPOFF || actionButtonSecondImageUri == null) {
                FleetFiveAvatarImageView.populateImageView(solo_image, frontAvatarImage, placeHolderImageModel)
                action_stacked_images.setImageCount(StackedRoundImageView.ImageCount.SINGLE)
                action_stacked_images.run {
                    layoutParams = layoutParams.apply {
                        // Using the height dimension as the width makes the single-image container
                        // square.
                        width = context.resources.getDimension(R.dimen.fleet_five_en_route_stacked_images_height).toInt()
                    }
                }
            } else {
                FleetFiveAvatarImageView.populateImageView(front_image, frontAvatarImage, placeHolderImageModel)
                val backAvatarImage = WaypointImage(imageLoader, actionButtonSecondImageUri, context.resources.getDimension(R.dimen.fleet_five_en_route_stacked_images_height),
                    context.resources.getDimension(R.dimen.fleet_five_en_route_image_border_width), R.color.white)
                val backPlaceHolderImageModel = WaypointPlaceholderImage(R.drawable.ic_persona_buyer_null, buyerDefaultText,
                    R.dimen.font_16)
                FleetFiveAvatarImageView.populateImageView(back_image, backAvatarImage, backPlaceHolderImageModel)

                action_stacked_images.setImageCount(StackedRoundImageView.ImageCount.DOUBLE)
                action_stacked_images.run {
                    layoutParams = layoutParams.apply {
                        // The double layout uses the wider dimension so the two overlapping
                        // avatars fit.
                        width = context.resources.getDimension(R.dimen.fleet_five_en_route_stacked_images_width).toInt()
                    }
                }
            }
        }

        // Imminent pickups and dropoffs get a solid green or blue background with a white chevron.
        // Any other kind falls back to the transparent, black-chevron style.
        if (isImminent) {
            action_imminent_text_view.text = actionButtonText
            action_imminent_subtext_view.setTextOrMakeViewGone(actionButtonSubtext)
            chevron_icon.setColorFilter(ContextCompat.getColor(context, R.color.white))
            when (kind) {
                Waypoint.Kind.PICKUP -> action_button.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.fleet_five_green
                    )
                )
                Waypoint.Kind.DROPOFF -> action_button.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.fleet_five_blue
                    )
                )
                else -> {
                    // Overrides the VISIBLE set earlier in this method for imminent waypoints.
                    action_imminent_text_view.visibility = View.GONE
                    action_button.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                    chevron_icon.setColorFilter(ContextCompat.getColor(context, R.color.black))
                }
            }
        } else {
            // Kinds other than pickup and dropoff get an empty label.
            chevron_icon.setColorFilter(ContextCompat.getColor(context, R.color.black))
            action_button.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            when (kind) {
                Waypoint.Kind.PICKUP -> action_not_imminent_text_view.text = resources.getString(R.string.fleet_five_en_route_pickup_action_button)
                Waypoint.Kind.DROPOFF -> action_not_imminent_text_view.text = resources.getString(R.string.fleet_five_en_route_dropoff_action_button)
                else -> action_not_imminent_text_view.text = ""
            }

        }
    }

    /**
     * Stops the timer and flips both views once more, leaving the label on the navigate string.
     * The icon flips too, so it stays in step with the text.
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
     * With a null subject no subscription is added; the clear() in update() has already removed
     * the old one.
     */
    private fun subscribeToPrimaryButton(button: View, buttonClickSubject: PublishSubject<Unit>?) {
        if (buttonClickSubject != null) {
            compositeSubscription.add(
                    button.debouncedClicks().errorlessSubscribe {
                        buttonClickSubject.onNext(null)
                    }
            )
        }
    }

    /**
     * Alternates the label: from navigate it goes to the eta, otherwise back to navigate. For
     * example, "Navigate" with eta "5 min" flips to "5 min", and the next tick flips back. A null
     * eta returns before any animation starts.
     */
    private fun updateDirectionsButton(eta: String?) {
        var directionsString = navigateString
        if (primary_button_text.text == navigateString) {
            directionsString = eta ?: return
        }

        // The text is swapped in the end action, while the view is edge-on at 90°, so the change
        // is not seen.
        textAnimation = flipAnimationToHideView(primary_button_text).withEndAction {
            primary_button_text.text = directionsString
            flipAnimationToRevealView(primary_button_text)
        }
        iconAnimation = flipAnimationToHideView(primary_button_icon).withEndAction {
            flipAnimationToRevealView(primary_button_icon)
        }
    }

    /**
     * Turns the view edge-on around the X axis; the accelerate curve speeds it into the hidden
     * position.
     */
    private fun flipAnimationToHideView(view: View): ViewPropertyAnimator {
        return view.animate()
            .rotationX(90f)
            .setDuration(ROTATION_ANIM_DURATION_MS)
            .setInterpolator(AccelerateInterpolator())
    }

    private fun flipAnimationToRevealView(view: View): ViewPropertyAnimator {
        // Starting at -90° makes the reveal continue in the same direction as the hide, so the two
        // halves look like one flip.
        view.rotationX = -90f // place it out of view
        return view.animate()
            .rotationX(0f)
            .setDuration(ROTATION_ANIM_DURATION_MS)
            .setInterpolator(DecelerateInterpolator())
    }

    /**
     * Uses a gesture detector rather than a click listener, so both a tap and a fast upward fling
     * press the button.
     */
    private fun subscribeToActionButton(
        button: View,
        buttonClickSubject: PublishSubject<Unit>?
    ) {
        if (buttonClickSubject != null) {
            val gestureDetectorCompat =
                GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
                    // Returning false here would make the touch listener reject ACTION_DOWN, and
                    // the view would get no further events for the gesture.
                    override fun onDown(e: MotionEvent?): Boolean = true

                    override fun onFling(
                        e1: MotionEvent?,
                        e2: MotionEvent?,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {
                        // Slower or downward flings are still consumed, but they emit nothing.
                        if (velocityY < SWIPE_VELOCITY_THRESHOLD) {
                            buttonClickSubject.onNext(null)
                        }
                        return true
                    }

                    override fun onSingleTapUp(e: MotionEvent?): Boolean {
                        buttonClickSubject.onNext(null)
                        return true
                    }
                })

            button.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean =
                    gestureDetectorCompat.onTouchEvent(event)
            })
        } else {
            // Removes the previous listener so the old subject no longer receives taps.
            button.setOnTouchListener(null)
        }
    }
}
