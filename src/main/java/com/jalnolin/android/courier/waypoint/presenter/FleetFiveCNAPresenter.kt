/*
 * Drives a CNA worksheet sheet for one waypoint of a work item. It picks one of four views:
 * pending verification, unverified, running timer or expired. Each view's buttons are wired to tap
 * subjects. On resume, when ExperimentCNAEnforceContactV1 enforces verified contact,
 * updateWorksheet shows a pending view with a ten-second timeout that turns into an unverified
 * view, and moves to the five-minute timer only once contact is verified or the delivery's failure
 * count reaches two; otherwise the timer starts at once. The timer's start time lives in the
 * persisted DeliveryInfo, so the countdown carries over across pause and re-creation and ends in
 * an expired view whose footer asks for a photo or offers completion. Subscriptions made in create
 * go into onCreateCompositeSubscription, while pause cancels the timer and any pending
 * verification timeout.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.CountDownTimer
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetAdapter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetCustomerFoundActionV2
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetDropoffNotesV2
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetHeader
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetInstructionMessage
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetListItem
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetLoadingIndicator
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveCNAWorksheetTimer
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.mapapp.MapAppManager
import com.jalnolin.android.courier.model.Address
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.TimeUnit
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getDeadlineUTCStringOrNull
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.getImageOrNull
import com.jalnolin.android.courier.waypoint.ext.locale
import com.jalnolin.android.courier.waypoint.ext.getPostRequirements
import com.jalnolin.android.courier.waypoint.ext.getShortName
import com.jalnolin.android.courier.waypoint.ext.getShortNameOrNull
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.ext.hasCustomerContactBeenVerified
import com.jalnolin.android.courier.waypoint.ext.satisfiesPicture
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCNAWorksheetScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import messages.fleet.Fleet.Waypoint
import messages.fleet.Fleet.Work
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Keeps its waypoint current from courierUpdateObservable; the lateinit collaborators below must
 * be assigned before create is called, since create reads them.
 */
