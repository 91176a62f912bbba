/*
 * Drives the home screen's UI with a stack of HomeStatePresenter objects. Only the top presenter
 * is resumed, and it alone gets back presses and activity results. The activity's create, resume,
 * pause and destroy callbacks are expected in that order. Create picks a root presenter from the
 * cached courier's first waypoint. Resume subscribes to courier updates and new dispatch events,
 * either of which can replace that root, and pause clears those subscriptions. Each create factory
 * wires the new presenter's observables so that they push child presenters or pop the presenter
 * itself, and the flow between job, worksheet, contact, receipt, signature and CNA screens moves
 * through those callbacks. Every push, and every pop that leaves a presenter on top, emits on
 * presenterShownObservable.
 */
package com.jalnolin.android.courier.waypoint.controller

import android.app.Activity
import android.graphics.Bitmap

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanPresenter
import com.jalnolin.android.courier.capabilities.VehicleProfileGoOnlineWarningPresenter
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountPresenter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionPresenter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageCountPresenter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageInfoPresenter
import com.jalnolin.android.courier.home.MarketDao
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logI
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.manager.RequirementsManager
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.Dispatch
import com.jalnolin.android.courier.model.Event
import com.jalnolin.android.courier.model.MarketStatus
import com.jalnolin.android.courier.model.Signature
import com.jalnolin.android.courier.model.UnavailableItemCounter
import com.jalnolin.android.courier.model.UnavailableItemOption
import com.jalnolin.android.courier.model.Zones
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.contactCustomerData
import com.jalnolin.android.courier.waypoint.ext.hasCustomerContactBeenVerified
import com.jalnolin.android.courier.waypoint.ext.isCna
import com.jalnolin.android.courier.waypoint.model.ContactCustomerData
import com.jalnolin.android.courier.waypoint.presenter.DropoffPictureCapturePresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveCNAPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveContactCustomerPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveHelpOptionsPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveIdVerificationPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveItineraryPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveOfferPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveReceiptPresenter
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.presenter.IdlePresenter
import com.jalnolin.android.courier.waypoint.presenter.SignaturePresenter

import java.util.Stack

import javax.inject.Inject

import kotlin.Pair

import messages.fleet.Fleet.Waypoint
import messages.fleet.Fleet.Work

import rx.Observable
import rx.Scheduler
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription

/**
 * Controller for the home activity's UI state.
 *
 * State is managed with a stack of [HomeStatePresenter]s, each representing a distinct UI state.
 * The controller pushes, pops, pauses and resumes presenters as required, and forwards the
 * activity lifecycle events to the presenter on top of the stack.
 */
