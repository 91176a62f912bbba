/*
 * Builds the bottom sheet where the courier enters a bag count and, when the drinks section is
 * shown, a drink count. The init block reshapes the shared sheet layout: it sets wrap-content
 * heights and white backgrounds, inflates the package-count header and footer stubs, and labels
 * both continue buttons. subscribeToButtonUpdates turns counter changes into PackageCountData and
 * sends them, along with info and confirm clicks, into the subjects passed in by the caller. The
 * drinks section is checked only when that method runs, so showDrinksSection must be called first
 * for drink counts to be sent. Tapping the disabled continue button pulses the plus icons, and
 * stopAnimations ends that pulse.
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
import com.jalnolin.android.courier.model.PackageCountData
import com.jalnolin.android.courier.utils.animation.AnimationHelper
import com.jalnolin.android.courier.view.IncrementDecrementCounterView
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getString
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetPackageCountScreen
import rx.Observable
import rx.subjects.PublishSubject

@ActivityScope
@SuppressLint("ViewConstructor")
class FleetFiveWorksheetPackageCountView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveWorksheetPackageCountScreen {

  /**
   * The most recent pulse started from the disabled button, kept so stopAnimations can end it; it
   * stays null until the first tap.
   */
  private var plusIconsAnimatorSet: AnimatorSet? = null

  init {
    // Reset layout height to 'wrap_content'.
    findViewById<ConstraintLayout>(R.id.fleet_five_sheet).apply { layoutParams.height =
      ViewGroup.LayoutParams.WRAP_CONTENT }
    (findViewById<FleetFiveScrollView>(R.id.scrollable_view)).apply { layoutParams.height =
      ViewGroup.LayoutParams.WRAP_CONTENT }
    findViewById<ConstraintLayout>(R.id.fleet_five_sheet)
      .setBackgroundResource(R.drawable.fleet_five_sheet_background_white)
    // The handle bar gets the same white background, so the top of the sheet matches its body.
    findViewById<ConstraintLayout>(R.id.handle_bar_container)
      .setBackgroundResource(R.drawable.fleet_five_sheet_background_white)

    // Inflate header view.
    findViewById<ViewStub>(R.id.scrollable_header_view)
      .setLayoutResource(R.layout.fleet_five_package_count_header)
    // setLayoutResource has to come before inflate. An Android ViewStub replaces itself on
    // inflate, so it can only be inflated once.
    findViewById<ViewStub>(R.id.scrollable_header_view).inflate()

    // Inflate footer view
    findViewById<ViewStub>(R.id.scrollable_footer_view)
      .setLayoutResource(R.layout.fleet_five_package_count_footer)
    findViewById<ViewStub>(R.id.scrollable_footer_view).inflate()

    // Set primary button text.
    findViewById<Button>(R.id.primary_button).setText(R.string.continue_string)
    findViewById<Button>(R.id.action_button_disabled).setText(R.string.continue_string)
    // A tap while continuing is not allowed does not advance the flow; it pulses the plus buttons
    // to point the user at the counters.
    findViewById<Button>(R.id.action_button_disabled).setOnClickListener { animatePlusIcons() }
  }

  /**************************************************************************
   * FleetFiveWorksheetPackageCountScreen implementation
   **************************************************************************/

  override fun subscribeToButtonUpdates(
      counterUpdatesSubject: PublishSubject<PackageCountData>,
      packageInfoButtonSubject: PublishSubject<Unit>,
      confirmPackageCountSubject: PublishSubject<Unit>
  ) {

    // With drinks visible, bags 2 and drinks 1 give PackageCountData(2, 1). combineLatest emits
    // nothing until both counters have emitted at least once. With drinks hidden, bags 2 gives
    // PackageCountData(2, null).
    val counterViewObservable =
        if (findViewById<View>(R.id.drinks_counter_view).visibility == View.VISIBLE)
          Observable.combineLatest(findViewById<IncrementDecrementCounterView>(R.id.bags_counter_view).counterUpdateObservable ,
              findViewById<IncrementDecrementCounterView>(R.id.drinks_counter_view).counterUpdateObservable) {
            bagsCount, drinksCount -> PackageCountData(bagsCount, drinksCount) }
        else
          findViewById<IncrementDecrementCounterView>(R.id.bags_counter_view).counterUpdateObservable
            .map { bagsCount -> PackageCountData(bagsCount, null) }

    // Every count change is pushed into the caller's subject.
    counterViewObservable.errorlessSubscribe { counterUpdatesSubject.onNext(it) }

    findViewById<Button>(R.id.dismiss_button).setOnClickListener { hide(true, true) }

    subscribeToButtonClicks(findViewById(R.id.info_button_clickable_area), packageInfoButtonSubject)

    // primary_button is looked up inside the action_button_enabled container, so the confirm click
    // comes from the button that is shown only when continuing is enabled.
    subscribeToButtonClicks((findViewById<View>(R.id.action_button_enabled)).findViewById<Button>(R.id.primary_button), confirmPackageCountSubject)
  }

  /**
   * Drops input events already queued on the title, confirm, dismiss and info views, so a tap made
   * before this call does not fire afterwards.
   */
  override fun cancelPendingUIEventsOnButtons() {
    // Cancels any queued UI events registered on the title and the buttons, if any.
    findViewById<TextView>(R.id.title).cancelPendingInputEvents()
    (findViewById<View>(R.id.action_button_enabled)).findViewById<Button>(R.id.primary_button).cancelPendingInputEvents()
    findViewById<Button>(R.id.dismiss_button).cancelPendingInputEvents()
    findViewById<View>(R.id.info_button_clickable_area).cancelPendingInputEvents()
  }

  /**
   * Show the [PackageCountData] already set or updated on the screen.
   */
  override fun setInitialCounterValue(data: PackageCountData) {
    findViewById<IncrementDecrementCounterView>(R.id.bags_counter_view).setCounterValue(data.bagsCount)
    // A null drinksCount leaves the drinks counter as it is; a non-null value is converted with
    // toInt before it is shown.
    data.drinksCount?.let { findViewById<IncrementDecrementCounterView>(R.id.drinks_counter_view).setCounterValue(it.toInt()) }
  }

  /**
   * Show the dismiss button and switch the confirm button text to the update label.
   */
  override fun showDismissButton() {
    findViewById<Button>(R.id.dismiss_button).visibility = View.VISIBLE

    // Both buttons get the update label, so the text is the same whichever one
    // shouldEnableContinueButton leaves visible.
    val confirmButtonText = getString(R.string.fleet_five_package_count_update)
    findViewById<Button>(R.id.primary_button).setText(confirmButtonText)
    findViewById<Button>(R.id.action_button_disabled).setText(confirmButtonText)
  }

  override fun shouldEnableContinueButton(enable: Boolean) {
    // Exactly one of the two buttons is visible at a time. The hidden one uses GONE, so it takes
    // up no layout space.
    findViewById<View>(R.id.action_button_enabled).visibility = if (enable) View.VISIBLE else View.GONE
    findViewById<Button>(R.id.action_button_disabled).visibility = if (enable) View.GONE else View.VISIBLE
  }

  override fun showDrinksSection() {
    findViewById<View>(R.id.divider).visibility = View.VISIBLE
    findViewById<TextView>(R.id.drink_count_title).visibility = View.VISIBLE
    // subscribeToButtonUpdates reads this visibility to decide whether drink counts are combined
    // in.
    findViewById<IncrementDecrementCounterView>(R.id.drinks_counter_view).visibility = View.VISIBLE
  }

  override fun stopAnimations() {
    // Moves a running pulse to its end values; does nothing if no pulse has been started yet.
    plusIconsAnimatorSet?.end()
  }

  private fun animatePlusIcons() {
    val plusIcons = listOf(
      findViewById<IncrementDecrementCounterView>(R.id.bags_counter_view).findViewById<ImageButton>(R.id.plus_button),
      findViewById<IncrementDecrementCounterView>(R.id.drinks_counter_view).findViewById<ImageButton>(R.id.plus_button))

    // Both plus buttons are passed, even when the drinks section is hidden, with a scale factor of
    // 1.25, which makes them 25% larger at the peak of the pulse.
    plusIconsAnimatorSet = AnimationHelper.pulseAnimation(plusIcons, PLUS_BUTTON_SCALE_UP_VALUE)
    plusIconsAnimatorSet?.start()
  }

  companion object {
    private const val PLUS_BUTTON_SCALE_UP_VALUE = 1.25f
  }
}
