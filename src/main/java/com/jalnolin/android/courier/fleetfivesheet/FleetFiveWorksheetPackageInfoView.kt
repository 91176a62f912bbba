/*
 * Builds the package info bottom sheet. It uses the same sheet setup as the package-count view
 * (wrap-content heights, white backgrounds, stub-inflated header and footer), but with the info
 * layouts and a single OK button that hides the sheet. cancelPendingUIEventsOnButtons drops any
 * taps already queued on that OK button.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetPackageInfoScreen
import android.view.ViewStub

@ActivityScope
@SuppressLint("ViewConstructor")
class FleetFiveWorksheetPackageInfoView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveWorksheetPackageInfoScreen {

  init {
    // Reset layout height to 'wrap_content'.
    findViewById<ConstraintLayout>(R.id.fleet_five_sheet).apply { layoutParams.height =
      ViewGroup.LayoutParams.WRAP_CONTENT }
    (findViewById<FleetFiveScrollView>(R.id.scrollable_view)).apply { layoutParams.height =
      ViewGroup.LayoutParams.WRAP_CONTENT }
    findViewById<ConstraintLayout>(R.id.fleet_five_sheet)
      .setBackgroundResource(R.drawable.fleet_five_sheet_background_white)
    // The handle bar gets the same white background as the sheet body.
    findViewById<ConstraintLayout>(R.id.handle_bar_container)
      .setBackgroundResource(R.drawable.fleet_five_sheet_background_white)

    // Inflate header view.
    findViewById<ViewStub>(R.id.scrollable_header_view)
      .setLayoutResource(R.layout.fleet_five_package_info_header)
    // setLayoutResource has to precede inflate, and each ViewStub can be inflated only once.
    findViewById<ViewStub>(R.id.scrollable_header_view).inflate()

    // Inflate footer view
    findViewById<ViewStub>(R.id.scrollable_footer_view)
      .setLayoutResource(R.layout.fleet_five_package_info_footer)
    findViewById<ViewStub>(R.id.scrollable_footer_view).inflate()

    // Set primary button text.
    findViewById<Button>(R.id.primary_button).setText(R.string.okay)

    // The OK button is the only action on this sheet, and pressing it hides the sheet.
    findViewById<Button>(R.id.primary_button).setOnClickListener { hide(true, true) }
  }

  /**************************************************************************
   * FleetFiveWorksheetPackageInfoScreen implementation
   **************************************************************************/

  override fun cancelPendingUIEventsOnButtons() {
    // This will cancel all the queue UI events registered on Okay button, if any.
    findViewById<Button>(R.id.primary_button).cancelPendingInputEvents()
  }

}
