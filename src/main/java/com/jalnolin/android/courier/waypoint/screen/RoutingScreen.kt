/*
 * Screen contract for routing, which exposes a subscription for directions updates, adds payouts
 * to the pending total, and draws the courier marker with a bearing and flatness.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.location.Location
import com.jalnolin.android.courier.model.Payout
import com.jalnolin.android.courier.model.capabilities.Vehicle
import rx.Subscription

interface RoutingScreen : BaseHomeScreen {

    val googleDirectionsUpdateSubscription: Subscription

    fun addToPendingPayout(payout: Payout)

    /** show courier marker on map */
    fun showCurrentLocation(location: Location, vehicle: Vehicle?, bearing: Float, isFlatMarker: Boolean)
}
