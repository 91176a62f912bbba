/*
 * Declares a check-in sheet screen that takes a header and caller-held PublishSubject instances
 * for button clicks, plus a loading toggle.
 */
package com.jalnolin.android.courier.waypoint.screen

import rx.subjects.PublishSubject

interface FleetFiveCurbsidePickupCheckInScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {
    fun update(header: Header, checkInButtonClickSubject: PublishSubject<Unit>)
    fun setLoading(isLoading: Boolean)

    /**
     * Header fields are internal, so only code in this module can read them.
     */
    data class Header(
        internal val name: String,
        internal val address: String,
        internal val directionsButtonClickSubject: PublishSubject<Unit>
    )
}
