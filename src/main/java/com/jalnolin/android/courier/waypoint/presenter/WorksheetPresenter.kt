/*
 * Drives the worksheet overview bottom sheet for one waypoint: it builds the header, order list
 * and footer from the current waypoint and hands them to the overview screen. It also turns taps
 * on those views into analytics events, navigation launches, curbside check-in requests and
 * waypoint completion. The waypoint is replaced whenever the update observable emits, and each
 * replacement rebuilds the whole screen. All subscriptions are set up in create() and depend on
 * the injected fields and the overview screen, so create() must run before any tap or update
 * arrives. Many methods switch on whether the waypoint is a pickup or a dropoff.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.Rect
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact
import com.jalnolin.android.courier.fleetfivesheet.BottomSheetBehaviorVersion
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrdersListItem
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOverviewAdapter
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.mapapp.MapAppManager
import com.jalnolin.android.courier.model.Address
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.view.FleetFiveToastView
import com.jalnolin.android.courier.view.ImageAlertDialog
import com.jalnolin.android.courier.view.WaypointImage
import com.jalnolin.android.courier.view.WaypointPlaceholderImage
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.cardcontroller.ReceiptController
import com.jalnolin.android.courier.waypoint.ext.getBuyerDefaultTextOrNull
import com.jalnolin.android.courier.waypoint.ext.getDeadlineUTCStringOrNull
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getImageOrNull
import com.jalnolin.android.courier.waypoint.ext.isBatched
import com.jalnolin.android.courier.waypoint.ext.isConfirmableWithUnavailableItems
import com.jalnolin.android.courier.waypoint.ext.itemCount
import com.jalnolin.android.courier.waypoint.ext.getOrderSourceImageOrEmpty
import com.jalnolin.android.courier.waypoint.ext.getRecipientDefaultTextOrNull
import com.jalnolin.android.courier.waypoint.ext.getRecipientImageOrEmpty
import com.jalnolin.android.courier.waypoint.ext.requiresBarcodeScan
import com.jalnolin.android.courier.waypoint.ext.requiresPicture
import com.jalnolin.android.courier.waypoint.ext.requiresSignature
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.model.DeliveryNotesData
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCurbsidePickupCheckInScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOverviewScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil
import messages.fleet.Fleet
import messages.fleet.support.Support
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * Presents one waypoint's worksheet. The waypoint starts as initialWaypoint and later follows
 * currentWaypointUpdateObservable. bottomPaddingSubject receives map padding updates while the
 * sheet is dragged, and isImminent selects the V2 or V1 sheet behaviour.
 */
