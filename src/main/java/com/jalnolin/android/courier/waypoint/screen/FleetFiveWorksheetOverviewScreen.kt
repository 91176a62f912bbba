/*
 * Declares what a worksheet overview bottom sheet must offer its presenter. The presenter pushes
 * header, list adapter and footer content through update, and reads padding and a stream of sheet
 * states back. Taps travel the other way, through the PublishSubject fields inside Header and
 * Footer and through showCurbsidePickupBlocker's arguments. The caller creates each subject and
 * subscribes to it, while the view emits on it.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Rect
import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.fleetfivesheet.BottomSheetBehaviorVersion
import com.jalnolin.android.courier.fleetfivesheet.SheetState
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.waypoint.model.DeliveryNotesData

import rx.Observable
import rx.subjects.PublishSubject

interface FleetFiveWorksheetOverviewScreen : FleetFiveSheetScreen,
    FleetFiveHomeStateScreen {
    val padding: Padding
    val sheetStateObservable: Observable<SheetState>
    /**
     * Unlike the curbside loading setter, this returns an Observable<Unit>, so a caller can
     * subscribe to it to order later work after the loading change.
     */
    fun setLoading(isLoading: Boolean): Observable<Unit>
    fun setCurbsidePickupBlockerLoading(isLoading: Boolean)
    fun updateWorksheetVersion(worksheetVersion: BottomSheetBehaviorVersion)
    fun stopAnimations()
    /**
     * Called without an argument, this resets the footer button with no animation.
     */
    fun resetFooterButton(withAnimation: Boolean = false)
    /**
     * Each call passes the header, adapter, footer and image loader together, so every call
     * supplies all of them.
     */
    fun update(header: Header, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, footer: Footer, imageLoader: ImageLoaderManager, completionHintOrderItemIndicesToAnimate: List<Int>, completionHintText: String)
    fun showCurbsidePickupBlocker(header: FleetFiveCurbsidePickupCheckInScreen.Header, checkInButtonClickSubject: PublishSubject<Unit>)
    fun hideCurbsidePickupBlocker()

    data class Header(
        internal val profileImage: FleetFiveWorksheetProfileImage,
        internal val name: String? = null,
        internal val address: String? = null,
        internal val deliveryNotes: DeliveryNotesData?,
        internal val contactButtonClickSubject: PublishSubject<Unit>? = null,
        internal val helpButtonClickSubject: PublishSubject<Unit>? = null,
        internal val directionsButtonClickSubject: PublishSubject<Unit>
    )

    /**
     * placeholderDrawableRes has no default and must always be given, while imageUri,
     * backgroundRes and buyerDefaultText may be left null.
     */
    data class FleetFiveWorksheetProfileImage(
        internal val imageUri: Uri? = null,
        internal val placeholderDrawableRes: Int,
        internal val backgroundRes: Int? = null,
        internal val buyerDefaultText: String? = null
    )

    /**
     * Taps emit a Rect, the type that HomeScreen.showCompletionViewFromRect takes. buttonTint has
     * no default, so it must be passed even when it is null.
     */
    data class Footer(
        val text: String,
        val isCompletionEnabled: Boolean = true,
        val buttonTint: Int?,
        val buttonClickSubject: PublishSubject<Rect>
    )
}
