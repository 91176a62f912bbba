/*
 * Lets a presenter show or hide an active incentive button and subscribe to its clicks.
 */
package com.jalnolin.android.courier.waypoint.screen

import messages.fleet.FleetApiIncentives

import rx.Observable

interface HomeIncentiveScreen {
    /* Button */
    fun showActiveIncentiveButton(activeIncentive: FleetApiIncentives.Incentive)
    fun hideActiveIncentiveButton()
    fun activeIncentiveButtonClicks(): Observable<Unit>
}
