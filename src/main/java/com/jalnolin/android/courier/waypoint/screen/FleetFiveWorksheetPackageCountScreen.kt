/*
 * Declares a package count sheet whose caller seeds the counter and passes subjects through
 * subscribeToButtonUpdates. The view then reports counter changes as PackageCountData on those
 * subjects and signals button taps as Unit on them.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.model.PackageCountData

import rx.subjects.PublishSubject

interface FleetFiveWorksheetPackageCountScreen : FleetFiveSheetScreen,
    FleetFiveHomeStateScreen {
    fun showDismissButton()
    fun setInitialCounterValue(packageCountData: PackageCountData)
    fun shouldEnableContinueButton(isEnabled: Boolean)
    fun subscribeToButtonUpdates(counterUpdatesSubject: PublishSubject<PackageCountData>, packageInfoButtonSubject: PublishSubject<Unit>, confirmPackageCountSubject: PublishSubject<Unit>)
    fun showDrinksSection()
    fun stopAnimations()
}
