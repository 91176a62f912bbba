/*
 * Sets up the shared sheet base view as a fixed, non-scrolling check-in sheet and implements the
 * check-in screen interface on it. Construction sizes and styles the sheet, hides the handle bar
 * and scroll view, and fills the header and footer stubs. update then binds the header's name and
 * address and routes the directions and check-in buttons to the given subjects. setLoading and
 * cancelPendingUIEventsOnButtons act on the same check-in button that update wires up.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.TitleProgressButton
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCurbsidePickupCheckInScreen

import rx.subjects.PublishSubject

class FleetFiveCurbsidePickupCheckInSheetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveCurbsidePickupCheckInScreen {
    override val shouldShowBackground: Boolean = false

    init {
        val dimen = FrameLayout.LayoutParams.WRAP_CONTENT
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).layoutParams.height = dimen
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet)
                .setBackgroundResource(R.drawable.fleet_five_sheet_background_white)
        findViewById<ConstraintLayout>(R.id.handle_bar_container).visibility = View.GONE
        // A ViewStub can be inflated only once and takes its layout from layoutResource, so the
        // resource is set before inflate(); the same holds for the footer stub below.
        findViewById<ViewStub>(R.id.header_view).apply {
            layoutResource = R.layout.fleet_five_curbside_pickup_check_in_header
        }.inflate()

        // With the scroll view gone, the visible content comes only from the header and footer
        // stubs.
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).apply { visibility = View.GONE }
        findViewById<ViewStub>(R.id.footer_view).apply {
            layoutResource = R.layout.fleet_five_curbside_pickup_check_in_footer
        }.inflate()
        setSheetScrollLock(true)
    }

    override fun update(header: FleetFiveCurbsidePickupCheckInScreen.Header,
                        checkInButtonClickSubject: PublishSubject<Unit>) {
        findViewById<TextView>(R.id.name_text).text = header.name
        findViewById<TextView>(R.id.address_text).text = header.address
        subscribeToButtonClicks(findViewById<LinearLayout>(R.id.navigation_button_container),
                header.directionsButtonClickSubject)
        subscribeToButtonClicks(findViewById<TitleProgressButton>(R.id.check_in_button), checkInButtonClickSubject)
    }

    override fun setLoading(isLoading: Boolean) {
        // The interceptor and the button's progress indicator switch together, so
        // setLoading(false) fully undoes setLoading(true).
        findViewById<View>(R.id.touch_interceptor).visibility = if (isLoading) View.VISIBLE else View.GONE
        findViewById<TitleProgressButton>(R.id.check_in_button).showProgressIndicator = isLoading
    }

    override fun cancelPendingUIEventsOnButtons() {
        findViewById<TitleProgressButton>(R.id.check_in_button).cancelPendingInputEvents()
    }
}
