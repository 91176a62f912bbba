/*
 * Contract for the itinerary screen, whose pages come from a view pager adapter; update also takes
 * optional subjects for primary and close button clicks.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.fleetfivesheet.FleetFiveItineraryViewPagerAdapter
import com.jalnolin.android.courier.model.Padding
import rx.subjects.PublishSubject

interface FleetFiveItineraryScreen : FleetFiveHomeStateScreen {

    fun update(adapter: FleetFiveItineraryViewPagerAdapter,
               primaryButtonClickSubject: PublishSubject<Unit>? = null,
               closeButtonClickSubject: PublishSubject<Unit>? = null)
    /**
     * Separate from update, so the online toggle can be refreshed without passing a new adapter.
     */
    fun updateOnlineToggle(isAcceptingJobs: Boolean, autoAssignEnabled: Boolean)
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    /**
     * Takes a callback for when the view is ready, unlike hide.
     */
    fun show(viewReadyCallback: () -> Unit)
    fun hide()
    val padding: Padding
}
