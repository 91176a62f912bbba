/*
 * Declares the view contract for a confirmation-list screen: update hands it a continue-button
 * subject and a list adapter, and two further methods start a checkmark hint animation and stop
 * animations.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.fleetfivesheet.FleetFiveMultipleConfirmationAdapter

import kotlin.Unit

import rx.subjects.PublishSubject

interface FleetFiveCommonlyMissedItemsScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {
    fun stopAnimations()

    fun update(
        continueButtonClickSubject: PublishSubject<Unit>,
        commonlyMissedItemsAdapter: FleetFiveMultipleConfirmationAdapter
    )

    fun performCheckmarkViewHintAnimation()
}
