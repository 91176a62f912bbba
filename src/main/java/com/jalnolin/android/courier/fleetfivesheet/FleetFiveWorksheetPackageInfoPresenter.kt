/*
 * Presenter for the package info sheet. On create it builds and shows the sheet, then forwards
 * each dismissal from the screen to uiHiddenObservable. On destroy it hands the screen back to
 * homeScreen. homeScreen must be assigned before create runs, and destroy and onBackPress use the
 * screen that create assigns, so they must only be called after create.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetPackageInfoScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import rx.Observable
import rx.subjects.PublishSubject

class FleetFiveWorksheetPackageInfoPresenter(activity: HomeActivity) : HomeStatePresenter(activity) {
  lateinit var homeScreen: HomeScreen
  private lateinit var screen: FleetFiveWorksheetPackageInfoScreen

  /**
   * Dismissals are exposed through onBackpressureDrop, so events that arrive while a subscriber
   * has requested none are discarded instead of buffered.
   */
  private val uiHiddenSubject = PublishSubject.create<Unit>()

  /**
   * Subscribe to this to know when the user has dismissed the package info worksheet.
   */
  val uiHiddenObservable: Observable<Unit> = uiHiddenSubject.onBackpressureDrop()

  override fun create() {
    super.create()
    screen = homeScreen.createWorksheetPackageInfoScreen()
    screen.show()

    // The subscription is added to onCreateCompositeSubscription, so its lifetime is tied to that
    // composite rather than held here.
    screen.dismissedObservable.errorlessSubscribe { uiHiddenSubject.onNext(Unit) }
      .also { onCreateCompositeSubscription.add(it) }
  }

  override fun destroy() {
    super.destroy()
    // Runs after super.destroy() and returns the screen created in create to homeScreen.
    homeScreen.destroyScreen(screen)
  }

  /**
   * Forwards back button presses to the screen.
   */
  override fun onBackPress(): Boolean {
    return screen.onBackPress()
  }
}
