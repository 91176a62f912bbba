/*
 * Shows a bottom sheet where the courier picks how many unavailable items were replaced or
 * removed, up to `counter.count`. The `init` block makes the sheet wrap its content, inflates the
 * header and footer, sets the title from `counter.type`, and sets the counter to 0 with
 * `counter.count` as its maximum. The rest is driven through
 * `FleetFiveUnavailableItemCountScreen`. `subscribeToButtonUpdates` feeds counter changes and
 * `primary_button` clicks into the caller's subjects, and `shouldEnableContinueButton` swaps
 * between the enabled and disabled submit buttons. A tap on the disabled button pulses the plus
 * button, and `stopAnimations` ends that pulse.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.UnavailableItemCountType
import com.jalnolin.android.courier.model.UnavailableItemCounter
import com.jalnolin.android.courier.utils.animation.AnimationHelper
import com.jalnolin.android.courier.view.IncrementDecrementCounterView
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getString
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUnavailableItemCountScreen
import rx.subjects.PublishSubject

@ActivityScope
@SuppressLint("ViewConstructor")
class FleetFiveUnavailableItemCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val counter: UnavailableItemCounter
) : FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveUnavailableItemCountScreen {

    /**
     * Holds the latest pulse so `stopAnimations` can end it. It stays null until the disabled
     * submit button is first tapped, and each tap replaces it.
     */
    private var plusIconsAnimatorSet: AnimatorSet? = null

    companion object {
        /**
         * This is the scale value handed to `AnimationHelper.pulseAnimation` for the plus button.
         */
        private const val PLUS_BUTTON_SCALE_UP_VALUE = 1.25f
    }

    init {
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).setBackgroundResource(R.drawable.fleet_five_sheet_background_white)
        findViewById<ConstraintLayout>(R.id.handle_bar_container).setBackgroundResource(R.drawable.fleet_five_sheet_background_white)
        // Each stub needs its layout resource set before `inflate`. Once inflated, the stub is
        // replaced in the hierarchy, so it can be inflated only once per view.
        findViewById<ViewStub>(R.id.scrollable_header_view).setLayoutResource(R.layout.fleet_five_unavailable_item_count_header)
        findViewById<ViewStub>(R.id.scrollable_header_view).inflate()
        findViewById<ViewStub>(R.id.scrollable_footer_view).setLayoutResource(R.layout.fleet_five_unavailable_item_count_footer)
        findViewById<ViewStub>(R.id.scrollable_footer_view).inflate()
        // This `when` is used as an expression, so it must cover every `UnavailableItemCountType`.
        // Adding a new type fails to compile here until a title is chosen for it.
        findViewById<TextView>(R.id.title_view).text = when (counter.type) {
            UnavailableItemCountType.REPLACED_COUNT ->
                context.getString(R.string.fleet_five_unavailable_item_replaced_title)
            UnavailableItemCountType.REMOVED_COUNT ->
                context.getString(R.string.fleet_five_unavailable_item_removed_title)
        }

        // The counter starts at 0, with the maximum taken from the model. For example, a count of
        // 3 caps the counter at 3. `setInitialCounterValue` can later replace the starting value.
        findViewById<IncrementDecrementCounterView>(R.id.counter_view).setCounterValue(0)
        findViewById<IncrementDecrementCounterView>(R.id.counter_view).setCounterMax(counter.count)

        findViewById<Button>(R.id.primary_button).text = getString(R.string.submit)
        findViewById<Button>(R.id.submit_button_disabled).text = getString(R.string.submit)
        // Tapping the disabled submit button submits nothing. It only starts a pulse on the
        // counter's plus button.
        findViewById<Button>(R.id.submit_button_disabled).setOnClickListener {
            animatePlusIcons()
        }
    }

    /**
     * Drops input events already queued on the enabled submit and back buttons, so those pending
     * taps are not delivered.
     */
    override fun cancelPendingUIEventsOnButtons() {
        findViewById<View>(R.id.submit_button_enabled).cancelPendingInputEvents()
        findViewById<Button>(R.id.back_button).cancelPendingInputEvents()
    }

    override fun setInitialCounterValue(counterValue: Int) {
        findViewById<IncrementDecrementCounterView>(R.id.counter_view).setCounterValue(counterValue)
    }

    /**
     * Exactly one of the two submit buttons is visible at a time. `GONE` also removes the hidden
     * one from layout.
     */
    override fun shouldEnableContinueButton(shouldEnable: Boolean) {
        findViewById<View>(R.id.submit_button_enabled).visibility = if (shouldEnable) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.submit_button_disabled).visibility = if (shouldEnable) View.GONE else View.VISIBLE
    }

    override fun subscribeToButtonUpdates(
        counterUpdatesSubject: PublishSubject<Int>,
        submitCountSubject: PublishSubject<Unit>
    ) {
        // Every value the counter view emits is passed on unchanged to `counterUpdatesSubject`.
        findViewById<IncrementDecrementCounterView>(R.id.counter_view).counterUpdateObservable
            .errorlessSubscribe {
                counterUpdatesSubject.onNext(it)
            }
        // Clicks on `primary_button` reach `submitCountSubject` through the inherited
        // `subscribeToButtonClicks` helper.
        subscribeToButtonClicks(findViewById<Button>(R.id.primary_button), submitCountSubject)
        // Back hides the sheet and reports the dismissal, as a back press does.
        findViewById<Button>(R.id.back_button).setOnClickListener { hide(emitDismissed = true) }
    }

    override fun stopAnimations() {
        // Nothing happens if no pulse has run yet. Otherwise `end()` jumps the current set to its
        // final values.
        plusIconsAnimatorSet?.end()
    }

    private fun animatePlusIcons() {
        // Every call builds a new set and overwrites the field, so `stopAnimations` reaches only
        // the most recent one.
        plusIconsAnimatorSet = AnimationHelper.pulseAnimation(
            listOf(
                findViewById<IncrementDecrementCounterView>(R.id.counter_view).findViewById<ImageButton>(R.id.plus_button)
            ),
            PLUS_BUTTON_SCALE_UP_VALUE
        )
        plusIconsAnimatorSet?.start()
    }
}
