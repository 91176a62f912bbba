/*
 * Declares the view contract for a customer-contact screen. setScreenState applies a header
 * together with a state, and update applies a header with optional message and phone tap subjects.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView

import kotlin.Unit

import rx.subjects.PublishSubject

interface FleetFiveContactCustomerScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {

    fun setScreenState(header: FleetFiveContactCustomerView.Header, state: FleetFiveContactCustomerView.ContactScreenState)

    /**
     * Both subjects default to null and hideSms to false, so a caller may pass only the header.
     */
    fun update(
        header: FleetFiveContactCustomerView.Header,
        messageButtonClickSubject: PublishSubject<Unit>? = null,
        phoneButtonClickSubject: PublishSubject<Unit>? = null,
        hideSms: Boolean = false
    )
}
