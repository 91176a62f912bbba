/*
 * Drives the order-details sheet for one work item at one waypoint: it builds the screen, keeps it
 * in step with the courier stream, and turns taps into state changes or outgoing click streams. On
 * create it makes the screen and wires the sheet-level subjects. On resume it combines the
 * matching waypoint and work from the courier stream with imminence updates, and each new
 * combination replaces the stored waypoint and work and rebuilds the header, item list and footer.
 * The footer asks the requirements manager for the next unsatisfied pre-requirement and stores the
 * matching action in onPrimaryActionButtonClicked, which the single primary-button subscription
 * calls at tap time. Item marks are read from and written to per-delivery info through waypointDao
 * on every query, and create must run before resume because the screen is lateinit.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.annotation.SuppressLint
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.manager.RequirementsManager
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.LineItemOption
import com.jalnolin.android.courier.model.UnavailableItemOption
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.requirements.AddReceiptClientRequirement
import com.jalnolin.android.courier.requirements.BarcodeClientRequirement
import com.jalnolin.android.courier.requirements.CommonlyMissedItemsReminderClientRequirement
import com.jalnolin.android.courier.requirements.ConfirmOrderRequirement
import com.jalnolin.android.courier.requirements.IdVerificationClientRequirement
import com.jalnolin.android.courier.requirements.MarkItemsClientRequirement
import com.jalnolin.android.courier.requirements.PackageCountClientRequirement
import com.jalnolin.android.courier.requirements.PictureClientRequirement
import com.jalnolin.android.courier.requirements.SignatureClientRequirement
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getBarcodeScanInstructions
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.itemCount
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.ext.hasCustomerContactBeenVerified
import com.jalnolin.android.courier.waypoint.ext.isCOT
import com.jalnolin.android.courier.waypoint.ext.isPickup
import com.jalnolin.android.courier.waypoint.ext.requiresOrdering
import com.jalnolin.android.courier.waypoint.ext.requiresSignature
import com.jalnolin.android.courier.waypoint.ext.satisfiesIdVerification
import com.jalnolin.android.courier.waypoint.ext.satisfiesItemsMarked
import com.jalnolin.android.courier.waypoint.ext.satisfiesSignature
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveContactCustomerPresenter
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOrderDetailsScreenV2
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import messages.fleet.Fleet
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * waypoint and work are vars that update replaces. The lambdas, the controller callbacks and the
 * log helpers all read these fields when they run, so they use the latest pair rather than the
 * constructor values.
 */
