/*
 * Shows a worksheet for a stop that can't be delivered, built from the given completion option and
 * the waypoint passed at construction. create() makes the screen, fills it through
 * updateWorksheet, then subscribes to the subjects that the screen's header and footer push taps
 * into. A completion tap runs one chain: show loading, transition the waypoint, hide loading, then
 * emit the tapped button's Rect on completedWaypointPublishSubject. destroy() hands the screen
 * back to homeScreen. imageLoader, mapAppManager and homeScreen are lateinit and must be assigned
 * before create(), which reads homeScreen at once and, through updateWorksheet, imageLoader.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.graphics.Rect

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.mapapp.MapAppManager
import com.jalnolin.android.courier.model.Address
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.getBuyerDefaultTextOrNull
import com.jalnolin.android.courier.waypoint.ext.getDeadlineUTCStringOrNull
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.getImageOrNull
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.isIdVerificationResult
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUndeliverableWorksheetScreenV2
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOverviewScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen

import kotlin.Unit

import messages.fleet.Fleet
import messages.fleet.support.Support

import rx.Observable
import rx.subjects.PublishSubject

class FleetFiveUndeliverableWorksheetPresenter(
        private val completionOption: Support.CompletionOption,
        val initialWaypoint: Fleet.Waypoint,
        courierProvider: () -> Courier,
        activity: HomeActivity
) : WaypointTransitioningPresenter(courierProvider, activity) {
    /**
     * These fields are set from outside; reading any of them before assignment throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var imageLoader: ImageLoaderManager
    lateinit var mapAppManager: MapAppManager
    internal lateinit var homeScreen: HomeScreen

    /**
     * Assigned only in create(), so onBackPress, showOnScreen, isShowing and destroy all need
     * create() to have run first.
     */
    private lateinit var worksheetScreenV2: FleetFiveUndeliverableWorksheetScreenV2

    /**
     * Handed to the screen in updateWorksheet as the undo click target, while other code listens
     * through undoClickObservable.
     */
    private val undoClickPublishSubject = PublishSubject.create<Unit>()
    val undoClickObservable: Observable<Unit> = undoClickPublishSubject.onBackpressureDrop()
    private val worksheetHelpButtonTapSubject = PublishSubject.create<Unit>()
    private val navigationButtonTapSubject = PublishSubject.create<Unit>()
    private val worksheetContactCustomerHeaderButtonTapSubject = PublishSubject.create<Unit>()
    /**
     * The header's contact button emits here, and outside listeners receive those taps through
     * this observable.
     */
    val worksheetContactCustomerButtonTapObservable: Observable<Unit> = worksheetContactCustomerHeaderButtonTapSubject.onBackpressureDrop()
    /**
     * Carries the completion button's bounds, which are forwarded unchanged to
     * completedWaypointPublishSubject once the transition succeeds.
     */
    private val worksheetCompletionButtonTapSubject = PublishSubject.create<Rect>()

    /**
     * Always returns the constructor's waypoint, so the base class keeps working with that
     * snapshot.
     */
    override val waypoint: Fleet.Waypoint
        get() = initialWaypoint

    override fun create() {
        super.create()
        // The screen must exist before updateWorksheet fills it and before its
        // sheetStateObservable is subscribed below.
        worksheetScreenV2 = homeScreen.createUndeliverableWorksheetScreenV2()
        updateWorksheet()

        // onBackpressureDrop discards taps that arrive while the subscriber can't yet take them.
        onCreateCompositeSubscription.add(worksheetCompletionButtonTapSubject.onBackpressureDrop()
                .errorlessSubscribe { onCompletionButtonTap(it) })

        onCreateCompositeSubscription.add(worksheetHelpButtonTapSubject.onBackpressureDrop()
                .errorlessSubscribe {
                    // Help taps from the worksheet are tagged with the dialog help button source.
                    helpButtonTapSubject.onNext(PMCMParticle.SupportEvent.Source.DIALOG_HELP_BUTTON)
                })

        onCreateCompositeSubscription.add(navigationButtonTapSubject.onBackpressureDrop()
                .errorlessSubscribe {
                    logNavigateButtonTapped()
                    // The navigation app is chosen for the waypoint's metadata, with the vehicle
                    // fixed to car.
                    mapAppManager.determineAndLaunchNavigationApp(activity,
                            materialAlertDialog,
                            initialWaypoint.metadata,
                            Vehicle.CAR)
                })

        onCreateCompositeSubscription.add(worksheetScreenV2.sheetStateObservable
                .errorlessSubscribe { state ->
                    if (state.isTopOverSuperiorZoomLimit || state.isTopUnderInferiorZoomLimit) {
                        return@errorlessSubscribe
                    }

                    worksheetScreenV2?.let {
                        // New map padding is the home map padding plus the sheet's own padding.
                        activity.mapControlsScreen.setPaddingAndUpdateZoom(
                                homeScreen.homeMapPadding + it.padding, null, 1L)
                    }
                })
    }

    override fun destroy() {
        super.destroy()
        homeScreen.destroyScreen(worksheetScreenV2)
    }

    override fun onBackPress(): Boolean = worksheetScreenV2.onBackPress()

    override fun showOnScreen(animationDurationInMs: Int?) {
        worksheetScreenV2.show(animationDurationInMs)
    }

    override fun isShowing(): Boolean = worksheetScreenV2.isShowing()

    private fun updateWorksheet() {
        // Options that are ID verification results label the undo button as retry; all others use
        // dismiss.
        val dismissButtonTextResId = when {
            completionOption.isIdVerificationResult -> R.string.verify_id_retry
            else -> R.string.dismiss
        }
        val title = when {
            // A missing buyer ID gets a title from local resources; every other reason shows the
            // server-supplied option title.
            completionOption.reason == Support.CompletionOption.Reason.BUYER_NO_ID ->
                activity.getString(R.string.persona_undeliverable_title)
            else -> completionOption.title
        }

        // Passing the three tap subjects into the header links the screen's buttons to the
        // subscriptions made in create().
        val header = FleetFiveUndeliverableWorksheetScreenV2.Header(
                profileImage = FleetFiveWorksheetOverviewScreen.FleetFiveWorksheetProfileImage(
                        initialWaypoint.getImageOrNull(),
                        R.drawable.black_circle,
                        R.drawable.offwhite_circle,
                        initialWaypoint.getBuyerDefaultTextOrNull()
                ),
                name = initialWaypoint.metadata.displayName,
                title = title,
                subtitle = completionOption.instruction,
                address = Address(initialWaypoint).shortAddress(),
                contactButtonClickSubject = worksheetContactCustomerHeaderButtonTapSubject,
                helpButtonClickSubject = worksheetHelpButtonTapSubject,
                directionsButtonClickSubject = navigationButtonTapSubject
        )
        val undoButtonText = activity.getString(dismissButtonTextResId)
        val footer = FleetFiveUndeliverableWorksheetScreenV2.Footer(
                worksheetCompletionButtonTapSubject)

        worksheetScreenV2.update(header, undoButtonText, undoClickPublishSubject, footer, imageLoader)
    }

    @SuppressLint("RxLeakedSubscription")
    private fun onCompletionButtonTap(buttonRect: Rect) {
        // Each step waits on the previous one, so the Rect is emitted only after loading was
        // shown, the transition succeeded and loading was hidden.
        worksheetScreenV2.setLoading(true).flatMap {
            transitionWaypoint(initialWaypoint)}.flatMap {
            worksheetScreenV2.setLoading(false)
        }.map {
            completedWaypointPublishSubject.onNext(buttonRect)
        }.filter {
            activity.isActivityValid()
        }.subscribe(
                {},
                { throwable ->
                    logCompletionFailure(throwable)
                    worksheetScreenV2.setLoading(false)
                    worksheetScreenV2.resetFooterButton(true)
                }
        )
    }

    private fun logNavigateButtonTapped() {
        logEvent { waypointUuid, deliveryUuidString, totalWorkCount, completedWorkCount,
                   deadlineUTC, _ ->
            val source = when (initialWaypoint.waypointKind) {
                WaypointKind.PICKUP -> Particule.RouteEvent.ButtonNavigateTappedProperties.Source.PICKUP_WORKSHEET
                else -> Particule.RouteEvent.ButtonNavigateTappedProperties.Source.DROPOFF_WORKSHEET
            }

            particule.logRouteButtonNavigateTapped(waypointUuid, deliveryUuidString, totalWorkCount,
                    completedWorkCount, deadlineUTC, source)
        }
    }

    /**
     * Gathers the waypoint's fields once and hands them to the given lambda;
     * logNavigateButtonTapped ignores the last one, waypointDescription.
     */
    private fun logEvent(logFunction: (
            waypointUuid: String,
            deliveryUuidString: String,
            totalWorkCount: Int,
            completedWorkCount: Int,
            deadlineUTC: String?,
            waypointDescription: String
    ) -> Unit) {
        val waypointUuid = initialWaypoint.uuid
        val deliveryUuidString: String = initialWaypoint.getDeliveryUuidList()
        // The total comes from workCount, not from the size of workList.
        val totalWorkCount: Int = initialWaypoint.workCount
        // Counts only works whose requirements are met; for example, three works with two met give
        // 2.
        val completedWorkCount = initialWaypoint.workList.count { work ->
            requirementsManager.areRequirementsMet(work.toWorkWrapper(waypoint, waypointDao))
        }
        val deadlineUTC: String? = initialWaypoint.getDeadlineUTCStringOrNull()
        val waypointDescription = initialWaypoint.metadata.displayName

        logFunction(waypointUuid, deliveryUuidString, totalWorkCount, completedWorkCount, deadlineUTC,
                waypointDescription)
    }

    private fun logCompletionFailure(throwable: Throwable) {
        // Always logged as a dropoff swipe failure whatever the waypoint kind, and a null
        // startedTime, lastInteraction or location is sent as an empty string.
        super.logCompletionFailure(initialWaypoint, throwable) {
                waypointUuid, deliveryUuidString, totalWorkCount, completedWorkCount, deadlineUTC,
                displayName, errorDescription, errorClass, startedTime, lastInteraction,
                location ->
            particule.logDropoffSwipeToCompleteFailed(waypointUuid, deliveryUuidString, totalWorkCount,
                    completedWorkCount, deadlineUTC, displayName, startedTime ?: "",
                    errorDescription, errorClass, lastInteraction ?: "", location ?: "")
        }
    }
}
