/*
 * Second en-route screen contract, which adds chevron bounds and visibility to the update, ETA,
 * padding and show and hide members.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Rect
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import rx.subjects.PublishSubject

interface FleetFiveEnRouteScreenV2 : FleetFiveHomeStateScreen {

    /**
     * Unlike the older contract, both click subjects are required here, the kind is a
     * WaypointKind, and no image or button text parameters are taken.
     */
    fun update(directionsButtonClickSubject: PublishSubject<Unit>,
               text: String?,
               subtext: String,
               actionButtonClickSubject: PublishSubject<Unit>,
               kind: WaypointKind)
    var eta: String?
    fun disableNavigateEtaAnimation()
    val chevronRect: Rect
    fun showChevron()
    fun hideChevron()
    val padding: Padding
    fun show()
    fun hide()
}
