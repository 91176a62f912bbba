/*
 * Implements the worksheet overview bottom sheet, filling three view stubs with a header, a
 * completion hint and a footer when it is built. update binds header and footer data and routes
 * button taps into the screen's subjects. While the view is attached, it subscribes to the sheet's
 * background-fade percentage, which drives header alphas, vertical translations and a delayed
 * highlight fade on the delivery notes. Tapping the disabled completion button plays a pulse hint
 * on chosen order rows and on the hint text. A curbside check-in sheet is created on first use and
 * reused afterwards, and it overlays this sheet while shown.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.utils.animation.AnimationHelper
import com.jalnolin.android.courier.view.FleetFiveAvatarImageView
import com.jalnolin.android.courier.view.SlideButton
import com.jalnolin.android.courier.view.WaypointImage
import com.jalnolin.android.courier.view.WaypointPlaceholderImage
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCurbsidePickupCheckInScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOverviewScreen
import com.jalnolin.android.courier.waypoint.view.DeliveryNotesView

import org.jetbrains.anko.dimen

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * The worksheet behavior version goes to the superclass, and updateWorksheetVersion can change it
 * later.
 */
class FleetFiveWorksheetOverviewView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        worksheetVersion: BottomSheetBehaviorVersion = BottomSheetBehaviorVersion.V1
) : FleetFiveSheetView(context, attrs, defStyleAttr, worksheetVersion), FleetFiveWorksheetOverviewScreen {

    companion object {

        private const val COMPLETION_HINT_TEXT_ALPHA_DURATION_MS = 300L
        /**
         * Scale factors for the completion hint pulse: 1.05 grows order rows by five percent and
         * 1.02 grows the hint text by two percent.
         */
        private const val COMPLETION_HINT_ORDER_ITEM_SCALE_UP_VALUE = 1.05f
        private const val COMPLETION_HINT_TEXT_SCALE_UP_VALUE = 1.02f

        /**
         * Header and scroll content are drawn at half opacity while loading.
         */
        private const val LOADING_ALPHA = 0.5f

        /**
         * Once the sheet is fully expanded, the notes keep the highlight for two seconds and then
         * fade back to normal over 300 ms.
         */
        private const val DELIVERY_NOTES_BACKGROUND_TRANSITION_DELAY_MS = 2000L
        private const val DELIVERY_NOTES_BACKGROUND_TRANSITION_DURATION_MS = 300L
    }

    private var normalBackgroundColor = context.compat.getColor(R.color.black_l97)
    private var highlightColor = context.compat.getColor(R.color.new_pm_attention_lightest)
    /**
     * Holds the highlight until the first fade-back ends, then holds the normal color, so later
     * partial percents blend normal into normal. It is set back to highlight only when the percent
     * reaches 0.
     */
    private var notesBackgroundSecondColor = highlightColor

    /**
     * Assigned in onAttachedToWindow; onDetachedFromWindow and updateWorksheetVersion read it, so
     * it must be subscribed before either runs.
     */
    private lateinit var backgroundFadeChangeSubscription: Subscription

    /**
     * Created without a looper argument, so it uses the constructing thread's looper. It holds the
     * posted runnable that starts the notes fade, and cancelNotesBackgroundColorAnimation clears
     * it.
     */
    private val notesBackgroundColorHandler = Handler()
    private var notesBackgroundColorAnimator: ValueAnimator? = null
    private var completionHintAnimatorSet: AnimatorSet? = null
    /**
     * Passed to RecyclerView.getChildAt, so these index currently attached child views, not
     * adapter positions.
     */
    private var completionHintOrderItemIndicesToAnimate: List<Int> = emptyList()

    private var curbsidePickupCheckInSheetView: FleetFiveCurbsidePickupCheckInSheetView? = null

    /**
     * The header, hint and footer layouts have to be inflated here, before update or the header
     * transition look up views by id inside them.
     */
    init {
        findViewById<ViewStub>(R.id.scrollable_header_view).apply {
            this.layoutResource = R.layout.fleet_five_worksheet_overview_header
            inflate()
        }
        findViewById<ViewStub>(R.id.recycler_view_footer_view).apply {
            this.layoutResource = R.layout.fleet_five_worksheet_completion_hint_text
            inflate()
        }
        findViewById<ViewStub>(R.id.scrollable_footer_view).apply {
            this.layoutResource = R.layout.fleet_five_worksheet_overview_footer
            inflate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each fade percent is clamped and applied to the header in updateHeaderTransition.
        backgroundFadeChangeSubscription = backgroundFadePercentChangeObservable.errorlessSubscribe {
            updateHeaderTransition(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the hint pulse and stops the header from reacting to fade changes once the view
        // leaves the window.
        completionHintAnimatorSet?.cancel()
        backgroundFadeChangeSubscription.unsubscribe()
    }

    /**
     * Adds vertical spacing below every item except the last, and only when there are at least two
     * items. With 3 items, positions 0 and 1 get the spacing and position 2 gets none; a single
     * item gets none.
     */
    override fun additionalItemDecorationOrNull(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            fun isNotLastChild(itemCount: Int) = parent.getChildAdapterPosition(view) < (itemCount - 1)
            parent.adapter?.itemCount?.let { itemCount ->
                if (itemCount > 1 && isNotLastChild(itemCount)) {
                    outRect.bottom = context.dimen(R.dimen.fleet_five_worksheet_order_item_vertical_spacing)
                }
            }
        }
    }

    /**
     * Blocks sheet dragging only when the completion button is enabled and the touch lands inside
     * it, so the slide gesture goes to the button.
     */
    override fun shouldPreventSheetSlideWithTouchPoint(parent: CoordinatorLayout, x: Int, y: Int) = (
            with(findViewById<SlideButton>(R.id.completion_button)) {
                isEnabled && parent.isPointInChildBounds(this, x, y)
            })

    override fun update(
            header: FleetFiveWorksheetOverviewScreen.Header,
            adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
            footer: FleetFiveWorksheetOverviewScreen.Footer,
            imageLoader: ImageLoaderManager,
            completionHintOrderItemIndicesToAnimate: List<Int>,
            completionButtonText: String
    ) {
        // Kept for performCompletionHintAnimation, which runs later on a tap of the disabled
        // button.
        this.completionHintOrderItemIndicesToAnimate = completionHintOrderItemIndicesToAnimate

        update(adapter)

        findViewById<ImageButton>(R.id.contact_button).apply {
            // The contact button is shown and wired only when a click subject is supplied;
            // otherwise it is hidden.
            this.isVisible = with(header.contactButtonClickSubject) {
                if (this != null) {
                    subscribeToButtonClicks(findViewById<ImageButton>(R.id.contact_button), this)
                    true
                } else {
                    false
                }
            }
        }
        // The help button is wired only if a subject exists, and its visibility is left unchanged
        // here.
        header.helpButtonClickSubject?.let { subscribeToButtonClicks(findViewById<ImageButton>(R.id.help_button), it) }
        subscribeToButtonClicks(findViewById(R.id.navigation_button_container), header.directionsButtonClickSubject)
        findViewById<TextView>(R.id.name_text).text = header.name
        findViewById<TextView>(R.id.address_text).text = header.address
        findViewById<DeliveryNotesView>(R.id.notes_container)
                .deliveryNotesData = header.deliveryNotes

        val image = WaypointImage(
                imageLoader,
                header.profileImage.imageUri,
                context.resources.getDimension(R.dimen.fleet_five_sheet_profile_image_dimen),
                context.resources.getDimension(R.dimen.fleet_five_worksheet_header_image_border_width),
                R.color.black_a03
        )
        val placeHolderImage = WaypointPlaceholderImage(
                header.profileImage.placeholderDrawableRes,
                header.profileImage.buyerDefaultText,
                R.dimen.fleet_five_worksheet_avatar_placeholder_font_size
        )
        findViewById<FleetFiveAvatarImageView>(R.id.round_image).update(image, placeHolderImage)

        // On every update the hint text is hidden and set to alpha 0, so the hint animation fades
        // it in from zero.
        findViewById<TextView>(R.id.completion_hint_text).text = footer.text
        findViewById<TextView>(R.id.completion_hint_text).isInvisible = true
        findViewById<TextView>(R.id.completion_hint_text).alpha = 0f

        findViewById<SlideButton>(R.id.completion_button).apply {
            isEnabled = footer.isCompletionEnabled
            text = completionButtonText
            // The tint value is converted with toInt and used as a color resource id.
            footer.buttonTint?.let { this.setTintColorRes(it.toInt()) }
        }

        // When completion is enabled, a tap emits the button's on-screen visible rectangle. When
        // it is disabled, taps on a separate touch view play the hint instead.
        if (footer.isCompletionEnabled) {
            subscribeToButtonClicks(findViewById<SlideButton>(R.id.completion_button)) {
                val buttonLocationOnScreen = Rect()
                findViewById<SlideButton>(R.id.completion_button).getGlobalVisibleRect(buttonLocationOnScreen)
                footer.buttonClickSubject.onNext(buttonLocationOnScreen)
            }
        } else {
            subscribeToButtonClicks(findViewById(R.id.disabled_completion_button_touch_view)) {
                performCompletionHintAnimation()
            }
        }

        // Resets the slide button after each rebinding.
        findViewById<SlideButton>(R.id.completion_button).reset()
    }

    /**
     * Returns whatever Observable the slide button gives for showing or hiding its loading
     * indicator. Loading also shows the touch interceptor and dims the header and scroll view.
     */
    override fun setLoading(loading: Boolean): Observable<Unit> = if (loading) {
        findViewById<View>(R.id.touch_interceptor).visibility = View.VISIBLE
        findViewById<View>(R.id.header_view).alpha = LOADING_ALPHA
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).alpha = LOADING_ALPHA
        findViewById<SlideButton>(R.id.completion_button).showLoadingIndicator()
    } else {
        findViewById<View>(R.id.touch_interceptor).visibility = View.GONE
        findViewById<View>(R.id.header_view).alpha = 1f
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).alpha = 1f
        findViewById<SlideButton>(R.id.completion_button).hideLoadingIndicator()
    }

    /**
     * While loading has the interceptor visible, back is consumed; otherwise the superclass
     * decides.
     */
    override fun onBackPress() = findViewById<View>(R.id.touch_interceptor).isVisible || super.onBackPress()

    override fun resetFooterButton(animated: Boolean) {
        findViewById<SlideButton>(R.id.completion_button).reset(animated)
    }

    override fun stopAnimations() {
        // end() jumps the pulse to its final values, unlike the cancel() used on detach.
        completionHintAnimatorSet?.end()
    }

    /**
     * After the behavior version changes, the fade subscription is replaced so percentages come
     * from the current observable. This happens only while attached, because onAttachedToWindow
     * subscribes again anyway.
     */
    override fun updateWorksheetVersion(version: BottomSheetBehaviorVersion) {
        updateBottomSheetBehaviorVersion(version)
        if (isAttachedToWindow()) {
            backgroundFadeChangeSubscription.unsubscribe()
            backgroundFadeChangeSubscription = backgroundFadePercentChangeObservable.errorlessSubscribe {
                updateHeaderTransition(it)
            }
        }
    }

    override fun cancelPendingUIEventsOnButtons() {
        findViewById<ImageButton>(R.id.help_button).cancelPendingInputEvents()
        findViewById<SlideButton>(R.id.completion_button).cancelPendingInputEvents()
    }

    override val sheetStateObservable get() = stateObservable

    /**
     * Bottom padding is the larger of the two sheets' visible heights, each measured as layout
     * height minus sheet top. For example, own 1000−600=400 and curbside 1000−700=300 give 400.
     * Without a curbside view, the 0 floors the result at zero.
     */
    override val padding: Padding get() {
        val top = curbsidePickupCheckInSheetView?.let {
            it.findViewById<CoordinatorLayout>(R.id.fleet_five_sheet_layout).height - it.findViewById<ConstraintLayout>(R.id.fleet_five_sheet).top
        } ?: 0
        val bottom = Math.max(top, (findViewById<CoordinatorLayout>(R.id.fleet_five_sheet_layout).height - findViewById<ConstraintLayout>(R.id.fleet_five_sheet).top))
        return Padding(
                bottom = bottom
        )
    }

    /**
     * The curbside view is built and added only once, then reused. Each call rebinds it, shows it
     * and collapses this sheet beneath it.
     */
    override fun showCurbsidePickupBlocker(header: FleetFiveCurbsidePickupCheckInScreen.Header, checkInButtonClickSubject: PublishSubject<Unit>) {
        (curbsidePickupCheckInSheetView ?: FleetFiveCurbsidePickupCheckInSheetView(context).also {
            addView(it)
        }).apply {
            this.update(header, checkInButtonClickSubject)
            this.show()
            curbsidePickupCheckInSheetView = this
            goTo(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    override fun hideCurbsidePickupBlocker() {
        curbsidePickupCheckInSheetView?.hide()
        // Hides the blocker if it exists and expands this sheet again.
        goTo(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun setCurbsidePickupBlockerLoading(isLoading: Boolean) {
        curbsidePickupCheckInSheetView?.setLoading(isLoading)
    }

    /**
     * Clamps the fade percent into 0..1, so 1.3 becomes 1 and −0.2 becomes 0. Contact, avatar and
     * help take the percent as alpha. The text, navigation, notes and list shift up by
     * (1−percent)×name top: with top 80, percent 0.5 gives −40, and percent 1 leaves them in
     * place.
     */
    private fun updateHeaderTransition(initialPercent: Float) {
        val percent = when {
            initialPercent < 0 -> 0f
            initialPercent < 1 -> initialPercent
            else -> 1f
        }

        animateNotesBackgroundColor(percent)
        findViewById<ImageButton>(R.id.contact_button).alpha = percent
        findViewById<FleetFiveAvatarImageView>(R.id.round_image).alpha = percent
        findViewById<ImageButton>(R.id.help_button).alpha = percent

        ((percent - 1) * findViewById<TextView>(R.id.name_text).top)
                .let { yTranslation ->
                    findViewById<TextView>(R.id.name_text).translationY = yTranslation
                    findViewById<LinearLayout>(R.id.navigation_button_container).translationY = yTranslation
                    findViewById<DeliveryNotesView>(R.id.notes_container).translationY = yTranslation
                    findViewById<RecyclerView>(R.id.recycler_view).translationY = yTranslation
                }
    }

    /**
     * Listeners are removed before cancel because cancelling an animator also fires
     * onAnimationEnd. Otherwise an interrupted fade would switch the second color to normal. The
     * handler is cleared too, so a posted start that has not run yet is dropped.
     */
    private fun cancelNotesBackgroundColorAnimation() {
        notesBackgroundColorHandler.removeCallbacksAndMessages(null)
        notesBackgroundColorAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        notesBackgroundColorAnimator = null
    }

    /**
     * Every call first cancels any pending or running fade. Between 0 and 1 the notes blend normal
     * toward the second color, so 0.25 gives three quarters normal. At exactly 1 the delayed
     * fade-back is scheduled, and at 0 the highlight is re-armed.
     */
    private fun animateNotesBackgroundColor(percent: Float) {
        cancelNotesBackgroundColorAnimation()
        if (percent < 1f && percent > 0) {
            findViewById<DeliveryNotesView>(R.id.notes_container).setBackgroundColor(
                    ColorUtils.blendARGB(
                            normalBackgroundColor,
                            notesBackgroundSecondColor,
                            percent
                    )
            )
        } else if (percent == 1f) {
            notesBackgroundColorHandler.post {
                findViewById<DeliveryNotesView>(R.id.notes_container).setBackgroundColor(notesBackgroundSecondColor)
                // ObjectAnimator drives the view's setBackgroundColor through the
                // "backgroundColor" property name, starting from the second color and ending at
                // normal.
                val colorChange: ValueAnimator = ObjectAnimator.ofInt(
                        findViewById<DeliveryNotesView>(R.id.notes_container),
                        "backgroundColor",
                        notesBackgroundSecondColor,
                        normalBackgroundColor
                ).apply {
                    // ArgbEvaluator interpolates each color channel separately; plain int
                    // interpolation would pass through unrelated colors.
                    setEvaluator(ArgbEvaluator())
                    duration = DELIVERY_NOTES_BACKGROUND_TRANSITION_DURATION_MS
                    startDelay = DELIVERY_NOTES_BACKGROUND_TRANSITION_DELAY_MS
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // From here on, partial percents no longer show the highlight until a
                            // percent of 0 resets it.
                            notesBackgroundSecondColor = normalBackgroundColor
                        }
                    })
                }
                notesBackgroundColorAnimator = colorChange
                colorChange.start()
            }
        } else if (percent == 0f) {
            // reset color when declines
            notesBackgroundSecondColor = highlightColor
        }
    }

    private fun performCompletionHintAnimation() {
        // Taps during a running hint are ignored, so pulses never stack.
        if (completionHintAnimatorSet != null && completionHintAnimatorSet?.isRunning == true) {
            return
        }

        val orderItemsToScale = completionHintOrderItemIndicesToAnimate
                .map { findViewById<RecyclerView>(R.id.recycler_view).getChildAt(it) }

        // The text is made visible before the animators start, so the alpha animation from 0 to 1
        // can be seen.
        findViewById<TextView>(R.id.completion_hint_text).isVisible = true
        completionHintAnimatorSet = AnimatorSet().apply {
            playTogether(
                    AnimationHelper.pulseAnimation(orderItemsToScale, COMPLETION_HINT_ORDER_ITEM_SCALE_UP_VALUE),
                    AnimationHelper.pulseAnimation(listOf(findViewById<TextView>(R.id.completion_hint_text)), COMPLETION_HINT_TEXT_SCALE_UP_VALUE),
                    findViewById<TextView>(R.id.completion_hint_text).createObjectAnimator("alpha", 1f).apply {
                        duration = COMPLETION_HINT_TEXT_ALPHA_DURATION_MS
                        interpolator = DecelerateInterpolator()
                    }
            )
            start()
        }
    }
}
