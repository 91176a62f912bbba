/*
 * Contract for the idle screen: text and the accepting-jobs state go in through update, and
 * online/offline button taps come out as an Observable.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.model.Padding
import rx.Observable

interface FleetFiveIdleScreen : FleetFiveHomeStateScreen {
    fun update(text: String,
               subtext: String,
               isAcceptingJobs: Boolean)
    val onlineOfflineButtonTapObservable: Observable<Unit>
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    /**
     * Takes a callback for when the view is ready, unlike hide.
     */
    fun show(viewReadyCallback: () -> Unit)
    fun hide()
    val padding: Padding
}