@ActivityScope class HomeStateController @Inject constructor(
    private val accountDao: AccountDao,
    internal val waypointDao: WaypointDao,
    private val systemDao: SystemDao,
    private val marketDao: MarketDao,
    private val userSubjectUtil: UserSubjectUtil,
    private val navigator: Navigator,
    private val sharedPreferences: PMCSharedPreferences,
    private val waypointSharedPreferences: PMCWaypointSharedPreferences,
    @IOScheduler private val backgroundScheduler: Scheduler,
    @MainThreadScheduler private val mainThreadScheduler: Scheduler
) {

  /**
   * Must be assigned before onActivityCreate, because every presenter factory and recenterMap read
   * it. Reading it unset throws UninitializedPropertyAccessException.
   */
  lateinit var activity: HomeActivity
  lateinit var experimentUnavailableItemsForceContact: ExperimentUnavailableItemsForceContact
  /**
   * Read by canStartCNAFlow to choose between requiring a verified contact and requiring at least
   * one contact attempt, so it must be set before startCNAFlow runs.
   */
  lateinit var experimentCNAEnforceContactV1: ExperimentCNAEnforceContactV1

  private var isCreated: Boolean = false
  /**
   * True between onActivityResume and onActivityPause. pushPresenter and popPresenter only call
   * resume on a presenter while this is true, and goOnlineInterceptor defers its warning while it
   * is false.
   */
  private var isResumed: Boolean = false

  /**
   * Navigation to run the next time the activity resumes.
   */
  internal var pendingOnResumeNavigation: (() -> Unit)? = null

  //Manager
  lateinit var requirementsManager: RequirementsManager

  /**
   * Set by goOnlineInterceptor when the warning is needed while the activity is paused.
   * onActivityResume pushes the warning once and clears the flag.
   */
  private var shouldShowVehicleProfileGoOnlineWarningOnResume = false

  // region PRESENTERS
  private val currentStatePresenters = Stack<HomeStatePresenter>()
  // endregion

  private val compositeSubscription = CompositeSubscription()
  /**
   * A BehaviorSubject replays its latest signal to each new subscriber, so a subscriber that
   * arrives after a push still learns that a presenter is already shown.
   */
  private val presenterChangedSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
  /**
   * onBackpressureLatest keeps only the newest signal when a subscriber falls behind. That loses
   * nothing, because the signal carries no data.
   */
  private val presenterChangedObservable = presenterChangedSubject.onBackpressureLatest()

  /**
   * A getter over the same backpressured stream, so all subscribers share presenterChangedSubject.
   */
  val presenterShownObservable get() = presenterChangedObservable

  /** Called when the activity is created; sets the root presenter from the courier data. */
  fun onActivityCreate() {
    isCreated = true
    // isResumed is still false at this point, so the root presenter is created here but only
    // resumed later by onActivityResume.
    determineAndSetRoot()
  }

  fun onActivityResume() {
    isResumed = true

    // The top presenter was paused in onActivityPause. Resuming it before any pending navigation
    // runs keeps pause and resume paired when that navigation pushes a new presenter, because
    // pushPresenter pauses the current top.
    topPresenter()?.resume()

    // The stored navigation runs only once and is then cleared. An example is the CNA start stored
    // by CnaFlowContactCallback after an external contact screen.
    pendingOnResumeNavigation?.let { navigation ->
      navigation()
      pendingOnResumeNavigation = null
    }

    if (shouldShowVehicleProfileGoOnlineWarningOnResume) {
      pushVehicleProfileGoOnlineWarningPresenter()
      shouldShowVehicleProfileGoOnlineWarningOnResume = false
    }

    // Courier updates
    val courierUpdateSubscription = courierUpdateObservable
        .subscribe({ courier ->
          // If the current presenter is the Idle presenter AND
          // the courier has incomplete work then
          // we should navigate.
          if (topPresenter() is IdlePresenter && courier.hasIncompleteWork())
            // Only leaves Idle when the courier gains incomplete work. determineAndSetRoot then
            // picks the CNA or job root from the first waypoint. Any other top presenter is left
            // alone, so an update does not interrupt a flow in progress.
            determineAndSetRoot()
        }, { error ->
          logRemoteDevEvent("Home_State_Controller_Courier_Update_Error",
              mapOf("Error_Message" to error.message.toString()))
        })
    // Subscriptions added here are cleared in onActivityPause. Each resume therefore subscribes
    // afresh, and no updates are handled while paused.
    compositeSubscription.add(courierUpdateSubscription)

    // Offers
    val offerSubscription = newDispatchEventObservable
        .subscribe({ event ->
          if (waypointDao.isAcceptingJobs()) {
            // The !! assumes an event that passed the filters carries both its uuid and its
            // dispatch. A missing one throws NullPointerException inside onNext.
            val dispatchUuid = event.data.dispatchUuid!!
            val dispatch = event.data.dispatch!!
            // Replacing the root with an offer pops every presenter above it, including any open
            // sheets.
            setRootAsOfferPresenter(event, dispatchUuid, dispatch)
          } else {
            // Events that arrive while the courier is not accepting jobs are only logged, and the
            // stack is left unchanged.
            logRemote("Dispatch processed while off duty")
          }
        }, { error ->
          logRemoteDevEvent("Home_State_Controller_New_Dispatch_Event_Error",
              mapOf("Error_Message" to error.message.toString()))
        })
    compositeSubscription.add(offerSubscription)
  }

  fun onActivityPause() {
    isResumed = false
    topPresenter()?.pause()
    // clear, unlike unsubscribe, leaves the CompositeSubscription usable, so the next
    // onActivityResume can add new subscriptions to it.
    compositeSubscription.clear()
  }

  fun onActivityDestroyed() {
    isCreated = false
    // Pops and destroys every presenter from the top down. Popped presenters are only resumed if
    // isResumed is still true.
    popAllPresenters()
  }

  fun onActivityResult(requestCode: Int, resultCode: Int) {
    logI("onActivityResult: $requestCode, $resultCode")

    // The stored uuids are kept only if they match the courier's current first waypoint and one of
    // its work items. Example: stored waypoint "A" while the first waypoint is now "B" gives null,
    // and the branch below is skipped.
    val lastDropoffPictureWaypointUuid =
      waypointSharedPreferences.lastDropoffPictureWaypointUuid.takeIf { it == waypointDao.courier?.firstWaypoint?.uuid }
    val lastDropoffPictureWorkUuid =
      waypointSharedPreferences.lastDropoffPictureWorkUuid.takeIf { workUuid ->
        waypointDao.courier?.firstWaypoint?.workList?.any { work -> work.deliveryUuid == workUuid } == true
      }

    // Handles a picture result that arrives while some other presenter, or none, is on top. When
    // the capture presenter is on top, it gets the result through the subject at the end instead.
    if (requestCode == DropoffPictureCapturePresenter.REQUEST_CODE_DROPOFF_PICTURE_CAPTURE
        && topPresenter() !is DropoffPictureCapturePresenter
      && lastDropoffPictureWaypointUuid != null
      && lastDropoffPictureWorkUuid != null
    ) {
      // Only a successful capture records the picture on the delivery info. The stored uuids are
      // cleared either way, so the same result is never applied twice.
      if (resultCode == Activity.RESULT_OK) {
        waypointDao.modifyDeliveryInfo(lastDropoffPictureWorkUuid,
          DropoffPictureAction(lastDropoffPictureWorkUuid, lastDropoffPictureWaypointUuid))
      }
      waypointSharedPreferences.saveLastDropoffPictureWaypointUuid(null)
      waypointSharedPreferences.saveLastDropoffPictureWorkUuid(null)
    }

    // Every result, including one handled above, is also forwarded to the top presenter if there
    // is one.
    topPresenter()?.activityResultPublishSubject?.onNext(ActivityResult(requestCode, resultCode))
  }

  fun onBackPress(): Boolean {
    // Returns false when the stack is empty or the top presenter does not consume the press.
    return topPresenter()?.onBackPress() ?: false
  }

  fun canShowPayout(): Boolean {
    // Payout is allowed only while Idle or a job presenter is on top. Any sheet pushed over them
    // turns it off.
    return when (topPresenter()) {
      is IdlePresenter, is FleetFiveJobPresenter -> true
      else -> false
    }
  }

  /**
   * @return true if incentives can be shown off of this screen.
   *
   * Incentives cannot be shown during offers.
   */
  fun canShowIncentives(): Boolean {
    // An empty stack also returns true, because null is not a FleetFiveOfferPresenter.
    return topPresenter() !is FleetFiveOfferPresenter
  }

  fun recenterMap() {
    activity.mapControlsScreen.setPaddingAndUpdateZoom()
  }

  fun gotoItineraryFlow() {
    // Pops to an itinerary root and discards whatever flow was showing. Dismissing the itinerary
    // later calls determineAndSetRoot.
    setRootAsItineraryPresenter()
  }

  /**
   * Show the PLOS help menu for the next waypoint if the courier has a PLOS support item.
   */
  fun goToPlosHelpMenuFlow() {
    // Uses nextWaypoint rather than the firstWaypoint used by most other flows here. It does
    // nothing when the courier, the next waypoint or the PLOS support item is missing.
    waypointDao.courier?.let { courier ->
      courier.nextWaypoint?.let { waypoint ->
        if (courier.delegate.hasPlosSupportItem()) {
          pushHelpOptionsPresenter(FleetFiveHelpOptionsPresenter.MenuType.PlosHelpMenu(waypoint))
        }
      }
    }
  }

  private fun canStartCNAFlow(waypoint: Waypoint): Boolean {
    val contactBufferCount =
      waypointDao.getWaypointAdditionalInfo(waypoint.uuid).contactCustomerCount
    val hasContactBeenVerified = waypoint.workList.any { it.hasCustomerContactBeenVerified() }

    // With the experiment on, at least one work item must have a verified contact. Otherwise any
    // recorded contact attempt is enough. Example: contactCustomerCount 1 with no verified work
    // passes only when the experiment is off.
    return if (experimentCNAEnforceContactV1.shouldEnforceVerifiedContact) {
      hasContactBeenVerified
    } else {
      contactBufferCount > 0
    }
  }

  /**
   * Starts the CNA flow, first asking the courier to contact the customer if that is required.
   *
   * @param waypoint Used to determine whether to push contact customer first or directly into cna flow
   * @param onCNAFlowStart Executed before the cna flow is started
   */
  internal fun startCNAFlow(waypoint: Waypoint, onCNAFlowStart: () -> Unit) {
    // do not start if the cna flow is already running
    if (topPresenter() is FleetFiveCNAPresenter) {
      // Returning here also skips onCNAFlowStart, so a repeated request has no side effects.
      return
    }

    // Built as a lambda so it can run now or be stored and run later through
    // CnaFlowContactCallback. It always uses the first work item, so workList must not be empty.
    val performStartCnaFlow = {
      onCNAFlowStart()
      val work = waypoint.workList[0]
      setRootAsCnaPresenter(waypoint, work)
    }

    when (canStartCNAFlow(waypoint)) {
      // go directly into cna flow
      true -> performStartCnaFlow()

      // rider can only enter the cna flow after contacting the customer
      false -> {
        // The callback fires only when the contact presenter navigates to an external contact
        // activity. It stores the start lambda, so CNA begins on the next resume. If the customer
        // data is empty, nothing is pushed and CNA never starts from this call.
        pushContactCustomerPresenter(
            waypoint = waypoint,
            kind = FleetFiveContactCustomerPresenter.Kind.CUSTOMER_NOT_AVAILABLE,
            onExternalContactActivityNavigation = CnaFlowContactCallback(this, performStartCnaFlow, waypoint, onCNAFlowStart))
      }
    }
  }

  /**
   * Go to the correct initial state based on courier data.
   */
  private fun determineAndSetRoot() {
    // If the first work item has a CNA completion option selected,
    // resume the CNA flow.
    val firstWaypoint: Waypoint? = waypointDao.courier?.firstWaypoint
    // Indexing with get(0) requires a non-empty workList whenever a first waypoint exists. An
    // empty list throws here.
    val work: Work? = firstWaypoint?.workList?.get(0)
    val deliveryInfo = work?.deliveryUuid?.let {
      waypointDao.getDeliveryInfo(it)
    }
    // completionOption is null if any earlier step is null, and in that case the CNA branch is
    // skipped.
    val completionOption = deliveryInfo?.selectedCompletionOption

    // Priority order: a CNA completion option on the first work wins, then any first waypoint
    // gives the job root, else Idle. Example: a first waypoint whose option is not CNA yields the
    // job presenter.
    if (
        completionOption?.isCna == true
        && firstWaypoint != null
        && work != null
    ) {
      setRootAsCnaPresenter(firstWaypoint, work)
    } else if (firstWaypoint != null) {
      setRootAsJobPresenter(firstWaypoint)
    } else {
      setRootAsIdlePresenter()
    }
  }

  // region PRESENTERS METHODS
  private fun setRootAsIdlePresenter() {
    // Pop until only one item remains or the top item is the requested root
    while (currentStatePresenters.size > 1 || (currentStatePresenters.isNotEmpty() && currentStatePresenters.peek() !is IdlePresenter)) {
      // The loop stops with either an empty stack or a single Idle presenter. An existing Idle
      // root is kept rather than rebuilt. Example: [Job, Contact] pops Contact because size is 2,
      // then pops Job because it is not Idle, then pushes a new Idle.
      popPresenter()
    }

    // If we have not popped to the root, create the root.
    // This only applies when stack is empty.
    if (currentStatePresenters.isEmpty()) {
      val idlePresenter = createIdlePresenter()

      pushPresenter(idlePresenter)
    }
  }

  private fun pushVehicleProfileGoOnlineWarningPresenter() {
    // Pushed over whatever is on top rather than replacing the root, so popping it returns to the
    // previous screen.
    pushPresenter(createVehicleProfileGoOnlineWarningPresenter())
  }

  private fun setRootAsOfferPresenter(
    event: Event,
    dispatchUuid: String,
    dispatch: Dispatch
  ) {
    // Pop until only one item remains or the top item is the requested root
    while (
      currentStatePresenters.size > 1 ||
      (currentStatePresenters.isNotEmpty() && currentStatePresenters.peek() !is FleetFiveOfferPresenter)
    ) {
      popPresenter()
    }

    // If we have not popped to the root, create the root.
    // This only applies when stack is empty.
    if (currentStatePresenters.isEmpty()) {
      // Reached only when the stack is empty. If an offer presenter is already the root, the new
      // event is dropped and the existing offer stays.
      val offerPresenter = createOfferPresenter(event, dispatchUuid, dispatch)
      pushPresenter(offerPresenter)
    }
  }

  /**
   * An existing job root is kept even if it was built with a different waypoint than
   * initialWaypoint.
   */
  internal fun setRootAsJobPresenter(initialWaypoint: Waypoint) {
    // Pop until only one item remains or the top item is the requested root
    while (
      currentStatePresenters.size > 1 ||
      (currentStatePresenters.isNotEmpty() && currentStatePresenters.peek() !is FleetFiveJobPresenter)
    ) {
      popPresenter()
    }

    // If we have not popped to the root, create the root.
    // This only applies when stack is empty.
    if (currentStatePresenters.isEmpty()) {
      pushPresenter(createJobPresenter(initialWaypoint))
    }
  }

  private fun setRootAsItineraryPresenter() {
    // Pop until only one item remains or the top item is the requested root
    while (
      currentStatePresenters.size > 1 ||
      (currentStatePresenters.isNotEmpty() && currentStatePresenters.peek() !is FleetFiveItineraryPresenter)
    ) {
      popPresenter()
    }

    // As with the other roots, an itinerary presenter already at the root is reused, not rebuilt.
    if (currentStatePresenters.isEmpty()) {
      val itineraryPresenter = createItineraryPresenter()
      pushPresenter(itineraryPresenter)
    }
  }

  private fun setRootAsCnaPresenter(
    waypoint: Waypoint,
    work: Work
  ) {
    // Pop until only one item remains or the top item is the requested root
    while (
      currentStatePresenters.size > 1 ||
      (currentStatePresenters.isNotEmpty() && currentStatePresenters.peek() !is FleetFiveCNAPresenter)
    ) {
      popPresenter()
    }

    // An existing CNA root is kept as it is, even for a different waypoint or work item.
    if (currentStatePresenters.isEmpty()) {
      val cnaPresenter = createCNAPresenter(waypoint, work)
      pushPresenter(cnaPresenter)
    }
  }

  internal fun pushWorksheetOrderDetailsPresenter(
    waypoint: Waypoint,
    work: Work
  ) {
    // Always pushes the V2 details presenter. popWorksheetOrderDetailsPresenter also accepts the
    // other type.
    pushPresenter(createWorksheetOrderDetailsPresenterV2(waypoint, work))
  }

  private fun pushWorksheetPackageCountPresenter(
    work: Work
  ) {
    pushPresenter(createWorksheetPackageCountPresenter(work))
  }

  private fun pushUnavailableItemCountPresenter(
    work: Work,
    waypoint: Waypoint,
    counter: UnavailableItemCounter
  ) {
    pushPresenter(createUnavailableItemCountPresenter(work, waypoint, counter))
  }

  private fun pushUnavailableItemResolutionPresenter(
    work: Work,
    waypoint: Waypoint,
    option: UnavailableItemOption
  ) {
    pushPresenter(createUnavailableItemResolutionPresenter(work, waypoint, option))
  }

  internal fun pushContactCustomerPresenter(
    waypoint: Waypoint,
    kind: FleetFiveContactCustomerPresenter.Kind,
    work: Work? = null,
    emitDismissed: Boolean = true,
    contactCustomerDataList: List<ContactCustomerData>? = null,
    onExternalContactActivityNavigation: (() -> Unit)? = null
  ) {
    // Uses the supplied list if given. Otherwise it derives the list from the waypoint and the
    // current courier, where the !! makes a null courier throw.
    val customerData = contactCustomerDataList ?: waypoint.contactCustomerData(waypointDao.courier!!)
    // Empty data is logged as a non-fatal error and nothing is pushed. Callbacks that depend on
    // the contact presenter, such as the CNA start, then never fire.
    if (customerData.isEmpty()) {
      logRemoteNonFatal(IllegalStateException("Attempting to contact customer with empty customer data, waypoint uuid: ${waypoint.uuid}"))
    } else {
      pushPresenter(createContactCustomerPresenter(
        waypoint, work, kind, emitDismissed, customerData, onExternalContactActivityNavigation
      ))
    }
  }

  private fun pushBarcodeScanPresenter(
    waypoint: Waypoint,
    work: Work
  ) {
    pushPresenter(createBarcodeScanPresenter(waypoint, work))
  }

  internal fun pushReceiptPresenter(
    waypoint: Waypoint,
    work: Work
  ) {
    // The controller's activity is passed explicitly to createReceiptPresenter, whose parameter of
    // the same name shadows the property inside it.
    pushPresenter(createReceiptPresenter(waypoint, work, activity))
  }

  internal fun pushSignaturePresenter() {
    // Make sure we are at dropoff and a signature is required
    fun validationError(message: String) {
      // A failed check is logged as a non-fatal error and the method returns without pushing,
      // leaving the stack unchanged.
      logRemoteNonFatal(IllegalStateException(message))
    }

    val firstWaypoint = waypointDao.courier?.firstWaypoint
      ?: return validationError("Attempting to go to signature without first waypoint")
    // Each check returns the Unit from validationError, so the first failed rule ends the method.
    if (firstWaypoint.kind != Waypoint.Kind.DROPOFF) return validationError("Attempting to go to signature without dropoff waypoint")
    if (firstWaypoint.workList[0] == null) return validationError("Attempting to go to signature without work item")
    val work = firstWaypoint.workList[0]
    if (work == null || !work.requiresSignature) return validationError("Attempting to go to signature when signature not required")

    // The signature presenter gets only the waypoint. AddSignatureFunction supplies the upload
    // call built from getAddSignatureObservable.
    pushPresenter(createSignaturePresenter(firstWaypoint))
  }

  internal fun pushIdVerificationPresenter(
    waypoint: Waypoint,
    work: Work
  ) {
    pushPresenter(createIdVerificationPresenter(waypoint, work))
  }

  internal fun pushHelpOptionsPresenter(menuType: FleetFiveHelpOptionsPresenter.MenuType) {
    pushPresenter(createHelpOptionsPresenter(menuType))
  }

  private fun pushDropoffPictureCapturePresenter(waypoint: Waypoint, work: Work) {
    pushPresenter(createDropoffPictureCapturePresenter(waypoint, work))
  }

  private fun createIdlePresenter(): IdlePresenter {
    // Idle is given providers and observables rather than snapshots, so it reads the latest
    // courier and referral code each time. goOnlineInterceptor lets it ask before changing the
    // online state.
    return IdlePresenter(
        onlineOfflineIntercept = goOnlineInterceptor,
        courierProvider = { waypointDao.courier },
        courierReferralCodeProvider = { accountDao.cachedCourierReferralCode },
        fetchCourierObservable = fetchCourierObservable,
        courierUpdateObservable = courierUpdateObservable,
        marketStatusAndZonesObservable = marketStatusAndZonesObservable,
        activity = activity
    )
  }

  private fun createVehicleProfileGoOnlineWarningPresenter(): VehicleProfileGoOnlineWarningPresenter {
    val presenter = VehicleProfileGoOnlineWarningPresenter(activity)
    // With take(1), only the first hide pops the warning. The pop checks the top type, so it does
    // nothing if another presenter has been pushed above the warning.
    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popVehicleProfileGoOnlineWarningPresenter()
    }
    // This stream has no take(1), so every emission opens the vehicle profile entry screen.
    presenter.addVehicleObservable.errorlessSubscribe {
      navigator.showVehicleProfileEntryScreen(
          source = Particule.VehicleProfileProperties.Source.ONLINE_CHECK.toString()
      )
    }
    return presenter
  }

  private fun createOfferPresenter(
    event: Event,
    dispatchUuid: String,
    dispatch: Dispatch
  ): FleetFiveOfferPresenter {
    val presenter = FleetFiveOfferPresenter(
        event = event,
        dispatchUuid = dispatchUuid,
        dispatch = dispatch,
        courierProvider = { waypointDao.courier },
        activity = activity
    )
    // On dismissal the root is recomputed from courier data. The next screen therefore depends on
    // whether the courier now has a first waypoint and a CNA option.
    presenter.dismissObservable.take(1).errorlessSubscribe {
      determineAndSetRoot()
    }
    return presenter
  }

  private fun createJobPresenter(initialWaypoint: Waypoint): FleetFiveJobPresenter {
    // The courier and vehicle providers use !!, so the job presenter assumes both are loaded
    // whenever it asks for them.
    val presenter = FleetFiveJobPresenter(
        initialWaypoint,
        { waypointDao.courier!! },
        { waypointDao.vehicle!! },
        courierUpdateObservable,
        userSubjectUtil.waypointAdditionalInfoUpdatedObservable,
        userSubjectUtil.waypointDeliveryInfoUpdatedObservable,
        activity)

    // Each Action object gets the presenter and this controller, so its handler can call back into
    // the push methods.
    presenter.overviewContactButtonTapObservable.errorlessSubscribe(ContactCustomerAction(presenter, this))

    presenter.helpButtonTapObservable.errorlessSubscribe(HelpOptionsAction(presenter, this))

    // Finishing a job returns to the Idle root. take(1) makes only the first completion act.
    presenter.completedJobObservable.take(1).errorlessSubscribe {
      setRootAsIdlePresenter()
    }

    presenter.orderClickedObservable.errorlessSubscribe(WorksheetOrderDetailsAction(presenter, this))

    presenter.idVerificationTapObservable.errorlessSubscribe(IdVerificationAction(presenter, this))

    return presenter
  }

  private fun createItineraryPresenter(): FleetFiveItineraryPresenter {
    val presenter = FleetFiveItineraryPresenter(
        courierProvider = { waypointDao.courier },
        courierUpdateObservable = courierUpdateObservable,
        activity = activity
    )

    presenter.dismissObservable.take(1).errorlessSubscribe {
      determineAndSetRoot()
    }

    return presenter
  }

  private fun createWorksheetOrderDetailsPresenterV2(
    waypoint: Waypoint,
    work: Work
  ): FleetFiveWorksheetOrderDetailsPresenterV2 {
    // Takes the immediate courier stream straight from waypointDao, not the main-thread
    // courierUpdateObservable that the other presenters use.
    val presenter = FleetFiveWorksheetOrderDetailsPresenterV2(
        activity = activity,
        courierImmediateObservable = waypointDao.courierImmediateObservable,
        waypoint = waypoint,
        work = work
    )

    // popWorksheetOrderDetailsPresenter pops only if a details presenter is on top. A hide that
    // arrives while a child sheet sits above it is therefore ignored, and take(1) has already used
    // up the subscription.
    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popWorksheetOrderDetailsPresenter()
    }

    presenter.helpClickObservable.errorlessSubscribe(
        WorksheetHelpTappedAction(presenter, this, waypoint, work)
    )

    // Opens the general contact sheet with CONTACT_CUSTOMER, no work item and the default
    // emitDismissed of true.
    presenter.contactCustomerClickObservable.errorlessSubscribe {
      pushContactCustomerPresenter(
          waypoint = waypoint,
          kind = FleetFiveContactCustomerPresenter.Kind.CONTACT_CUSTOMER
      )
    }

    presenter.captureReceiptClickObservable.errorlessSubscribe(
        ReceiptEditTappedAction(presenter, this, waypoint, work)
    )

    presenter.verifyIdClickObservable.errorlessSubscribe {
      pushIdVerificationPresenter(waypoint, work)
    }

    presenter.recordSignatureClickObservable.errorlessSubscribe {
      pushSignaturePresenter()
    }

    // For an unavailable item, the work is passed and emitDismissed is false, unlike the general
    // contact button above.
    presenter.unavailableItemContactCustomerObservable.errorlessSubscribe {
      pushContactCustomerPresenter(
          waypoint = waypoint,
          kind = FleetFiveContactCustomerPresenter.Kind.ITEM_UNAVAILABLE_V2,
          work = work,
          emitDismissed = false
      )
    }

    // Each emission carries the chosen UnavailableItemOption and pushes a new resolution sheet
    // above the details presenter.
    presenter.unavailableItemResolutionSheetObservable.errorlessSubscribe {
      pushUnavailableItemResolutionPresenter(work, waypoint, it)
    }

    presenter.packageCountOpenSheetObservable.errorlessSubscribe {
      pushWorksheetPackageCountPresenter(work)
    }

    presenter.barcodeScanClickObservable.errorlessSubscribe {
      pushBarcodeScanPresenter(waypoint, work)
    }

    presenter.captureDropoffPictureClickObservable.errorlessSubscribe {
      pushDropoffPictureCapturePresenter(waypoint, work)
    }

    return presenter
  }

  private fun createWorksheetPackageCountPresenter(
    work: Work
  ): FleetFiveWorksheetPackageCountPresenter {
    val presenter = FleetFiveWorksheetPackageCountPresenter(work, activity)

    // Each tap pushes a new info presenter over the count sheet, and each info presenter is popped
    // by its own hide signal.
    presenter.infoButtonObservable.errorlessSubscribe {
      val packageInfoPresenter = createWorksheetPackageInfoPresenter()
      pushPresenter(packageInfoPresenter)
    }

    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popWorksheetPackageCountPresenter()
    }

    return presenter
  }

  private fun createWorksheetPackageInfoPresenter(): FleetFiveWorksheetPackageInfoPresenter {
    val presenter = FleetFiveWorksheetPackageInfoPresenter(activity)

    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popWorksheetPackageInfoPresenter()
    }

    return presenter
  }

  private fun createUnavailableItemCountPresenter(
    work: Work,
    waypoint: Waypoint,
    counter: UnavailableItemCounter
  ): FleetFiveUnavailableItemCountPresenter {
    val presenter = FleetFiveUnavailableItemCountPresenter(work, waypoint, activity, counter)

    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popUnavailableItemCountPresenter()
    }

    // Only the first confirmed count is handled. UnavailableItemCountAction receives the work,
    // counter and waypoint along with this controller.
    presenter.confirmedCountObservable.take(1).errorlessSubscribe(
        UnavailableItemCountAction(presenter, this, work, counter, waypoint))

    return presenter
  }

  private fun createUnavailableItemResolutionPresenter(
    work: Work,
    waypoint: Waypoint,
    option: UnavailableItemOption
  ): FleetFiveUnavailableItemResolutionPresenter {
    val presenter = FleetFiveUnavailableItemResolutionPresenter(work, waypoint, option, activity)

    // Resolution sheets can stack: a secondary option pushes another resolution presenter above
    // this one, and a count sheet can sit over either.
    presenter.unavailableItemCountSheetObservable.errorlessSubscribe {
      pushUnavailableItemCountPresenter(work, waypoint, it)
    }

    presenter.unavailableItemSecondarySheetObservable.errorlessSubscribe {
      pushUnavailableItemResolutionPresenter(work, waypoint, it)
    }

    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popUnavailableItemResolutionPresenter()
    }

    // On success, two pops are attempted, and each pops only while a resolution presenter is on
    // top. Example: [..., Resolution, Secondary] loses both. With a single resolution sheet, the
    // second call finds another type and does nothing.
    presenter.onSuccessObservable.take(1).errorlessSubscribe {
      popUnavailableItemResolutionPresenter()
      popUnavailableItemResolutionPresenter()
    }

    return presenter
  }

  private fun createHelpOptionsPresenter(menuType: FleetFiveHelpOptionsPresenter.MenuType): FleetFiveHelpOptionsPresenter {
    val presenter = FleetFiveHelpOptionsPresenter(menuType, activity)

    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popHelpOptionsPresenter()
    }

    // The first selected completion option goes to CompletionOptionSelectionHandler, together with
    // the menu type the sheet was opened with.
    presenter.completionOptionSelectedObservable.take(1).errorlessSubscribe(
        CompletionOptionSelectionHandler(this, menuType))

    return presenter
  }

  private fun createContactCustomerPresenter(
    waypoint: Waypoint,
    work: Work?,
    kind: FleetFiveContactCustomerPresenter.Kind,
    emitDismissed: Boolean,
    contactCustomerDataList: List<ContactCustomerData>,
    onExternalContactActivityNavigation: (() -> Unit)?
  ): FleetFiveContactCustomerPresenter {
    val presenter = FleetFiveContactCustomerPresenter(
      waypoint, work, kind, contactCustomerDataList, activity, emitDismissed)

    // Every external navigation invokes the callback if one was given. On the CNA path, that
    // callback stores the pending resume navigation.
    presenter.externalContactActivityNavigationObservable.errorlessSubscribe {
      onExternalContactActivityNavigation?.invoke()
    }

    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popContactCustomerPresenter()
    }

    return presenter
  }

  private fun createReceiptPresenter(
    waypoint: Waypoint,
    work: Work,
    activity: HomeActivity
  ): FleetFiveReceiptPresenter {
    val presenter = FleetFiveReceiptPresenter(work, activity)

    // Copies the delivery's receipts into a list before the sheet is shown, so
    // ReceiptPresenterCallback gets the receipts that existed before any edit.
    val existingReceipts = presenter.waypointDao.getLocalReceipts(work.deliveryUuid).toList()
    presenter.uiHiddenObservable.take(1).errorlessSubscribe(
        ReceiptPresenterCallback(presenter, existingReceipts, this, work, waypoint))

    return presenter
  }

  private fun createBarcodeScanPresenter(
      waypoint: Waypoint,
      work: Work
  ): FleetFiveWorksheetBarcodeScanPresenter {
    val presenter = FleetFiveWorksheetBarcodeScanPresenter(activity, work, waypoint)

    presenter.uiHiddenObservable.take(1).errorlessSubscribe {
      popBarcodeScanPresenter()
    }

    return presenter
  }

  private fun createCNAPresenter(
    waypoint: Waypoint, work: Work
  ): FleetFiveCNAPresenter {
    val presenter = FleetFiveCNAPresenter(
      work,
      waypoint,
      courierUpdateObservable = courierUpdateObservable,
      courierProvider = { waypointDao.courier!! },
      activity = activity
    )

    /**
     * Leave the CNA flow once the waypoint is completed or the customer is found.
     */
    Observable.merge(
      presenter.completedWaypointObservable,
      presenter.customerFoundButtonTapObservable
    ).take(1).errorlessSubscribe {
      // Reset the undeliverable state of the delivery before returning to the root.
      val deliveryUuid = work.deliveryUuid
      // Runs before determineAndSetRoot, so the new root is chosen from the updated delivery info.
      // If the first work still had a CNA option, the existing CNA root would simply be kept.
      clearUndeliverableState(deliveryUuid)
      determineAndSetRoot()
    }

    presenter.worksheetContactCustomerButtonTapObservable.errorlessSubscribe {
      // This contact sheet gets no external-navigation callback, so using it does not start CNA
      // again.
      pushContactCustomerPresenter(waypoint, FleetFiveContactCustomerPresenter.Kind.CUSTOMER_NOT_AVAILABLE)
    }

    presenter.helpButtonTapObservable.errorlessSubscribe {
      pushHelpOptionsPresenter(FleetFiveHelpOptionsPresenter.MenuType.WaypointMenu(waypoint))
    }

    presenter.takePhotoButtonTapObservable.errorlessSubscribe {
      // Uses the same capture presenter as the worksheet, which also stores the uuids that
      // onActivityResult matches against.
      pushDropoffPictureCapturePresenter(waypoint, work)
    }

    return presenter
  }

  private fun createSignaturePresenter(
    waypoint: Waypoint
  ): SignaturePresenter {
    val presenter = SignaturePresenter(
        waypoint = waypoint,
        addSignatureObservableProvider = AddSignatureFunction(this, waypoint),
        activity = activity
    )

    // Either the storage error dialog or a normal dismiss pops the signature presenter. Each
    // source is limited to one item, so at most two pops are attempted, and each checks the top
    // type.
    Observable.merge(
        presenter.externalStorageErrorDialogDismissObservable.take(1),
        presenter.dismissObservable.take(1)
    ).errorlessSubscribe {
      popSignaturePresenter()
    }

    return presenter
  }

  private fun createIdVerificationPresenter(
    waypoint: Waypoint,
    work: Work
  ): FleetFiveIdVerificationPresenter {
    val presenter = FleetFiveIdVerificationPresenter(
        activity, waypoint.uuid, work
    )

    // There is no take(1) here, so every completion emission goes to
    // IdVerificationPresenterCallback.
    presenter.idVerificationCompleteObservable.errorlessSubscribe(
        IdVerificationPresenterCallback(presenter, this, work, waypoint))

    return presenter
  }

  private fun createDropoffPictureCapturePresenter(waypoint: Waypoint,
                                                   work: Work): DropoffPictureCapturePresenter {
    val presenter = DropoffPictureCapturePresenter(activity, waypoint.uuid, work)
    // The uuids are saved to preferences before capture starts. onActivityResult can then still
    // match the result if this presenter is no longer on top when the result arrives.
    waypointSharedPreferences.saveLastDropoffPictureWaypointUuid(waypoint.uuid)
    waypointSharedPreferences.saveLastDropoffPictureWorkUuid(work.deliveryUuid)
    // Hiding clears the stored uuids, so a later result for this request code no longer matches in
    // onActivityResult.
    presenter.uiHiddenObservable.errorlessSubscribe {
      waypointSharedPreferences.saveLastDropoffPictureWaypointUuid(null)
      waypointSharedPreferences.saveLastDropoffPictureWorkUuid(null)
      popDropoffPictureCapturePresenter()
    }
    return presenter
  }

  /**
   * Returns true when it intercepts the toggle and shows or defers the warning. The when uses the
   * first matching rule. Example: isOnline false, a car, no active profile and no bypass gives
   * true.
   */
  val goOnlineInterceptor: (Boolean) -> Boolean = { isOnline: Boolean ->
    val willShowedWarning = when {
      isOnline -> false // do not intercept any online->offline
      waypointDao.vehicle?.isCarTruckOrVan() != true -> false //intercept only if vehicle is Car,Truck or Van
      waypointDao.hasActiveVehicleProfile -> false //already added vehicle profile
      sharedPreferences.bypassVehicleProfileGoOnlineWarning -> false //warning bypassed
      else -> true
    }

    if (willShowedWarning) {
      // While paused, the push is deferred to onActivityResume through the flag.
      if (isResumed) {
        pushVehicleProfileGoOnlineWarningPresenter()
      } else {
        shouldShowVehicleProfileGoOnlineWarningOnResume = true
      }
    }

    willShowedWarning
  }

  // endregion


  /**
   * Set a new presenter to be the top of the stack.
   */
  private fun pushPresenter(presenter: HomeStatePresenter) {
    // Pausing the old top keeps at most one presenter resumed, since only the new top is resumed
    // below.
    topPresenter()?.pause()

    currentStatePresenters.push(presenter)

    // create always runs. resume runs only while the activity is resumed; otherwise
    // onActivityResume resumes this presenter later, as the top.
    presenter.create()

    if (isResumed) {
      presenter.resume()
    }

    // Signals presenterShownObservable once the new presenter is created and, if possible,
    // resumed.
    presenterChangedSubject.onNext(null)
  }

  /**
   * Remove the top presenter and return it.
   *
   * @return The presenter that was popped or null.
   */
  private fun popPresenter(): HomeStatePresenter? {
    if (currentStatePresenters.isEmpty()) {
      return null
    }

    val topPresenter = currentStatePresenters.pop()

    // The popped presenter is paused only if the activity was resumed, and is then always
    // destroyed.
    if (isResumed) {
      topPresenter.pause()
    }

    topPresenter.destroy()

    // The presenter now exposed is resumed while the activity is resumed, and a change is emitted.
    // Popping the last presenter emits nothing.
    topPresenter()?.let {
      if (isResumed) {
        it.resume()
      }

      presenterChangedSubject.onNext(null)
    }

    // The returned presenter has already been destroyed.
    return topPresenter
  }

  /**
   * Pops only when the top is of type T, and returns it cast. The reified T makes the is check
   * possible at runtime.
   */
  private inline fun <reified T : HomeStatePresenter> popPresenterIfType(): T? {
    if (topPresenter() is T) {
      return popPresenter() as T
    }
    return null
  }

  /**
   * Uses the same popping rule as the setRootAs methods. It returns true exactly when a root of
   * type T remains, because the loop ends either on an empty stack or on a single T.
   */
  private inline fun <reified T : HomeStatePresenter> popToRootOfPresenterType(): Boolean {
    // Pop until only one item remains or the top item is the requested root
    while (currentStatePresenters.size > 1 || (currentStatePresenters.isNotEmpty() && currentStatePresenters.peek() !is T)) {
      popPresenter()
    }

    return currentStatePresenters.isNotEmpty()
  }

  /**
   * Remove all presenters in the presenter stack.
   */
  private fun popAllPresenters() {
    // popPresenter returns null only for an empty stack, which ends the loop once every presenter
    // is destroyed.
    do {
      val presenter = popPresenter()
    } while (presenter != null)
  }

  /**
   * Get the top most HomeStatePresenter or null.
   */
  private fun topPresenter(): HomeStatePresenter? {
    // Stack.peek throws EmptyStackException on an empty stack, hence the explicit check.
    return if (currentStatePresenters.isEmpty()) null else currentStatePresenters.peek()
  }

  private val fetchCourierObservable: Observable<Courier>
    get() {
      // Fetches on the background scheduler and delivers on the main thread. Each access of the
      // getter builds a new observable.
      return waypointDao.fetchCourier()
          .subscribeOn(backgroundScheduler)
          .observeOn(mainThreadScheduler)
    }

  val courierUpdateObservable: Observable<Courier>
    get() {
      // Only delivery moves to the main thread. No subscribeOn is applied, so the source keeps its
      // own threading.
      return waypointDao.courierUpdates
          .observeOn(mainThreadScheduler)
    }

  private val marketStatusAndZonesObservable: Observable<Pair<MarketStatus, Zones>>
    get() {
      return marketDao.getMarketStatusAndZones()
          .observeOn(mainThreadScheduler)
    }

  internal fun getAddSignatureObservable(
      deliveryUuid: String,
      waypointUuid: String,
      signatureBitmap: Bitmap
  ): Observable<Signature> {
    // No scheduler is applied here, so the returned observable keeps waypointDao's threading.
    return waypointDao.addSignature(deliveryUuid, waypointUuid, signatureBitmap)
  }

  private val newDispatchEventObservable: Observable<Event>
    get() {
      // Order matters: nulls are dropped before the !!, matches that have expired against server
      // time are dropped next, and then DispatchUnhandledEventFilter applies before delivery on
      // the main thread.
      return userSubjectUtil.newDispatchEventObservable
          .filter(NonNullEventFilter)
          .map { it!! }
          .filter { event -> !event.data.isMatchExpired(systemDao.serverTime) }
          .filter(DispatchUnhandledEventFilter)
          .observeOn(mainThreadScheduler)
    }

  private fun clearUndeliverableState(deliveryUuid: String) {
    // Called only when leaving the CNA flow, just before the root is recomputed.
    waypointDao.modifyDeliveryInfo(deliveryUuid, ClearUndeliverableStateAction())
  }

  /**
   * If the current presenter shown is the [VehicleProfileGoOnlineWarningPresenter] then
   * it pops it.
   */
  private fun popVehicleProfileGoOnlineWarningPresenter() {
    if (topPresenter() is VehicleProfileGoOnlineWarningPresenter) {
      popPresenter()
    }
  }

  /**
   * Checks both versions in turn, so a V1 presenter directly above a V2 one causes both to be
   * popped.
   */
  private fun popWorksheetOrderDetailsPresenter() {
    if (topPresenter() is FleetFiveWorksheetOrderDetailsPresenter) {
      popPresenter()
    }
    if (topPresenter() is FleetFiveWorksheetOrderDetailsPresenterV2) {
      popPresenter()
    }
  }

  /**
   * These type-checked pops do nothing when another presenter is on top, so a late hide signal
   * cannot remove an unrelated screen.
   */
  private fun popBarcodeScanPresenter() {
    if (topPresenter() is FleetFiveWorksheetBarcodeScanPresenter) {
      popPresenter()
    }
  }

  private fun popContactCustomerPresenter() {
    if (topPresenter() is FleetFiveContactCustomerPresenter) {
      popPresenter()
    }
  }

  internal fun popReceiptPresenter() {
    if (topPresenter() is FleetFiveReceiptPresenter) {
      popPresenter()
    }
  }

  internal fun popSignaturePresenter() {
    if (topPresenter() is SignaturePresenter) {
      popPresenter()
    }
  }

  internal fun popIdVerificationPresenter() {
    if (topPresenter() is FleetFiveIdVerificationPresenter) {
      popPresenter()
    }
  }

  private fun popHelpOptionsPresenter() {
    if (topPresenter() is FleetFiveHelpOptionsPresenter) {
      popPresenter()
    }
  }

  private fun popDropoffPictureCapturePresenter() {
    if (topPresenter() is DropoffPictureCapturePresenter) {
      popPresenter()
    }
  }

  private fun popWorksheetPackageCountPresenter() {
    if (topPresenter() is FleetFiveWorksheetPackageCountPresenter) {
      popPresenter()
    }
  }

  private fun popWorksheetPackageInfoPresenter() {
    if (topPresenter() is FleetFiveWorksheetPackageInfoPresenter) {
      popPresenter()
    }
  }

  internal fun popUnavailableItemCountPresenter() {
    if (topPresenter() is FleetFiveUnavailableItemCountPresenter) {
      popPresenter()
    }
  }

  internal fun popUnavailableItemResolutionPresenter() {
    if (topPresenter() is FleetFiveUnavailableItemResolutionPresenter) {
      popPresenter()
    }
  }

  /**
   * Defers the start of the CNA flow until the activity resumes after the
   * external contact activity.
   */
  private class CnaFlowContactCallback(
    private val controller: HomeStateController,
    private val onNormalFlowFallback: () -> Unit,
    private val waypoint: Waypoint,
    private val onCNAFlowStart: () -> Unit
  ) : () -> Unit {

    /**
     * Only stores the start lambda. onActivityResume later runs it once and clears it.
     */
    override fun invoke() {
      controller.pendingOnResumeNavigation = onNormalFlowFallback
    }
  }

  /**
   * Data class to indicate an activity result for use in the presenters.
   */
  data class ActivityResult(val requestCode: Int, val resultCode: Int)
}
