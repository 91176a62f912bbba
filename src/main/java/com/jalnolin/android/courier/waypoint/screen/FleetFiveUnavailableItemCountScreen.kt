/*
 * Contract for an unavailable item count sheet: the caller supplies subjects for counter changes
 * and submission, sets the starting count and toggles the continue button.
 */
package com.jalnolin.android.courier.waypoint.screen

import rx.subjects.PublishSubject

interface FleetFiveUnavailableItemCountScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {
    fun setInitialCounterValue(count: Int)
    fun stopAnimations()
    fun subscribeToButtonUpdates(counterUpdatesSubject: PublishSubject<Int>, submitCountSubject: PublishSubject<Unit>)
    fun shouldEnableContinueButton(enable: Boolean)
}
