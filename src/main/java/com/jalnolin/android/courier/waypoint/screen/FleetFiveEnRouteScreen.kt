/*
 * Defines the en-route screen contract: a single update call passes every display value, the image
 * loader and optional click subjects, and the screen also exposes ETA text, padding and show and
 * hide.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.net.Uri
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding
import messages.fleet.Fleet
import rx.subjects.PublishSubject

interface FleetFiveEnRouteScreen : FleetFiveHomeStateScreen {

    /**
     * Callers may leave out the defaulted parameters (directions subject, second image, action
     * subject, buyer text); text is nullable, while subtext and both action button texts are
     * required.
     */
    fun update(directionsButtonClickSubject: PublishSubject<Unit>? = null,
               text: String?,
               subtext: String,
               actionButtonFirstImageUri: Uri,
               actionButtonSecondImageUri: Uri? = null,
               actionButtonText: String,
               actionButtonSubtext: String,
               actionButtonClickSubject: PublishSubject<Unit>? = null,
               isImminent: Boolean,
               showHeader: Boolean,
               kind: Fleet.Waypoint.Kind,
               imageLoader: ImageLoaderManager,
               buyerDefaultText: String? = null)
    /**
     * Writable and nullable, so the ETA can change without another full update call.
     */
    var eta: String?
    fun disableNavigateEtaAnimation()
    val padding: Padding
    fun show()
    fun hide()
}
