/*
 * Adds an en-route view to the home-state screen, filled by update with an address, customer names
 * and an action-button subject, plus timer text updates and an expiration finish.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.model.Padding
import rx.subjects.PublishSubject

interface FleetFiveCNAEnRouteScreen : FleetFiveHomeStateScreen {
  fun update(
      address: String,
      customerName: String,
      customerFirstName: String,
      actionButtonClickSubject: PublishSubject<Unit>
  )
  fun updateTimer(newTime: String)
  fun finishTimer(expirationTitle: String, expirationMessage: String)
  fun getPadding(): Padding
  fun show()
  fun hide()
}