class WorksheetPresenter(
        initialWaypoint: Fleet.Waypoint,
        private val currentWaypointUpdateObservable: Observable<Fleet.Waypoint?>,
        courierProvider: () -> Courier?,
        private val vehicleProvider: () -> Vehicle?,
        isImminent: Boolean,
        private val bottomPaddingSubject: PublishSubject<BottomPaddingUpdate>,
        activity: HomeActivity
) : WaypointTransitioningPresenter(courierProvider, activity), ChevronPresenter {

    @Inject lateinit var homeScreen: HomeScreen
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var imageLoader: ImageLoaderManager
    @Inject lateinit var resourceUtil: ResourceUtil
    @Inject lateinit var mapAppManager: MapAppManager

    @Inject
    lateinit var waypointBlockingUtil: WaypointBlockingUtil

    @Inject
    lateinit var experimentUnavailableItemsForceContact: ExperimentUnavailableItemsForceContact

    /**
     * Assigned in create(), so any member that touches it, including the isImminent setter once
     * created, relies on create() having run first.
     */
    private lateinit var overviewScreen: FleetFiveWorksheetOverviewScreen
    /**
     * Holds the in-flight curbside check-in request so that repeated taps do not start a second
     * one while the first is still subscribed.
     */
    private var performCurbsideCheckInSubscription: Subscription? = null

    /**
     * The only place the waypoint is replaced. Its private setter also recomputes waypointKind, so
     * the pickup/dropoff switches below always match the current waypoint.
     */
    @Suppress("MemberVisibilityCanBePrivate") // Backing variable
    internal var mutableWaypoint: Fleet.Waypoint = initialWaypoint
        private set(value) {
            field = value
            waypointKind = value.waypointKind
        }

    /**
     * Cached from the waypoint and kept in step by the mutableWaypoint setter. Every
     * PICKUP/DROPOFF branch in this class reads it.
     */
    private var waypointKind: WaypointKind = initialWaypoint.waypointKind

    override val waypoint: Fleet.Waypoint
        get() = mutableWaypoint

    /**
     * Tap subjects are passed into the screen's header, footer and blocker models. Only the
     * contact and order subjects are exposed publicly, and both drop emissions under backpressure.
     */
    private val overviewContactButtonTapSubject = PublishSubject.create<Unit>()
    val overviewContactButtonTapObservable = overviewContactButtonTapSubject.onBackpressureDrop()
    private val orderClickedSubject = PublishSubject.create<Fleet.Work>()
    val orderClickedObservable = orderClickedSubject.onBackpressureDrop()
    private val overviewHelpButtonTapSubject = PublishSubject.create<Unit>()
    private val overviewDirectionsButtonTapSubject = PublishSubject.create<Unit>()
    private val overviewCompletionButtonTapSubject = PublishSubject.create<Rect>()
    private val curbsidePickupCheckInTapSubject = PublishSubject.create<Unit>()

    /**
     * Receives a fresh item list on each updateOverviewScreen() call. Click positions from it
     * index straight into waypoint.workList.
     */
    private val overviewAdapter = FleetFiveWorksheetOverviewAdapter(resourceUtil = resourceUtil)

    /**
     * Created in initReminderDialog() during create(). destroy() and onBackPress() dismiss it, so
     * they also rely on create() having run.
     */
    private lateinit var batchedPickupAlertDialog: ImageAlertDialog

    /**
     * Changing imminence after creation swaps the sheet behaviour. It becomes V2 and shows the
     * curbside blocker only when the DAO says check-in is still needed, or it becomes V1 and
     * always hides the blocker. Before creation only the value is stored, and create() reads it.
     */
    var isImminent = isImminent
        set(value) {
            field = value
            if (isCreated) {
                if (field) {
                    overviewScreen.updateWorksheetVersion(BottomSheetBehaviorVersion.V2)
                    if (waypointDao.needsCurbsideCheckIn(waypoint)) {
                        showCurbsidePickupBlocker()
                    }
                } else {
                    overviewScreen.updateWorksheetVersion(BottomSheetBehaviorVersion.V1)
                    overviewScreen.hideCurbsidePickupBlocker()
                }
            }
        }

    override fun create() {
        super.create()
        // The initial sheet behaviour follows isImminent: V2 when imminent, V1 otherwise.
        overviewScreen = homeScreen.createWorksheetOverviewScreen(
                if (isImminent) {
                    BottomSheetBehaviorVersion.V2
                } else {
                    BottomSheetBehaviorVersion.V1
                }
        )

        onCreateCompositeSubscription.add(overviewScreen.sheetStateObservable.errorlessSubscribe {
            // Padding updates are only sent for the V2 sheet behaviour.
            if (it.bottomSheetBehaviorVersion != BottomSheetBehaviorVersion.V2) return@errorlessSubscribe

            // Padding is pushed only while the sheet top sits between the two zoom limits.
            // Positions above the upper limit or below the lower one leave the map padding
            // unchanged. A duration of 1 ms makes the map follow the drag almost at once.
            if (!it.isTopOverSuperiorZoomLimit && !it.isTopUnderInferiorZoomLimit) {
                bottomPaddingSubject.onNext(BottomPaddingUpdate(homeScreen.homeMapPadding + overviewScreen.padding, duration = 1L, source = this@WorksheetPresenter))
            }
        })

        // Click positions map one-to-one onto workList because createWorksheetOrderListItems()
        // adds exactly one item per work, in list order. The tapped work is logged and then
        // forwarded to orderClickedObservable.
        onCreateCompositeSubscription.add(overviewAdapter.itemClickSubject
            .onBackpressureDrop()
            .errorlessSubscribe { click ->
                val work = waypoint.workList[click.position]
                logOrderItemTapped(work)
                orderClickedSubject.onNext(work)
            })

        onCreateCompositeSubscription.add(overviewDirectionsButtonTapSubject
            .onBackpressureDrop()
            .errorlessSubscribe {
                logNavigateButtonTapped()
                val metadata = waypoint.metadata
                // Falls back to Vehicle.CAR when no vehicle is available, so the navigation app
                // can still be chosen.
                mapAppManager.determineAndLaunchNavigationApp(activity, materialAlertDialog, metadata, vehicleProvider() ?: Vehicle.CAR)
            })

        onCreateCompositeSubscription.add(overviewCompletionButtonTapSubject
            .onBackpressureDrop()
            .errorlessSubscribe { onOverviewCompletionButtonTap(it) })

        onCreateCompositeSubscription.add(overviewHelpButtonTapSubject
            .onBackpressureDrop()
            .errorlessSubscribe {
                // The help event source follows the waypoint kind. The generic help subject is
                // then told that the tap came from the worksheet.
                particule.logWorksheetButtonHelpTapped(
                        when (waypointKind) {
                            WaypointKind.PICKUP -> Particule.WorksheetEvent.ButtonHelpTappedProperties.Source.PICKUP_WORKSHEET
                            WaypointKind.DROPOFF -> Particule.WorksheetEvent.ButtonHelpTappedProperties.Source.DROPOFF_WORKSHEET
                        }
                )
                helpButtonTapSubject.onNext(PMCMParticle.SupportEvent.Source.WORKSHEET)
            })

        onCreateCompositeSubscription.add(curbsidePickupCheckInTapSubject
            .onBackpressureDrop()
            .errorlessSubscribe {
                onCurbsidePickupCheckInTap()
            })

        // onBackpressureLatest keeps only the newest waypoint if updates arrive faster than they
        // are handled. A null emission keeps the current waypoint but still refreshes the screen
        // (see updateWaypoint).
        onCreateCompositeSubscription.add(currentWaypointUpdateObservable
                .onBackpressureLatest()
                .errorlessSubscribe { updateWaypoint(waypoint = it) })

        // The reminder dialog must exist before destroy() or onBackPress() run. The first
        // updateOverviewScreen() fills the sheet that was just created.
        initReminderDialog()
        updateOverviewScreen()

        // Mirrors the isImminent setter for the initial value, which the setter does not see
        // because it is only passed through the constructor.
        if (isImminent && waypointDao.needsCurbsideCheckIn(waypoint)) {
            showCurbsidePickupBlocker()
        }
    }

    override fun resume() {
        super.resume()
        // A viewed event is logged on every resume, but only if the sheet is currently showing.
        if (isShowing()) logOverviewViewed()
    }

    override fun pause() {
        super.pause()
        overviewScreen.stopAnimations()
    }

    override fun destroy() {
        super.destroy()
        homeScreen.destroyScreen(overviewScreen)
        batchedPickupAlertDialog.dismiss()
        // Resets the UI controls to their non-slid position once the worksheet is gone.
        uiControlsScreen.animateUIControlsOnWorksheetSlideup(0.0f)
    }

    /**
     * A showing batched-pickup dialog takes the back press first. Otherwise the overview screen
     * decides whether it consumed the event.
     */
    override fun onBackPress(): Boolean =
            if (batchedPickupAlertDialog.isShowing()) {
                batchedPickupAlertDialog.dismiss()
                true
            } else overviewScreen.onBackPress()

    override fun showOnScreen(animationDurationInMs: Int?) {
        logOverviewViewed()
        overviewScreen.show(animationDurationInMs = animationDurationInMs)
    }

    override fun isShowing(): Boolean = overviewScreen.isShowing()

    /**
     * The chevron anchor is the top-left corner of the screen's chevron rectangle.
     */
    override val chevronPoint: Point get() {
        val chevronRect = overviewScreen.chevronRect
        return Point(chevronRect.left, chevronRect.top)
    }

    override fun showChevron() = overviewScreen.showChevron()
    override fun hideChevron() = overviewScreen.hideChevron()
    /**
     * Combined padding is the home map padding plus the sheet's own padding. The V2 drag handler
     * in create() pushes the same sum.
     */
    override fun getPadding(): Padding = homeScreen.homeMapPadding + overviewScreen.padding

    /**
     * With a non-null argument the stored waypoint is replaced, and through the setter the kind is
     * too. The screen is rebuilt in every case.
     */
    private fun updateWaypoint(waypoint: Fleet.Waypoint? = mutableWaypoint) {
        waypoint?.let { mutableWaypoint = it }
        updateOverviewScreen()
    }

    @SuppressLint("RxLeakedSubscription")
    private fun onOverviewCompletionButtonTap(buttonRect: Rect) {
        // The tap is logged before the blocking check, so attempts that get blocked are counted as
        // well.
        logCompletionButtonTapped()

        // Display blocking dialog if the waypoint can't be completed yet.
        if (!waypointBlockingUtil.checkWaypointCompletableOrShowDialog(
                        waypoint = mutableWaypoint,
                        helpButtonTapSubject = helpButtonTapSubject
                )) {
            // When the blocking dialog is shown, the footer button is animated back so that it can
            // be tapped again later.
            overviewScreen.resetFooterButton(withAnimation = true)
            return
        }

        // Runs in this order: show loading, announce that completion started, transition the
        // waypoint, hide loading, then emit the button rect as the completed signal. Success is
        // logged only if the activity is still valid, so a destroyed activity skips that log. Any
        // error from these steps logs a failure, clears loading and resets the footer button.
        overviewScreen.setLoading(true)
                .map { completingWaypointPublishSubject.onNext(null) }
                .flatMap { transitionWaypoint(waypoint) }
                .flatMap { overviewScreen.setLoading(false) }
                .map { completedWaypointPublishSubject.onNext(buttonRect) }
                .filter { activity.isActivityValid() }
                .subscribe({

                    logCompletionSuccess()
                }, { e ->

                    logE(e)
                    logCompletionFailure(e)

                    overviewScreen.setLoading(false)
                    overviewScreen.resetFooterButton(withAnimation = true)
                })
    }

    /**
     * Logs the sheet-viewed event against the first work's delivery uuid, or null if the work list
     * is empty, and always reports it as a pickup. It then shows the blocker, whose check-in
     * button feeds curbsidePickupCheckInTapSubject.
     */
    private fun showCurbsidePickupBlocker() {
        analytics.logImminentCurbsideSheetViewed(
            deliveryUuid = waypoint.workList.firstOrNull()?.deliveryUuid,
            waypointKind = Analytics.ImminentCurbsideSheetViewedWaypointKind.PICKUP,
            waypointUuid = waypoint.uuid
        )
        overviewScreen.showCurbsidePickupBlocker(
                header = createCurbsidePickupCheckInHeader(),
                checkInButtonClickSubject = curbsidePickupCheckInTapSubject
        )
    }

    /**
     * The tap is logged before the in-flight guard, so duplicate taps are still counted.
     */
    private fun onCurbsidePickupCheckInTap() {
        analytics.logImminentCurbsideSheetButtonTapped(
            waypointKind = Analytics.ImminentCurbsideSheetButtonTappedWaypointKind.PICKUP,
            waypointUuid = waypoint.uuid
        )

        // A request that is still subscribed makes the tap a no-op. A finished or never-started
        // request lets a new one begin.
        if (performCurbsideCheckInSubscription?.isUnsubscribed == false) return
        overviewScreen.setCurbsidePickupBlockerLoading(isLoading = true)
        // Results are observed on the main scheduler because both handlers touch views. When the
        // DAO reports that curbside pickup is forced, any error is turned into a single Unit, so
        // the success path still hides the blocker and shows the toast. Otherwise the error
        // reaches the handler, which stops the loading state and shows an error dialog.
        performCurbsideCheckInSubscription = waypointDao.performCurbsideCheckIn(waypoint = waypoint)
                .observeOn(mainScheduler)
                .onErrorResumeNext { if (waypointDao.isCurbsidePickupForced()) Observable.just(Unit) else Observable.error(it) }
                .subscribe({
                    overviewScreen.hideCurbsidePickupBlocker()
                    FleetFiveToastView.show(
                            context = activity,
                            fallbackImageResId = R.drawable.ic_controls_checkmark_outlined,
                            text = activity.getString(R.string.fleet_five_curbside_pickup_check_in_complete_toast_title),
                            subtext = activity.getString(R.string.fleet_five_curbside_pickup_note_subtitle),
                            animateCustom = true,
                            customParent = activity.findViewById<ConstraintLayout>(R.id.root_layout))
                }, {
                    overviewScreen.setCurbsidePickupBlockerLoading(isLoading = false)
                    activity.showDialogForAnyException(it)
                })
    }

    /**
     * Only the Done button has behaviour. Showing or dismissing the dialog does nothing here.
     */
    private fun initReminderDialog() {
        batchedPickupAlertDialog = ImageAlertDialog(object : ImageAlertDialog.Callback {
            override fun onDialogShown() { /* no-op */ }
            override fun onDialogDismissed() { /* no-op */ }
            // Records against the current waypoint's uuid that the batched-pickup dialog was
            // acknowledged, then logs the acknowledgement.
            override fun onDoneClicked() {
                val uuid = mutableWaypoint.uuid
                waypointDao.setBatchedPickupDialogShown(uuid)
                logBatchedPickupMParticleEvent(true)
            }
        })
    }

    /**
     * Rebuilds everything from mutableWaypoint. First a receipt controller is stored for each
     * delivery uuid, replacing any earlier one. Then the list items, footer and header are built
     * and passed to the screen.
     */
    private fun updateOverviewScreen() {
        mutableWaypoint.workList.forEach {
            receiptController.put(it.deliveryUuid, ReceiptController(activity, mutableWaypoint.uuid, it.deliveryUuid))
        }

        val orderListItems = createWorksheetOrderListItems()
        val overviewFooter = createOverviewFooter()
        // Collects the indices of items that are not checked yet, and the screen animates them as
        // completion hints. Example: checked states [true, false, false] give [1, 2].
        val viewPagerIndicatorCount = ArrayList<Int>()
        orderListItems.forEachIndexed { index, item -> if (!item.checked) viewPagerIndicatorCount.add(index) }
        overviewAdapter.items = orderListItems
        val worksheetButtonTitle = when (waypointKind) {
            WaypointKind.PICKUP -> R.string.worksheet_complete_pickup_button
            WaypointKind.DROPOFF -> R.string.worksheet_complete_dropoff_button
        }
        overviewScreen.update(header = createWorksheetHeader(),
                adapter = overviewAdapter,
                footer = overviewFooter,
                imageLoader = imageLoader,
                completionHintOrderItemIndicesToAnimate = viewPagerIndicatorCount,
                completionHintText = activity.resources.getString(worksheetButtonTitle))

        // Once every order is confirmed and the sheet is fully expanded, the list scrolls to the
        // bottom, where the completion button is.
        if (areAllOrdersConfirmed() && overviewScreen.sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            overviewScreen.scrollToBottom()
        }
    }

    /**
     * The header picks its background from whether a profile image exists: off-white behind a real
     * image, black behind a placeholder.
     */
    private fun createWorksheetHeader(): FleetFiveWorksheetOverviewScreen.Header {
        val metadata = waypoint.metadata
        val address = Address(waypoint).shortAddress()
        val profileImage = waypoint.getImageOrNull()

        val profileImageBackgroundRes = if (profileImage != null) {
            R.drawable.offwhite_circle
        } else {
            R.drawable.black_circle
        }

        val deliveryNotesData = DeliveryNotesData(waypoint.metadata.waypointNotesList)

        return when (waypointKind) {
            // Pickup headers pass no contact subject, so only dropoff headers are given a
            // contact-button subject.
            WaypointKind.PICKUP -> {
                val displayName = metadata.displayName

                FleetFiveWorksheetOverviewScreen.Header(
                        profileImage = FleetFiveWorksheetOverviewScreen.FleetFiveWorksheetProfileImage(
                                imageUri = profileImage,
                                placeholderDrawableRes = R.drawable.ic_persona_seller_null,
                                backgroundRes = profileImageBackgroundRes),
                        name = displayName,
                        address = address,
                        deliveryNotes = deliveryNotesData,
                        contactButtonClickSubject = null,
                        helpButtonClickSubject = overviewHelpButtonTapSubject,
                        directionsButtonClickSubject = overviewDirectionsButtonTapSubject)
            }
            // Dropoff headers add buyer default text to the profile image and wire the contact
            // button to overviewContactButtonTapObservable.
            WaypointKind.DROPOFF -> {
                val buyerDefaultText = waypoint.getBuyerDefaultTextOrNull()

                FleetFiveWorksheetOverviewScreen.Header(
                        profileImage = FleetFiveWorksheetOverviewScreen.FleetFiveWorksheetProfileImage(
                                imageUri = profileImage,
                                placeholderDrawableRes = R.drawable.black_circle,
                                backgroundRes = profileImageBackgroundRes,
                                buyerDefaultText = buyerDefaultText),
                        name = metadata.displayName,
                        address = address,
                        deliveryNotes = deliveryNotesData,
                        contactButtonClickSubject = overviewContactButtonTapSubject,
                        helpButtonClickSubject = overviewHelpButtonTapSubject,
                        directionsButtonClickSubject = overviewDirectionsButtonTapSubject)
            }
        }
    }

    /**
     * Builds one list item per work, in workList order. The order matters because item click
     * positions index back into workList.
     */
    private fun createWorksheetOrderListItems(): List<FleetFiveWorksheetOrdersListItem> {
        val orderListItems = ArrayList<FleetFiveWorksheetOrdersListItem>()
        waypoint.workList.forEach {
            val order = it.manifest.order
            // Chooses the reference line. Work that needs no ordering and has a non-blank
            // reference shows that reference. Work that needs ordering shows a pluralised item
            // count, for example 3 becomes the "3 items" form. Anything else falls back to the
            // waypoint's phone number.
            val orderInfoString = if (!it.requiresOrdering && order.reference.isNotBlank()) {
                order.reference
            } else if (it.requiresOrdering) {
                val itemCount = order.itemCount
                activity.resources.getQuantityString(R.plurals.worksheet_orders_item_count, itemCount, itemCount)
            } else {
                waypoint.metadata.phoneNumber
            }
            // An item is checked when its requirements are met and it is confirmable with
            // unavailable items, where the experiment decides whether customer contact is forced.
            // It is also checked when shouldAutoConfirmOrder() accepts it. areAllOrdersConfirmed()
            // uses the same rule, so the checkboxes and the footer's enabled state agree.
            val requirementsMet = (requirementsManager.areRequirementsMet(it.toWorkWrapper(waypoint, waypointDao)) &&
                    it.isConfirmableWithUnavailableItems(waypointDao = waypointDao,
                            waypoint = mutableWaypoint,
                            forceCustomerContact = experimentUnavailableItemsForceContact.shouldForceCustomerContact()))
                    || shouldAutoConfirmOrder(it)
            when (waypointKind) {
                WaypointKind.PICKUP -> {
                    val image = it.getRecipientImageOrEmpty()
                    val imageDimensions = activity.resources.getDimension(R.dimen.fleet_five_worksheet_order_item_image_dimen)
                    val imageBorderWidth = activity.resources.getDimension(R.dimen.fleet_five_worksheet_order_item_image_border_width)
                    val profileImage = WaypointImage(imageLoader, image, imageDimensions, imageBorderWidth, borderColor = R.color.black_a03)
                    // Pickup items use the recipient's image and the package count stored for the
                    // delivery uuid. Barcode-scan text appears only when a scan is required.
                    val packageCountData = waypointDao.getDeliveryInfo(it.deliveryUuid).packageCountData
                    val recipientText = it.getRecipientDefaultTextOrNull()
                    val placeHolderImage = WaypointPlaceholderImage(R.drawable.ic_persona_buyer_null, recipientText, R.dimen.font_24)
                    val barcodeScanInfoText =
                            if (it.requiresBarcodeScan(waypointDao))
                                activity.getString(R.string.worksheet_orders_pickup_requires_barcode_scan)
                            else null

                    // An empty recipient name is replaced by the fallback string resource.
                    val recipientName = if (it.manifest.order.recipient.isEmpty()) activity.getString(R.string.worksheet_recipient_fallback) else it.manifest.order.recipient
                    orderListItems.add(FleetFiveWorksheetOrdersListItem(
                            waypointImage = profileImage,
                            placeholderImage = placeHolderImage,
                            title = recipientName,
                            additionalInfo = barcodeScanInfoText,
                            reference = orderInfoString,
                            checked = requirementsMet,
                            checkboxTint = R.color.fleet_five_green,
                            packageCountData = packageCountData))
                }
                WaypointKind.DROPOFF -> {
                    val image = it.getOrderSourceImageOrEmpty()
                    val imageDimensions = activity.resources.getDimension(R.dimen.fleet_five_worksheet_order_item_image_dimen)
                    val imageBorderWidth = activity.resources.getDimension(R.dimen.fleet_five_worksheet_order_item_image_border_width)
                    val profileImage = WaypointImage(imageLoader, image, imageDimensions, imageBorderWidth, borderColor = R.color.black_a03)
                    val placeholderImage = WaypointPlaceholderImage(R.drawable.ic_persona_seller_null, null, R.dimen.font_24)
                    // Requirement labels are gathered in the fixed order ID, signature, photo, and
                    // then joined into one sentence.
                    val dropoffInfos = ArrayList<String>()
                    if (it.requiresIdVerification) dropoffInfos.add(activity.getString(R.string.worksheet_orders_dropoff_requires_id))
                    if (it.requiresSignature(waypointDao)) dropoffInfos.add(activity.getString(R.string.worksheet_orders_dropoff_requires_signature))
                    if (it.requiresPicture(waypointDao)) dropoffInfos.add(activity.getString(R.string.worksheet_orders_dropoff_requires_photo))
                    val dropoffInfo = generateRequirementsString(dropoffInfos)
                    val completionOption = waypointDao.getDeliveryInfo(it.deliveryUuid).selectedCompletionOption

                    // Only a selected RETURN completion option produces a warning. Any other
                    // action, or none, leaves the warning null.
                    val notes =
                            when (completionOption?.action) {
                                Support.CompletionOption.Action.RETURN ->
                                    activity.getString(R.string.worksheet_orders_dropoff_order_return_warning)
                                else -> null
                            }
                    orderListItems.add(FleetFiveWorksheetOrdersListItem(
                            waypointImage = profileImage,
                            placeholderImage = placeholderImage,
                            title = it.manifest.order.sourceName,
                            additionalInfo = dropoffInfo,
                            warning = notes,
                            reference = orderInfoString,
                            checked = requirementsMet,
                            checkboxTint = R.color.fleet_five_blue))
                }
            }
        }
        return orderListItems
    }

    /**
     * Returns null when there are no requirements. Otherwise it joins the first label plainly, the
     * last with " & " and any middle ones with ", ", then appends the "required" string. Example:
     * [ID, signature, photo] gives "ID, signature & photo" plus the suffix. A single label gives
     * just that label plus the suffix.
     */
    private fun generateRequirementsString(requirementsStrings: ArrayList<String>): String? {
        if (requirementsStrings.isEmpty()) return null
        val builder = StringBuilder()
        requirementsStrings.forEach {
            // Labels are matched by value rather than by position. A single-element list therefore
            // hits the first branch and gets no " & ".
            if (it == requirementsStrings.first()) builder.append(it)
            else if (it == requirementsStrings.last()) builder.append(" & ").append(it)
            else builder.append(", ").append(it)
        }
        builder.append(" ").append(activity.getString(R.string.worksheet_orders_dropoff_required))
        return builder.toString()
    }

    /**
     * For both kinds the completion button is enabled only when areAllOrdersConfirmed() holds, and
     * its taps go to overviewCompletionButtonTapSubject. Pickups tint it green and dropoffs tint
     * it blue.
     */
    private fun createOverviewFooter(): FleetFiveWorksheetOverviewScreen.Footer {
        return when (waypointKind) {
            WaypointKind.PICKUP -> {
                // The plural form is chosen by workCount, and no format arguments are passed.
                val footerText = activity.resources.getQuantityString(R.plurals.worksheet_orders_pickup_completion_hint_text, waypoint.workCount)
                val requiredAction = areAllOrdersConfirmed()
                FleetFiveWorksheetOverviewScreen.Footer(text = footerText, isCompletionEnabled = requiredAction, buttonTint = R.color.fleet_five_green, buttonClickSubject = overviewCompletionButtonTapSubject)
            }
            WaypointKind.DROPOFF -> {
                val dropoffDisplayInfo = waypoint.displayInfo
                // Full-payload dropoffs reuse the pickup completion hint. Partial-payload dropoffs
                // get their own fixed text.
                val footerHintText = if (dropoffDisplayInfo.fullPayload) {
                    activity.resources.getQuantityString(R.plurals.worksheet_orders_pickup_completion_hint_text, waypoint.workCount)
                } else {
                    activity.getString(R.string.worksheet_orders_partial_payload_dropoff_completion_hint_text)
                }
                val requiredAction = areAllOrdersConfirmed()
                FleetFiveWorksheetOverviewScreen.Footer(text = footerHintText, isCompletionEnabled = requiredAction, buttonTint = R.color.fleet_five_blue, buttonClickSubject = overviewCompletionButtonTapSubject)
            }
        }
    }

    /**
     * The blocker header reuses the directions subject, so its directions button opens navigation
     * just like the worksheet header's.
     */
    private fun createCurbsidePickupCheckInHeader(): FleetFiveCurbsidePickupCheckInScreen.Header {
        val metadata = waypoint.metadata
        val displayName = metadata.displayName
        val address = Address(waypoint).shortAddress()

        return FleetFiveCurbsidePickupCheckInScreen.Header(
                name = displayName,
                address = address,
                directionsButtonClickSubject = overviewDirectionsButtonTapSubject)
    }

    /**
     * Applies the same per-work rule as the item checkboxes. An empty work list makes all() return
     * true, so the completion button is enabled in that case.
     */
    private fun areAllOrdersConfirmed() =
            waypoint.workList.all {
                (requirementsManager.areRequirementsMet(it.toWorkWrapper(waypoint, waypointDao)) &&
                        it.isConfirmableWithUnavailableItems(waypointDao = waypointDao,
                                waypoint = mutableWaypoint,
                                forceCustomerContact = experimentUnavailableItemsForceContact.shouldForceCustomerContact()))
                        || shouldAutoConfirmOrder(it)
            }

    /**
     * Pickups are never auto-confirmed. A dropoff work is auto-confirmed when the waypoint carries
     * its full payload and the work's requirements are met, which skips the unavailable-items
     * check.
     */
    private fun shouldAutoConfirmOrder(work: Fleet.Work) =
            when (waypointKind) {
                WaypointKind.PICKUP -> false
                WaypointKind.DROPOFF -> {
                    val displayInfo = waypoint.displayInfo
                    (displayInfo.fullPayload &&
                            requirementsManager.areRequirementsMet(
                                    work.toWorkWrapper(waypoint, waypointDao)))
                }
            }

    /**
     * Uses the first work's payment and ordering flags, a comma-joined list of all delivery uuids,
     * and the stored imminence for this waypoint. The flag chooses between the acknowledged and
     * viewed events.
     */
    private fun logBatchedPickupMParticleEvent(dialogAcked: Boolean) {
        val work = waypoint.workList[0]
        val deliveryUuids = waypoint.workList.joinToString { it.deliveryUuid }
        val additionalInfo = waypointDao.getWaypointAdditionalInfo(waypoint.uuid)
        if (dialogAcked) {
            mParticle.logBatchedPickupDialogAcked(waypoint.uuid, deliveryUuids, work.requiresPayment, additionalInfo.isImminent, waypoint.isBatched(),
                    work.requiresOrdering, waypointDao.courier!!.waypointStops)
        } else {
            mParticle.logBatchedPickupDialogViewed(waypoint.uuid, deliveryUuids, work.requiresPayment, additionalInfo.isImminent, waypoint.isBatched(),
                    work.requiresOrdering, waypointDao.courier!!.waypointStops)
        }
    }

    /**
     * The shared display name goes to the merchant field for pickups and to the buyer field for
     * dropoffs, and the other field stays null.
     */
    private fun logOverviewViewed() {
        logEvent { waypointId, orderIds, workCount, metCount, deadline, name ->
            val pickupName = if (waypointKind == WaypointKind.PICKUP) name else null
            val dropoffName = if (waypointKind == WaypointKind.DROPOFF) name else null
            val type = when (waypointKind) {
                WaypointKind.PICKUP -> Particule.WorksheetEvent.OverviewViewedProperties.WaypointType.PICKUP
                WaypointKind.DROPOFF -> Particule.WorksheetEvent.OverviewViewedProperties.WaypointType.DROPOFF
            }
            // An imminent worksheet counts as opened automatically. Otherwise the view is
            // attributed to a header tap.
            val source = if (isImminent) {
                Particule.WorksheetEvent.OverviewViewedProperties.Source.AUTOMATIC
            } else {
                Particule.WorksheetEvent.OverviewViewedProperties.Source.HEADER_TAP
            }
            particule.logWorksheetOverviewViewed(
                    waypointId = waypointId,
                    orderIds = orderIds,
                    numberOfOrders = workCount,
                    numberOfOrdersConfirmed = metCount,
                    deadlineDate = deadline,
                    merchantName = pickupName,
                    buyerDisplayName = dropoffName,
                    waypointType = type,
                    source = source)
        }
    }

    private fun logOrderItemTapped(order: Fleet.Work) {
        logEvent { waypointId, orderIds, workCount, metCount, deadline, _ ->
            val orderId = order.deliveryUuid
            // Unlike the checkbox rule, this flag counts only met requirements and ignores
            // unavailable-item confirmation and auto-confirmation.
            val orderRequirementsMet = requirementsManager.areRequirementsMet(order.toWorkWrapper(waypoint, waypointDao))
            val type = when (waypointKind) {
                WaypointKind.PICKUP -> Particule.WorksheetEvent.OrderCellTappedProperties.WaypointType.PICKUP
                WaypointKind.DROPOFF -> Particule.WorksheetEvent.OrderCellTappedProperties.WaypointType.DROPOFF
            }
            particule.logWorksheetOrderCellTapped(orderId,
                    waypointId, orderIds, workCount, metCount, deadline, orderRequirementsMet, type)
        }
    }

    /**
     * The navigation event source is the pickup worksheet for pickups and the dropoff worksheet
     * for every other kind.
     */
    private fun logNavigateButtonTapped() {
        logEvent { waypointId, orderIds, workCount, metCount, deadline, _ ->
            val source = if (waypointKind == WaypointKind.PICKUP) {
                Particule.RouteEvent.ButtonNavigateTappedProperties.Source.PICKUP_WORKSHEET
            } else {
                Particule.RouteEvent.ButtonNavigateTappedProperties.Source.DROPOFF_WORKSHEET
            }
            particule.logRouteButtonNavigateTapped(waypointId, orderIds, workCount, metCount, deadline, source)
        }
    }

    /**
     * Completion tap and success events pass the six common fields straight to the kind-specific
     * analytics method.
     */
    private fun logCompletionButtonTapped() {
        when (waypointKind) {
            WaypointKind.PICKUP -> logEvent(particule::logWorksheetButtonCompletePickupTapped)
            WaypointKind.DROPOFF -> logEvent(particule::logWorksheetButtonCompleteDropoffTapped)
        }
    }

    private fun logCompletionSuccess() {
        when (waypointKind) {
            WaypointKind.PICKUP -> logEvent(particule::logWorksheetPickupCompletionSuccess)
            WaypointKind.DROPOFF -> logEvent(particule::logWorksheetDropoffCompletionSuccess)
        }
    }

    /**
     * The superclass supplies the common fields plus error details. Null extras are sent as empty
     * strings, and the name is passed last.
     */
    private fun logCompletionFailure(throwable: Throwable) {
        super.logCompletionFailure(mutableWaypoint, throwable) { waypointId, orderIds, workCount, metCount, deadline, name, errorDescription, errorClass, extra1, extra2, extra3 ->
            val logFunction = when (waypointKind) {
                WaypointKind.PICKUP -> particule::logWorksheetPickupCompletionFailure
                WaypointKind.DROPOFF -> particule::logWorksheetDropoffCompletionFailure
            }
            logFunction(waypointId, orderIds, workCount, metCount, deadline, extra1 ?: "", errorDescription, errorClass, extra2 ?: "", extra3 ?: "", name)
        }
    }

    /**
     * Gathers the common analytics fields from the current waypoint and passes them to the given
     * logger in a fixed order: id, order ids, work count, met count, deadline, name.
     */
    private fun logEvent(function: (String, String, Int, Int, String?, String) -> Unit) {
        val waypointId = mutableWaypoint.uuid
        val orderIds = mutableWaypoint.getDeliveryUuidList()
        val workCount = mutableWaypoint.workCount
        // The met count checks only requirements, so it can be lower than the number of checked
        // items when some are auto-confirmed.
        val metCount = mutableWaypoint.workList.count { requirementsManager.areRequirementsMet(it.toWorkWrapper(waypoint, waypointDao)) }
        val deadline = mutableWaypoint.getDeadlineUTCStringOrNull()
        val name = mutableWaypoint.metadata.displayName
        function(waypointId, orderIds, workCount, metCount, deadline, name)
    }
}
