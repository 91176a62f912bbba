/*
 * Defines a sheet screen contract. Callers fill it through update, passing PublishSubject
 * instances that the view pushes clicks into, and they watch sheet changes through
 * sheetStateObservable.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Rect
import com.jalnolin.android.courier.fleetfivesheet.SheetState
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding
import kotlin.Unit
import rx.Observable
import rx.subjects.PublishSubject

interface FleetFiveUndeliverableWorksheetScreenV2 : FleetFiveSheetScreen, FleetFiveHomeStateScreen {
  val padding: Padding
  val sheetStateObservable: Observable<SheetState>
  fun resetFooterButton(animated: Boolean = false)
  /**
   * Returns an Observable<Unit> instead of finishing in the call, so callers can chain further
   * work on it.
   */
  fun setLoading(loading: Boolean): Observable<Unit>
  fun update(
    header: Header,
    undoTitle: String,
    undoClickSubject: PublishSubject<Unit>,
    footer: Footer,
    imageLoader: ImageLoaderManager
  )

  /**
   * Fields are internal, so only code in the same module can read them. Each button has its own
   * subject, so its clicks arrive on a separate stream.
   */
  data class Header(
    internal val profileImage: FleetFiveWorksheetOverviewScreen.FleetFiveWorksheetProfileImage,
    internal val name: String,
    internal val title: String,
    internal val subtitle: String,
    internal val address: String,
    internal val contactButtonClickSubject: PublishSubject<Unit>,
    internal val helpButtonClickSubject: PublishSubject<Unit>,
    internal val directionsButtonClickSubject: PublishSubject<Unit>
  )

  /**
   * Unlike other click subjects here, this emits a Rect.
   */
  data class Footer(val completionButtonClickSubject: PublishSubject<Rect>)
}