class FleetFiveWorksheetOrderDetailsPresenterV2(activity: HomeActivity,
                                                private val courierImmediateObservable: Observable<Courier>,
                                                private var waypoint: Fleet.Waypoint,
                                                private var work: Fleet.Work) : HomeStatePresenter(activity) {

    /**
     * Result of splitting the order's groups by item availability. unavailableGroups holds copies
     * of groups with only their UNAVAILABLE items, and nonUnavailableGroups holds copies with all
     * other items. A group with no items on one side is left out of that side.
     */
    data class AvailabilityFilteredGroups(val unavailableGroups: List<Fleet.CategoryGroup>,
                                          val nonUnavailableGroups: List<Fleet.CategoryGroup>)

    /**
     * Set to true by the customerContactAttemptedObservable subscription in create when the event
     * is for this waypoint, and never reset. Once it is set, an unavailable-item tap opens the
     * resolution sheet directly instead of the contact prompt.
     */
    private var isContactVerifiedViaEventPush = false
    /**
     * createFooter reassigns this on every call, first to exitOrderDetails and then to the action
     * for the next unsatisfied requirement, if one maps to an action. It is only read from the
     * primary-button subscription, after a footer has been built.
     */
    private lateinit var onPrimaryActionButtonClicked: () -> Unit
    /**
     * The same subject goes into every Footer. The click handler in subscribeToButtonClicks calls
     * whatever lambda is current at tap time, so a rebuilt footer never needs a new subscription.
     */
    private val primaryButtonClickSubject = PublishSubject.create<Unit>()
    /**
     * Built from the inner class, so its overrides read this presenter's current waypoint, work
     * and waypointDao.
     */
    private val orderDetailsController: FleetFiveOrderDetailsControllerV2 = OrderDetailsController()
    private val uiHiddenPublishSubject = PublishSubject.create<Unit>()
    private val helpClickSubject = PublishSubject.create<Unit>()
    private val contactCustomerClickSubject = PublishSubject.create<Unit>()
    private val verifyIdClickSubject = PublishSubject.create<Unit>()
    private val recordSignatureClickSubject = PublishSubject.create<Unit>()
    private val captureDropoffPictureClickSubject = PublishSubject.create<Unit>()
    private val captureReceiptClickSubject = PublishSubject.create<Unit>()
    private val addReceiptWarningSheetButtonClickSubject = PublishSubject.create<Unit>()
    private val commonlyMissedItemsSheetButtonClickSubject = PublishSubject.create<Unit>()
    private val unavailableItemContactCustomerSubject = PublishSubject.create<Unit>()
    private val unavailableItemResolutionSheetClickSubject = PublishSubject.create<UnavailableItemOption>()
    private val packageCountOpenSheetClickSubject = PublishSubject.create<Unit>()
    private val barcodeScanClickSubject = PublishSubject.create<Unit>()
    /**
     * Every public click stream wraps its subject with onBackpressureDrop, so taps the consumer
     * cannot take yet are discarded rather than queued.
     */
    val uiHiddenObservable: Observable<Unit> = uiHiddenPublishSubject.onBackpressureDrop()
    // No help URL reaches this presenter; the help handlers ignore the value.
    private val helpUrl = ""
    val helpClickObservable: Observable<String> = helpClickSubject.map { helpUrl }.onBackpressureDrop()
    val contactCustomerClickObservable = contactCustomerClickSubject.onBackpressureDrop()
    val verifyIdClickObservable = verifyIdClickSubject.onBackpressureDrop()
    val recordSignatureClickObservable = recordSignatureClickSubject.onBackpressureDrop()
    val captureDropoffPictureClickObservable = captureDropoffPictureClickSubject.onBackpressureDrop()
    /**
     * The delivery uuid is read at emission time, so after an update the consumer receives the
     * current work's uuid.
     */
    val captureReceiptClickObservable = captureReceiptClickSubject.map { work.deliveryUuid }.onBackpressureDrop()
    val unavailableItemContactCustomerObservable: Observable<Unit> = unavailableItemContactCustomerSubject.onBackpressureDrop()
    val unavailableItemResolutionSheetObservable: Observable<UnavailableItemOption> = unavailableItemResolutionSheetClickSubject.onBackpressureDrop()
    val packageCountOpenSheetObservable: Observable<Unit> = packageCountOpenSheetClickSubject.onBackpressureDrop()
    val barcodeScanClickObservable: Observable<Unit> = barcodeScanClickSubject.onBackpressureDrop()

    /**
     * Used for ConfirmOrderRequirement. The confirmation is stored in the waypoint's additional
     * info before the sheet is hidden.
     */
    private val setUserConfirmedAndExit = {
        setUserConfirmed(work)
        exitOrderDetails()
    }
    /**
     * Logs the reminder view and opens the commonly-missed-items sheet.
     * logCommonlyMissedItemsDismiss is declared below, but this body only runs on a tap after
     * construction, by which time that field is initialised.
     */
    private val displayCommonlyMissedItemsAction: () -> Unit = {
        logOrderItemizedReminderViewed()
        screen.showCommonlyMissedItemsSheet(commonlyMissedItemsSheetButtonClickSubject,
                orderDetailsController.commonlyMissedItemsAdapter,
                logCommonlyMissedItemsDismiss)
    }

    private val logCommonlyMissedItemsDismiss = {
        logOrderItemizedReminderDismissed()
    }

    private val logCommonlyMissedItemProductSelected = { itemName: String ->
        logOrderItemizedReminderProductSelected(itemName)
    }

    /**
     * Each of these actions logs where needed and then pushes into a subject. The actual receipt,
     * signature, ID, picture or barcode flow is handled by whoever subscribes to the matching
     * public observable.
     */
    private val addReceiptAction = {
        logAddReceiptButtonTap()
        captureReceiptClickSubject.onNext(Unit)
    }
    private val recordSignatureAction = {
        recordSignatureClickSubject.onNext(Unit)
    }
    private val verifyIdAction = {
        verifyIdClickSubject.onNext(Unit)
    }
    private val captureDropoffPictureAction = {
        captureDropoffPictureClickSubject.onNext(Unit)
    }
    private val scanBarcodeAction = {
        logBarcodeScanButtonTap()
        barcodeScanClickSubject.onNext(Unit)
    }
    /**
     * Used for MarkItemsClientRequirement. When every item is marked, it goes straight to receipt
     * capture. Otherwise it flags the first unmarked item and shows the mark hint at that index.
     * If the controller finds no unmarked index, the tap does nothing.
     */
    private val cotNoReceiptAction: () -> Unit = {
        if (satisfiesItemsMarked) {
            captureReceiptClickSubject.onNext(Unit)
        } else {
            orderDetailsController.getNextUnmarkedItemIndex()?.let {
                orderDetailsController.flagItemAtIndex(it)
                screen.showMarkItemHint(it)
            }
        }
    }
    private val needBagCountAction = {
        packageCountOpenSheetClickSubject.onNext(Unit)
    }
    /**
     * These strings are resolved once, at construction, through the activity, and are reused by
     * createFooter.
     */
    private val continueString = getString(R.string.fleet_five_worksheet_order_details_continue)
    private val idScanConfirmedString = getString(R.string.fleet_five_worksheet_order_details_dropoff_scan_id_scan_confirmed)
    private val signatureRecordedString = getString(R.string.fleet_five_worksheet_order_details_dropoff_signature_confirmed)
    private val idScanAndSignatureConfirmedString = getString(R.string.fleet_five_worksheet_order_details_dropoff_id_scan_and_signature_confirmed)
    /**
     * Recomputed on every read from the stored availability. It is true when any item not marked
     * UNAVAILABLE has non-blank warning instructions. For example, with item A marked unavailable
     * and carrying a warning, and item B available with no warning, the result is false.
     */
    private val containsMissingItems: Boolean
        get() = getAvailabilityFilteredItems(work)
                .nonUnavailableGroups
                .flatMap { it.lineItemsList }
                .any { it.warningInstructions.isNotBlank() }

    /**
     * Combined value from the courier and imminence streams. Data-class equality lets
     * distinctUntilChanged skip triples equal to the previous one.
     */
    internal data class Data(val waypoint: Fleet.Waypoint, val work: Fleet.Work, val isImminent: Boolean)

    private inner class OrderDetailsController : FleetFiveOrderDetailsControllerV2(activity) {

        /**
         * Mark buttons appear only at a pickup waypoint whose work requires ordering.
         */
        override fun shouldShowItemMarkButtons(): Boolean {
            return waypoint.kind == Fleet.Waypoint.Kind.PICKUP && work.requiresOrdering
        }

        override fun onItemUnavailableClick(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup) {
            logUnavailableButtonTap(lineItem, categoryGroup)
            // The contact prompt is shown only when all three hold: the work has no verified
            // customer contact, no contact-attempt event has arrived for this waypoint, and the
            // stored failed-contact count is below MAX_CONTACT_ATTEMPTS. Once the count reaches
            // the maximum, the resolution sheet opens even though the customer was never reached.
            // Both branches hide the mark hint.
            if (!work.hasCustomerContactBeenVerified()
                    && !isContactVerifiedViaEventPush
                    && waypointDao.getDeliveryInfo(work.deliveryUuid).contactCustomerFailedCount < FleetFiveContactCustomerPresenter.MAX_CONTACT_ATTEMPTS) {
                unavailableItemContactCustomerSubject.onNext(Unit)
                screen.hideMarkItemHint()
            } else {
                unavailableItemResolutionSheetClickSubject.onNext(LineItemOption(lineItem))
                screen.hideMarkItemHint()
            }
        }

        override fun onItemAvailableClick(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup) {
            logAvailableButtonTap(lineItem, categoryGroup)
            // If the item is already AVAILABLE, this returns before writing and leaves the mark
            // hint visible.
            if (waypointDao.getDeliveryInfo(work.deliveryUuid)
                            .cotItemAvailability
                            .getState(lineItem)
                            .availability == Availability.AVAILABLE) {
                return
            }
            // The mark is persisted through waypointDao, so the availability getters below, and
            // containsMissingItems, see it on their next read.
            waypointDao.modifyDeliveryInfo(work.deliveryUuid) { deliveryInfo ->
                deliveryInfo.cotItemAvailability.setAvailability(lineItem, Availability.AVAILABLE)
            }
            screen.hideMarkItemHint()
        }

        /**
         * Each of these checks reads delivery info fresh from waypointDao on every call instead of
         * caching it, so marks written elsewhere show up at once.
         */
        override fun isItemMarkedUnavailable(lineItem: Fleet.LineItem): Boolean {
            return waypointDao.getDeliveryInfo(work.deliveryUuid)
                    .cotItemAvailability
                    .getState(lineItem)
                    .availability == Availability.UNAVAILABLE
        }

        override fun isItemMarkedAvailable(lineItem: Fleet.LineItem): Boolean {
            return waypointDao.getDeliveryInfo(work.deliveryUuid)
                    .cotItemAvailability
                    .getState(lineItem)
                    .availability == Availability.AVAILABLE
        }

        override fun isItemUnmarked(lineItem: Fleet.LineItem): Boolean {
            return waypointDao.getDeliveryInfo(work.deliveryUuid)
                    .cotItemAvailability
                    .getState(lineItem)
                    .availability == Availability.UNMARKED
        }

        /**
         * An item counts as still flagged for exactly as long as its state is UNMARKED.
         */
        override fun isItemStillFlagged(lineItem: Fleet.LineItem): Boolean {
            return isItemUnmarked(lineItem)
        }

        /**
         * True when a scanned barcode's raw value equals the item text and the work's kind is
         * PICKUP. For any other kind this is false, whatever was scanned.
         */
        override fun isBarcodeScanned(lineItem: Fleet.LineItem): Boolean {
            return waypointDao
                    .getDeliveryInfo(work.deliveryUuid)
                    .barcodeData
                    .scannedBarcodes
                    .any { it.rawValue == lineItem.text && work.kind == Fleet.Waypoint.Kind.PICKUP }
        }

    }

    /**
     * These dependencies are assigned after construction and must all be set before create runs.
     * Otherwise the first access throws.
     */
    lateinit var waypointDao: WaypointDao
    lateinit var particule: Particule
    lateinit var navigator: Navigator
    lateinit var homeScreen: HomeScreen
    lateinit var requirementsManager: RequirementsManager
    lateinit var resourceUtil: ResourceUtil
    lateinit var userSubjectUtil: UserSubjectUtil
    lateinit var uiUtil: UiUtil
    lateinit var analytics: Analytics
    lateinit var materialAlertDialog: MaterialAlertDialog
    @MainThreadScheduler
    lateinit var mainScheduler: Scheduler

    /**
     * Mirrors the isImminent flag from the last update. createHeader receives the value as a
     * parameter instead of reading this field.
     */
    private var isImminent = false

    private var unavailableItemSheetSubscription: Subscription? = null

    /**
     * The default primary action. It logs the confirm tap and hides the sheet with emitDismissed
     * set, so dismissal reaches the screen's dismissedObservable and, from there,
     * uiHiddenObservable.
     */
    private var exitOrderDetails: () -> Unit = {
        logConfirmButtonTap()
        screen.hide(animated = true, emitDismissed = true)
    }

    private lateinit var screen: FleetFiveWorksheetOrderDetailsScreenV2

    /**
     * The screen is created first because every later subscription and action uses it. These
     * subscriptions live until destroy, not just while the presenter is resumed.
     */
    override fun create() {
        super.create()
        screen = homeScreen.createWorksheetOrderDetailsV2()
        onCreateCompositeSubscription.add(
                screen.dismissedObservable.errorlessSubscribe { uiHiddenPublishSubject.onNext(Unit) })

        // Continue on the add-receipt warning sheet: log the tap, close that sheet, then start
        // receipt capture through the same subject as the footer action.
        onCreateCompositeSubscription.add(addReceiptWarningSheetButtonClickSubject.onBackpressureLatest().errorlessSubscribe {
            logAddReceiptWarningSheetContinueTap()
            screen.hideAddReceiptWarningSheet()
            captureReceiptClickSubject.onNext(Unit)
        })

        // The adapter decides whether the sheet may close. If it may, the shown flag is stored for
        // this delivery before the footer is rebuilt, so the new footer is computed with the flag
        // already set. If it may not, only a hint animation plays.
        onCreateCompositeSubscription.add(commonlyMissedItemsSheetButtonClickSubject.onBackpressureLatest().errorlessSubscribe {
            if (orderDetailsController.commonlyMissedItemsAdapter.shouldLetGoBack) {
                waypointDao.setCommonlyMissedItemsSheetShown(work.deliveryUuid, true)
                logOrderItemizedReminderDismissed()
                screen.hideCommonlyMissedItemsSheet()
                screen.displayFooterState(createFooter())
            } else {
                screen.performCommonlyMissedItemsSheetHintAnimation()
            }

        })

        // Only contact attempts for this waypoint's uuid set the flag that skips the contact
        // prompt.
        onCreateCompositeSubscription.add(userSubjectUtil.customerContactAttemptedObservable
                .filter { it.waypointUuid == waypoint.uuid }
                .errorlessSubscribe { isContactVerifiedViaEventPush = true })

        // The screen is shown only after its dismissal and sheet subscriptions are in place.
        screen.show()
    }

    /**
     * Button subscriptions are added before the data subscription, so the primary-click handler
     * exists by the time the first footer is shown. Courier emissions without this waypoint's uuid
     * in the itinerary are dropped.
     */
    override fun resume() {
        super.resume()
        subscribeToButtonClicks()
        val waypointObservable = courierImmediateObservable
                .map { it.delegate.itineraryList.firstOrNull { waypoint.uuid == it.uuid } }
                .filter { it != null }
                .map { it!! }

        // The work is matched by the presenter's current deliveryUuid inside each emitted
        // waypoint, and waypoints without that work are dropped.
        val workObservable = waypointObservable
                .map { it?.workList?.firstOrNull { work.deliveryUuid == it.deliveryUuid } }
                .filter { it != null }
                .map { it!! }

        // combineLatest emits only after all three sources have produced a value. The sheet
        // therefore stays empty until an imminence update for this waypoint arrives.
        // onBackpressureLatest keeps only the newest triple, and distinctUntilChanged skips
        // unchanged ones.
        onResumeCompositeSubscription.add(Observable
                .combineLatest(
                        waypointObservable,
                        workObservable,
                        waypointDao.imminentUpdateObservable.filter { it.waypointUuid == waypoint.uuid }) { waypoint, work, imminent ->
                    Data(waypoint, work, imminent.isImminent)
                }
                .onBackpressureLatest()
                .distinctUntilChanged()
                .errorlessSubscribe { (waypoint, work, isImminent) -> update(waypoint, work, isImminent) })

        // Closes the sheet once this work is no longer part of the waypoint
        onResumeCompositeSubscription.add(waypointObservable
                .onBackpressureLatest()
                .filter { it?.workList?.none { work -> work.deliveryUuid == this.work.deliveryUuid } }
                .errorlessSubscribe { screen.hide(animated = true) })

        // Logged on every resume, not just on first display.
        logOrderDetailsViewed()
    }

    override fun pause() {
        super.pause()
        screen.stopAnimations()
    }

    /**
     * destroy hands the screen back to homeScreen. After this the screen must not be used.
     */
    override fun destroy() {
        super.destroy()
        unavailableItemSheetSubscription?.unsubscribe()
        homeScreen.destroyScreen(screen)
    }

    /**
     * The fields are replaced before anything is rebuilt, so createHeader, createFooter and the
     * controller callbacks all read the new waypoint and work. The item list is cleared before
     * adding, so it holds only this work's items.
     */
    private fun update(waypoint: Fleet.Waypoint, work: Fleet.Work, isImminent: Boolean) {
        this.waypoint = waypoint
        this.work = work
        this.isImminent = isImminent
        orderDetailsController.clearItems()
        orderDetailsController.addWork(work, waypoint)
        screen.update(createHeader(isImminent),
                      orderDetailsController.adapter,
                      createFooter(),
                      getReminderText())
    }

    /**
     * The reminder text appears only when a non-unavailable item carries warning instructions and
     * the waypoint does not require ordering. In every other case the screen receives null.
     */
    private fun getReminderText(): String? {
        return if (containsMissingItems && !waypoint.requiresOrdering()) getString(R.string.fleet_five_missing_items_reminder_sheet_subheader) else null
    }

    /**
     * Each group is copied twice through toBuilder with its items cleared, so the group's other
     * fields survive the split and item order is kept. For example, a group with item A
     * UNAVAILABLE and item B UNMARKED yields one copy holding A in the first list and one copy
     * holding B in the second.
     */
    private fun getAvailabilityFilteredItems(work: Fleet.Work): AvailabilityFilteredGroups {
        val fillteredWithUnavailableLineItems = mutableListOf<Fleet.CategoryGroup>()
        val fillteredWithDamagedLineItems = mutableListOf<Fleet.CategoryGroup>()
        work.manifest.order.groupsList.forEach { group ->
            val damagedOnlysectionBuilder = group.toBuilder().clearLineItems()
            val availableOnlysectionBuilder = group.toBuilder().clearLineItems()

            group.lineItemsList.forEach { lineItem ->
                if (getAvailability(lineItem) == Availability.UNAVAILABLE) {
                    damagedOnlysectionBuilder.addLineItems(lineItem)
                } else {
                    availableOnlysectionBuilder.addLineItems(lineItem)
                }
            }

            if (!damagedOnlysectionBuilder.lineItemsList.isEmpty()) {
                fillteredWithUnavailableLineItems.add(damagedOnlysectionBuilder.build())
            }

            if (!availableOnlysectionBuilder.lineItemsList.isEmpty()) {
                fillteredWithDamagedLineItems.add(availableOnlysectionBuilder.build())
            }
        }

        return AvailabilityFilteredGroups(fillteredWithUnavailableLineItems, fillteredWithDamagedLineItems)
    }

    private fun getAvailability(lineItem: Fleet.LineItem): Availability {
        return waypointDao.getDeliveryInfo(work.deliveryUuid).cotItemAvailability.getState(lineItem).availability
    }

    /**
     * Back handling is left entirely to the screen. Its result tells the caller whether the press
     * was consumed.
     */
    override fun onBackPress(): Boolean {
        return screen.onBackPress()
    }

    /**
     * The primary click uses plain subscribe, with the lint check suppressed. Item clicks rebuild
     * the footer, so marking items changes the requirement state shown. All these subscriptions
     * are added to the resume composite.
     */
    @SuppressLint("RxSubscribeOnError")
    private fun subscribeToButtonClicks() {
        onResumeCompositeSubscription.add(primaryButtonClickSubject.onBackpressureDrop()
                .subscribe {
                    logD("Primary button clicked")
                    onPrimaryActionButtonClicked()
                })

        onResumeCompositeSubscription.add(orderDetailsController.subscribeToMarkButtonClicks())
        onResumeCompositeSubscription.add(orderDetailsController.itemClickObservable
                .errorlessSubscribe {
                    screen.displayFooterState(createFooter())
                })
        onResumeCompositeSubscription.add(orderDetailsController.subscribeToViewImageClicks())
        onResumeCompositeSubscription.add(
                orderDetailsController.subscribeToCommonlyMissedItemsClicks(logCommonlyMissedItemProductSelected))
    }

    /**
     * The kind is treated as UNRECOGNIZED when it is null. A pickup is titled with the recipient,
     * or a fallback string when that is empty, and every other kind with the order's source name.
     * When the work requires ordering, the subtitle is a plural item count, for example
     * order.itemCount 3 selects the plural for quantity 3. Otherwise it is the order reference.
     */
    private fun createHeader(isImminent: Boolean): FleetFiveWorksheetOrderDetailsScreenV2.Header {
        val order = work.manifest.order
        val name = if (order.recipient.isEmpty()) activity.getString(R.string.worksheet_recipient_fallback) else order.recipient
        val title = when (waypoint.kind ?: Fleet.Waypoint.Kind.UNRECOGNIZED) {
            Fleet.Waypoint.Kind.PICKUP -> name
            Fleet.Waypoint.Kind.DROPOFF, Fleet.Waypoint.Kind.UNKNOWN, Fleet.Waypoint.Kind.UNRECOGNIZED -> {
                order.sourceName

            }
        }
        val subtitlePluralId = when (waypoint.kind ?: Fleet.Waypoint.Kind.UNRECOGNIZED) {
            Fleet.Waypoint.Kind.PICKUP -> R.plurals.fleet_five_worksheet_order_details_pickup_order_items
            Fleet.Waypoint.Kind.DROPOFF, Fleet.Waypoint.Kind.UNKNOWN, Fleet.Waypoint.Kind.UNRECOGNIZED -> {
                R.plurals.fleet_five_worksheet_order_details_dropoff_item_count
            }
        }
        val subtitle = if (work.requiresOrdering) activity.resources.getQuantityString(subtitlePluralId, order.itemCount, order.itemCount)
        else order.reference
        // A COT pickup shows a plural count of the work's items. Any other case shows the barcode
        // scan instructions, with an empty result turned into null.
        val deliveryInstructions = if (work.isCOT && waypoint.kind == Fleet.Waypoint.Kind.PICKUP)
            activity.resources.getQuantityString(R.plurals.fleet_five_worksheet_order_details_cot_order_items,
                    work.itemCount,
                    work.itemCount)
        else
            work.getBarcodeScanInstructions(waypointDao)
                    ?.let { barcodeInstructions ->
                        if (barcodeInstructions.isEmpty()) null else work.getBarcodeScanInstructions(waypointDao)
                    }
        // The header gets the contact-customer subject only at an imminent pickup. Otherwise null
        // is passed in its place.
        val contactCustomerClickSubject =
                if (waypoint.isPickup() && isImminent)
                    this.contactCustomerClickSubject
                else
                    null

        return FleetFiveWorksheetOrderDetailsScreenV2.Header(
                title,
                subtitle,
                deliveryInstructions,
                contactCustomerClickSubject,
                helpClickSubject)
    }

    /**
     * The footer is built in layers, and later layers overwrite earlier ones: defaults (continue
     * text, check-order title at a dropoff), then the ID/signature summary, then the first
     * actionable satisfied pre-requirement, then the next unsatisfied pre-requirement.
     */
    private fun createFooter(): FleetFiveWorksheetOrderDetailsScreenV2.Footer {
        var buttonTitle = continueString
        var title: String? = if (waypoint.kind == Fleet.Waypoint.Kind.DROPOFF) getCheckOrder() else null
        var subtitle: String? = null
        var iconResId: Int? = null
        var callToActionIcon: Int? = null
        var subtitleSubject: PublishSubject<Unit>? = null

        // Reset on every build so that, once all requirements are met, the button falls back to
        // confirming and exiting instead of keeping an older action.
        onPrimaryActionButtonClicked = exitOrderDetails

        val workWrapper = work.toWorkWrapper(waypoint, waypointDao)
        // Precedence: ID and signature both satisfied, then signature only, then ID only. When
        // neither is satisfied, the earlier title stays.
        val summaryMessage = if (workWrapper.satisfiesIdVerification
                && workWrapper.satisfiesSignature) {
            idScanAndSignatureConfirmedString
        } else if (workWrapper.satisfiesSignature) {
            signatureRecordedString
        } else if (workWrapper.satisfiesIdVerification) {
            idScanConfirmedString
        } else {
            null
        }

        if (summaryMessage != null) {
            title = summaryMessage
        }

        // Only the first satisfied pre-requirement counts. A receipt or package-count requirement
        // wires the secondary button to its subject, and any other type clears it. The
        // requirement's satisfied title, subtitle and icon replace the current ones even when they
        // are null.
        requirementsManager.getActionableSatisfiedPreRequirements(activity, workWrapper)
                .firstOrNull()
                ?.let { preRequirement ->
                    when (preRequirement) {
                        is AddReceiptClientRequirement -> {
                            subtitleSubject = captureReceiptClickSubject
                        }
                        is PackageCountClientRequirement -> {
                            subtitleSubject = packageCountOpenSheetClickSubject
                        }
                        else -> {
                            subtitleSubject = null
                        }
                    }
                    title = preRequirement.satisfiedTitle
                    subtitle = preRequirement.satisfiedSubtitle
                    iconResId = preRequirement.satisfiedIcon
                }

        // Each requirement type maps to one action. An unmapped type gives a null action, which
        // keeps exitOrderDetails while still taking that requirement's button text and icon.
        requirementsManager.getNextUnsatisfiedPreRequirement(activity, workWrapper)?.let {
            val action = when (it) {
                is ConfirmOrderRequirement -> setUserConfirmedAndExit
                is BarcodeClientRequirement -> scanBarcodeAction
                is AddReceiptClientRequirement -> addReceiptAction
                is PackageCountClientRequirement -> needBagCountAction
                is PictureClientRequirement -> captureDropoffPictureAction
                is MarkItemsClientRequirement -> cotNoReceiptAction
                is CommonlyMissedItemsReminderClientRequirement -> displayCommonlyMissedItemsAction
                is SignatureClientRequirement -> {
                    // When the signature is next and a required ID scan is already done, the title
                    // reports the ID as confirmed, unless the requirement's own unsatisfied title
                    // overrides it below.
                    if (work.requiresIdVerification && work.satisfiesIdVerification(waypointDao)) {
                        title = idScanConfirmedString
                    }
                    recordSignatureAction
                }
                is IdVerificationClientRequirement -> {
                    // Mirror of the signature case: when ID is next and a required signature is
                    // already recorded, the title reports the signature.
                    if (work.requiresSignature(waypointDao) && work.satisfiesSignature(waypointDao)) {
                        title = signatureRecordedString
                    }
                    verifyIdAction
                }
                else -> null
            }

            action?.let { onPrimaryActionButtonClicked = it }
            buttonTitle = it.callToAction
            callToActionIcon = it.callToActionIcon
            // Only non-null unsatisfied texts and icon overwrite the values set earlier. Button
            // text and button icon are always replaced.
            it.unsatisfiedTitle?.let { title = it }
            it.unsatisfiedSubtitle?.let { subtitle = it }
            it.unsatisfiedIcon?.let { iconResId = it }
            // If the unsatisfied requirement has a non-empty title or subtitle, any secondary
            // button carried over from the satisfied requirement is removed.
            if (it.unsatisfiedTitle.isNullOrEmpty().not() || it.unsatisfiedSubtitle.isNullOrEmpty().not()) {
                subtitleSubject = null
            }
        }


        return FleetFiveWorksheetOrderDetailsScreenV2.Footer(
                buttonText = buttonTitle,
                primaryButtonClickSubject = primaryButtonClickSubject,
                buttonIcon = callToActionIcon,
                title = title,
                subtitle = subtitle,
                subtitleIcon = iconResId,
                secondaryButtonClickSubject = subtitleSubject)
    }

    /**
     * Adds order-level properties to the shared ones: ordering, payment, and whether local
     * receipts exist for this delivery.
     */
    private fun logOrderDetailsViewed() {
        logEvent { orderId, waypointId, orderIds, itemCount, numWaypointWorks, numCompletedWorks, isReady ->

            val requiresOrdering = work.requiresOrdering
            val requiresPayment = work.requiresPayment
            val hasReceipts = waypointDao.getLocalReceipts(work.deliveryUuid).isNotEmpty()
            // waypointKind decides the type here. Only one of pickupId and dropoffId is ever
            // set. Any kind other than PICKUP is logged as DROPOFF.
            val pickupId: String? = if (waypoint.waypointKind == WaypointKind.PICKUP) {
                waypoint.metadata.displayName
            } else null
            val dropoffId: String? = if (waypoint.waypointKind == WaypointKind.DROPOFF) {
                waypoint.metadata.displayName
            } else null
            val waypointType = when (waypoint.waypointKind) {
                WaypointKind.PICKUP -> Particule.OrdersEvent.DetailsViewedProperties.WaypointType.PICKUP
                else -> Particule.OrdersEvent.DetailsViewedProperties.WaypointType.DROPOFF
            }
            particule.logOrdersDetailsViewed(
                    requiresOrdering,
                    requiresPayment,
                    hasReceipts,
                    orderId,
                    waypointId,
                    orderIds,
                    itemCount,
                    numWaypointWorks,
                    numCompletedWorks,
                    isReady,
                    pickupId,
                    dropoffId,
                    waypointType,
                    containsMissingItems,
                    containsMissingItems
            )
        }
    }

    private fun logOrderItemizedReminderViewed() {
        logEvent { orderId, waypointId, orderIds, itemCount, numWaypointWorks, numCompletedWorks, isReady ->
            particule.logOrdersItemizedReminderViewed(
                    orderId,
                    waypointId,
                    orderIds,
                    itemCount,
                    numWaypointWorks,
                    numCompletedWorks,
                    isReady,
                    containsMissingItems,
                    containsMissingItems
            )
        }
    }

    private fun logOrderItemizedReminderDismissed() {
        logEvent { orderId, waypointId, orderIds, itemCount, numWaypointWorks, numCompletedWorks, isReady ->
            particule.logOrdersItemizedReminderDismissed(
                    orderId,
                    waypointId,
                    orderIds,
                    itemCount,
                    numWaypointWorks,
                    numCompletedWorks,
                    isReady,
                    containsMissingItems,
                    containsMissingItems
            )
        }
    }

    private fun logOrderItemizedReminderProductSelected(itemName: String) {
        logEvent { orderId, waypointId, orderIds, itemCount, numWaypointWorks, numCompletedWorks, isReady ->
            particule.logOrdersItemizedReminderProductSelected(
                    orderId,
                    waypointId,
                    orderIds,
                    itemCount,
                    numWaypointWorks,
                    numCompletedWorks,
                    isReady,
                    containsMissingItems,
                    containsMissingItems,
                    itemName
            )
        }
    }

    private fun logConfirmButtonTap() {
        logEvent { orderId, waypointId, orderIds, itemCount, numWaypointWorks, numCompletedWorks, isReady ->
            val waypointType = when (waypoint.waypointKind) {
                WaypointKind.PICKUP -> Particule.OrdersEvent.ButtonConfirmOrderTappedProperties.WaypointType.PICKUP
                else -> Particule.OrdersEvent.ButtonConfirmOrderTappedProperties.WaypointType.DROPOFF
            }
            particule.logOrdersButtonConfirmOrderTapped(
                    orderId,
                    waypointId,
                    orderIds,
                    itemCount.toInt(),
                    numWaypointWorks,
                    numCompletedWorks,
                    isReady,
                    waypointType
            )
        }
    }

    private fun logAddReceiptButtonTap() {
        logEvent { orderId, waypointId, orderIds, itemCount, numWaypointWorks, numCompletedWorks, isReady ->
            val waypointType = when (waypoint.waypointKind) {
                WaypointKind.PICKUP -> Particule.OrdersEvent.ButtonAddReceiptTappedProperties.WaypointType.PICKUP
                else -> Particule.OrdersEvent.ButtonAddReceiptTappedProperties.WaypointType.DROPOFF
            }

            particule.logOrdersButtonAddReceiptTapped(
                    orderId,
                    waypointId,
                    orderIds,
                    itemCount,
                    numWaypointWorks,
                    numCompletedWorks,
                    isReady,
                    waypointType
            )

        }
    }

    /**
     * Supplies the shared analytics fields from the current work and waypoint: the delivery uuid
     * as orderId, the waypoint's delivery uuid list, the work's item count, the waypoint's work
     * count, how many works meet their requirements, and whether this work does. For example, a
     * waypoint with 3 works of which 2 meet requirements logs numWaypointWorks 3 and
     * numCompletedWorks 2. Each call recomputes requirements for every work.
     */
    private fun logEvent(logFunction: (
            orderId: String,
            waypointId: String,
            orderIds: String,
            itemCount: Int,
            numWaypointWorks: Int,
            numCompletedWorks: Int,
            isReady: Boolean
    ) -> Unit) {
        logFunction(work.deliveryUuid,
                waypoint.uuid,
                waypoint.getDeliveryUuidList(),
                work.itemCount,
                waypoint.workCount,
                waypoint.workList.count { requirementsManager.areRequirementsMet(it.toWorkWrapper(waypoint, waypointDao)) },
                requirementsManager.areRequirementsMet(work.toWorkWrapper(waypoint, waypointDao)))
    }

    /**
     * modifiers is true when the item has at least one option group. Every non-pickup kind is
     * logged as DROPOFF.
     */
    private fun logAvailableButtonTap(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup) {

        val hasOptionGroups = lineItem.optionGroupsCount > 0
        val waypointKind = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Analytics.ItemButtonAvailableTappedWaypointKind.PICKUP
            else -> Analytics.ItemButtonAvailableTappedWaypointKind.DROPOFF
        }

        analytics.logItemButtonAvailableTapped(
                categoryName = categoryGroup.name,
                deliveryUuid = work.deliveryUuid,
                itemId = lineItem.uuid,
                itemName = lineItem.text,
                modifiers = hasOptionGroups,
                waypointKind = waypointKind,
                waypointUuid = waypoint.uuid
        )
    }

    private fun logUnavailableButtonTap(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup) {
        val hasOptionGroups = lineItem.optionGroupsCount > 0
        val waypointKind = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Analytics.ItemButtonUnavailableTappedWaypointKind.PICKUP
            else -> Analytics.ItemButtonUnavailableTappedWaypointKind.DROPOFF
        }

        analytics.logItemButtonUnavailableTapped(
                categoryName = categoryGroup.name,
                deliveryUuid = work.deliveryUuid,
                itemId = lineItem.uuid,
                itemName = lineItem.text,
                modifiers = hasOptionGroups,
                waypointKind = waypointKind,
                waypointUuid = waypoint.uuid
        )
    }

    /**
     * Logged directly rather than through logEvent, so only the delivery uuid, waypoint uuid and
     * type are sent.
     */
    private fun logAddReceiptWarningSheetContinueTap() {
        val waypointKind = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Particule.AddReceiptSheetEvent.CtaTappedProperties.WaypointType.PICKUP
            else -> Particule.AddReceiptSheetEvent.CtaTappedProperties.WaypointType.DROPOFF
        }
        particule.logAddReceiptSheetCtaTapped(
                deliveryUuid = work.deliveryUuid,
                waypointUuid = waypoint.uuid,
                waypointType = waypointKind
        )
    }
    private fun logBarcodeScanButtonTap() {
        logEvent { orderId, waypointId, orderIds, itemCount, numWaypointWorks, numCompletedWorks, isReady ->
            particule.logOrdersButtonAddBarcodeTapped(orderId,
                                                      waypointId,
                                                      orderIds,
                                                      itemCount,
                                                      numWaypointWorks,
                                                      numCompletedWorks,
                                                      isReady)
        }
    }

    /**
     * The confirmation is stored per work inside the current waypoint's additional info, keyed by
     * the waypoint uuid.
     */
    private fun setUserConfirmed(work: Fleet.Work) {
        waypointDao.modifyWaypointAdditionalInfo(waypoint.uuid) { additionalInfo ->
            additionalInfo.workConfirmation.setConfirmed(work, true)
        }
    }

    /**
     * Read from waypointDao on every access, so it reflects marks made since the last update.
     */
    private val satisfiesItemsMarked: Boolean get() = work.satisfiesItemsMarked(waypointDao)

    /**
     * Formats the check-order reminder with the customer's first name. When no first name is set,
     * it returns an empty string instead of a formatted reminder.
     */
    private fun getCheckOrder(): String {
        val customerDetails = waypoint.metadata

        return if (customerDetails.firstName.isNotEmpty()) {
            getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_check_order,
                      customerDetails.firstName)
        } else {
            ""
        }
    }

    /**
     * Spreads the varargs through to the activity's format-aware getString. With no arguments, it
     * returns the plain resource string.
     */
    private fun getString(id: Int, vararg formatArgs: Any): String {
        return activity.getString(id, *formatArgs)
    }
}
