/*
 * Drives the order-details sheet for one work at one waypoint, for both pickups and dropoffs.
 * create() builds the screen and wires the sheet buttons, then resume() joins courier snapshots
 * with imminence updates and, on each change, rebuilds the header, item list, reminder text and
 * footer through update(). Every branch of createFooter both returns a footer model and stores the
 * matching tap handler in onPrimaryActionButtonClicked, which the shared primary-button subject
 * invokes. The fields waypoint, work, receipts and isImminent are replaced on each update and read
 * lazily by the lambdas, getters and logging helpers. Taps that need other screens leave through
 * the public observables.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.annotation.SuppressLint

import com.google.android.gms.vision.barcode.Barcode
import com.jalnolin.android.core.util.PriceUtil
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentBarcodeBlacklist
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.*
import com.jalnolin.android.courier.manager.RequirementsManager
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.LocalReceipt
import com.jalnolin.android.courier.model.PackageCountData
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.*
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOrderDetailsScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen

import javax.inject.Inject

import messages.fleet.Fleet

import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject

/**
 * Presenter for [FleetFiveWorksheetOrderDetailsScreen].
 */
class FleetFiveWorksheetOrderDetailsPresenter(
        activity: HomeActivity,
        private val courierImmediateObservable: Observable<Courier>,
        private var waypoint: Fleet.Waypoint,
        private var work: Fleet.Work
) : HomeStatePresenter(activity) {

  @Inject lateinit var analytics: Analytics
  @Inject lateinit var particule: Particule
  /**
   * Assigned in create(). Any lambda that touches it before then throws
   * UninitializedPropertyAccessException, so create() must run before resume() and before any
   * footer action fires.
   */
  private lateinit var screen: FleetFiveWorksheetOrderDetailsScreen
  /**
   * Filled on each update() from the dao's local receipts for the current work.
   * cotReceiptUploadedFooter reads this field, not a parameter.
   */
  private lateinit var receipts: List<LocalReceipt>
  /**
   * The one subject handed to every footer as its primary button. subscribeToButtonClicks routes
   * its taps to whatever onPrimaryActionButtonClicked holds at tap time.
   */
  private val primaryButtonClickSubject = PublishSubject.create<Unit>()

  /**
   * Built at construction. It owns the item adapter and the commonly-missed-items adapter that
   * update() and displayCommonlyMissedItems pass to the screen.
   */
  private val orderDetailsController = OrderDetailsController()

  /**
   * Reassigned by createFooter on every update, so a tap runs the action of the footer currently
   * on screen. A primary tap that arrives before the first update() has assigned it reaches an
   * uninitialized property.
   */
  private lateinit var onPrimaryActionButtonClicked: () -> Unit
  /**
   * Logs a confirm tap and hides with animated = true on every exit path, including Continue and
   * the error footers. It touches screen, so it must not run before create().
   */
  private var exitOrderDetails: () -> Unit = {
    logConfirmButtonTap()
    screen.hide(animated = true)
  }

  @Inject lateinit var navigator: Navigator
  @Inject lateinit var materialAlertDialog: MaterialAlertDialog
  @Inject lateinit var resourceUtil: ResourceUtil
  @Inject @field:MainThreadScheduler lateinit var mainScheduler: Scheduler
  @Inject lateinit var experimentUnavailableItemsForceContact: ExperimentUnavailableItemsForceContact
  @Inject lateinit var waypointDao: WaypointDao
  @Inject lateinit var requirementsManager: RequirementsManager
  @Inject lateinit var experimentBarcodeBlacklist: ExperimentBarcodeBlacklist
  @Inject lateinit var uiUtil: UiUtil
  @Inject lateinit var userSubjectUtil: UserSubjectUtil
  /**
   * Supplies the screen instance in create() and takes it back in destroy().
   */
  @Inject lateinit var homeScreen: HomeScreen

  // UI events
  private val uiHiddenPublishSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Emits once for each dismissal reported by the screen; the subscription that feeds it is set up
   * in create(). onBackpressureDrop discards emissions that a subscriber has not requested.
   */
  val uiHiddenObservable: Observable<Unit> = uiHiddenPublishSubject.onBackpressureDrop()

  private val helpClickSubject: PublishSubject<Unit> = PublishSubject.create()
  // No help URL reaches this presenter; the help handlers ignore the value.
  private val helpUrl = ""
  /**
   * createHeader hands helpClickSubject to the header for every waypoint kind, so help taps always
   * reach this stream.
   */
  val helpClickObservable: Observable<String> = helpClickSubject.map { helpUrl }.onBackpressureDrop()

  private val contactCustomerClickSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Fed only through the header's phone icon, which createHeader attaches only for an imminent
   * pickup.
   */
  val contactCustomerClickObservable: Observable<Unit> = contactCustomerClickSubject.onBackpressureDrop()

  private val verifyIdClickSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Fed by verifyIdAction, the primary action of the ID-required dropoff footers.
   */
  val verifyIdClickObservable: Observable<Unit> = verifyIdClickSubject.onBackpressureDrop()

  private val recordSignatureClickSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Fed by recordSignatureAction from the signature-required dropoff footers.
   */
  val recordSignatureClickObservable: Observable<Unit> = recordSignatureClickSubject.onBackpressureDrop()

  private val captureDropoffPictureClickSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Fed by captureDropoffPictureAction from pictureRequiredDropOffFooter.
   */
  val captureDropoffPictureClickObservable: Observable<Unit> = captureDropoffPictureClickSubject.onBackpressureDrop()

  private val captureReceiptClickSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Maps each tap to the deliveryUuid of the work held at tap time, so it follows the latest
   * update(). Taps arrive from addReceiptAction, from the add-receipt warning sheet's continue
   * button and from the recapture secondary actions that footers receive directly.
   */
  val captureReceiptClickObservable: Observable<String> = captureReceiptClickSubject.map { work.deliveryUuid }.onBackpressureDrop()

  /**
   * Passed to the mark-all-items warning sheet; create() handles its taps.
   */
  private val markAllItemsWarningSheetButtonClickSubject: PublishSubject<Unit> = PublishSubject.create()

  /**
   * Passed to the add-receipt warning sheet; create() turns its taps into a receipt capture.
   */
  private val addReceiptWarningSheetButtonClickSubject: PublishSubject<Unit> = PublishSubject.create()

  /**
   * Continue button of the commonly-missed-items sheet; create() decides whether the sheet may
   * close.
   */
  private val commonlyMissedItemsSheetButtonClickSubject: PublishSubject<Unit> = PublishSubject.create()

  private val unavailableItemContactCustomerSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Emitted by the two CoT actions when the contact-customer step is needed, after the shown flag
   * is stored.
   */
  val unavailableItemContactCustomerObservable: Observable<Unit> = unavailableItemContactCustomerSubject.onBackpressureDrop()

  private val packageCountOpenSheetClickSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Fed by needBagCountAction and by the secondary action of packageCountUpdateFooter.
   */
  val packageCountOpenSheetObservable: Observable<Unit> = packageCountOpenSheetClickSubject.onBackpressureDrop()

  private val barcodeScanClickSubject: PublishSubject<Unit> = PublishSubject.create()
  /**
   * Fed by scanBarcodeAction, which logs the tap first.
   */
  val barcodeScanClickObservable: Observable<Unit> = barcodeScanClickSubject.onBackpressureDrop()

  /**
   * Stores the confirmation before exitOrderDetails runs. The confirm-tap event that
   * exitOrderDetails logs is therefore built after the write.
   */
  private val setUserConfirmedAndExit: () -> Unit = {
    setUserConfirmed(
        work = work
    )
    exitOrderDetails.invoke()
  }

  /**
   * Logs the view, then opens the sheet with the controller's adapter. The sheet's continue button
   * goes to the subject handled in create(), and dismissal only logs. These lambdas read
   * properties declared further down only when invoked, so field order does not matter during
   * construction.
   */
  private val displayCommonlyMissedItems: () -> Unit = {
    logOrderItemizedReminderViewed()
    screen.showCommonlyMissedItemsSheet(
        continueButtonClickSubject = commonlyMissedItemsSheetButtonClickSubject,
        commonlyMissedItemsAdapter = orderDetailsController.commonlyMissedItemsAdapter,
        dismissAction = logCommonlyMissedItemsDismiss
    )
  }

  private val logCommonlyMissedItemsDismiss: () -> Unit = {
    logOrderItemizedReminderDismissed()
  }

  /**
   * Receives the selected item's name from the controller's commonly-missed-items click
   * subscription.
   */
  private val logCommonlyMissedItemProductSelected: (String) -> Unit = {
    logOrderItemizedReminderProductSelected(
        itemName = it
    )
  }

  /**
   * The commonly-missed-items sheet takes precedence only when the waypoint is imminent and the
   * controller agrees. Otherwise the tap exits at once. When the sheet opens, the exit does not
   * run on that tap.
   */
  private val displayCommonlyMissedItemsOrExitOrderDetails: () -> Unit = {
    if (isImminent && orderDetailsController.shouldShowCommonlyMissedItemsSheet(waypointDao = waypointDao, work = work))
      displayCommonlyMissedItems.invoke()
    else
      exitOrderDetails.invoke()
  }

  /**
   * Same gate as above, but the fallback stores the confirmation before exiting.
   */
  private val displayCommonlyMissedItemsOrSetUserConfirmedAndExit: () -> Unit = {
    if (isImminent && orderDetailsController.shouldShowCommonlyMissedItemsSheet(waypointDao = waypointDao, work = work))
      displayCommonlyMissedItems.invoke()
    else
      setUserConfirmedAndExit.invoke()
  }

  /**
   * Same gate; the fallback logs an add-receipt tap and opens receipt capture.
   */
  private val displayCommonlyMissedItemsOrAddReceiptAction: () -> Unit = {
    if (isImminent && orderDetailsController.shouldShowCommonlyMissedItemsSheet(waypointDao = waypointDao, work = work)) {
      displayCommonlyMissedItems.invoke()
    } else {
      addReceiptAction.invoke()
    }
  }

  /**
   * Logs before emitting, so every capture started here is recorded. Captures started from the
   * warning sheet or from secondary actions skip this log.
   */
  private val addReceiptAction: () -> Unit = {
    logAddReceiptButtonTap()
    captureReceiptClickSubject.onNext(Unit)
  }

  private val recordSignatureAction: () -> Unit = { recordSignatureClickSubject.onNext(Unit) }
  private val verifyIdAction: () -> Unit = { verifyIdClickSubject.onNext(Unit) }
  private val captureDropoffPictureAction: () -> Unit = { captureDropoffPictureClickSubject.onNext(Unit) }
  private val scanBarcodeAction: () -> Unit = {
    logBarcodeScanButtonTap()
    barcodeScanClickSubject.onNext(Unit)
  }

  /**
   * Continue action when a receipt is required but none exists yet. The four conditions cover
   * every combination of the three flags, so exactly one branch runs. Unmarked items show the
   * mark-all sheet, which only closes itself. Marked items with no contact step show the
   * add-receipt warning, whose continue opens capture. Otherwise the contact-shown flag is stored
   * before the contact event fires.
   */
  private val cotNoReceiptAction: () -> Unit = {
    when {
      !satisfiesItemsMarked -> {
        logMarkAllItemsWarningSheetViewed()
        screen.showMarkAllItemsWarningSheet(markAllItemsWarningSheetButtonClickSubject)
      }
      satisfiesItemsMarked && !hasUnavailableItems -> {
        logAddReceiptWarningSheetViewed()
        screen.showAddReceiptWarningSheet(addReceiptWarningSheetButtonClickSubject)
      }
      satisfiesItemsMarked && hasUnavailableItems && !needToDisplayContactCustomerSheet -> {
        logAddReceiptWarningSheetViewed()
        screen.showAddReceiptWarningSheet(addReceiptWarningSheetButtonClickSubject)
      }
      satisfiesItemsMarked && hasUnavailableItems && needToDisplayContactCustomerSheet -> {
        // Persisted before emitting, so any reader of the flag downstream of the event sees the
        // updated value.
        setUnavailableItemsCustomerContactSheetShown(
            work = work,
            contactCustomerShown = true
        )
        unavailableItemContactCustomerSubject.onNext(Unit)
      }
    }
  }

  /**
   * Same decision table as cotNoReceiptAction, but a receipt already exists. Once items are marked
   * and no contact step is needed, the tap confirms and exits instead of asking for a receipt.
   */
  private val cotReceiptUploadedAction: () -> Unit = {
    when {
      !satisfiesItemsMarked -> {
        logMarkAllItemsWarningSheetViewed()
        screen.showMarkAllItemsWarningSheet(markAllItemsWarningSheetButtonClickSubject)
      }
      satisfiesItemsMarked && !hasUnavailableItems -> {
        setUserConfirmedAndExit.invoke()
      }
      satisfiesItemsMarked && hasUnavailableItems && !needToDisplayContactCustomerSheet -> {
        setUserConfirmedAndExit.invoke()
      }
      satisfiesItemsMarked && hasUnavailableItems && needToDisplayContactCustomerSheet -> {
        setUnavailableItemsCustomerContactSheetShown(
            work = work,
            contactCustomerShown = true
        )
        unavailableItemContactCustomerSubject.onNext(Unit)
      }
    }
  }

  /**
   * Opens the package-count sheet through the public observable.
   */
  private val needBagCountAction: () -> Unit = { packageCountOpenSheetClickSubject.onNext(Unit) }

  // Cached Strings start

  private val confirmOrderString: String = getString(R.string.fleet_five_worksheet_order_details_confirm_order)
  private val continueString: String = getString(R.string.fleet_five_worksheet_order_details_continue)
  private val addReceiptString: String = getString(R.string.fleet_five_worksheet_order_details_add_receipt)
  /**
   * Uses the plural form for numberOfBarcodesToScan of the constructor's work and waypoint. It
   * reads waypointDao while the object is still being built, so the dao must already be injected
   * by then, and the text is not recomputed after update().
   */
  private val scanBarcodeString: String = activity.resources.getQuantityString(
          R.plurals.fleet_five_worksheet_barcode_scan_button, work.toWorkWrapper(waypoint, waypointDao).numberOfBarcodesToScan)
  private val scanIdString: String = getString(R.string.fleet_five_worksheet_order_details_scan_id)
  private val recordSignatureString: String = getString(R.string.fleet_five_worksheet_order_details_record_signature)
  private val takePhotoString: String = getString(R.string.fleet_five_worksheet_order_details_take_photo)
  private val requiresIdScanString: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_scan_id)
  private val idScanConfirmedString: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_scan_id_scan_confirmed)
  private val signatureRecordedString: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_signature_confirmed)
  private val idScanAndSignatureConfirmedString: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_id_scan_and_signature_confirmed)
  private val requiresSignatureString: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_signature_required)
  private val requiresIdScanAndSignatureString: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_id_scan_and_signature_required)
  private val packageCountString: String = getString(R.string.fleet_five_package_count_order_details_footer)
  private val requiresDropoffPictureString = getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_picture_required)

  // Cached Strings end

  private val reminderText: String?
    get() {
      return when {
        containsMissingItems -> getString(R.string.fleet_five_missing_items_reminder_sheet_subheader)
        !work.getBarcodeScanInstructions(waypointDao).isNullOrEmpty() -> work.getBarcodeScanInstructions(waypointDao)
        else -> null
      }
    }

  /**
   * Only items not marked UNAVAILABLE count. Example: a group holding A (unavailable, warning "x")
   * and B (available, blank warning) gives false, because A is filtered out before the check.
   */
  private val containsMissingItems: Boolean
    get() = getAvailabilityFilteredItems(work).nonUnavailableGroups
            .flatMap { it.lineItemsList }
            .any { it.warningInstructions.isNotBlank() }

  /**
   * Updated from each combined emission before update() runs. Until the first emission it stays
   * false, so the commonly-missed-items gates fall through to their fallback.
   */
  private var isImminent: Boolean = false

  /**
   * The screen is created first, because each subscription below and show() need it. Subscriptions
   * go to onCreateCompositeSubscription.
   */
  override fun create() {
    super.create()

    screen = homeScreen.createWorksheetOrderDetails()
    screen.dismissedObservable.errorlessSubscribe {
      uiHiddenPublishSubject.onNext(Unit)
    }.also { onCreateCompositeSubscription.add(it) }

    // Continue on the mark-all warning only logs and closes the sheet. The driver stays on the
    // details screen to mark items.
    markAllItemsWarningSheetButtonClickSubject.onBackpressureLatest().errorlessSubscribe {
      logMarkAllItemsWarningSheetContinueTap()
      screen.hideMarkAllitemsWarningSheet()
    }.also { onCreateCompositeSubscription.add(it) }

    // Closes the warning and opens receipt capture directly, without the add-receipt button log.
    addReceiptWarningSheetButtonClickSubject.onBackpressureLatest().errorlessSubscribe {
      logAddReceiptWarningSheetContinueTap()
      screen.hideAddReceiptWarningSheet()
      captureReceiptClickSubject.onNext(Unit)
    }.also { onCreateCompositeSubscription.add(it) }

    // The sheet closes only when the adapter's shouldLetGoBack is true. In that case the shown
    // flag is persisted for this delivery and the dismissal is logged. Otherwise a hint animation
    // plays and the sheet stays open.
    commonlyMissedItemsSheetButtonClickSubject.onBackpressureLatest().errorlessSubscribe {
      if (orderDetailsController.commonlyMissedItemsAdapter.shouldLetGoBack) {
        waypointDao.setCommonlyMissedItemsSheetShown(work.deliveryUuid, true)
        logOrderItemizedReminderDismissed()
        screen.hideCommonlyMissedItemsSheet()
      } else {
        screen.performCommonlyMissedItemsSheetHintAnimation()
      }
    }.also { onCreateCompositeSubscription.add(it) }

    // Shown last, after the dismissal and sheet subscriptions are in place.
    screen.show()
  }

  /**
   * Button subscriptions are attached first, then the data streams. All of them go to
   * onResumeCompositeSubscription.
   */
  override fun resume() {
    super.resume()

    subscribeToButtonClicks()

    // Picks this waypoint by uuid out of each courier snapshot. Snapshots without it are dropped
    // rather than emitted as null.
    val waypointObservable = courierImmediateObservable
        .map { it.delegate.itineraryList.find { it.uuid == waypoint.uuid } }
        .filter { it != null }
        .map { it!! }

    // Picks this work by deliveryUuid from the matching waypoint and drops snapshots that lack it.
    val workObservable = waypointObservable
        .map { waypointSnapshot -> waypointSnapshot?.workList?.find { it.deliveryUuid == work.deliveryUuid } }
        .filter { it != null }
        .map { it!! }

    // combineLatest emits only after all three sources have emitted once, and imminence updates
    // are limited to this waypoint. onBackpressureLatest keeps only the newest value, and
    // distinctUntilChanged compares Data by its three fields, so a repeated snapshot does not
    // rebuild the UI.
    val waypointWorkImminentObservable = Observable.combineLatest(
        waypointObservable,
        workObservable,
        waypointDao.imminentUpdateObservable.filter { it.waypointUuid == waypoint.uuid })
        { waypointSnapshot, workSnapshot, imminent -> Data(waypointSnapshot, workSnapshot, imminent.isImminent) }
        .onBackpressureLatest()
        .distinctUntilChanged()

    // The isImminent field is set before update(), so footer actions built in that pass read the
    // new value. Receipts are re-read from the dao on every emission.
    waypointWorkImminentObservable.errorlessSubscribe {
      isImminent = it.isImminent
      update(
          waypoint = it.waypoint,
          work = it.work,
          receipts = waypointDao.getLocalReceipts(it.work.deliveryUuid),
          isImminent = it.isImminent)
    }.also { onResumeCompositeSubscription.add(it) }

    // if a work is missing in the current snapshot, its order details should be exited
    val workMissingObservable = waypointObservable
        .onBackpressureLatest()
        .filter { snapshot -> snapshot?.workList?.none { it.deliveryUuid == work.deliveryUuid } }

    workMissingObservable.errorlessSubscribe {
      // even if an order is missing, should exit CoT sheet
      screen.hide(animated = true)
    }.also { onResumeCompositeSubscription.add(it) }

    // Logged on every resume, using the waypoint and work fields as they stand at that moment.
    logOrderDetailsViewed()
  }

  override fun pause() {
    super.pause()
    // Animations are stopped on pause; resume() does not restart them here.
    screen.stopAnimations()
  }

  override fun destroy() {
    super.destroy()
    // Returns the screen to homeScreen after the base class has torn down.
    homeScreen.destroyScreen(screen)
  }

  /**
   * The fields are replaced first, because the header, footer, reminder text and CoT helpers read
   * the presenter's fields rather than these parameters.
   */
  private fun update(
      waypoint: Fleet.Waypoint,
      work: Fleet.Work,
      receipts: List<LocalReceipt>,
      isImminent: Boolean
  ) {
    this.waypoint = waypoint
    this.work = work
    this.receipts = receipts

    // Cleared before new groups are added so that repeated updates do not stack rows.
    orderDetailsController.clearItems()

    val groups = work.manifest.order.groupsList
    orderDetailsController.addGroups(
        groups = groups,
        waypoint = waypoint)

    // createFooter also swaps onPrimaryActionButtonClicked as a side effect. requiresConfirmation
    // is the negation of isConfirmed at this moment.
    screen.update(
        header = createHeader(isImminent),
        adapter = orderDetailsController.adapter,
        footer = createFooter(
            requiresConfirmation = !isConfirmed,
            receipts = receipts
        ),
        reminderText = reminderText
    )

    // Run after the screen update so the progress divider matches the new item list.
    updateCotMarkedItemProgress()
  }

  /**
   * Splits each group's line items by availability into two rebuilt copies of the group, leaving
   * out any copy that ends up with no items. Example: a group of 3 items with 1 unavailable yields
   * one group with 1 item and one with 2. Availability is looked up under the presenter's current
   * work.
   */
  private fun getAvailabilityFilteredItems(work: Fleet.Work): AvailabilityFilteredGroups {
    val unavailableGroups = ArrayList<Fleet.CategoryGroup>()
    val nonUnavailableGroups = ArrayList<Fleet.CategoryGroup>()

    val groups = work.manifest.order.groupsList
    groups.forEach { group ->
        val unavailableCategoryGroup = group.toBuilder().clearLineItems()
        val nonUnavailableCategoryGroup = group.toBuilder().clearLineItems()
        group.lineItemsList.forEach { lineItem ->
          if(getAvailability(lineItem) == Availability.UNAVAILABLE) {
            unavailableCategoryGroup.addLineItems(lineItem)
          } else {
            nonUnavailableCategoryGroup.addLineItems(lineItem)
          }
        }

        if (unavailableCategoryGroup.lineItemsList.isNotEmpty()) {
          unavailableGroups.add(unavailableCategoryGroup.build())
        }
        if (nonUnavailableCategoryGroup.lineItemsList.isNotEmpty()) {
          nonUnavailableGroups.add(nonUnavailableCategoryGroup.build())
        }
    }

    return AvailabilityFilteredGroups(unavailableGroups, nonUnavailableGroups)
  }

  /**
   * Reads the persisted CoT availability state of one item for the current delivery.
   */
  private fun getAvailability(lineItem: Fleet.LineItem): Availability {
    return waypointDao.getDeliveryInfo(work.deliveryUuid).cotItemAvailability.getState(lineItem).availability
  }

  /**
   * A fraction of items marked, only for pickups that require ordering. Example: 3 of 4 line items
   * marked gives 0.75. No line items gives 0f, which avoids a division by zero. Any other case
   * passes null.
   */
  private fun updateCotMarkedItemProgress() {
    val progress = if (waypoint.kind == Fleet.Waypoint.Kind.PICKUP && work.requiresOrdering) {
        val numOfItemsMarked = waypointDao.getDeliveryInfo(work.deliveryUuid).cotItemAvailability.numOfItemsMarked(work)
        val size = work.lineItems.size
        if (size > 0) numOfItemsMarked.toFloat() / size else 0f
      } else null

    screen.updateDividerProgress(progress)
  }

  override fun onBackPress(): Boolean {
    // The screen decides whether it consumes the back press.
    return screen.onBackPress()
  }

  // UTILS

  @SuppressLint("RxSubscribeOnError")
  private fun subscribeToButtonClicks() {
    // onBackpressureDrop ignores taps while a previous one is unrequested. The action runs is the
    // one current at the moment of the tap.
    primaryButtonClickSubject.onBackpressureDrop().subscribe {
      logD("Primary button clicked")
      onPrimaryActionButtonClicked.invoke()
    }.also { onResumeCompositeSubscription.add(it) }

    // Item Mark Button Clicks
    orderDetailsController.subscribeToMarkButtonClicks().also { onResumeCompositeSubscription.add(it) }

    // Item Clicks
    orderDetailsController.itemClickObservable.errorlessSubscribe {
        updateCotMarkedItemProgress()
    }.also { onResumeCompositeSubscription.add(it) }

    // View Image Clicks
    orderDetailsController.subscribeToViewImageClicks().also { onResumeCompositeSubscription.add(it) }

    // Commonly Missed Items Sheet Clicks
    orderDetailsController.subscribeToCommonlyMissedItemsClicks(
        logAction = logCommonlyMissedItemProductSelected
    ).also { onResumeCompositeSubscription.add(it) }
  }

  /**
   * A pickup shows the recipient, or a fallback string when the recipient is empty; every other
   * kind shows sourceName. The subtitle is the plural item count when ordering is required, else
   * the order reference. Example: a pickup with ordering and itemCount 3 uses the quantity-3
   * plural form.
   */
  private fun createHeader(
      isImminent: Boolean
  ): FleetFiveWorksheetOrderDetailsScreen.Header {
    val recipient = work.manifest.order.recipient.ifEmpty {
      activity.getString(R.string.worksheet_recipient_fallback)
    }
    // A null kind is treated as UNRECOGNIZED, and all four constants are listed, so the when is
    // exhaustive without an else.
    val title = when(waypoint.kind ?: Fleet.Waypoint.Kind.UNRECOGNIZED) {
        Fleet.Waypoint.Kind.PICKUP -> recipient
        Fleet.Waypoint.Kind.DROPOFF, Fleet.Waypoint.Kind.UNKNOWN, Fleet.Waypoint.Kind.UNRECOGNIZED -> work.manifest.order.sourceName
    }
    val subtitle = when(waypoint.kind ?: Fleet.Waypoint.Kind.UNRECOGNIZED) {
        Fleet.Waypoint.Kind.PICKUP ->  {
            if (work.requiresOrdering)
            activity.resources.getQuantityString(R.plurals.fleet_five_worksheet_order_details_pickup_order_items, work.manifest.order.itemCount, work.manifest.order.itemCount)
          else
            work.manifest.order.reference
        }
        Fleet.Waypoint.Kind.DROPOFF, Fleet.Waypoint.Kind.UNKNOWN, Fleet.Waypoint.Kind.UNRECOGNIZED ->  {
            if (work.requiresOrdering)
            activity.resources.getQuantityString(R.plurals.fleet_five_worksheet_order_details_dropoff_item_count, work.manifest.order.itemCount, work.manifest.order.itemCount)
          else
            work.manifest.order.reference
        }
    }
    // The phone icon gets a click subject only for an imminent pickup; in every other case null is
    // passed.
    val showPhoneCircleIcon = waypoint.isPickup() && isImminent

    return FleetFiveWorksheetOrderDetailsScreen.Header(
        title,
        subtitle,
        if (showPhoneCircleIcon) contactCustomerClickSubject else null,
        helpClickSubject
    )
  }

  /**
   * The first matching branch wins, so order matters. Example: a pickup needing payment and
   * ordering with no receipts skips the first five branches and lands on cotNoReceiptFooter
   * whatever its confirmation state. Example: an unconfirmed pickup with no payment or ordering,
   * needing a package count not yet entered, reaches needPackageCountFooter.
   */
  private fun createFooter(
      requiresConfirmation: Boolean,
      receipts: List<LocalReceipt>
  ): FleetFiveWorksheetOrderDetailsScreen.Footer {
    val hasReceipts = receipts.isNotEmpty()
    val userEnteredPackageCount = getUserEnteredPackageCount(work)
    val userScannedBarcode = getUserScannedBarcode(work)
    return when {
      // Nothing left to do at the pickup: Continue, behind the commonly-missed-items gate.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !work.requiresPayment
          && !requiresConfirmation
          && !work.requiresPackageCount(waypointDao)
          && !work.requiresBarcodeScan(waypointDao) ->
        continuePickUpFooter()

      // Simple pickup that still needs confirming and has no count or scan step.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !work.requiresPayment
          && !work.requiresOrdering
          && requiresConfirmation
          && !work.requiresPackageCount(waypointDao)
          && !work.requiresBarcodeScan(waypointDao) ->
        confirmPickUpFooter()

      // Ordering without payment leads to a remote non-fatal log and a blank footer that exits.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !work.requiresPayment
          && work.requiresOrdering
          && requiresConfirmation ->
          errorRequiresOrderingButNotPayingFooter()

      // Payment is required but no receipt exists, even though requirements are met. The footer
      // shows a payment label and Continue.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !hasReceipts
          && work.requiresPayment
          && !work.requiresOrdering
          && !requiresConfirmation ->
        errorPayLabelExitActionNoSubtitleFooter()

      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !hasReceipts
          && work.requiresPayment
          && !work.requiresOrdering
          && requiresConfirmation ->
          receiptRequiredNoSubtitlePickUpFooter()

      // Catches every CoT pickup without receipts, whether confirmed or not.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !hasReceipts
          && work.requiresPayment
          && work.requiresOrdering ->
        cotNoReceiptFooter()

      // Catches every CoT pickup with receipts, so the two recapture branches below are reached
      // only without ordering.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && hasReceipts
          && work.requiresPayment
          && work.requiresOrdering ->
        cotReceiptUploadedFooter()

      // Already confirmed with receipts: the primary button only exits, and recapture stays
      // available as the secondary action.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && hasReceipts
          && work.requiresPayment
          && !requiresConfirmation ->
          receiptRecaptureSatisfiedPickUpFooter(receipts)

      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && hasReceipts
          && work.requiresPayment
          && !work.requiresOrdering
          && requiresConfirmation ->
          receiptRecaptureConfirmingPickUpFooter(receipts)

      // The two package-count branches together cover every pickup with no payment or ordering
      // that needs a count, so the barcode branches below apply only when no count is required.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !work.requiresPayment
          && !work.requiresOrdering
          && work.requiresPackageCount(waypointDao)
          && userEnteredPackageCount == null ->
        needPackageCountFooter()

      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !work.requiresPayment
          && !work.requiresOrdering
          && work.requiresPackageCount(waypointDao)
          && userEnteredPackageCount != null ->
        packageCountUpdateFooter(userEnteredPackageCount)

      // An empty scanned list means no barcode is stored yet for this delivery.
      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !work.requiresPayment
          && !work.requiresOrdering
          && work.requiresBarcodeScan(waypointDao)
          && userScannedBarcode.isEmpty() ->
        scanBarcodeFooter()

      waypoint.kind == Fleet.Waypoint.Kind.PICKUP
          && !work.requiresPayment
          && !work.requiresOrdering
          && work.requiresBarcodeScan(waypointDao)
          && userScannedBarcode.isNotEmpty() ->
        barcodeScannedFooter()

      // Picture needs are not checked in the ID and signature branches, so those steps come before
      // the picture step.
      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && !work.requiresId
          && requiresSignature
          && !satisfiesSignature ->
        signatureRequiredDropOffFooter()

      waypoint.kind ==  Fleet.Waypoint.Kind.DROPOFF
          && work.requiresId
          && !requiresSignature
          && !satisfiesId ->
        idRequiredDropOffFooter()

      // When both are required, the ID comes first. Once the ID is satisfied, the branch for a
      // confirmed ID with a missing signature asks for the signature.
      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && work.requiresId
          && requiresSignature
          && !satisfiesId ->
        idAndSignRequiredDropOffFooter()

      // Nothing to capture: confirm if requirements are not met yet, otherwise Continue.
      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && !work.requiresId
          && !requiresSignature
          && !needsPicture
          && !isConfirmed ->
        confirmDropOffFooter()

      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && !work.requiresId
          && !requiresSignature
          && !needsPicture
          && isConfirmed ->
        continueDropOffFooter()

      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && !work.requiresId
          && requiresSignature
          && satisfiesSignature
          && !needsPicture
          && !isConfirmed ->
        signRecordedConfirmationDropOffFooter()

      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && !work.requiresId
          && requiresSignature
          && satisfiesSignature
          && !needsPicture
          && isConfirmed ->
        signRecordedDropOffFooter()

      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && work.requiresId
          && !requiresSignature
          && satisfiesId
          && !needsPicture
          && !isConfirmed ->
        idConfirmingDropOffFooter()

      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && work.requiresId
          && !requiresSignature
          && satisfiesId
          && !needsPicture
          && isConfirmed ->
        idConfirmedDropOffFooter()

      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && work.requiresId
          && requiresSignature
          && satisfiesId
          && !satisfiesSignature ->
        idConfirmedSignRequiredDropOffFooter()

      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && work.requiresId
          && requiresSignature
          && satisfiesId
          && satisfiesSignature
          && !needsPicture
          && !isConfirmed ->
        idAndSignConfirmingDropOffFooter()

      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && work.requiresId
          && requiresSignature
          && satisfiesId
          && satisfiesSignature
          && !needsPicture
          && isConfirmed ->
        idAndSignConfirmedDropOffFooter()

      // Reached only when no earlier dropoff branch matched, for example when the ID is satisfied,
      // no signature is needed and a picture is still missing.
      waypoint.kind == Fleet.Waypoint.Kind.DROPOFF
          && needsPicture->
        pictureRequiredDropOffFooter()

      else -> {
        // Covers kinds other than PICKUP and DROPOFF, and any combination no branch above matched.
        // The primary tap just exits.
        onPrimaryActionButtonClicked = exitOrderDetails
        errorFooter("", "", "", primaryButtonClickSubject)
      }
    }
  }

  private fun continuePickUpFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Continue goes through the commonly-missed-items gate before exiting.
    onPrimaryActionButtonClicked = displayCommonlyMissedItemsOrExitOrderDetails
    return FleetFiveWorksheetOrderDetailsScreen.Footer.OnlyButtonFooter(
        continueString,
        primaryButtonClickSubject
    )
  }

  private fun confirmPickUpFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Confirm goes through the gate, then stores the confirmation and exits.
    onPrimaryActionButtonClicked = displayCommonlyMissedItemsOrSetUserConfirmedAndExit
    return FleetFiveWorksheetOrderDetailsScreen.Footer.OnlyButtonFooter(
      confirmOrderString,
      primaryButtonClickSubject
    )
  }

  /**
   * The secondary recapture action goes straight to the capture subject. The subtitle shows the
   * formatted sum of the stored receipts.
   */
  private fun receiptRecaptureSatisfiedPickUpFooter(receipts: List<LocalReceipt>): FleetFiveWorksheetOrderDetailsScreen.Footer {
    onPrimaryActionButtonClicked = exitOrderDetails
    return FleetFiveWorksheetOrderDetailsScreen.Footer.SecondaryActionFooter(
        getString(R.string.fleet_five_worksheet_order_details_recapture_receipt),
        getString(R.string.worksheet_orders_pickup_requires_payment_total, LocalReceipt.formattedSum(receipts)),
        continueString,
        primaryButtonClickSubject,
        captureReceiptClickSubject
    )
  }

  private fun receiptRecaptureConfirmingPickUpFooter(receipts: List<LocalReceipt>): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Confirm here skips the commonly-missed-items gate.
    onPrimaryActionButtonClicked = setUserConfirmedAndExit
    return FleetFiveWorksheetOrderDetailsScreen.Footer.SecondaryActionFooter(
        getString(R.string.fleet_five_worksheet_order_details_recapture_receipt),
        getString(R.string.worksheet_orders_pickup_requires_payment_total, LocalReceipt.formattedSum(receipts)),
        confirmOrderString,
        primaryButtonClickSubject,
        captureReceiptClickSubject
    )
  }

  private fun receiptRequiredNoSubtitlePickUpFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Add Receipt goes through the commonly-missed-items gate before capture starts.
    onPrimaryActionButtonClicked = displayCommonlyMissedItemsOrAddReceiptAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.IconButtonFooter(
        getString(R.string.fleet_five_worksheet_order_details_pickup_payment_required),
        "",
        addReceiptString,
        R.drawable.ic_media_camera,
        primaryButtonClickSubject
    )
  }

  /**
   * Shows the estimated total of the work. The chevron cell opens capture directly, while Continue
   * runs the CoT decision table.
   */
  private fun cotNoReceiptFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    onPrimaryActionButtonClicked = cotNoReceiptAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.SecondaryActionWithChevronCellFooter(
        title = getString(R.string.fleet_five_worksheet_order_details_pickup_payment_required),
        subtitle = getString(R.string.worksheet_orders_pickup_requires_payment_estimated_total, PriceUtil.formattedCurrency(work.estimatedTotal())),
        buttonText = continueString,
        cellLabel = addReceiptString,
        icon = R.drawable.ic_media_camera,
        primaryButtonClickSubject = primaryButtonClickSubject,
        recaptureReceiptButtonClickSubject = captureReceiptClickSubject
    )
  }

  /**
   * Totals the receipts field set by update().
   */
  private fun cotReceiptUploadedFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    onPrimaryActionButtonClicked = cotReceiptUploadedAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.SecondaryActionFooter(
        getString(R.string.fleet_five_worksheet_order_details_recapture_receipt),
        getString(R.string.worksheet_orders_pickup_requires_payment_total, LocalReceipt.formattedSum(receipts)),
        continueString,
        primaryButtonClickSubject,
        captureReceiptClickSubject
    )
  }

  private fun signatureRequiredDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // The primary button starts signature capture.
    onPrimaryActionButtonClicked = recordSignatureAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.IconButtonFooter(
        requiresSignatureString,
        "",
        recordSignatureString,
        R.drawable.ic_actions_signature,
        primaryButtonClickSubject
    )
  }

  private fun idRequiredDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // The primary button starts ID verification.
    onPrimaryActionButtonClicked = verifyIdAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.IconButtonFooter(
        requiresIdScanString,
        "",
        scanIdString,
        R.drawable.ic_media_camera,
        primaryButtonClickSubject
    )
  }

  private fun idAndSignRequiredDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Both are required but the button starts ID verification; the signature is asked for
    // afterwards.
    onPrimaryActionButtonClicked = verifyIdAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.IconButtonFooter(
        requiresIdScanAndSignatureString,
        "",
        scanIdString,
        R.drawable.ic_media_camera,
        primaryButtonClickSubject
    )
  }

  private fun confirmDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // The title is checkOrder, which is blank when the waypoint has no first name.
    onPrimaryActionButtonClicked = setUserConfirmedAndExit
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(
        checkOrder,
        "",
        confirmOrderString,
        primaryButtonClickSubject
    )
  }

  private fun continueDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Requirements already met: Continue only exits.
    onPrimaryActionButtonClicked = exitOrderDetails
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(
      checkOrder,
      "",
      continueString,
      primaryButtonClickSubject
    )
  }

  private fun signRecordedConfirmationDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Signature captured but not yet confirmed: the primary button confirms and exits.
    onPrimaryActionButtonClicked = setUserConfirmedAndExit
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(
      signatureRecordedString,
      "",
      confirmOrderString,
      primaryButtonClickSubject
    )
  }

  private fun signRecordedDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    onPrimaryActionButtonClicked = exitOrderDetails
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(
        signatureRecordedString,
        "",
        continueString,
        primaryButtonClickSubject
    )
  }

  private fun idConfirmingDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    onPrimaryActionButtonClicked = setUserConfirmedAndExit
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(
        idScanConfirmedString,
        "",
        confirmOrderString,
        primaryButtonClickSubject
    )
  }

  private fun idConfirmedDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    onPrimaryActionButtonClicked = exitOrderDetails
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(
        idScanConfirmedString,
        "",
        continueString,
        primaryButtonClickSubject
    )
  }

  private fun idConfirmedSignRequiredDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // ID done, signature still missing: the title confirms the ID while the button records the
    // signature.
    onPrimaryActionButtonClicked = recordSignatureAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.IconButtonFooter(
        idScanConfirmedString,
        "",
        recordSignatureString,
        R.drawable.ic_actions_signature,
        primaryButtonClickSubject
    )
  }

  private fun idAndSignConfirmingDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // ID and signature both captured: the primary button confirms and exits.
    onPrimaryActionButtonClicked = setUserConfirmedAndExit
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(
        idScanAndSignatureConfirmedString,
        "",
        confirmOrderString,
        primaryButtonClickSubject
    )
  }

  private fun idAndSignConfirmedDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    onPrimaryActionButtonClicked = exitOrderDetails
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(
        idScanAndSignatureConfirmedString,
        "",
        continueString,
        primaryButtonClickSubject
    )
  }

  private fun pictureRequiredDropOffFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // The primary button starts drop-off picture capture.
    onPrimaryActionButtonClicked = captureDropoffPictureAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.HintIconButtonFooter(
        requiresDropoffPictureString,
        takePhotoString,
        R.drawable.ic_media_camera,
        primaryButtonClickSubject
    )
  }

  private fun needPackageCountFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Continue does not exit here; it opens the package-count sheet.
    onPrimaryActionButtonClicked = needBagCountAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.OnlyButtonFooter(
        continueString,
        primaryButtonClickSubject
    )
  }

  private fun packageCountUpdateFooter(packageCountData: PackageCountData): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // The subtitle is formatted from the stored count, and the secondary action reopens the count
    // sheet.
    onPrimaryActionButtonClicked = displayCommonlyMissedItemsOrSetUserConfirmedAndExit
    return FleetFiveWorksheetOrderDetailsScreen.Footer.SecondaryActionFooter(
        packageCountString,
        resourceUtil.getPackageCountString(packageCountData),
        continueString,
        primaryButtonClickSubject,
        packageCountOpenSheetClickSubject
    )
  }

  /**
   * Sets no action of its own; each caller assigns onPrimaryActionButtonClicked.
   */
  private fun errorFooter(title: String, subtitle: String, buttonText: String, primaryButtonClickSubject: PublishSubject<Unit>): FleetFiveWorksheetOrderDetailsScreen.Footer {
    return FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter(title, subtitle, buttonText, primaryButtonClickSubject)
  }

  private fun scanBarcodeFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // The title and subtitle are blank. The button label is the plural text resolved at
    // construction.
    onPrimaryActionButtonClicked = scanBarcodeAction
    return FleetFiveWorksheetOrderDetailsScreen.Footer.IconButtonFooter(
      "",
      "",
      scanBarcodeString,
      R.drawable.ic_barcode,
      primaryButtonClickSubject
    )
  }

  private fun barcodeScannedFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // A barcode is already stored: continue through the gate, then confirm and exit.
    onPrimaryActionButtonClicked = displayCommonlyMissedItemsOrSetUserConfirmedAndExit
    return FleetFiveWorksheetOrderDetailsScreen.Footer.OnlyButtonFooter(
      continueString,
      primaryButtonClickSubject
    )
  }

  private fun errorPayLabelExitActionNoSubtitleFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Payment label with Continue, gated by the commonly-missed-items sheet.
    onPrimaryActionButtonClicked = displayCommonlyMissedItemsOrExitOrderDetails
    return errorFooter(
        getString(R.string.fleet_five_worksheet_order_details_pickup_payment_required),
        "",
        continueString,
        primaryButtonClickSubject
    )
  }

  private fun errorRequiresOrderingButNotPayingFooter(): FleetFiveWorksheetOrderDetailsScreen.Footer {
    // Logged each time this footer is built, which means on every update while the work stays in
    // this state.
    logRemoteNonFatal(IllegalStateException("Work requires ordering but not payment." +
        "Delivery UUID:${work.deliveryUuid}, " +
        "Waypoint UUID: ${waypoint.uuid}"))
    onPrimaryActionButtonClicked = exitOrderDetails
    return errorFooter(
        "",
        "",
        "",
        primaryButtonClickSubject
    )
  }

    /**
     * Its generated equals over the three fields drives distinctUntilChanged in resume().
     */
    internal data class Data(
        val waypoint: Fleet.Waypoint,
        val work: Fleet.Work,
    val isImminent: Boolean
    )

    /**
     * An inner class, so each override reads the presenter's current waypoint and work at call
     * time.
     */
    private inner class OrderDetailsController : FleetFiveOrderDetailsController(activity) {

      /**
       * The same condition that enables the progress divider in updateCotMarkedItemProgress.
       */
      override fun shouldShowItemMarkButtons(): Boolean =
        waypoint.kind == Fleet.Waypoint.Kind.PICKUP && work.requiresOrdering

        override fun onItemUnavailableClick(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup) {
            logUnavailableButtonTap(lineItem, categoryGroup)
            // A read-modify-write through the dao that replaces only the CoT availability of this
            // item.
            waypointDao.modifyDeliveryInfo(work.deliveryUuid) { deliveryInfo ->
                deliveryInfo.copy(cotItemAvailability = deliveryInfo.cotItemAvailability.markUnavailable(lineItem))
            }
        }

        override fun onItemPickedUpClick(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup) {
            logPickedUpButtonTap(lineItem, categoryGroup)
            waypointDao.modifyDeliveryInfo(work.deliveryUuid) { deliveryInfo ->
                deliveryInfo.copy(cotItemAvailability = deliveryInfo.cotItemAvailability.markAvailable(lineItem))
            }
        }

        /**
         * An item in neither state reports false here and in isItemMarkedPickedUp.
         */
        override fun isItemMarkedUnavailable(lineItem: Fleet.LineItem): Boolean {
            return waypointDao.getDeliveryInfo(work.deliveryUuid).cotItemAvailability.getState(lineItem).availability == Availability.UNAVAILABLE
        }

        override fun isItemMarkedPickedUp(lineItem: Fleet.LineItem): Boolean {
            return waypointDao.getDeliveryInfo(work.deliveryUuid).cotItemAvailability.getState(lineItem).availability == Availability.AVAILABLE
        }

        override fun isBarcodeScanned(lineItem: Fleet.LineItem): Boolean {
            // True when any stored scan's rawValue equals the item's text and work.kind equals
            // PICKUP.
            return waypointDao.getDeliveryInfo(work.deliveryUuid).barcodeData.scannedBarcodes.any {
                it.rawValue == lineItem.text && work.kind == Fleet.Waypoint.Kind.PICKUP
            }
        }
    }

    // ANALYTICS Particule

  private fun logOrderDetailsViewed() {
    // The merchant name is sent only for pickups and the buyer name only for dropoffs. Any kind
    // other than PICKUP is reported as DROPOFF.
    logEvent { orderId, waypointId, orderIds, itemCount, workCount, requirementsMetCount, confirmed ->
      val requiresOrdering = work.requiresOrdering
      val requiresPayment = work.requiresPayment
      val hasReceipts = waypointDao.getLocalReceipts(work.deliveryUuid).isNotEmpty()
      val pickUpRestaurantName = if (waypoint.waypointKind == WaypointKind.PICKUP) waypoint.metadata.displayName else null
      val dropOffUserName = if (waypoint.waypointKind == WaypointKind.DROPOFF) waypoint.metadata.displayName else null
      particule.logOrdersDetailsViewed(
          orderAtLocation = requiresOrdering,
          paymentRequired = requiresPayment,
          receiptUploaded = hasReceipts,
          orderId = orderId,
          waypointId = waypointId,
          orderIds = orderIds,
          numberOfItems = itemCount,
          numberOfOrders = workCount,
          numberOfOrdersConfirmed = requirementsMetCount,
          confirmed = confirmed,
          merchantName = pickUpRestaurantName,
          buyerDisplayName = dropOffUserName,
          waypointType = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Particule.OrdersEvent.DetailsViewedProperties.WaypointType.PICKUP
            else -> Particule.OrdersEvent.DetailsViewedProperties.WaypointType.DROPOFF
          },
          containsMissingItems = containsMissingItems,
          missingItemIndicatorShown = containsMissingItems
      )
    }
  }

  private fun logOrderItemizedReminderViewed() {
    // Shares the common fields from logEvent and adds the missing-items flags.
    logEvent { orderId, waypointId, orderIds, itemCount, workCount, requirementsMetCount, confirmed ->
      particule.logOrdersItemizedReminderViewed(
          orderId = orderId,
          waypointId = waypointId,
          orderIds = orderIds,
          numberOfItems = itemCount,
          numberOfOrders = workCount,
          numberOfOrdersConfirmed = requirementsMetCount,
          confirmed = confirmed,
          containsMissingItems = containsMissingItems,
          missingItemIndicatorShown = containsMissingItems)
    }
  }

  private fun logOrderItemizedReminderDismissed() {
    logEvent { orderId, waypointId, orderIds, itemCount, workCount, requirementsMetCount, confirmed ->
      particule.logOrdersItemizedReminderDismissed(
          orderId = orderId,
          waypointId = waypointId,
          orderIds = orderIds,
          numberOfItems = itemCount,
          numberOfOrders = workCount,
          numberOfOrdersConfirmed = requirementsMetCount,
          confirmed = confirmed,
          containsMissingItems = containsMissingItems,
          missingItemIndicatorShown = containsMissingItems)
    }
  }

  private fun logOrderItemizedReminderProductSelected(itemName: String) {
    // Also carries the name of the selected item.
    logEvent { orderId, waypointId, orderIds, itemCount, workCount, requirementsMetCount, confirmed ->
      particule.logOrdersItemizedReminderProductSelected(
          orderId = orderId,
          waypointId = waypointId,
          orderIds = orderIds,
          numberOfItems = itemCount,
          numberOfOrders = workCount,
          numberOfOrdersConfirmed = requirementsMetCount,
          confirmed = confirmed,
          containsMissingItems = containsMissingItems,
          missingItemIndicatorShown = containsMissingItems,
          item = itemName)
    }
  }

  private fun logConfirmButtonTap() {
    // Called from exitOrderDetails, so Continue and error-footer exits are also logged as confirm
    // taps.
    logEvent { orderId, waypointId, orderIds, itemCount, workCount, requirementsMetCount, confirmed ->
      particule.logOrdersButtonConfirmOrderTapped(
          orderId = orderId,
          waypointId = waypointId,
          orderIds = orderIds,
          numberOfItems = itemCount,
          numberOfOrders = workCount,
          numberOfOrdersConfirmed = requirementsMetCount,
          confirmed = confirmed,
          waypointType = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Particule.OrdersEvent.ButtonConfirmOrderTappedProperties.WaypointType.PICKUP
            else -> Particule.OrdersEvent.ButtonConfirmOrderTappedProperties.WaypointType.DROPOFF
          }
      )
    }
  }

  private fun logAddReceiptButtonTap() {
    logEvent { orderId, waypointId, orderIds, itemCount, workCount, requirementsMetCount, confirmed ->
      particule.logOrdersButtonAddReceiptTapped(
          orderId = orderId,
          waypointId = waypointId,
          orderIds = orderIds,
          numberOfItems = itemCount,
          numberOfOrders = workCount,
          numberOfOrdersConfirmed = requirementsMetCount,
          confirmed = confirmed,
          waypointType = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Particule.OrdersEvent.ButtonAddReceiptTappedProperties.WaypointType.PICKUP
            else -> Particule.OrdersEvent.ButtonAddReceiptTappedProperties.WaypointType.DROPOFF
          }
      )
    }
  }

  /**
   * Fills the callback's parameters by position, so the names at call sites are only labels. The
   * values are the delivery uuid, waypoint uuid, delivery uuid list, item count, work count, the
   * number of works meeting requirements, and isConfirmed. Example: 2 of 3 works meeting
   * requirements gives requirementsMetCount 2.
   */
  private fun logEvent(logFunction: (
      orderId: String,
      deliveryId: String,
      orderCount: String,
      itemCount: Int,
      deliveryCount: Int,
      requirementsMetCount: Int,
      confirmedCount: Boolean) -> Unit) =
      logFunction.invoke(
          work.deliveryUuid,
          waypoint.uuid,
          waypoint.getDeliveryUuidList(),
          work.itemCount,
          waypoint.workCount,
          waypoint.workList.count { requirementsManager.areRequirementsMet(it.toWorkWrapper(waypoint, waypointDao)) },
          isConfirmed)

  private fun logPickedUpButtonTap(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup) {
    // modifiers is true when the item has at least one option group.
    val containsOptions = lineItem.optionGroupsCount > 0
    analytics.logItemButtonAvailableTapped(
        categoryName = categoryGroup.name,
        deliveryUuid = work.deliveryUuid,
        itemId = lineItem.uuid,
        itemName = lineItem.text,
        modifiers = containsOptions,
        waypointKind = when (waypoint.waypointKind) {
          WaypointKind.PICKUP -> Analytics.ItemButtonAvailableTappedWaypointKind.PICKUP
          else -> Analytics.ItemButtonAvailableTappedWaypointKind.DROPOFF
        },
        waypointUuid = waypoint.uuid
    )
  }

  private fun logUnavailableButtonTap(lineItem: Fleet.LineItem, categoryGroup: Fleet.CategoryGroup) {
    val containsOptions = lineItem.optionGroupsCount > 0
    analytics.logItemButtonUnavailableTapped(
        categoryName = categoryGroup.name,
        deliveryUuid = work.deliveryUuid,
        itemId = lineItem.uuid,
        itemName = lineItem.text,
        modifiers = containsOptions,
        waypointKind = when (waypoint.waypointKind) {
          WaypointKind.PICKUP -> Analytics.ItemButtonUnavailableTappedWaypointKind.PICKUP
          else -> Analytics.ItemButtonUnavailableTappedWaypointKind.DROPOFF
        },
        waypointUuid = waypoint.uuid
    )
  }

  private fun logAddReceiptWarningSheetViewed() {
    // The sheet events are logged directly with the uuids and the waypoint type, not through
    // logEvent.
    particule.logAddReceiptSheetViewed(
        deliveryUuid = work.deliveryUuid,
        waypointUuid = waypoint.uuid,
        waypointType = when (waypoint.waypointKind) {
          WaypointKind.PICKUP -> Particule.AddReceiptSheetEvent.ViewedProperties.WaypointType.PICKUP
          else -> Particule.AddReceiptSheetEvent.ViewedProperties.WaypointType.DROPOFF
        }
    )
  }

  private fun logMarkAllItemsWarningSheetViewed() {
    particule.logConfirmItemsSheetViewed(
        deliveryUuid = work.deliveryUuid,
        waypointUuid = waypoint.uuid,
        waypointType = when (waypoint.waypointKind) {
          WaypointKind.PICKUP -> Particule.ConfirmItemsSheetEvent.ViewedProperties.WaypointType.PICKUP
          else -> Particule.ConfirmItemsSheetEvent.ViewedProperties.WaypointType.DROPOFF
        }
    )
  }

  private fun logAddReceiptWarningSheetContinueTap() {
    particule.logAddReceiptSheetCtaTapped(
        deliveryUuid = work.deliveryUuid,
        waypointUuid = waypoint.uuid,
        waypointType = when (waypoint.waypointKind) {
          WaypointKind.PICKUP -> Particule.AddReceiptSheetEvent.CtaTappedProperties.WaypointType.PICKUP
          else -> Particule.AddReceiptSheetEvent.CtaTappedProperties.WaypointType.DROPOFF
        }
    )
  }

  private fun logMarkAllItemsWarningSheetContinueTap() {
    particule.logConfirmItemsSheetCtaTapped(
        deliveryUuid = work.deliveryUuid,
        waypointUuid = waypoint.uuid,
        waypointType = when (waypoint.waypointKind) {
          WaypointKind.PICKUP -> Particule.ConfirmItemsSheetEvent.CtaTappedProperties.WaypointType.PICKUP
          else -> Particule.ConfirmItemsSheetEvent.CtaTappedProperties.WaypointType.DROPOFF
        }
    )
  }


  private fun logBarcodeScanButtonTap() {
    logEvent { orderId, waypointId, orderIds, itemCount, workCount, requirementsMetCount, confirmed ->
      particule.logOrdersButtonAddBarcodeTapped(
        orderId = orderId,
        waypointId = waypointId,
        orderIds = orderIds,
        numberOfItems = itemCount,
        numberOfOrders = workCount,
        numberOfOrdersConfirmed = requirementsMetCount,
        confirmed = confirmed
      )
    }
  }

  /**
   * The work is marked confirmed in the waypoint's workConfirmation through
   * modifyWaypointAdditionalInfo, so the change goes through the dao's read-modify-write callback.
   */
  private fun setUserConfirmed(work: Fleet.Work) {
    waypointDao.modifyWaypointAdditionalInfo(waypointUuid = waypoint.uuid) { additionalInfo ->
      additionalInfo.workConfirmation.setConfirmed(work, true)
    }
  }

  private fun getUserEnteredPackageCount(work: Fleet.Work): PackageCountData? {
    // Null means no count has been entered, which selects needPackageCountFooter.
    return waypointDao.getDeliveryInfo(work.deliveryUuid).packageCountData
  }

  private fun getUserScannedBarcode(work: Fleet.Work): List<Barcode> {
    // An empty list selects scanBarcodeFooter; a non-empty one selects barcodeScannedFooter.
    return waypointDao.getDeliveryInfo(work.deliveryUuid).barcodeData.scannedBarcodes
  }

  private fun setUnavailableItemsCustomerContactSheetShown(work: Fleet.Work, contactCustomerShown: Boolean) {
    // Keyed by delivery uuid.
    waypointDao.setUnavailableItemsCustomerContactSheetShown(deliveryUuid = work.deliveryUuid, value = contactCustomerShown)
  }

  /**
   * Recomputed on each read from the requirements manager, so it reflects writes made since the
   * last update.
   */
  private val isConfirmed: Boolean
    get() = requirementsManager.areRequirementsMet(work.toWorkWrapper(waypoint, waypointDao))

  /**
   * Like the getters below, it delegates to a work extension with the dao and is re-evaluated on
   * every read.
   */
  private val satisfiesItemsMarked: Boolean
    get() = work.satisfiesItemsMarked(
        waypointDao = waypointDao)

  private val hasUnavailableItems: Boolean
    get() = work.hasUnavailableItems(
        waypointDao = waypointDao)

  private val satisfiesId: Boolean
    get() = work.satisfiesIdVerification(
        waypointDao = waypointDao)

  private val requiresSignature: Boolean
    get() = work.requiresSignature(
        waypointDao = waypointDao)

  private val satisfiesSignature: Boolean
    get() = work.satisfiesSignature(
        waypointDao = waypointDao)

  /**
   * True only when a picture is required and not yet satisfied; satisfiesPicture is not consulted
   * otherwise.
   */
  private val needsPicture: Boolean
    get() = if (work.requiresPicture(waypointDao)) !work.satisfiesPicture(waypointDao) else false

  private val needToDisplayContactCustomerSheet: Boolean
    get() {
      // False once contact has been attempted at this waypoint. Otherwise it is true if the sheet
      // has not been shown for this work or the experiment forces contact. Example: not attempted,
      // already shown, experiment off gives false.
      return !waypointDao.isAttemptedContactCustomer(waypoint) &&
          (!waypointDao.isUnavailableItemContactCustomerShown(work) ||
              experimentUnavailableItemsForceContact.shouldForceCustomerContact())
    }

  private val checkOrder: String
    get() {
      val firstName = waypoint.metadata.firstName
      // A blank string is returned when the waypoint has no first name.
      return if (firstName.isNotEmpty())
        getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_check_order, waypoint.metadata.firstName)
      else
        ""
    }

  private fun getString(id: Int, vararg formatArgs: Any): String {
    // Resolves through the activity; the cached strings call it during construction.
    return activity.getString(id, *formatArgs)
  }

  /**
   * Produced by getAvailabilityFilteredItems. containsMissingItems reads only
   * nonUnavailableGroups.
   */
  data class AvailabilityFilteredGroups(
    val unavailableGroups: List<Fleet.CategoryGroup>,
    val nonUnavailableGroups: List<Fleet.CategoryGroup>)
}
