/*
 * Shows a white bottom sheet that lists commonly missed items, each with a checkbox, above a
 * Continue button. The view configures and inflates its header and footer stubs and shows itself
 * on construction. The screen's caller then passes in the adapter and a click subject through
 * update, which also sets the plural title. On request, the unchecked checkboxes pulse in a
 * staggered hint animation. That animation is kept in one field so later hint requests,
 * stopAnimations and window detachment can reach it.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.createObjectAnimator
import com.jalnolin.android.courier.waypoint.ext.getString
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCommonlyMissedItemsScreen

import rx.subjects.PublishSubject

class FleetFiveCommonlyMissedItemsSheetView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveCommonlyMissedItemsScreen {

    init {
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        findViewById<ConstraintLayout>(R.id.handle_bar_container).backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The stub's layout params are handed to the view it inflates, so the footer takes this
        // wrap-content height once inflated below.
        findViewById<ViewStub>(R.id.scrollable_footer_view).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The layout resource must be set before inflate(), and each stub can be inflated only
        // once.
        findViewById<ViewStub>(R.id.header_view).layoutResource = R.layout.fleet_five_commonly_missed_items_header_view
        findViewById<ViewStub>(R.id.header_view).inflate()

        findViewById<ViewStub>(R.id.scrollable_footer_view).layoutResource = R.layout.fleet_five_commonly_missed_items_footer
        findViewById<ViewStub>(R.id.scrollable_footer_view).inflate()

        findViewById<Button>(R.id.primary_button).text = getString(R.string.continue_string)

        setSheetScrollLock(true)

        show()
    }

    // Holds the most recently started hint animation; it stays null until the first hint runs.
    private var checkmarkViewHintAnimatorSet: AnimatorSet? = null
    override fun shouldDrawHeaderAndFooterDividersOrNull(): Boolean? {
        return false
    }

    override fun update(continueButtonClickSubject: PublishSubject<Unit>,
            commonlyMissedItemsAdapter: FleetFiveMultipleConfirmationAdapter) {
        update(commonlyMissedItemsAdapter)
        subscribeToButtonClicks(findViewById<Button>(R.id.primary_button), continueButtonClickSubject)

        // The title's plural form follows the adapter's item count, so one item and three items
        // give different wording.
        val itemCount = commonlyMissedItemsAdapter.itemCount
        findViewById<TextView>(R.id.title_text).text = resources.getQuantityString(
            R.plurals.fleet_five_commonly_missing_items_title,
            itemCount
        )
    }

    override fun performCheckmarkViewHintAnimation() {
        // Ignores a new request while a hint is still playing, so overlapping animations never
        // scale the same checkboxes.
        if (checkmarkViewHintAnimatorSet?.isRunning == true) {
            return
        }

        val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as FleetFiveMultipleConfirmationAdapter
        // Checked items map to null and are dropped, but each kept item uses its adapter position
        // as the RecyclerView child index.
        val orderedAnimationViews =
            adapter.commonlyMissingItems.mapIndexedNotNull { recyclerViewIndex, commonlyMissedItem ->
                if (commonlyMissedItem.checked) {
                    null
                } else {
                    findViewById<RecyclerView>(R.id.recycler_view).getChildAt(recyclerViewIndex)
                        .findViewById<View>(com.jalnolin.android.courier.R.id.test_check_box) as View
                }
            }

        // The first half of the unchecked boxes bubble longer; each one starts half a duration after the previous
        var animationStartDelay = 0L
        // With five unchecked boxes, halfIndex is 2: boxes 0 to 2 get 250 ms and boxes 3 and 4 get
        // 200 ms. Their start delays are 0, 125, 250, 375 and 475 ms.
        val halfIndex = orderedAnimationViews.size / 2
        val bubbleAnimations = orderedAnimationViews.mapIndexed { index, checkboxView ->
            val animationDuration = if (index <= halfIndex) {
                CHECKBOX_HINT_LONG_DURATION_IN_MS
            } else {
                CHECKBOX_HINT_SHORT_DURATION_IN_MS
            }
            createBubbleAnimation(
                bubbleView = checkboxView,
                durationInMs = animationDuration
            ).apply {
                startDelay = animationStartDelay
                animationStartDelay += animationDuration / 2
            }
        }

        // The staggering comes from each bubble's own startDelay, so playing them together still
        // starts them one after another.
        checkmarkViewHintAnimatorSet = AnimatorSet().apply {
            playTogether(bubbleAnimations)
            start()
        }
    }

    private fun createBubbleAnimation(bubbleView: View, durationInMs: Long): AnimatorSet {
        return AnimatorSet().apply {
            // Scales the view up to the hint size and then back to its normal size, one step after
            // the other.
            playSequentially(
                AnimatorSet().apply {
                    playTogether(
                        bubbleView.createObjectAnimator(
                            "scaleX",
                            CHECKBOX_HINT_SCALE_UP_VALUE
                        ),
                        bubbleView.createObjectAnimator(
                            "scaleY",
                            CHECKBOX_HINT_SCALE_UP_VALUE
                        )
                    )
                },
                AnimatorSet().apply {
                    playTogether(
                        bubbleView.createObjectAnimator("scaleX", 1.0f),
                        bubbleView.createObjectAnimator("scaleY", 1.0f)
                    )
                }
            )
            // Set on the outer set, the interpolator and duration apply to its child animations,
            // so each phase lasts durationInMs.
            interpolator = DecelerateInterpolator()
            duration = durationInMs
        }
    }

    override fun stopAnimations() {
        // end() jumps every bubble to its final 1.0 scale, so no checkbox stays enlarged.
        checkmarkViewHintAnimatorSet?.end()
    }

    override fun cancelPendingUIEventsOnButtons() {
        findViewById<Button>(R.id.primary_button).cancelPendingInputEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel() stops the hint where it is once the view leaves the window.
        checkmarkViewHintAnimatorSet?.cancel()
    }

    companion object {
        private const val CHECKBOX_HINT_LONG_DURATION_IN_MS = 250L
        private const val CHECKBOX_HINT_SHORT_DURATION_IN_MS = 200L
        /**
         * Bubbles grow to 120 percent of their size before returning to 1.0.
         */
        private const val CHECKBOX_HINT_SCALE_UP_VALUE = 1.2f
    }
}
