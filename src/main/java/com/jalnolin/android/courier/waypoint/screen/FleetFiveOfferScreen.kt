/*
 * Contract for the offer screen: show takes the offer content, image loader and tap subjects, and
 * further calls handle the accept timer, a loading animation and an offer details view.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Rect
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOfferDetailsListItem
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding
import rx.Observable
import rx.subjects.PublishSubject

interface FleetFiveOfferScreen : FleetFiveHomeStateScreen {

    /**
     * Tells which view an accept tap came from; it is sent paired with a Rect on the accept
     * subject.
     */
    enum class AcceptButtonTapSource {
        OFFER,
        DETAILS
    }

    /**
     * Only deliveriesCount, the accept and close subjects, the image loader and the ready callback
     * are required; the badge, extra info, order items and details subject have defaults.
     */
    fun show(badgeResId: Int? = null,
             deliveriesCount: Int,
             extraInfo: String? = null,
             orderItems: List<FleetFiveOfferDetailsListItem> = emptyList(),
             acceptButtonTapPublishSubject: PublishSubject<Pair<AcceptButtonTapSource, Rect>>,
             closeButtonTapPublishSubject: PublishSubject<Unit>,
             viewDetailsButtonTapPublishSubject: PublishSubject<Unit>? = null,
             imageLoader: ImageLoaderManager,
             viewReadyCallback: () -> Unit)
    /**
     * Time remaining is given in milliseconds, as a Long.
     */
    fun startAcceptTimer(timeRemainingInMs: Long)
    fun beginLoadingAnimationObservable(): Observable<Unit>
    fun cancelLoadingAnimation()
    fun hide(animated: Boolean = true)
    val padding: Padding
    fun showDetails(onDismiss: () -> Unit)
    /**
     * Like hide, this defaults to animated when no argument is passed.
     */
    fun hideOfferDetail(animated: Boolean = true)
    fun isOfferDetailShowing(): Boolean
}
