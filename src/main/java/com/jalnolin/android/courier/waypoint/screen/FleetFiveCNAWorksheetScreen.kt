/*
 * Declares the view contract for a worksheet screen, which a caller fills by passing a header, a
 * list adapter and a footer to update. Taps leave the view through PublishSubject fields inside
 * those values, so whoever builds a Header or Footer owns the subjects and subscribes to them.
 * Each of the three footer classes sets exactly one of the two click subjects and leaves the other
 * null, so the non-null subject shows the kind of button.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Rect
import android.net.Uri

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetAdapter
import com.jalnolin.android.courier.fleetfivesheet.SheetState
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding

import kotlin.Unit

import rx.Observable
import rx.subjects.PublishSubject

interface FleetFiveCNAWorksheetScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {
    fun update(header: Header, adapter: FleetFiveCNAWorksheetAdapter, footer: Footer)

    fun setLoading(loading: Boolean): Observable<Unit>

    val padding: Padding

    val sheetStateObservable: Observable<SheetState>

    fun updateTimer(newTime: String)

    /**
     * Callers that leave out the argument pass animated as false.
     */
    fun resetFooterButton(animated: Boolean = false)

    /**
     * titleColorRes is the only Header field with a default, falling back to R.color.black, so
     * callers may leave it out.
     */
    data class Header(
        internal val profileImage: ProfileImage,
        internal val name: String,
        internal val address: String,
        internal val titleColorRes: Int = R.color.black,
        internal val contactButtonClickSubject: PublishSubject<Unit>,
        internal val helpButtonClickSubject: PublishSubject<Unit>,
        internal val directionsButtonClickSubject: PublishSubject<Unit>
    )

    /**
     * imageUri defaults to null but vectorDrawableRes has no default, so every ProfileImage
     * carries a drawable resource even when a URI is given.
     */
    data class ProfileImage(
        internal val imageUri: Uri? = null,
        internal val vectorDrawableRes: Int,
        internal val imageLoader: ImageLoaderManager
    )

    interface Footer{
        val buttonText: String
        val icon: Int?

        val primaryButtonClickSubject: PublishSubject<Unit>?
        val completionButtonClickSubject: PublishSubject<Rect>?
    }

    data class PrimaryButtonFooter(
        override val buttonText: String,
        override val primaryButtonClickSubject: PublishSubject<Unit>
    ) : Footer {
        override val icon: Int? = null
        override val completionButtonClickSubject: PublishSubject<Rect>? = null
    }

    /**
     * This is the only footer whose icon is non-null, since the constructor requires a plain Int.
     */
    data class PrimaryButtonWithIconFooter(
        override val buttonText: String,
        override val icon: Int,
        override val primaryButtonClickSubject: PublishSubject<Unit>
    ) : Footer {
        override val completionButtonClickSubject: PublishSubject<Rect>? = null
    }

    /**
     * Unlike the other two footers, its subject emits a Rect rather than Unit, and its primary
     * subject is always null.
     */
    data class CompletionButtonFooter(
        override val buttonText: String,
        override val completionButtonClickSubject: PublishSubject<Rect>
    ) : Footer {
        override val icon: Int? = null
        override val primaryButtonClickSubject: PublishSubject<Unit>? = null
    }
}
