/*
 * Shows the worksheet for an undeliverable order on a V2 bottom sheet: a header with contact,
 * directions and help buttons, a three-row list and a slide-to-complete footer. The constructor
 * inflates the worksheet header and footer stubs once. update then binds the screen model, routing
 * each button tap into a PublishSubject that the caller supplied. setLoading dims parts of the
 * sheet and shows a touch interceptor, and onBackPress reads that interceptor's visibility as the
 * loading flag. The padding property reports how much of the parent layout the sheet covers,
 * measured from the sheet's top edge.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.view.FleetFiveAvatarImageView
import com.jalnolin.android.courier.view.SlideButton
import com.jalnolin.android.courier.view.WaypointImage
import com.jalnolin.android.courier.view.WaypointPlaceholderImage
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUndeliverableWorksheetScreenV2

import rx.Observable
import rx.subjects.PublishSubject

open class FleetFiveUndeliverableWorksheetViewV2(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : FleetFiveSheetView(context, attrs, defaultStyle, BottomSheetBehaviorVersion.V2),
    FleetFiveUndeliverableWorksheetScreenV2 {

    companion object {

        /**
         * Opacity used for the header and the customer-found text while loading, so they show as
         * dimmed, then reset to 1.0.
         */
        private const val LOADING_ALPHA = 0.5F
    }

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    /**
     * Passes the superclass sheet state stream straight through to the screen interface.
     */
    override val sheetStateObservable: Observable<SheetState> get() = stateObservable

    override fun update(
        header: FleetFiveUndeliverableWorksheetScreenV2.Header,
        undoTitle: String,
        undoClickSubject: PublishSubject<Unit>,
        footer: FleetFiveUndeliverableWorksheetScreenV2.Footer,
        imageLoader: ImageLoaderManager
    ) {
        // The row order is fixed: the title, then the subtitle in red, then the customer-found
        // action labelled with undoTitle.
        val listItems = listOf(
            FleetFiveCNAWorksheetHeader(
                headerText = header.title,
                topPaddingResource = R.dimen.fleet_five_worksheet_footer_top_padding
            ),
            FleetFiveCNAWorksheetInstructionMessage(
                instructionMessage = header.subtitle,
                messageColor = R.color.new_red
            ),
            FleetFiveCNAWorksheetCustomerFoundActionV2(
                customerFoundTitle = undoTitle
            )
        )

        // undoClickSubject is handed over as customerFoundTapSubject, so taps on the
        // customer-found row reach the caller's undo subject.
        update(
            adapter = FleetFiveCNAWorksheetAdapter(
                listItems,
                customerFoundTapSubject = undoClickSubject
            )
        )

        subscribeToButtonClicks(
            button = findViewById<ImageButton>(R.id.contact_button),
            buttonClickSubject = header.contactButtonClickSubject
        )
        // Each update sets the contact and help buttons back to full opacity.
        findViewById<ImageButton>(R.id.contact_button).alpha = 1.0F

        subscribeToButtonClicks(
            button = findViewById<LinearLayout>(R.id.navigation_button_container),
            buttonClickSubject = header.directionsButtonClickSubject
        )

        findViewById<TextView>(R.id.address_text).text = header.address

        subscribeToButtonClicks(
            button = findViewById<ImageButton>(R.id.help_button),
            buttonClickSubject = header.helpButtonClickSubject
        )
        findViewById<ImageButton>(R.id.help_button).alpha = 1.0F

        findViewById<TextView>(R.id.name_text).text = header.name

        // Size and border width come from dimension resources in pixels; the border uses the
        // black_a03 colour resource.
        val profileImage = WaypointImage(
            imageLoader = imageLoader,
            imageUri = header.profileImage.imageUri,
            imageSize = context.resources.getDimension(R.dimen.fleet_five_sheet_profile_image_dimen),
            borderWidth = context.resources.getDimension(R.dimen.fleet_five_worksheet_border_width),
            borderColor = R.color.black_a03
        )
        val profileImageDefault = WaypointPlaceholderImage(
            placeholderRes = header.profileImage.placeholderDrawableRes,
            text = header.profileImage.buyerDefaultText
        )
        findViewById<FleetFiveAvatarImageView>(R.id.round_image).update(profileImage, profileImageDefault)

        // CNA uses the slide button as its only footer action, so it is shown and the primary
        // button is hidden.
        findViewById<SlideButton>(R.id.completion_button).visibility = View.VISIBLE // there is only a completion button
        findViewById<Button>(R.id.primary_button).visibility = View.GONE // there is no primary button on CNA

        subscribeToButtonClicks(
            button = findViewById<SlideButton>(R.id.completion_button),
            onClick = {

                // sending back the global position of the slide button
                val buttonPosition = Rect().also {
                    // The rectangle is measured when the tap happens, in screen coordinates, so it
                    // reflects wherever the sheet has moved or scrolled to by then.
                    findViewById<SlideButton>(R.id.completion_button).getGlobalVisibleRect(it)
                }

                footer.completionButtonClickSubject.onNext(buttonPosition)
            }
        )
    }

    /**
     * Returns true only when the slide button is enabled and the touch falls inside its bounds, so
     * a slide on it is not read as a sheet drag. A touch on a disabled button still lets the sheet
     * move.
     */
    override fun shouldPreventSheetSlideWithTouchPoint(
        parent: CoordinatorLayout,
        x: Int,
        y: Int
    ): Boolean =
        findViewById<SlideButton>(R.id.completion_button).isEnabled &&
            parent.isPointInChildBounds(findViewById<SlideButton>(R.id.completion_button), x, y)

    /**
     * The returned Observable is whatever the slide button's show or hide loading call produces.
     * The interceptor's visibility is the state that onBackPress checks.
     */
    override fun setLoading(loading: Boolean): Observable<Unit> {
        val completionButton = findViewById<SlideButton>(R.id.completion_button)
        return if (loading) {
            // disabling the UI components that shouldn't be touched when loading.
            findViewById<View>(R.id.touch_interceptor).visibility = View.VISIBLE
            findViewById<View>(R.id.scrollable_header_view).alpha = LOADING_ALPHA
            findViewById<TextView>(R.id.customer_found_text).alpha = LOADING_ALPHA
            completionButton.showLoadingIndicator()
        } else {
            // re-enabling the UI components after we get out of the loading state.
            findViewById<View>(R.id.touch_interceptor).visibility = View.GONE
            findViewById<View>(R.id.scrollable_header_view).alpha = 1.0F
            findViewById<TextView>(R.id.customer_found_text).alpha = 1.0F
            completionButton.hideLoadingIndicator()
        }
    }

    // If loading, steal the back press and prevent leaving the sheet
    override fun onBackPress(): Boolean =
        findViewById<View>(R.id.touch_interceptor).visibility == View.VISIBLE || super.onBackPress()

    /**
     * Returns the slide button to its starting position, with animation only when animated is
     * true.
     */
    override fun resetFooterButton(animated: Boolean) {
        findViewById<SlideButton>(R.id.completion_button).reset(animated)
    }

    /**
     * The primary button is included even though update hides it, so pending events on it are
     * cleared too.
     */
    override fun cancelPendingUIEventsOnButtons() {
        findViewById<Button>(R.id.primary_button).cancelPendingInputEvents()
        findViewById<SlideButton>(R.id.completion_button).cancelPendingInputEvents()
    }

    init {
        // setup UI components
        findViewById<ViewStub>(R.id.scrollable_header_view).run {
            layoutResource = R.layout.fleet_five_worksheet_header
            inflate()
        }

        findViewById<ViewStub>(R.id.scrollable_footer_view).run {
            layoutResource = R.layout.fleet_five_cna_worksheet_footer
            inflate()
        }
    }

    /**
     * Worked from the view's current layout on each read. For example, a 2000 px coordinator with
     * the sheet's top at 1400 gives a bottom padding of 600; before layout, both values are 0,
     * giving 0.
     */
    override val padding: Padding get() =
        Padding(
            bottom = findViewById<CoordinatorLayout>(R.id.fleet_five_sheet_layout).height -
                findViewById<ConstraintLayout>(R.id.fleet_five_sheet).top
        )
}
