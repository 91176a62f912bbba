/*
 * Runs the courier's job navigation screen by pairing one routing presenter for the map route with
 * a swappable waypoint presenter, which is a regular worksheet or an undeliverable worksheet, plus
 * an optional delivery transition presenter between waypoints. Courier, additional-info and
 * delivery-info streams are merged into a current-waypoint stream. A new waypoint UUID rebuilds
 * the waypoint presenter, while changes on the same waypoint switch worksheet kind or animate the
 * imminent state. Lifecycle calls are forwarded to the children, and a newly built child is
 * brought up to the parent's current stage. Once a waypoint starts completing, a flag blocks
 * stream updates until the completion splash has swapped in the next presenters or signalled job
 * completion.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.graphics.Rect
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.FleetFiveToastView
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getImageOrNull
import com.jalnolin.android.courier.waypoint.ext.isIdVerificationResult
import com.jalnolin.android.courier.waypoint.ext.isUndeliverable
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.screen.MapControlsScreen
import com.jalnolin.android.courier.waypoint.screen.UIControlsScreen
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import messages.fleet.Fleet
import messages.fleet.support.Support
import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject

/**
 * Encapsulates the entire Fleet Five job Navigation UX.
 */
class FleetFiveJobPresenter(
    initialWaypoint: Fleet.Waypoint,
    private val courierProvider: () -> Courier,
    private val vehicleProvider: () -> Vehicle,
    private val courierUpdateObservable: Observable<Courier>,
    waypointAdditionalInfoUpdateObservable: Observable<UserSubjectUtil.WaypointAdditionalInfoUpdate>,
    deliveryInfoUpdateObservable: Observable<UserSubjectUtil.DeliveryInfoUpdate>,
    activity: HomeActivity
) : HomeStatePresenter(activity) {

    companion object {
        /**
         * Duration handed to the worksheet's showOnScreen when setupImminent brings it up because
         * the waypoint became imminent.
         */
        private const val IMMINENT_WORKSHEET_TRANSITION_ANIMATION_DURATION_IN_MS = 500
        /**
         * How long the completion splash stays up after the next presenters are in place, through
         * Observable.timer in subscribeToWaypointCompletion, before it is hidden.
         */
        private const val COMPLETION_SPLASH_SCREEN_DISPLAY_TIME_IN_MS: Long = 700
    }

    // Public dependencies
    @Inject lateinit var homeScreen: HomeScreen
    /**
     * Needed because Observable.timer emits on its own scheduler, and the splash hide and continue
     * button steps must run on the main thread.
     */
    @MainThreadScheduler @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var uiControlsScreen: UIControlsScreen
    /**
     * The imminent flag and the undeliverable state are read from here by UUID, not from the
     * Fleet.Waypoint objects.
     */
    @Inject lateinit var waypointDao: WaypointDao
    @Inject lateinit var imageLoader: ImageLoaderManager

    /**
     * Set only after a waypoint completion that has a next waypoint. It is cleared when its UI
     * reports hidden, or in destroy.
     */
    private var deliveryTransitionPresenter: DeliveryTransitionPresenter? = null

    // Private data
    private val helpButtonTapSubject = PublishSubject.create<String>()
    /**
     * onBackpressureDrop discards taps that a slow subscriber can't take rather than buffering
     * them. The other public streams below work the same way.
     */
    val helpButtonTapObservable: Observable<String> = helpButtonTapSubject.onBackpressureDrop()

    /**
     * Emits once the courier has no next waypoint left.
     */
    private val completedJobPublishSubject = PublishSubject.create<Unit?>()
    /**
     * Emits null both from updateWaypoint and from the completion splash path, so it carries no
     * payload.
     */
    val completedJobObservable: Observable<Unit?> = completedJobPublishSubject.onBackpressureDrop()

    private val overviewContactButtonTapSubject = PublishSubject.create<Unit>()
    val overviewContactButtonTapObservable: Observable<Unit> = overviewContactButtonTapSubject.onBackpressureDrop()

    private val orderClickedSubject = PublishSubject.create<Fleet.Work>()
    val orderClickedObservable: Observable<Fleet.Work> = orderClickedSubject.onBackpressureDrop()

    private val idVerificationTapSubject = PublishSubject.create<Fleet.Work>()
    val idVerificationTapObservable: Observable<Fleet.Work> = idVerificationTapSubject.onBackpressureDrop()

    /**
     * Shared with every routing and worksheet presenter built here. They publish padding requests,
     * and create() decides which request drives the map padding.
     */
    private val bottomPaddingSubject = PublishSubject.create<BottomPaddingUpdate>()

    /**
     * Assigned in init. It emits either a changed waypoint object or null, where null means only
     * side data changed and the subscriber re-reads mutableWaypoint.
     */
    private val currentWaypointUpdateObservable: Observable<Fleet.Waypoint?>

    /**
     * Cached imminent flag of the current waypoint. It is compared with a fresh read to detect a
     * flip.
     */
    private var isImminent = false
    private val routingPresenter: HomeStatePresenter
    /**
     * True from a worksheet's completing event until the splash's map step swaps presenters. While
     * it is set, both update streams and back presses are ignored.
     */
    private var isWorksheetTransitioningWaypoint = false
    /**
     * Replaced rather than mutated whenever the waypoint changes or its undeliverable state flips.
     * The old instance is paused and destroyed first.
     */
    private var waypointTransitioningPresenter: WaypointTransitioningPresenter

    /**
     * Returns the first work whose stored delivery info has a selected completion option marked
     * undeliverable. A missing option counts as deliverable, so a waypoint without such work
     * yields null.
     */
    private fun getUndeliverableWork(waypoint: Fleet.Waypoint): Fleet.Work? {
        return waypoint.workList.firstOrNull {
            waypointDao.getDeliveryInfo(it.deliveryUuid).selectedCompletionOption?.isUndeliverable
                ?: false
        }
    }

    /**
     * Always the waypoint of the current transitioning presenter, so it follows each swap. The
     * init filters compare incoming updates against it.
     */
    val mutableWaypoint: Fleet.Waypoint
        get() = waypointTransitioningPresenter.waypoint

    /**
     * Children are created right after super. setupImminent then runs once so that worksheet and
     * route visibility match the imminent flag set in init.
     */
    override fun create() {
        super.create()

        routingPresenter.create()
        waypointTransitioningPresenter.create()
        deliveryTransitionPresenter?.create()

        setupImminent(isImminent)

        // Catches a change of the courier's first waypoint: a different UUID rebuilds the waypoint
        // presenter, and null marks the job done (see updateWaypoint).
        courierUpdateObservable
            .onBackpressureLatest()
            .filter {
                // Handle waypoint transition in the completion animation block to wait for
                // the complete display time of the completion screen before we pop off and pop on
                // the next worksheet.
                !isWorksheetTransitioningWaypoint
            }
            .errorlessSubscribe {
                val waypoint = it.firstWaypoint
                updateWaypoint(waypoint)
            }
            .let { onCreateCompositeSubscription.add(it) }

        // Updates about the current waypoint itself have three cases. Becoming undeliverable swaps
        // in the undeliverable worksheet and shows it with the route. Leaving that state swaps
        // back to a regular worksheet and reapplies imminent layout. Otherwise only an imminent
        // flip is animated.
        currentWaypointUpdateObservable
            .onBackpressureLatest()
            .filter {
                // Handle waypoint transition in the completion animation block to wait for
                // the complete display time of the completion screen before we pop off and pop on
                // the next worksheet.
                !isWorksheetTransitioningWaypoint
            }
            .errorlessSubscribe {
                // Null means only delivery or additional info changed, so the current waypoint is
                // used.
                val waypoint = it ?: mutableWaypoint
                val undeliverableWork = getUndeliverableWork(waypoint)
                // Saved before the overwrite so the last branch can detect a flip; for example,
                // false then true runs updateImminent(true).
                val wasImminent = isImminent
                isImminent = isImminent(waypoint)

                if (undeliverableWork != null && waypointTransitioningPresenter !is FleetFiveUndeliverableWorksheetPresenter) {
                    setupNextWaypointTransitioningPresenter(waypoint)
                    // Shown only when this presenter is created, because
                    // setupNextWaypointTransitioningPresenter creates the new child only in that
                    // case.
                    if (isCreated) {
                        waypointTransitioningPresenter.showOnScreen()
                        (routingPresenter as? RoutingPresenter)?.showEnRoute()
                    }
                } else if (undeliverableWork == null && waypointTransitioningPresenter is FleetFiveUndeliverableWorksheetPresenter) {
                    setupNextWaypointTransitioningPresenter(waypoint)
                    setupImminent(isImminent)
                } else if (wasImminent != isImminent) {
                    updateImminent(isImminent)
                }
            }
            .let { onCreateCompositeSubscription.add(it) }

        // Map padding follows whichever presenter asks for the larger bottom inset. For example,
        // with the worksheet at 600, a routing request of 200 is ignored and one of 800 is
        // applied. A request equal to the other side's bottom is ignored too.
        bottomPaddingSubject.onBackpressureLatest()
            .errorlessSubscribe { update ->
                val bottom = update.padding?.bottom ?: 0

                val shouldApplyRoutingPadding = update.source is RoutingPresenter && bottom > waypointTransitioningPresenter.getPadding().bottom
                val shouldApplyWorksheetPadding = update.source is WorksheetPresenter && bottom > routingPresenter.getPadding().bottom

                if (shouldApplyRoutingPadding || shouldApplyWorksheetPadding) {
                    // A null duration falls back to the map controls default.
                    activity.mapControlsScreen.setPaddingAndUpdateZoom(update.padding, duration = update.duration ?: MapControlsScreen.ANIMATION_DURATION_DEFAULT_MS)
                }
            }
            .let { onCreateCompositeSubscription.add(it) }
    }

    /**
     * Same order as create. The top bar buttons come back, undoing any hide left by the imminent
     * toast.
     */
    override fun resume() {
        super.resume()
        routingPresenter.resume()
        waypointTransitioningPresenter.resume()
        deliveryTransitionPresenter?.resume()

        uiControlsScreen.showTopBarButtons()
    }

    override fun pause() {
        super.pause()
        routingPresenter.pause()
        waypointTransitioningPresenter.pause()
        deliveryTransitionPresenter?.pause()
    }

    /**
     * The delivery transition presenter is paused before destroy, as in its own clean-up in
     * createDeliveryTransitionPresenter. The field is then cleared so later checks see no
     * presenter.
     */
    override fun destroy() {
        super.destroy()

        routingPresenter.destroy()
        waypointTransitioningPresenter.destroy()

        deliveryTransitionPresenter?.pause()
        deliveryTransitionPresenter?.destroy()
        deliveryTransitionPresenter = null
    }

    /**
     * Priority order: a running waypoint transition swallows the press, then a resumed delivery
     * transition presenter, then a visible waypoint presenter, then the base class.
     */
    override fun onBackPress(): Boolean {
        return if (isWorksheetTransitioningWaypoint) {
            // Ignore back press while workflow is transitioning to the next waypoint
            true
        } else if (deliveryTransitionPresenter?.isResumed == true) {
            deliveryTransitionPresenter?.onBackPress() ?: false
        } else if (waypointTransitioningPresenter.isShowing()) {
            waypointTransitioningPresenter.onBackPress()
        } else {
            super.onBackPress()
        }
    }

    /**
     * A null next waypoint means the job is finished. A same-UUID waypoint is handled by
     * currentWaypointUpdateObservable, so only a UUID change rebuilds the presenter here.
     */
    private fun updateWaypoint(waypoint: Fleet.Waypoint?) {
        if (waypoint == null) {
            completedJobPublishSubject.onNext(null)
        } else if (waypoint.uuid != waypointTransitioningPresenter.waypoint.uuid) {
            isImminent = isImminent(waypoint)
            setupNextWaypointTransitioningPresenter(waypoint)
            setupImminent(isImminent)
        }
    }

    /**
     * When a worksheet becomes imminent, this hides the top bar buttons, shows a toast and
     * animates the chevron from the routing position to the worksheet's. In every case
     * setupImminent then applies worksheet and route visibility.
     */
    private fun updateImminent(isImminent: Boolean) {
        val worksheetPresenter = waypointTransitioningPresenter as? WorksheetPresenter
        worksheetPresenter?.isImminent = isImminent

        if (worksheetPresenter != null && isImminent) {
            uiControlsScreen.hideTopBarButtons()
            FleetFiveToastView.show(
                context = activity,
                text = activity.getString(R.string.fleet_five_en_route_imminent_toast_text),
                imageUri = mutableWaypoint.getImageOrNull(),
                fallbackImageResId = when (mutableWaypoint.waypointKind) {
                    // The persona fallback is picked by waypoint kind when the waypoint has no
                    // image.
                    WaypointKind.PICKUP -> R.drawable.ic_persona_seller_null
                    WaypointKind.DROPOFF -> R.drawable.ic_persona_buyer_null
                },
                imageLoader = imageLoader,
                animateCustom = true,
                customParent = activity.findViewById<ConstraintLayout>(R.id.root_layout)
            ) {
                // The toast callback can run after this presenter was paused, so the buttons
                // return only while it is still resumed.
                if (this.isResumed) {
                    uiControlsScreen.showTopBarButtons()
                }
            }

            val routingChevronPresenter = routingPresenter as? ChevronPresenter
            if (routingChevronPresenter != null) {
                routingChevronPresenter.chevronPoint?.let { homeScreen.showChevronAt(it) }
                routingChevronPresenter.hideChevron()
                homeScreen.animateChevronTo(worksheetPresenter.chevronPoint) {
                    routingChevronPresenter.showChevron()
                    // The worksheet chevron is shown only if the worksheet is still visible when
                    // the animation ends.
                    if (worksheetPresenter.isShowing()) {
                        worksheetPresenter.showChevron()
                    }
                    homeScreen.hideChevron()
                }
            }
        }

        setupImminent(isImminent)
    }

    /**
     * Safe to call repeatedly: the worksheet is shown only if it isn't already showing, and the
     * route is set to match the flag each time.
     */
    private fun setupImminent(isImminent: Boolean) {
        val worksheetPresenter = waypointTransitioningPresenter as? WorksheetPresenter

        if (worksheetPresenter != null && isImminent && !worksheetPresenter.isShowing()) {
            worksheetPresenter.showOnScreen(IMMINENT_WORKSHEET_TRANSITION_ANIMATION_DURATION_IN_MS)
        }
        // Show route when imminent is false or the active worksheet is undeliverable.
        // Hide route only when imminent is true and active delivery is not undeliverable.
        if (routingPresenter is RoutingPresenter) {
            if (isImminent && waypointTransitioningPresenter !is FleetFiveUndeliverableWorksheetPresenter) {
                routingPresenter.hideEnRoute()
            } else {
                routingPresenter.showEnRoute()
            }
        }
    }

    /**
     * Read from the stored additional info by UUID, so it reflects the DAO rather than the passed
     * object's contents.
     */
    private fun isImminent(waypoint: Fleet.Waypoint): Boolean {
        return waypointDao.getWaypointAdditionalInfo(waypoint.uuid).isImminent
    }

    /**
     * The begin-worksheet tap reads the waypointTransitioningPresenter field inside the lambda, so
     * it shows whichever presenter is current at tap time, not the one present at construction.
     */
    private fun createRoutingPresenter(waypoint: Fleet.Waypoint): HomeStatePresenter {
        val routingPresenter = RoutingPresenter(waypoint, courierProvider, vehicleProvider, courierUpdateObservable, bottomPaddingSubject, activity)

        // Subscribe to tap on 'begin worksheet' button on routing screen
        routingPresenter.beginWorksheetButtonTapObservable.errorlessSubscribe {
            routingPresenter.activity.showRecenterMapIcon(false)
            waypointTransitioningPresenter.showOnScreen()
        }
        return routingPresenter
    }

    /**
     * Undeliverable work takes precedence over the regular worksheet. The option is read again
     * here; getUndeliverableWork matched this work only because that option was non-null and
     * undeliverable.
     */
    private fun createWaypointTransitioningPresenter(waypoint: Fleet.Waypoint): WaypointTransitioningPresenter {
        val undeliverableWork = getUndeliverableWork(waypoint)
        return if (undeliverableWork != null) {
            val map = waypointDao.getDeliveryInfo(undeliverableWork.deliveryUuid).selectedCompletionOption!!
            createUndeliverablePresenter(undeliverableWork, map, waypoint)
        } else {
            // Reads the isImminent field, so every caller sets it before this runs: init,
            // updateWaypoint, the update stream and the completion splash all do.
            createWorksheetPresenter(waypoint, isImminent)
        }
    }

    /**
     * Relays the worksheet's tap streams into this presenter's subjects and wires the completing
     * and completion events. workCount picks the plural subtitle; for example, 3 selects the form
     * for 3 and formats 3 into it.
     */
    private fun createWorksheetPresenter(waypoint: Fleet.Waypoint, isImminent: Boolean): WorksheetPresenter {
        val worksheetPresenter = WorksheetPresenter(waypoint, currentWaypointUpdateObservable, courierProvider, vehicleProvider, isImminent, bottomPaddingSubject, activity)

        worksheetPresenter.overviewContactButtonTapObservable.errorlessSubscribe { overviewContactButtonTapSubject.onNext(it) }
        worksheetPresenter.helpButtonTapObservable.errorlessSubscribe { helpButtonTapSubject.onNext(it) }
        worksheetPresenter.orderClickedObservable.errorlessSubscribe { orderClickedSubject.onNext(it) }
        subscribeToWaypointCompleting(worksheetPresenter.completingWaypointObservable)

        // Different color splash screen and title/subtitle depending on Pickup or Dropoff
        val workCount = worksheetPresenter.mutableWaypoint.workCount
        // The branch covers both waypoint kinds. Only the splash color and the subtitle plural
        // resource differ.
        when (worksheetPresenter.mutableWaypoint.waypointKind) {
            WaypointKind.PICKUP ->
                subscribeToWaypointCompletion(
                    completedWaypointObservable = worksheetPresenter.completedWaypointObservable,
                    splashColor = R.color.fleet_five_green,
                    splashTitle = worksheetPresenter.activity.getString(R.string.fleet_five_waypoint_completion_title),
                    splashSubtitle = worksheetPresenter.activity.resources.getQuantityString(
                        R.plurals.fleet_five_waypoint_completion_pickup_subtitle,
                        workCount,
                        workCount
                    )
                )
            WaypointKind.DROPOFF ->
                subscribeToWaypointCompletion(
                    completedWaypointObservable = worksheetPresenter.completedWaypointObservable,
                    splashColor = R.color.fleet_five_blue,
                    splashTitle = worksheetPresenter.activity.getString(R.string.fleet_five_waypoint_completion_title),
                    splashSubtitle = worksheetPresenter.activity.resources.getQuantityString(
                        R.plurals.fleet_five_waypoint_completion_dropoff_subtitle,
                        workCount,
                        workCount
                    )
                )
        }
        return worksheetPresenter
    }

    /**
     * take(1) makes the clean-up run once. It goes through the field rather than the new instance,
     * so it clears whichever presenter is stored when the UI hides.
     */
    private fun createDeliveryTransitionPresenter(waypoint: Fleet.Waypoint): DeliveryTransitionPresenter {
        return DeliveryTransitionPresenter(waypoint, activity).also {
            it.uiHiddenObservable.take(1).errorlessSubscribe {
                // Destroy the continue button view and its data after it's hidden from the screen
                deliveryTransitionPresenter?.pause()
                deliveryTransitionPresenter?.destroy()
                deliveryTransitionPresenter = null
            }
        }
    }

    /**
     * The undo tap either raises idVerificationTapSubject for ID verification results, or clears
     * the undeliverable state in stored delivery info. In the second case it also drops the ID
     * document when the stored option is an ID verification result.
     */
    private fun createUndeliverablePresenter(work: Fleet.Work, completionOption: Support.CompletionOption, waypoint: Fleet.Waypoint): FleetFiveUndeliverableWorksheetPresenter {
        val worksheetPresenter = FleetFiveUndeliverableWorksheetPresenter(completionOption, waypoint, courierProvider, activity)

        // Subscribe to undo button tap and update associated DeliveryInfo
        worksheetPresenter.undoClickObservable.errorlessSubscribe {
            if (completionOption.isIdVerificationResult) {
                idVerificationTapSubject.onNext(work)
            } else {
                worksheetPresenter.waypointDao.modifyDeliveryInfo(work.deliveryUuid) { deliveryInfo ->
                    deliveryInfo.selectedCompletionOption?.let {
                        if (it.isIdVerificationResult) {
                            deliveryInfo.idDocument = null
                        }
                    }
                    deliveryInfo.clearUndeliverableState()
                }
            }
        }

        subscribeToWaypointCompleting(worksheetPresenter.completingWaypointObservable)

        // Splash title and subtitle come from the completion option itself, with a neutral color
        // instead of the pickup or dropoff color.
        subscribeToWaypointCompletion(
            completedWaypointObservable = worksheetPresenter.completedWaypointObservable,
            splashColor = R.color.black_l55,
            splashTitle = completionOption.postCompletionTitle,
            splashSubtitle = completionOption.postCompletionInstruction
        )
        worksheetPresenter.worksheetContactCustomerButtonTapObservable.errorlessSubscribe { overviewContactButtonTapSubject.onNext(it) }
        worksheetPresenter.helpButtonTapObservable.errorlessSubscribe { helpButtonTapSubject.onNext(it) }
        return worksheetPresenter
    }

    /**
     * Raising the flag here filters out stream updates while the splash runs, until
     * subscribeToWaypointCompletion clears it after swapping presenters.
     */
    private fun subscribeToWaypointCompleting(completingWaypointObservable: Observable<Unit>) {
        completingWaypointObservable.errorlessSubscribe {
            isWorksheetTransitioningWaypoint = true
        }
    }

    /**
     * Show a completion screen and transition the job presenter to the next WaypointTransitioningPresenter before
     * hiding the completion screen.
     */
    private fun subscribeToWaypointCompletion(completedWaypointObservable: Observable<Rect>, @ColorRes splashColor: Int, splashTitle: String, splashSubtitle: String) {
        // Only the first completion counts. The splash grows from the tapped button rect. Once it
        // is up, the next waypoint from the DAO's courier gets fresh presenters, or the job is
        // marked complete, and the transition flag is cleared. The timer then keeps the splash up
        // for 700 ms.
        val stage1 = completedWaypointObservable
            .take(1)
            .filter { activity.isActivityValid() }
            .flatMap { completionButtonRect ->
                homeScreen.showCompletionViewFromRect(completionButtonRect, splashColor, splashTitle, splashSubtitle)
            }
            .map {
                // Determine if the next Waypoint is imminent and pop off the presenters before the
                // completion view hides to make way for the next presenters.
                waypointDao.courier?.firstWaypoint?.let { nextWaypoint ->
                    // Get the Waypoint objects from the WaypointDao to use in the transition presenters
                    isImminent = isImminent(nextWaypoint)
                    setupNextWaypointTransitioningPresenter(waypointDao.courier?.firstWaypoint)
                    setupImminent(isImminent)

                    // The delivery transition presenter is created only when this presenter is
                    // created. Resuming it waits for the main-thread step below.
                    if (isCreated) {
                        deliveryTransitionPresenter = createDeliveryTransitionPresenter(nextWaypoint).also {
                            it.create()
                        }
                    }
                } ?: run {
                    // Mark job as complete
                    completedJobPublishSubject.onNext(null)
                }

                // Done transitioning waypoint
                isWorksheetTransitioningWaypoint = false
            }
            .flatMap {
                // Leave the Completion screen on for 700ms
                Observable.timer(COMPLETION_SPLASH_SCREEN_DISPLAY_TIME_IN_MS, TimeUnit.MILLISECONDS)
            }

        // Back on the main thread after the timer: resume the delivery transition presenter if
        // this presenter is resumed, then shrink the splash into its continue button rect, or
        // simply hide it when there is none. After that the continue button is shown.
        stage1.observeOn(mainThreadScheduler)
            .flatMap {
                if (isResumed) deliveryTransitionPresenter?.resume()
                deliveryTransitionPresenter?.continueButtonRectParams()
                    ?.run { homeScreen.hideCompletionViewToRect(first, second) }
                    ?: homeScreen.hideCompletionView() // Dismiss the Completion screen
            }
            .map {
                // Display the Continue Button when the underlying Completion screen is done
                // and ready to display the Continue button
                deliveryTransitionPresenter?.let {
                    it.showContinueButton()
                }
            }
            .errorlessSubscribe { /* no op */ }
    }

    /**
     * A null waypoint is a no-op. Otherwise the old presenter is paused and destroyed, and the new
     * one is created and resumed only as far as this presenter has gone; if this presenter is
     * created but not resumed, the new child is created but not resumed.
     */
    private fun setupNextWaypointTransitioningPresenter(waypoint: Fleet.Waypoint?) {
        waypoint?.run {
            // Set and provide the next Waypoint to the next Presenter in this class
            waypointTransitioningPresenter.pause()
            waypointTransitioningPresenter.destroy()
            waypointTransitioningPresenter = createWaypointTransitioningPresenter(this)
            if (isCreated) waypointTransitioningPresenter.create()
            if (isResumed) waypointTransitioningPresenter.resume()
        }
    }

    /**
     * The merged stream is built before any child presenter exists. The filter lambdas read
     * mutableWaypoint only when an item arrives, and by then waypointTransitioningPresenter has
     * been assigned below.
     */
    init {
        // This is an updated waypoint from an updated Courier object - Guard against irrelevant
        // updates - Updates from an irrelevant Waypoint and irrelevant Work off the Waypoint
        currentWaypointUpdateObservable = Observable.merge(
            courierUpdateObservable
                .map { it.firstWaypoint }
                .filter {
                    // Same UUID but an unequal object means a changed version of the current
                    // waypoint. A different UUID is left to the courier subscription in create().
                    it?.uuid == mutableWaypoint.uuid && it != mutableWaypoint
                }
                .map { it as Fleet.Waypoint },
            waypointAdditionalInfoUpdateObservable
                .filter {
                    // Only changes to workConfirmation, completeEnabled or isImminent pass; other
                    // additional-info changes are dropped.
                    it.waypointUuid == mutableWaypoint.uuid && (
                            it.oldAdditionalInfo.workConfirmation != it.newAdditionalInfo.workConfirmation
                                    || it.oldAdditionalInfo.completeEnabled != it.newAdditionalInfo.completeEnabled
                                    || it.oldAdditionalInfo.isImminent != it.newAdditionalInfo.isImminent
                            )
                }
                .map {
                    // Mapped to null so that the subscriber falls back to mutableWaypoint.
                    null
                },
            deliveryInfoUpdateObservable
                .filter {
                    // A delivery can list several waypoints. It counts when the current waypoint
                    // is among them and at least one of the listed fields changed.
                    it.waypointUuids.contains(mutableWaypoint.uuid)
                            && (it.oldDeliveryInfo.cotItemAvailability != it.newDeliveryInfo.cotItemAvailability
                            || it.oldDeliveryInfo.hasIdDocument != it.newDeliveryInfo.hasIdDocument
                            || it.oldDeliveryInfo.hasReceipts != it.newDeliveryInfo.hasReceipts
                            || it.oldDeliveryInfo.hasSignature != it.newDeliveryInfo.hasSignature
                            || it.oldDeliveryInfo.selectedCompletionOption != it.newDeliveryInfo.selectedCompletionOption
                            || it.oldDeliveryInfo.packageCountData != it.newDeliveryInfo.packageCountData
                            || it.oldDeliveryInfo.hasDropoffPicture != it.newDeliveryInfo.hasDropoffPicture)
                }
                .map { null }
        )

        // Create the Routing Background and Worksheet transitioning presenters that will
        // define the Job Navigation UX.
        isImminent = isImminent(initialWaypoint)
        // isImminent must already be set here, because createWaypointTransitioningPresenter passes
        // the field to a new worksheet.
        routingPresenter = createRoutingPresenter(initialWaypoint)
        waypointTransitioningPresenter = createWaypointTransitioningPresenter(initialWaypoint)
    }
}