class FleetFiveCNAPresenter(
    private val work: Work,
    initialWaypoint: Waypoint,
    private val courierUpdateObservable: Observable<Courier>,
    courierProvider: () -> Courier,
    activity: HomeActivity,
) : WaypointTransitioningPresenter(
    courierProvider,
    activity,
) {
    companion object {
        /**
         * Seconds the pending-verification view waits before it counts a failure and switches to
         * the unverified view.
         */
        private const val CONTACT_VERIFICATION_TIME_OUT_IN_SEC = 10L
        /**
         * Once the delivery's failure count reaches this value, updateWorksheet skips verification
         * and goes straight to the timer; with 2, verification is still tried for counts 0 and 1.
         */
        private const val MAX_CONTACT_VERIFICATION_FAILURES = 2
        /**
         * Full countdown length; fullTimerDurationMs turns it into 300000 ms.
         */
        private val CNA_TIME = Duration(BigInteger.valueOf(5), TimeUnit.Minutes)
        /**
         * Used both as the countdown tick interval and as the pause before the completion view is
         * hidden.
         */
        private val ONE_SECOND = Duration(BigInteger.valueOf(1), TimeUnit.Seconds)
    }

    /**
     * Returns the current mutableWaypoint, so the base class sees waypoints replaced by courier
     * updates.
     */
    override val waypoint: Waypoint
        get() = mutableWaypoint

    /**
     * Does nothing; the sheet is shown from create and by en-route action taps instead.
     */
    override fun showOnScreen(animationDurationInMs: Int?) { }

    /**
     * Must be set before create, which builds the worksheet from it; destroy and the completion
     * sequence use it again.
     */
    internal lateinit var homeScreen: HomeScreen

    private lateinit var cnaWorksheetScreen: FleetFiveCNAWorksheetScreen

    internal lateinit var imageLoader: ImageLoaderManager

    lateinit var mapAppManager: MapAppManager

    lateinit var userSubjectUtil: UserSubjectUtil

    /**
     * Read on resume and on every contact push or waypoint update to choose between the
     * verification flow and the plain timer.
     */
    internal lateinit var experimentCNAEnforceContactV1: ExperimentCNAEnforceContactV1

    internal lateinit var sharedPreferences: PMCSharedPreferences

    /**
     * Read from waypointDao on every access rather than held in this presenter.
     */
    private val deliveryInfo: DeliveryInfo
        get() = waypointDao.getDeliveryInfo(work.deliveryUuid)

    /**
     * 300000 ms for the five-minute CNA_TIME.
     */
    private val fullTimerDurationMs: Long
        get() = CNA_TIME.to(TimeUnit.Millis).toLong()

    /**
     * Derived from the persisted start time, so the countdown survives pause, resume and
     * re-creation. For example, a start 90 s ago gives 300000 - 90000 = 210000 ms. With the start
     * time unset the result is hugely positive, so startTimer must write the start time before this
     * is read.
     */
    private val timeRemainingMs: Long
        get() = fullTimerDurationMs - (System.currentTimeMillis() - deliveryInfo.cnaTimerStartTimeMs)

    /**
     * Replaced whenever a courier update carries a changed copy of the same waypoint; all views
     * and analytics events read this one.
     */
    private var mutableWaypoint: Waypoint = initialWaypoint

    /**
     * Set once a contact-attempted push arrives for this waypoint and never cleared; after that,
     * updateWorksheet skips verification and runs the timer.
     */
    private var isContactVerifiedViaEventPush = false

    /**
     * At most one pending ten-second timeout; null means none is running, which lets
     * updateWorksheet avoid stacking timeouts on repeated calls.
     */
    private var contactVerificationTimeoutSubscription: Subscription? = null

    /**
     * Reported with every analytics event; becomes true when the countdown finishes or was already
     * over, and false again on each tick.
     */
    private var isTimerFinished = false

    /**
     * The running countdown, if any; cancelled before a new one is made and on pause, so only one
     * ticks at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    // Formats a remaining duration, so it must not be shifted by the device time zone
    private val timerFormat = SimpleDateFormat("mm:ss", activity.resources.locale).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Fed by both the customer-found footer button and the customer-found item in the unverified
     * and expired lists.
     */
    private val worksheetCustomerFoundButtonTapSubject = PublishSubject.create<Unit>()
    private val navigationButtonTapSubject = PublishSubject.create<Unit>()
    /**
     * Exposed for callers; onBackpressureDrop discards taps a slow consumer cannot keep up with.
     */
    val customerFoundButtonTapObservable: Observable<Unit> = worksheetCustomerFoundButtonTapSubject.onBackpressureDrop()
    private val worksheetContactCustomerHeaderButtonTapSubject = PublishSubject.create<Unit>()
    private val worksheetContactCustomerFooterButtonTapSubject = PublishSubject.create<Unit>()
    /**
     * Header and footer contact taps are merged for callers, but only footer taps are logged in
     * create.
     */
    val worksheetContactCustomerButtonTapObservable: Observable<Unit> = Observable.merge(
        worksheetContactCustomerHeaderButtonTapSubject.onBackpressureDrop(),
        worksheetContactCustomerFooterButtonTapSubject.onBackpressureDrop(),
    )
    private val worksheetTakePhotoButtonTapSubject = PublishSubject.create<Unit>()
    val takePhotoButtonTapObservable: Observable<Unit> = worksheetTakePhotoButtonTapSubject.onBackpressureDrop()
    private val enRouteActionButtonTapSubject = PublishSubject.create<Unit>()
    private val worksheetHelpButtonTapSubject = PublishSubject.create<Unit>()
    /**
     * Carries the completion button's bounds, so the completion view can grow from that rect.
     */
    private val worksheetCompletionButtonTapSubject = PublishSubject.create<Rect>()

    override fun create() {
        super.create()

        // Built once per presenter and shown right away unless the route screen was the last one
        // shown for this delivery.
        cnaWorksheetScreen = homeScreen.createCNAWorksheetScreen().apply {
            if (!deliveryInfo.cnaRouteScreenShownLast) {
                show()
            }
        }

        // Dismissing the sheet records that the route screen is now shown and saves it, so a
        // re-created presenter keeps the sheet hidden.
        cnaWorksheetScreen
            .dismissedObservable
            .errorlessSubscribe {
                deliveryInfo.cnaRouteScreenShownLast = true
                waypointDao.saveDeliveryInfo(work.deliveryUuid, deliveryInfo)
            }
            .also { onCreateCompositeSubscription.add(it) }

        // Map padding follows the sheet only while its top stays between the two zoom limits;
        // outside them the padding is left as it was.
        cnaWorksheetScreen.sheetStateObservable.errorlessSubscribe { bottomSheetState ->
            if (!bottomSheetState.isTopOverSuperiorZoomLimit && !bottomSheetState.isTopUnderInferiorZoomLimit) {
                activity.mapControlsScreen.setPaddingAndUpdateZoom(homeScreen.homeMapPadding + cnaWorksheetScreen.padding, duration = 1L)
            }
        }.also { onCreateCompositeSubscription.add(it) }

        // Brings the sheet back: hides the recenter icon, clears and saves the route-screen flag,
        // then shows the worksheet.
        enRouteActionButtonTapSubject
            .onBackpressureDrop()
            .errorlessSubscribe {
                activity.showRecenterMapIcon(show = false)
                deliveryInfo.cnaRouteScreenShownLast = false
                waypointDao.saveDeliveryInfo(work.deliveryUuid, deliveryInfo)
                cnaWorksheetScreen.show()
            }.also { onCreateCompositeSubscription.add(it) }

        // Forwarded to the base helpButtonTapSubject, tagged with the dialog help button as its
        // source.
        worksheetHelpButtonTapSubject.onBackpressureDrop().errorlessSubscribe {
            helpButtonTapSubject.onNext(
                PMCMParticle.SupportEvent.Source.DIALOG_HELP_BUTTON,
            )
        }.also { onCreateCompositeSubscription.add(it) }

        worksheetCustomerFoundButtonTapSubject.onBackpressureDrop().errorlessSubscribe {
            logCustomerFoundButtonTapped()
        }.also { onCreateCompositeSubscription.add(it) }

        worksheetContactCustomerFooterButtonTapSubject.onBackpressureDrop().errorlessSubscribe {
            logContactCustomerButtonTapped()
        }.also { onCreateCompositeSubscription.add(it) }

        worksheetCompletionButtonTapSubject.onBackpressureDrop()
            .errorlessSubscribe { navigationButtonRect ->
                onCNACompletionButtonTap(navigationButtonRect)
            }
            .also { onCreateCompositeSubscription.add(it) }

        // Only pushes for this waypoint count. The flag is set even while paused; the worksheet is
        // redrawn now only when resumed under enforcement, and otherwise the next resume picks the
        // flag up.
        userSubjectUtil.customerContactAttemptedObservable
            .filter { data -> data.waypointUuid == mutableWaypoint.uuid }
            .errorlessSubscribe {
                isContactVerifiedViaEventPush = true

                if (isResumed && experimentCNAEnforceContactV1.shouldEnforceVerifiedContact) {
                    updateWorksheet()
                }
            }.also { onCreateCompositeSubscription.add(it) }

        // Takes the courier's first waypoint and keeps it only when it has this waypoint's uuid
        // but differs from the held copy; a null first waypoint fails the uuid check, so the
        // filter has already removed null before the non-null assertion.
        courierUpdateObservable
            .map { courier -> courier.firstWaypoint }
            .filter { waypoint -> waypoint?.uuid == mutableWaypoint.uuid && waypoint != mutableWaypoint }
            .map { waypoint -> waypoint!! }
            .errorlessSubscribe { waypoint ->
                mutableWaypoint = waypoint

                if (isResumed && experimentCNAEnforceContactV1.shouldEnforceVerifiedContact) {
                    updateWorksheet()
                }
            }
            .also { onCreateCompositeSubscription.add(it) }

        // Launches the chosen navigation app for the current waypoint's metadata, always for a
        // car.
        navigationButtonTapSubject.onBackpressureDrop()
            .errorlessSubscribe {
                logNavigateButtonTapped()
                val workOrderInfo = mutableWaypoint.metadata
                mapAppManager.determineAndLaunchNavigationApp(
                    activity, materialAlertDialog, workOrderInfo, vehicle = Vehicle.CAR
                )
            }
            .also { onCreateCompositeSubscription.add(it) }
    }

    /**
     * Enforced contact runs the verification flow, which ends in startTimer once settled;
     * otherwise the timer starts directly. The viewed event is logged on every resume.
     */
    override fun resume() {
        super.resume()

        if (experimentCNAEnforceContactV1.shouldEnforceVerifiedContact) {
            updateWorksheet()
        } else {
            startTimer()
        }

        logCNAViewed()
    }

    /**
     * Stopping the countdown loses nothing, because the persisted start time lets the next
     * startTimer continue from the remaining time.
     */
    override fun pause() {
        super.pause()

        countDownTimer?.cancel()
        countDownTimer = null
        // A pending verification timeout is dropped here; the next resume starts a new one.
        contactVerificationTimeoutSubscription?.unsubscribe()
        contactVerificationTimeoutSubscription = null
    }

    override fun destroy() {
        super.destroy()

        // Removes the worksheet built in create from the home screen.
        homeScreen.destroyScreen(cnaWorksheetScreen)
    }

    /**
     * Tied to the resumed state, not to whether the sheet is visible.
     */
    override fun isShowing(): Boolean {
        return  isResumed
    }

    /**
     * Shows the running-timer view and counts down what remains of the five minutes, or goes
     * straight to the expired view when nothing remains.
     */
    private fun startTimer() {
        // The start time is written only once per delivery, while it is still unset. Later calls
        // reuse it, so resuming never restarts the five minutes.
        waypointDao.modifyDeliveryInfo(work.deliveryUuid) { info ->
            info.setCnaTimerStartTimeIfNotSet()
        }

        // Cancelling first keeps a second resume or updateWorksheet call from leaving two timers
        // ticking.
        countDownTimer?.cancel()
        countDownTimer = null

        if (timeRemainingMs > 0) {
            updateWorksheetToTimer()

            // Starts from the remaining time rather than the full five minutes and ticks once per
            // second.
            countDownTimer = object : CountDownTimer(
                timeRemainingMs,
                ONE_SECOND.to(TimeUnit.Millis).toLong(),
            ) {
                private val date = Date()

                override fun onTick(millisUntilFinished: Long) {
                    isTimerFinished = false

                    // Reuses one Date for every tick; for example, 210000 ms left formats in UTC
                    // as 03:30.
                    date.time = millisUntilFinished
                    val dateString = timerFormat.format(date)
                    cnaWorksheetScreen.updateTimer(dateString)
                }

                override fun onFinish() {
                    finishTimer()
                }
            }.also { it.start() }
        } else {
            // Already expired; for example, reopening six minutes after the start gives
            // timeRemainingMs of -60000.
            finishTimer()
        }
    }

    /**
     * Marks the timer done for analytics and swaps in the expired view.
     */
    private fun finishTimer() {
        isTimerFinished = true
        updateWorksheetToExpired()
    }

    /**
     * Stays in verification only while no work item reports verified contact, no push has arrived
     * and the delivery has fewer than two failed verifications; once any of these stops holding,
     * the timeout is cancelled and the countdown starts.
     */
    private fun updateWorksheet() {
        if (
            mutableWaypoint.workList.all { !it.hasCustomerContactBeenVerified() } &&
            !isContactVerifiedViaEventPush &&
            deliveryInfo.cnaServerContactVerificationFailedCount < MAX_CONTACT_VERIFICATION_FAILURES
        ) {
            val additionalInfo = waypointDao.getWaypointAdditionalInfo(mutableWaypoint.uuid)
            // A waypoint whose ten-second wait has already run out stays on the unverified view
            // until contact is verified.
            if (additionalInfo.hasContactVerificationTimedOut) {
                updateWorksheetToUnverified()
                logCNAUnverifiedViewed()
            } else {
                // Repeated calls while waiting reuse the running timeout instead of restarting the
                // ten seconds.
                if (contactVerificationTimeoutSubscription == null) {
                    // After ten seconds on the main scheduler, the timeout records one failure for
                    // the delivery, marks this waypoint as timed out and re-runs updateWorksheet.
                    // For example, a timeout that raises the count to 1 leads to the unverified
                    // view, while one that raises it to 2 makes the re-run start the timer.
                    contactVerificationTimeoutSubscription = Observable
                        .timer(CONTACT_VERIFICATION_TIME_OUT_IN_SEC, java.util.concurrent.TimeUnit.SECONDS)
                        .observeOn(mainScheduler)
                        .errorlessSubscribe {
                            waypointDao.modifyDeliveryInfo(
                                work.deliveryUuid,
                            ) { info ->
                                info.cnaServerContactVerificationFailedCount++
                            }
                            waypointDao.modifyWaypointAdditionalInfo(
                                mutableWaypoint.uuid,
                            ) { info ->
                                info.hasContactVerificationTimedOut = true
                            }
                            // Cleared before the re-run, so a later wait can start a fresh
                            // timeout.
                            contactVerificationTimeoutSubscription = null
                            updateWorksheet()
                        }
                }

                updateWorksheetToPendingVerification()
                logCNAPendingVerificationViewed()
            }
        } else {
            // Verification is settled, so any pending timeout is dropped before the countdown
            // starts.
            contactVerificationTimeoutSubscription?.unsubscribe()
            contactVerificationTimeoutSubscription = null
            startTimer()
        }
    }

    /**
     * Pending verification pairs the verifying header and list with the customer-found footer.
     */
    private fun updateWorksheetToPendingVerification() {
        cnaWorksheetScreen.update(
            header = createVerifyingContactWorksheetHeader(),
            adapter = createVerifyingContactWorksheetAdapter(),
            footer = createCustomerFoundButtonFooter(),
        )
    }

    /**
     * Unverified swaps the footer for a contact-customer button and gives the header the orange
     * title color.
     */
    private fun updateWorksheetToUnverified() {
        cnaWorksheetScreen.update(
            header = createContactUnverifiedWorksheetHeader(),
            adapter = createContactUnverifiedWorksheetAdapter(),
            footer = createContactCustomerButtonFooter(),
        )
    }

    private fun updateWorksheetToTimer() {
        cnaWorksheetScreen.update(
            header = createActiveTimerWorksheetHeader(),
            adapter = createActiveTimerWorksheetAdapter(),
            footer = createCustomerFoundButtonFooter(),
        )
    }

    /**
     * Picks the expired footer: a photo button while a picture requirement of the work is
     * unsatisfied, otherwise the completion button. Whenever any requirement needs a picture, the
     * picture reminder becomes the list's instruction.
     */
    private fun updateWorksheetToExpired() {
        val requirements = work.getPostRequirements(waypointDao)
        val instruction = if (requirements?.any { requirement -> requirement.hasPicture() } == true) {
            activity.getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_picture_required)
        } else {
            null
        }

        if (instruction != null) {
            if (!work.satisfiesPicture(waypointDao)) {
                updateWorksheetToExpiredTakePhoto(instruction)
            } else {
                updateWorksheetToExpiredCompletable(instruction)
            }
        } else {
            // With no picture requirement, the list falls back to the selected completion option's
            // instruction.
            updateWorksheetToExpiredCompletable()
        }
    }

    private fun updateWorksheetToExpiredTakePhoto(
        instruction: String? = null,
    ) {
        cnaWorksheetScreen.update(
            header = createExpiredTimerWorksheetHeader(),
            adapter = createExpiredTimerWorksheetAdapter(instruction),
            footer = createTakePhotoButtonFooter(),
        )
    }

    private fun updateWorksheetToExpiredCompletable(
        instruction: String? = null,
    ) {
        cnaWorksheetScreen.update(
            header = createExpiredTimerWorksheetHeader(),
            adapter = createExpiredTimerWorksheetAdapter(instruction),
            footer = createCompletionButtonFooter(),
        )
    }

    /**
     * The four header builders share the name, short address and the contact, help and directions
     * subjects; they differ only in title color and profile image.
     */
    private fun createVerifyingContactWorksheetHeader(): FleetFiveCNAWorksheetScreen.Header {
        val profileImage = createProfileImage()
        val workOrderInfo = mutableWaypoint.metadata
        return FleetFiveCNAWorksheetScreen.Header(
            profileImage = profileImage,
            name = workOrderInfo.displayName,
            address = Address(mutableWaypoint).shortAddress(),
            contactButtonClickSubject = worksheetContactCustomerHeaderButtonTapSubject,
            helpButtonClickSubject = worksheetHelpButtonTapSubject,
            directionsButtonClickSubject = navigationButtonTapSubject,
        )
    }

    private fun createContactUnverifiedWorksheetHeader(): FleetFiveCNAWorksheetScreen.Header {
        val profileImage = createProfileImage()
        val workOrderInfo = mutableWaypoint.metadata
        return FleetFiveCNAWorksheetScreen.Header(
            profileImage = profileImage,
            name = workOrderInfo.displayName,
            address = Address(mutableWaypoint).shortAddress(),
            titleColorRes = R.color.fleet_five_orange,
            contactButtonClickSubject = worksheetContactCustomerHeaderButtonTapSubject,
            helpButtonClickSubject = worksheetHelpButtonTapSubject,
            directionsButtonClickSubject = navigationButtonTapSubject,
        )
    }

    private fun createActiveTimerWorksheetHeader(): FleetFiveCNAWorksheetScreen.Header {
        val profileImage = createProfileImage()
        val workOrderInfo = mutableWaypoint.metadata
        return FleetFiveCNAWorksheetScreen.Header(
            profileImage = profileImage,
            name = workOrderInfo.displayName,
            address = Address(mutableWaypoint).shortAddress(),
            contactButtonClickSubject = worksheetContactCustomerHeaderButtonTapSubject,
            helpButtonClickSubject = worksheetHelpButtonTapSubject,
            directionsButtonClickSubject = navigationButtonTapSubject,
        )
    }

    /**
     * The expired header uses the fixed profile drawable instead of the waypoint's image.
     */
    private fun createExpiredTimerWorksheetHeader(): FleetFiveCNAWorksheetScreen.Header {
        val profileImage = createUnavailableProfileImage()
        val workOrderInfo = mutableWaypoint.metadata
        return FleetFiveCNAWorksheetScreen.Header(
            profileImage = profileImage,
            name = workOrderInfo.displayName,
            address = Address(mutableWaypoint).shortAddress(),
            contactButtonClickSubject = worksheetContactCustomerHeaderButtonTapSubject,
            helpButtonClickSubject = worksheetHelpButtonTapSubject,
            directionsButtonClickSubject = navigationButtonTapSubject,
        )
    }

    /**
     * Uses the waypoint's image when there is one, with the buyer placeholder drawable as the
     * fallback.
     */
    private fun createProfileImage(): FleetFiveCNAWorksheetScreen.ProfileImage =
        FleetFiveCNAWorksheetScreen.ProfileImage(
            mutableWaypoint.getImageOrNull(),
            R.drawable.ic_persona_buyer_null,
            imageLoader,
        )

    private fun createUnavailableProfileImage(): FleetFiveCNAWorksheetScreen.ProfileImage =
        FleetFiveCNAWorksheetScreen.ProfileImage(
            vectorDrawableRes = R.drawable.ic_cna_profile,
            imageLoader = imageLoader,
        )

    /**
     * Verifying list: a title with the customer's short name, a loading indicator, then the
     * drop-off notes when present.
     */
    private fun createVerifyingContactWorksheetAdapter(): FleetFiveCNAWorksheetAdapter {
        val items: Array<FleetFiveCNAWorksheetListItem> =
            arrayOf(
                FleetFiveCNAWorksheetHeader(
                    headerText = activity.getString(
                        R.string.fleet_five_cna_verifying_contact_title,
                        mutableWaypoint.getShortName(),
                    ),
                    topPaddingResource = R.dimen.fleet_five_worksheet_footer_top_padding,
                ),
                FleetFiveCNAWorksheetLoadingIndicator(),
            )

        return FleetFiveCNAWorksheetAdapter(createItemListWithDropoffNotesWorksheetAdapterItems(items))
    }

    /**
     * The unverified list carries no notes and passes the customer-found subject, so its action
     * item reports taps.
     */
    private fun createContactUnverifiedWorksheetAdapter(): FleetFiveCNAWorksheetAdapter {
        val items: List<FleetFiveCNAWorksheetListItem> =
            listOf(
                FleetFiveCNAWorksheetHeader(
                    headerText = activity.getString(R.string.fleet_five_cna_contact_unverified_title),
                    topPaddingResource = R.dimen.largest_padding,
                ),
                FleetFiveCNAWorksheetInstructionMessage(
                    instructionMessage = activity.getString(
                        R.string.fleet_five_cna_contact_unverified_instruction,
                        mutableWaypoint.getShortName(),
                    ),
                    messageColor = R.color.new_red,

                    ),
                FleetFiveCNAWorksheetCustomerFoundActionV2(
                    customerFoundTitle = activity.getString(R.string.fleet_five_cna_customer_found)
                )
            )
        return FleetFiveCNAWorksheetAdapter(items, worksheetCustomerFoundButtonTapSubject)
    }

    /**
     * The timer item sits first, ahead of the title, followed by the notes when present.
     */
    private fun createActiveTimerWorksheetAdapter(): FleetFiveCNAWorksheetAdapter {
        val items: Array<FleetFiveCNAWorksheetListItem> =
            arrayOf(
                FleetFiveCNAWorksheetTimer(),
                FleetFiveCNAWorksheetHeader(
                    headerText = activity.getString(
                        R.string.fleet_five_cna_timer_title,
                        mutableWaypoint.getShortName(),
                    ),
                )
            )

        return FleetFiveCNAWorksheetAdapter(createItemListWithDropoffNotesWorksheetAdapterItems(items))
    }

    /**
     * Title and instruction come from the selected completion option. An explicit instruction
     * takes priority, and an empty string is used when neither exists.
     */
    private fun createExpiredTimerWorksheetAdapter(
        instruction: String? = null,
    ): FleetFiveCNAWorksheetAdapter {
        val items: List<FleetFiveCNAWorksheetListItem> =
            listOf(
                FleetFiveCNAWorksheetHeader(
                    headerText = deliveryInfo.selectedCompletionOption?.title ?: "",
                    topPaddingResource = R.dimen.fleet_five_sheet_bottom_padding,
                ),
                FleetFiveCNAWorksheetInstructionMessage(
                    instructionMessage = instruction ?: deliveryInfo.selectedCompletionOption?.instruction ?: "",
                    messageColor = R.color.fleet_five_orange,
                ),
                FleetFiveCNAWorksheetCustomerFoundActionV2(
                    customerFoundTitle = activity.getString(R.string.fleet_five_cna_customer_found)
                )
            )
        return FleetFiveCNAWorksheetAdapter(items, worksheetCustomerFoundButtonTapSubject)
    }

    /**
     * Appends a notes item only when the waypoint's notes are not blank; the given items keep
     * their order ahead of it.
     */
    private fun createItemListWithDropoffNotesWorksheetAdapterItems (
        items: Array<FleetFiveCNAWorksheetListItem>,
        hideTopDivider: Boolean = false,
    ): MutableList<FleetFiveCNAWorksheetListItem> {
        return items.toMutableList().also { items ->
            if (mutableWaypoint.metadata.notes.isNotBlank()) {
                items.add(
                    FleetFiveCNAWorksheetDropoffNotesV2(hideTopDivider = hideTopDivider, notes = mutableWaypoint.metadata.notes)
                )
            }
        }
    }

    /**
     * Shares the customer-found subject with the list action item, so both feed
     * customerFoundButtonTapObservable.
     */
    private fun createCustomerFoundButtonFooter(): FleetFiveCNAWorksheetScreen.Footer =
        FleetFiveCNAWorksheetScreen.PrimaryButtonFooter(
            buttonText = activity.getString(R.string.fleet_five_cna_customer_found),
            primaryButtonClickSubject = worksheetCustomerFoundButtonTapSubject,
        )

    /**
     * Names the customer in the button when a short name exists, and uses the default text
     * otherwise.
     */
    private fun createContactCustomerButtonFooter(): FleetFiveCNAWorksheetScreen.Footer {
        val contactName = mutableWaypoint.getShortNameOrNull()

        return FleetFiveCNAWorksheetScreen.PrimaryButtonFooter(
            buttonText = if (contactName != null) {
                activity.getString(R.string.fleet_five_cna_contact_customer, contactName)
            } else {
                activity.getString(R.string.fleet_five_cna_contact_customer_default)
            },
            primaryButtonClickSubject = worksheetContactCustomerFooterButtonTapSubject,
        )
    }

    /**
     * Taps reach only takePhotoButtonTapObservable; this presenter does not react to them itself.
     */
    private fun createTakePhotoButtonFooter(): FleetFiveCNAWorksheetScreen.Footer =
        FleetFiveCNAWorksheetScreen.PrimaryButtonWithIconFooter(
            buttonText = activity.getString(R.string.fleet_five_worksheet_order_details_take_photo),
            icon = R.drawable.ic_media_camera,
            primaryButtonClickSubject = worksheetTakePhotoButtonTapSubject,
        )


    private fun createCompletionButtonFooter(): FleetFiveCNAWorksheetScreen.Footer = FleetFiveCNAWorksheetScreen.CompletionButtonFooter(
        buttonText = activity.getString(R.string.worksheet_complete_dropoff_button),
        completionButtonClickSubject = worksheetCompletionButtonTapSubject,
    )

    @SuppressLint("RxLeakedSubscription")
    private fun onCNACompletionButtonTap(buttonRect: Rect) {
        logCompletionButtonTapped()

        cnaWorksheetScreen
            .setLoading(true)
            .flatMap { transitionWaypoint(mutableWaypoint) }
            .flatMap { cnaWorksheetScreen.setLoading(false) }
            .flatMap {
                homeScreen.showCompletionViewFromRect(
                    rect = buttonRect,
                    rectTintColor = R.color.black_l55,
                    title = activity.getString(R.string.fleet_five_cna_completion_thank_you),
                    hint = activity.getString(R.string.fleet_five_cna_completion_message),
                )
            }
            .map { completedWaypointPublishSubject.onNext(buttonRect) }
            .flatMap {
                Observable.timer(ONE_SECOND.to(TimeUnit.Millis).toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
            }
            .observeOn(mainScheduler)
            .filter { activity.isActivityValid() }
            .flatMap { homeScreen.hideCompletionView() }
            .subscribe(
                // onNext
                {
                    logCompletionSuccess()
                },
                // onError
                { error ->
                    logCompletionFailure(error)

                    // A failure anywhere in the chain, including the transition, lands here; the
                    // footer button is reset so completion can be tried again.
                    cnaWorksheetScreen.setLoading(false)
                    cnaWorksheetScreen.resetFooterButton(true)
                }
            )
    }

    /**
     * Each log helper passes a different analytics function to logCompletionEvent, which supplies
     * the shared arguments.
     */
    private fun logCNAViewed() {
        logCompletionEvent(particule::logCnaViewed)
    }

    private fun logCNAPendingVerificationViewed() {
        logCompletionEvent(particule::logCnaCommunicationVerificationPending)
    }

    private fun logCNAUnverifiedViewed() {
        logCompletionEvent(particule::logCnaCommunicationVerificationFailed)
    }

    private fun logCustomerFoundButtonTapped() {
        logCompletionEvent(particule::logCnaButtonCustomerFoundTapped)
    }

    private fun logContactCustomerButtonTapped() {
        logCompletionEvent(particule::logCnaButtonContactCustomerTapped)
    }

    private fun logCompletionButtonTapped() {
        logCompletionEvent(particule::logCnaSwipeToCompletePerformed)
    }

    private fun logCompletionSuccess() {
        logCompletionEvent(particule::logCnaSwipeToCompleteSucceeded)
    }

    /**
     * Supplies, in order: the timer-finished flag, display name, waypoint uuid, delivery uuids,
     * work count, how many works meet their requirements, and the deadline or null.
     */
    private fun logCompletionEvent(
        logFunction: (Boolean, String, String, String, Int, Int, String?) -> Unit,
    ) {
        logFunction(
            isTimerFinished,
            mutableWaypoint.metadata.displayName,
            mutableWaypoint.uuid,
            mutableWaypoint.getDeliveryUuidList(),
            mutableWaypoint.workCount,
            mutableWaypoint.workList.count { requirementsManager.areRequirementsMet(it.toWorkWrapper(this.waypoint, waypointDao)) },
            mutableWaypoint.getDeadlineUTCStringOrNull(),
        )
    }

    /**
     * Adapts the base failure callback to this analytics call, turning a null verification code,
     * viaScan or latitude into an empty string.
     */
    private fun logCompletionFailure(throwable: Throwable) {
        super.logCompletionFailure(mutableWaypoint, throwable) {
                waypointId, orderIds, sequenceNumber, waypointSize, deadline, name, message, code, verificationCode, viaScan, latitude
            ->
            particule.logCnaSwipeToCompleteFailed(
                isTimerFinished,
                name,
                waypointId,
                orderIds,
                sequenceNumber,
                waypointSize,
                deadline,
                verificationCode ?: "",
                message,
                code,
                viaScan ?: "",
                latitude ?: ""
            )
        }
    }

    /**
     * Logged with a pickup or drop-off worksheet source, depending on the waypoint's kind.
     */
    private fun logNavigateButtonTapped() {
        particule.logRouteButtonNavigateTapped(
            mutableWaypoint.uuid,
            mutableWaypoint.getDeliveryUuidList(),
            mutableWaypoint.workCount,
            mutableWaypoint.workList.count { requirementsManager.areRequirementsMet(it.toWorkWrapper(this.waypoint, waypointDao)) },
            mutableWaypoint.getDeadlineUTCStringOrNull(),
            if (mutableWaypoint.waypointKind == WaypointKind.PICKUP){
                Particule.RouteEvent.ButtonNavigateTappedProperties.Source.PICKUP_WORKSHEET
            } else {
                Particule.RouteEvent.ButtonNavigateTappedProperties.Source.DROPOFF_WORKSHEET
            },
        )
    }
}
