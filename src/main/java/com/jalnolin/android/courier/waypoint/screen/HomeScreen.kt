/*
 * Declares the home view that a presenter drives: completion view and chevron animations, a create
 * method for each bottom sheet screen, and referral, payout and error UI. Screens returned by the
 * create methods are later passed to destroyScreen. The completion view animations return
 * Observable<Unit>, so the caller can chain steps after them.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Point
import android.graphics.Rect

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanScreen
import com.jalnolin.android.courier.fleetfivesheet.BottomSheetBehaviorVersion
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.model.UnavailableItemCounter
import com.jalnolin.android.courier.model.UnavailableItemOption
import com.jalnolin.android.courier.retrofit.MessageContainer

import rx.Observable

interface HomeScreen : BaseHomeScreen, BaseActivityScreen {
    /**
     * Takes the same Rect type that the overview Footer subject emits, so the view can start from
     * the tapped area. The tint is required here but may be null when hiding.
     */
    fun showCompletionViewFromRect(rect: Rect, rectTintColor: Int, title: String, hint: String): Observable<Unit>
    fun hideCompletionViewToRect(rect: Rect, rectTintColor: Int?): Observable<Unit>
    fun hideCompletionView(): Observable<Unit>
    fun showChevronAt(point: Point)
    /**
     * onComplete may be null when nothing needs to run after the animation.
     */
    fun animateChevronTo(point: Point, onComplete: (() -> Unit)?)
    fun hideChevron()

    fun updateTertiaryButton()
    fun createOfferScreen(): FleetFiveOfferScreen
    fun createIdleScreen(): FleetFiveIdleScreen
    fun createItineraryScreen(): FleetFiveItineraryScreen
    fun createEnRouteScreen(): FleetFiveEnRouteScreen
    fun createEnRouteScreenV2(): FleetFiveEnRouteScreenV2
    /**
     * The returned screen can later switch to another version through updateWorksheetVersion.
     */
    fun createWorksheetOverviewScreen(worksheetVersion: BottomSheetBehaviorVersion): FleetFiveWorksheetOverviewScreen
    fun createWorksheetOrderDetails(): FleetFiveWorksheetOrderDetailsScreen
    fun createWorksheetOrderDetailsV2(): FleetFiveWorksheetOrderDetailsScreenV2
    fun createWorksheetPackageCountScreen(): FleetFiveWorksheetPackageCountScreen
    fun createWorksheetPackageInfoScreen(): FleetFiveWorksheetPackageInfoScreen
    fun createUndeliverableWorksheetScreenV2(): FleetFiveUndeliverableWorksheetScreenV2
    fun createContactCustomerScreen(): FleetFiveContactCustomerScreen
    fun createHelpOptionsSheetScreen(): FleetFiveHelpOptionsSheetScreen
    fun createWarningScreen(): FleetFiveWarningSheetScreen
    fun createSignatureScreen(): SignatureScreen
    fun createCNAEnRouteScreen(): FleetFiveCNAEnRouteScreen
    fun createCNAWorksheetScreen(): FleetFiveCNAWorksheetScreen
    /**
     * Takes the shared FleetFiveHomeStateScreen type, so it serves any created screen that extends
     * it, such as the overview, package count and package info screens.
     */
    fun destroyScreen(screen: FleetFiveHomeStateScreen)
    val homeMapPadding: Padding
    /* Barcode Selector */
    fun createWorksheetBarcodeScanScreen(): FleetFiveWorksheetBarcodeScanScreen
    /* Item Resolution */
    fun createUnavailableItemResolutionScreen(option: UnavailableItemOption): FleetFiveUnavailableItemResolutionScreen
    fun createUnavailableItemCountScreen(counter: UnavailableItemCounter): FleetFiveUnavailableItemCountScreen
    /* Intermediate Transition */
    fun createDeliveryTransitionScreen(): DeliveryTransitionScreen

    fun showReferralTooltip(isTooltipVisible: Boolean, tooltipTitle: String)

    fun updateReferralButton()

    fun gotoShareReferralScreen()

    fun showPayoutCard(payoutMessage: String, shouldPlayPayoutSound: Boolean)

    fun dismissPayout()

    fun gotoDashboardScreen()

    fun showMaterialErrorDialog(container: MessageContainer)
    /**
     * This overload adds an onDismiss callback that receives a String.
     */
    fun showMaterialErrorDialog(container: MessageContainer, onDismiss: (String) -> Unit)

    fun showMaterialErrorDialog(errorTitle: String?, errorBody: String)
}
