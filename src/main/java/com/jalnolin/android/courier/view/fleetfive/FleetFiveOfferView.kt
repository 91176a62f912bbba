package com.jalnolin.android.courier.view.fleetfive

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOfferDetailsListItem
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOfferDetailsSheetView
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.screen.FleetFiveOfferScreen

import kotlinx.android.synthetic.main.fleet_five_offer_view.view.*

import org.jetbrains.anko.dimen

import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * View showing a Fleet Five offer, with its entrance, exit and loading animations.
 */
class FleetFiveOfferView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr),
        FleetFiveOfferScreen {

    // Subscriptions
    private val attachedSubscriptions = CompositeSubscription()
    private val visibleSubscriptions = CompositeSubscription()

    private val translationAnimationDistance = context.dimen(R.dimen.fleet_five_controls_vertical_translation_animation_distance).toFloat()
    private var timerAnimator: ValueAnimator? = null
    private var loadingAnimatorSet: AnimatorSet? = null
    private var viewReadyRunnable: Runnable? = null
    private var onDismiss: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.fleet_five_offer_view, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The dismiss subscription lives from attach to detach and drives onDetailsDismissed.
        attachedSubscriptions.add(offer_details_sheet_view.willDismissObservable.errorlessSubscribe { onDetailsDismissed() })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Drops all subscriptions and cancels animators so no callbacks reach a detached view.
        attachedSubscriptions.clear()
        visibleSubscriptions.clear()

        timerAnimator?.cancel()
        loadingAnimatorSet?.cancel()
    }

    /**
     * Shows Fleet Five out to the courier's screen.
     *
     * @param badgeResId Resource ID of the badge to show on the accept button, or null.
     * @param deliveriesCount The number of deliveries this offer represents.
     * @param extraInfo String to be displayed in the "extra information" text view (If available, otherwise null).
     * @param orderItems Order items for each order in offer.
     * @param closeButtonTapPublishSubject Subject to be notified when a close button is tapped.
     * @param imageLoader image loader to use.
     * @param viewReadyCallback Callback to notify when the view is laid out and ready for use.
     */
    override fun show(badgeResId: Int?, deliveriesCount: Int, extraInfo: String?, orderItems: List<FleetFiveOfferDetailsListItem>, acceptButtonTapPublishSubject: PublishSubject<Pair<FleetFiveOfferScreen.AcceptButtonTapSource, Rect>>, closeButtonTapPublishSubject: PublishSubject<Unit>, viewDetailsButtonTapPublishSubject: PublishSubject<Unit>?, imageLoader: ImageLoaderManager, viewReadyCallback: () -> Unit) {
        // Clears the previous show's button subscriptions, so repeated calls never stack tap
        // handlers.
        visibleSubscriptions.clear()

        // Accept button
        subscribeToAcceptButtonTap(acceptButtonTapPublishSubject)

        // Close button
        subscribeToButtonTap(skip_button, closeButtonTapPublishSubject)

        // View Details button
        viewDetailsButtonTapPublishSubject?.let {
            view_details_button.visibility = View.VISIBLE
            subscribeToButtonTap(view_details_button, it)
        } ?: run {
            view_details_button.visibility = View.GONE
        }

        accept_button.badgeResId = badgeResId
        accept_button.deliveriesCount = deliveriesCount
        extra_info_text.setTextOrMakeViewGone(extraInfo)

        // Details
        offer_details_sheet_view.visibility = View.GONE
        offer_details_sheet_view.hide(false)
        // The height is given as a lambda, so it is read whenever the sheet calls it, not when
        // show runs.
        offer_details_sheet_view.update(orderItems, imageLoader) {
            height - accept_button.getShrunkTop()
        }

        presentBase()

        visibility = View.VISIBLE

        // The runnable is kept in a field so hide can remove it with removeCallbacks if it has not
        // run yet.
        viewReadyCallback.let {
            viewReadyRunnable = Runnable { it() }
            this.post(viewReadyRunnable)
        }
    }

    override fun isOfferDetailShowing(): Boolean {
        // The sheet's visibility acts as the showing flag here. It is set to GONE by show and
        // hideOfferDetail.
        return offer_details_sheet_view.visibility == View.VISIBLE
    }

    override fun hideOfferDetail(animated: Boolean)  {
        offer_details_sheet_view.visibility = View.GONE
        offer_details_sheet_view.hide(animated)
    }

    override fun hide(animated: Boolean) {
        visibleSubscriptions.clear()
        dismissBase(animated)

        // Hides the sheet only when it is marked visible, so a hidden sheet is not hidden again.
        if (isOfferDetailShowing()) {
            offer_details_sheet_view.hide(animated)
        }

        timerAnimator?.cancel()
        // Stops a pending ready callback from firing after the offer is hidden.
        this.removeCallbacks(viewReadyRunnable)
    }

    override fun startAcceptTimer(timeRemainingInMs: Long) {
        ValueAnimator.ofFloat(1f, 0f).run {
            addUpdateListener { animation: ValueAnimator ->
                accept_button.offerTimeRemainingPercent = animation.animatedValue as Float
            }
            // ValueAnimator rejects a negative duration, so an expired timer is clamped to 0,
            // which jumps straight to the end value of 0.
            duration = if (timeRemainingInMs > 0) timeRemainingInMs else 0
            interpolator = LinearInterpolator()
            start()
            timerAnimator = this
        }
    }

    /**
     * Starts the loading animation observable and must be subscribed to to have the animation will start playing.
     */
    override fun beginLoadingAnimationObservable(): Observable<Unit> {
        // Nothing runs until subscription, and each new subscription restarts the loading
        // animation.
        return Observable.create<Unit> {
            accept_button.stopPulseAnimation()
            accept_button.startLoadingIndicationAnimation()

            val animators = mutableListOf<Animator>(accept_button.loadingPresentationAnimation(),
                    skip_button.createObjectAnimator("translationY", floatArrayOf(-translationAnimationDistance)),
                    skip_button.createObjectAnimator("alpha", floatArrayOf(0f)))

            // Pushes views down by the distance from the accept button's bottom to the view's
            // bottom. For example, height 1000 and bottom 900 give 100 px.
            val extraAndDetailsNeededTranslation = (height - accept_button.bottom).toFloat()

            // Hide extra info text if shown.
            if (extra_info_text.visibility == View.VISIBLE) {
                animators.add(extra_info_text.createObjectAnimator("translationY", floatArrayOf(extraAndDetailsNeededTranslation)))
                animators.add(extra_info_text.createObjectAnimator("alpha", floatArrayOf(0f)))
            }
            // Hide view details button if shown.
            if (view_details_button.visibility == View.VISIBLE) {
                animators.add(view_details_button.createObjectAnimator("translationY", floatArrayOf(extraAndDetailsNeededTranslation)))
                animators.add(view_details_button.createObjectAnimator("alpha", floatArrayOf(0f)))
            }

            // Cancels any running loading or cancel set first, so two sets never drive the same
            // properties at once.
            loadingAnimatorSet?.cancel()

            loadingAnimatorSet = AnimatorSet().apply {
                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    // Notifies subscribers only from onAnimationEnd. The Unit value is sent as
                    // null, the RxJava 1 convention for Unit streams.
                    override fun onAnimationEnd(animator: Animator) {
                        // When loading animation is complete, notify Observable listeners.
                        it.onNext(null)
                        it.onCompleted()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })

                // The set's duration applies to every child, so all loading animators run 500 ms
                // together.
                duration = 500L
                playTogether(*animators.toTypedArray())
                start()
            }
        }
    }

    /**
     * Cancels the loading animation and restores the view to its initial state.
     */
    override fun cancelLoadingAnimation() {
        accept_button.startPulseAnimation()

        val animators = mutableListOf<Animator>(accept_button.loadingCancelationAnimation(),
                skip_button.createObjectAnimator("translationY", floatArrayOf(0f)),
                skip_button.createObjectAnimator("alpha", floatArrayOf(1f)))

        // Show extra info text if needed.
        if (extra_info_text.visibility == View.VISIBLE) {
            animators.add(extra_info_text.createObjectAnimator("translationY", floatArrayOf(0f)))
            animators.add(extra_info_text.createObjectAnimator("alpha", floatArrayOf(1f)))
        }
        // Show view details button if needed.
        if (view_details_button.visibility == View.VISIBLE) {
            animators.add(view_details_button.createObjectAnimator("translationY", floatArrayOf(0f)))
            animators.add(view_details_button.createObjectAnimator("alpha", floatArrayOf(1f)))
        }

        // Cancels a loading set that may be mid-flight. The restore animators then start from the
        // views' current values.
        loadingAnimatorSet?.cancel()

        loadingAnimatorSet = AnimatorSet().apply {
            duration = 300L
            playTogether(*animators.toTypedArray())
            start()
        }
    }

    /**
     * Gets the padding taken by the skip button at the top and by the accept button
     * and extra info text at the bottom.
     */
    override val padding: Padding get() {
        // Bottom padding is the accept button plus extra info heights, less the text's bottom
        // margin. For example, 120 + 40 - 16 = 144.
        return Padding(0,(skip_button.bottom),0,(accept_button.height + extra_info_text.height) - ((extra_info_text.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
    }

    /**
     * Shows the details of the Fleet Five offer and sets a callback to be called when the details are dismissed.
     *
     * @param onDismiss Callback to be notified of details dismiss
     */
    override fun showDetails(onDismiss: () -> Unit) {

        // Cancels the button's elevation so its total Z is 0 while details are shown. It is
        // restored in onDetailsDismissed.
        skip_button.translationZ = -skip_button.elevation

        accept_button.shrink()

        val extraAndDetailsNeededTranslation = (height - accept_button.top).toFloat()

        // Hide extra info text if shown.
        if (extra_info_text.visibility == View.VISIBLE) {
            extra_info_text.animate().translationY(extraAndDetailsNeededTranslation).alpha(0f)
        }
        // Hide view details button.
        view_details_button.animate().translationY(extraAndDetailsNeededTranslation).alpha(0f)

        offer_details_sheet_view.show()

        // Kept for onDetailsDismissed, which calls it when the sheet dismisses.
        this.onDismiss = onDismiss
    }

    /**
     * Callback that finishes the animation for the dismissal of the details component
     */
    private fun onDetailsDismissed() {

        // Restores the skip button's Z to its elevation.
        skip_button.translationZ = 0f

        accept_button.unshrink()

        // Show extra info text if needed.
        if (extra_info_text.visibility == View.VISIBLE) {
            extra_info_text.animate().translationY(0f).alpha(1f)
        }
        // Show view details button.
        view_details_button.animate().translationY(0f).alpha(1f)

        // Invokes the callback stored by showDetails. It is a no-op if showDetails was never
        // called.
        onDismiss()
    }

    /**
     * Sets up the entrance the the sub offer views
     */
    private fun presentBase() {
        // Change view elements so they start out hidden
        skip_button.translationY = -translationAnimationDistance

        // Resets any shrink left by an earlier showDetails, without animating, before the entrance
        // starts.
        accept_button.unshrink(false)

        // The distance from the accept button's top to the view's bottom, so the button starts
        // just below the edge. For example, height 1000 and top 850 give 150 px.
        val buttonNeededTranslation = (height - accept_button.top).toFloat()
        accept_button.translationY = buttonNeededTranslation

        extra_info_text.run {
            // Move extra info text if needed
            if (visibility == View.VISIBLE) {
                translationY = buttonNeededTranslation
            }
        }

        view_details_button.run {
            // Move view details button if needed.
            if (visibility == View.VISIBLE) {
                translationY = buttonNeededTranslation
            }
        }

        // Fades in only the views that are visible; GONE views are left untouched.
        skip_button.alpha = 0f
        accept_button.alpha = 0f

        extra_info_text.run {
            // Hide extra info text if needed.
            if (visibility == View.VISIBLE) {
                alpha = 0f
            }
        }

        view_details_button.run {
            // Hide view details button if needed.
            if (visibility == View.VISIBLE) {
                alpha = 0f
            }
        }

        fleet_five_offer_container.visibility = View.VISIBLE
        // Posted so the hidden start values above are applied before the entrance animations run.
        post {
            accept_button.startPulseAnimation()
            skip_button.animate().translationY(0f).alpha(1f)
            accept_button.animate().translationY(0f).alpha(1f)
            extra_info_text.run {
                // Animate extra info text if needed.
                if (visibility == View.VISIBLE) {
                    animate().translationY(0f).alpha(1f)
                }
            }
            view_details_button.run {
                // Animate view details button if needed.
                if (visibility == View.VISIBLE) {
                    animate().translationY(0f).alpha(1f)
                }
            }
        }
    }

    /**
     * Animates the offer off screen and hides the entire FleetFiveOffer view
     *
     * @param animated Whether to animate the views out or hide the container at once
     */
    private fun dismissBase(animated: Boolean = true) {
        accept_button.stopPulseAnimation()

        if (animated) {
            (this).post {
                skip_button.animate().translationY(-translationAnimationDistance).alpha(0f)

                val buttonNeededTranslation = (height - accept_button.top).toFloat()
                extra_info_text.run {
                    // Animate extra info text if needed.
                    if (visibility == View.VISIBLE) {
                        animate().translationY(buttonNeededTranslation).alpha(0f)
                    }
                }
                view_details_button.run {
                    // Animate view details button if needed.
                    if (visibility == View.VISIBLE) {
                        animate().translationY(buttonNeededTranslation).alpha(0f)
                    }
                }

                accept_button.animate().translationY(buttonNeededTranslation).alpha(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator?) {
                        // The listener is cleared because a view's ViewPropertyAnimator keeps it
                        // for later animate() calls. The container is hidden only when the exit
                        // ends.
                        accept_button.animate().setListener(null)
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        accept_button.animate().setListener(null)
                        fleet_five_offer_container.visibility = View.GONE
                    }
                })
            }
        } else {
            // When not animated, the container is hidden at once with no exit animation.
            fleet_five_offer_container.visibility = View.GONE
        }
    }

    /**
     * Subscribes to the tapped state of the accept button.
     */
    private fun subscribeToAcceptButtonTap(publishSubject: PublishSubject<Pair<FleetFiveOfferScreen.AcceptButtonTapSource, Rect>>) {
        visibleSubscriptions.add(accept_button.debouncedClicks().errorlessSubscribe {
            // The tap source depends on whether the details sheet is showing at tap time.
            val acceptTappedSource = if (offer_details_sheet_view.isShowing()) {
                FleetFiveOfferScreen.AcceptButtonTapSource.DETAILS
            } else {
                FleetFiveOfferScreen.AcceptButtonTapSource.OFFER
            }
            // Sends the accept button's on-screen rectangle along with the tap source.
            publishSubject.onNext(Pair(acceptTappedSource, Rect().also { accept_button.getGlobalVisibleRect(it) }))
        })
    }

    /**
     * Subscribes to the tap state of the buttons.
     */
    private fun subscribeToButtonTap(button: View, publishSubject: PublishSubject<Unit>) {
        visibleSubscriptions.add(button.debouncedClicks().errorlessSubscribe {
            // Unit is emitted as null, following RxJava 1.
            publishSubject.onNext(null)
        })
    }
}
