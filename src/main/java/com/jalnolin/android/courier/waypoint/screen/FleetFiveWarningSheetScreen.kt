/*
 * Declares a warning sheet whose update takes only optional arguments, each defaulting to null, so
 * callers pass just the parts they need.
 */
package com.jalnolin.android.courier.waypoint.screen

import kotlin.Unit
import rx.subjects.PublishSubject

interface FleetFiveWarningSheetScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {
  fun update(
    iconResId: Int? = null,
    headerText: String? = null,
    subheaderText: String? = null,
    buttonText: String? = null,
    buttonClickSubject: PublishSubject<Unit>? = null
  )
}
