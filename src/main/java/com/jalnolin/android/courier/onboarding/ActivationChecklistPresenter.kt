/*
 * Drives the activation checklist for a courier account that is not yet active. On each resume it
 * reads the stored account status and gives the image, card and background-check items display
 * text and colors. It then orders those items and picks one current item to show as step 1 or 2,
 * with an estimated time remaining. The estimated completion instant is kept in shared
 * preferences, and a one-minute CountDownTimer turns it into minutes-remaining text. Courier and
 * account-status streams are subscribed in onResume and cleared in onPause; each emission rebuilds
 * the checklist, which navigates home once the account state is ACTIVE.
 */
package com.jalnolin.android.courier.onboarding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.CountDownTimer
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.VirtualTourStep
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.model.accountstatus.ActivationChecklistItem
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.TimeUnit
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import java.util.Date
import messages.fleet.Fleet
import rx.Scheduler
import rx.subscriptions.CompositeSubscription

@ActivityScope
class ActivationChecklistPresenter(
    private val screen: ActivationChecklistScreen,
    private val accountDao: AccountDao,
    private val systemDao: SystemDao,
    private val waypointDao: WaypointDao,
    private val userSubjectUtil: UserSubjectUtil,
    private val particule: Particule,
    private val navigator: Navigator,
    private val activity: Activity,
    private val sharedPreferences: PMCSharedPreferences,
    private val experimentBackgroundCheckDuration: ExperimentBackgroundCheckDurationDefault,
    @MainThreadScheduler private val mainScheduler: Scheduler
) : BaseActivityPresenter(screen) {

    /**
     * Recomputed on every read. Falls back to INACTIVE's string when no status or no state is
     * stored, so analytics always receive a value.
     */
    private val accountStatusLog: String
        get() = accountDao.readAccountStatus()?.accountState?.toString() ?: AccountStatus.AccountState.INACTIVE.toString()

    /**
     * Holds reference to the current checklist item.
     */
    private var currentChecklistItem: ActivationChecklistItem? = null
    /**
     * Null until updateTimeRemaining starts a countdown. Its minRemaining is read by two analytics
     * events, which log null while no timer exists.
     */
    private var countdownMinTimer: ChecklistCountDownTimer? = null
    /**
     * Starts as DELIVERIES. Each virtual tour click overwrites it before logging, so the logged
     * tour type matches the tapped tour.
     */
    private var virtualTourType: VirtualTourStep.Companion.VirtualTourType = VirtualTourStep.Companion.VirtualTourType.DELIVERIES
    /**
     * Only the two virtual tour click handlers assign this, and each does so before calling
     * logVirtualTourTapped. Reading it on any other path before a click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var virtualTourStep: VirtualTourStep // Initialize later
    /**
     * Holds every subscription made in onResume. clear() in onPause unsubscribes them but leaves
     * the composite usable, so the next onResume can add to it again.
     */
    private val pauseCompositeSubscription = CompositeSubscription()

    override fun onResume() {
        super.onResume()
        // Runs before the viewed event so that currentChecklistItem is already chosen when the
        // analytics step is derived from it.
        courierOrAccountStatusUpdated()

        // Only BACKGROUND_CHECK and IMAGE map to an analytics step. A CARD item, the cleared
        // placeholder or no item at all logs a null step.
        val activationStatus = when (currentChecklistItem?.type) {
            ActivationChecklistItem.Type.BACKGROUND_CHECK -> Particule.ActivationChecklistEvent.ViewedProperties.ActivationChecklistStep.BACKGROUND_CHECK
            ActivationChecklistItem.Type.IMAGE -> Particule.ActivationChecklistEvent.ViewedProperties.ActivationChecklistStep.PHOTO_REVIEW
            else -> null
        }
        // timeRemainingMinutes is the minute count fixed when the current timer was built, not the
        // latest tick.
        particule.logActivationChecklistViewed(
            activationChecklistStep = activationStatus,
            accountStatus = accountStatusLog,
            timeRemainingMinutes = countdownMinTimer?.minRemaining)

        // Check virtual tour completion status on resume
        updateVirtualTourCompletionStatus()

        // Each courier update rebuilds the checklist on the main scheduler, because the rebuild
        // writes to the screen.
        pauseCompositeSubscription.add(waypointDao.courierUpdates
            .observeOn(mainScheduler)
            .errorlessSubscribe { courierOrAccountStatusUpdated() })

        // Account status changes trigger the same rebuild, so a switch to ACTIVE navigates home
        // while the screen is resumed.
        pauseCompositeSubscription.add(userSubjectUtil.accountStatusChangedObservable
            .observeOn(mainScheduler)
            .errorlessSubscribe { courierOrAccountStatusUpdated() })

        // Show vehicle profile entry when there is no active vehicle
        waypointDao.hasFreshCourier = false
        waypointDao.subscribeToFetchCourier()
        // Takes the first vehicle whose active flag is set. The entry is shown only when that
        // lookup yields null. On error the entry is hidden and the error is shown in a dialog.
        pauseCompositeSubscription.add(waypointDao.fetchCourierVehicles()
                .map { list -> list.firstOrNull(Fleet.CourierVehicle::getActive) }
                .observeOn(mainScheduler)
                .subscribe({ screen.showVehicleProfileEntry(it == null) }, {
                    screen.showVehicleProfileEntry(false)
                    screen.showDialogForAnyException(it)
                }))
    }

    @Suppress("MagicNumber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only the request code sent by onVehicleProfileEntryClick is handled. RESULT_OK hides the
        // entry; cancellation and any other result leave it as it was.
        if (requestCode == VEHICLE_PROFILE_ENTRY_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> screen.showVehicleProfileEntry(false)
                Activity.RESULT_CANCELED -> {} // do nothing
            }
        }
    }

    @Suppress("WeakerAccess")
    override fun onBackPressed() {
        screen.onBackPress()
    }

    override fun onPause() {
        super.onPause()
        // Ends the resume-time subscriptions. The countdown timer is not stopped here and keeps
        // ticking while paused.
        pauseCompositeSubscription.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The only place the countdown is cancelled when the screen goes away.
        countdownMinTimer?.cancel()
    }

    fun onInfoClick() {
        screen.showInfo()
        particule.logSignupInfoScreenViewed()
    }

    fun onInfoHelpCenterClick() {
        // The tap is logged before navigation, so it is recorded even when no browser can open the
        // page.
        try {
            particule.logSignupInfoHelpButtonTapped()
            navigator.showFleetSupportInBrowser()
        } catch (activityNotFound: ActivityNotFoundException) {
            // The alert is shown only while the activity is valid, because the exception can
            // arrive while the activity is going away.
            if (isActivityValid) { // Must ensure the activity is valid
                showAlertDialogOKButtonNoTitle(resourceUtil.noWebBrowserError)
            }
        }
    }

    fun onInfoSignOutClick() {
        particule.logSignupInfoSignOutButtonTapped()
        screen.showSignOutDialog()
    }

    fun onInfoCancelClick() {
        particule.logSignupInfoCancelButtonTapped()
        screen.hideInfo()
    }

    fun onSignOutClick() {
        userSubjectUtil.requestUserLogout()
    }

    fun onVirtualTourDeliveriesClick() {
        val type = VirtualTourStep.Companion.VirtualTourType.DELIVERIES
        virtualTourType = type
        // The type and the first step of that tour are set before logging, because
        // logVirtualTourTapped reads both fields.
        virtualTourStep = VirtualTourStep.getDeliveriesSteps().first()
        logVirtualTourTapped(particule::logActivationChecklistVirtualTourTapped)
        navigator.showVirtualTour(virtualTourType, VirtualTourActivity.Source.ACTIVATION_CHECKLIST)
    }

    fun onVirtualTourEarningsClick() {
        val type = VirtualTourStep.Companion.VirtualTourType.EARNINGS
        virtualTourType = type
        // Same order as the deliveries handler, using the first earnings step.
        virtualTourStep = VirtualTourStep.getEarningsSteps().first()
        logVirtualTourTapped(particule::logActivationChecklistVirtualTourTapped)
        navigator.showVirtualTour(virtualTourType, VirtualTourActivity.Source.ACTIVATION_CHECKLIST)
    }

    fun onVehicleProfileEntryClick() {
        // Passes the request code that onActivityResult checks, so the returned result can hide
        // the entry.
        navigator.showVehicleProfileEntryScreen(screen.activity, VEHICLE_PROFILE_ENTRY_REQUEST_CODE, source = "activation checklist")
    }

    private fun courierOrAccountStatusUpdated() {
        // Returns without touching the screen when no status is stored. The current item and any
        // navigation stay as they were.
        val accountStatus = accountDao.readAccountStatus() ?: return
        // A listing of checklists keyed by the checklist type where we can look up checklists in constant time. The map
        // is "linked" to preserve the order in which items are added.
        val linkedChecklists = LinkedHashMap<ActivationChecklistItem.Type, ActivationChecklistItem>()
        // Items with a null type, or a type not listed below, are skipped. If two items share a
        // type, the later one replaces the earlier in the map.
        accountStatus.activationChecklist?.forEach { item ->
            val typeNonNull = item.type ?: return@forEach
            // Set up the title, status text and status color for the checklist type.
            val (title, status, color) = when (typeNonNull) {
                ActivationChecklistItem.Type.IMAGE -> Triple(
                    screen.context.getString(R.string.activation_checklist_image_item_title),
                    screen.context.getString(R.string.activation_checklist_item_in_progress_status),
                    R.color.new_green)
                ActivationChecklistItem.Type.CARD -> Triple(
                    screen.context.getString(R.string.activation_checklist_card_item_title),
                    screen.context.getString(R.string.activation_checklist_item_in_progress_status),
                    R.color.new_green)
                ActivationChecklistItem.Type.BACKGROUND_CHECK -> Triple(
                    screen.context.getString(R.string.activation_checklist_bgc_item_title),
                    screen.context.getString(R.string.activation_checklist_item_in_progress_status),
                    R.color.new_green)
                else -> return@forEach // Skip the item if we don't know it
            }.let {
                // Determine status and color
                when {
                    // CLEAR items get their type's completed text and keep green. A PENDING card
                    // gets the not-required pending text. Every other case keeps the in-progress
                    // text but turns grey. For example, a REJECTED background check shows the bgc
                    // title, in-progress text and black_a30.
                    item.status == ActivationChecklistItem.Status.CLEAR && item.type == ActivationChecklistItem.Type.IMAGE ->
                        Triple(it.first, screen.context.getString(R.string.activation_checklist_image_item_completed_status), it.third)

                    item.status == ActivationChecklistItem.Status.CLEAR && item.type == ActivationChecklistItem.Type.CARD ->
                        Triple(it.first, screen.context.getString(R.string.activation_checklist_card_item_completed_status), it.third)

                    item.status == ActivationChecklistItem.Status.CLEAR && item.type == ActivationChecklistItem.Type.BACKGROUND_CHECK ->
                        Triple(it.first, screen.context.getString(R.string.activation_checklist_bgc_item_completed_status), it.third)

                    item.status == ActivationChecklistItem.Status.PENDING && item.type == ActivationChecklistItem.Type.CARD ->
                        Triple(it.first, screen.context.getString(R.string.activation_checklist_card_item_not_required_pending_status), it.third)

                    else -> Triple(it.first, it.second, R.color.black_a30)
                }
            }

            // Mutates the status item objects in place, and these same objects are handed to the
            // screen.
            item.displayTitle = title
            item.displayStatus = status
            item.statusColor = color

            when (item.status) {
                // -1 marks the stored estimate as unset. The next updateChecklistItems then stores
                // a fresh now-plus-estimate instant.
                ActivationChecklistItem.Status.REJECTED -> sharedPreferences.activationChecklistEstCompletionTimeMs = -1L
                else -> {}  // do nothing
            }

            linkedChecklists[typeNonNull] = item
        }

        // Add checklist items to be shown in the order we expect.
        val checklistItems = mutableListOf<ActivationChecklistItem>()
        // The order is IMAGE, CARD, BACKGROUND_CHECK, except that CARD moves to index 0 when
        // isPexNotRequired. With all three present and that flag set, the list becomes CARD,
        // IMAGE, BACKGROUND_CHECK.
        linkedChecklists[ActivationChecklistItem.Type.IMAGE]?.let { checklistItems.add(it) }
        linkedChecklists[ActivationChecklistItem.Type.CARD]?.apply {
            if (accountStatus.isPexNotRequired) {
                // Show the PEX card at the top of the list if it's not required
                checklistItems.add(0, this)
            } else {
                checklistItems.add(this)
            }
        }
        linkedChecklists[ActivationChecklistItem.Type.BACKGROUND_CHECK]?.let { checklistItems.add(it) }
        // Runs before the ACTIVE check, so the checklist is updated even on the pass that
        // navigates home.
        updateChecklistItems(checklistItems)

        // Navigates home on every rebuild that sees ACTIVE, including the rebuild in onResume.
        when (accountStatus.accountState) {
            AccountStatus.AccountState.ACTIVE -> {
                navigator.showHomeScreen()
            }
            else -> {} // Do nothing
        }
    }

    private fun updateVirtualTourCompletionStatus() {
        val completedDeliveries = sharedPreferences.virtualTourDeliveriesCompleted
        val completedEarnings = sharedPreferences.virtualTourEarningsCompleted
        // Both flags are read fresh on each resume, so a tour finished elsewhere shows its
        // checkmark when the user returns.
        screen.showActivationStatusVirtualTourCheckmarks(completedDeliveries, completedEarnings)
    }

    private fun getPhotoVerificationItem(checklistItems: List<ActivationChecklistItem>): ActivationChecklistItem? {
        // Returns the first IMAGE item, or null when there is none.
        return checklistItems.find { it.type == ActivationChecklistItem.Type.IMAGE }
    }

    private fun getBackgroundCheckItem(checklistItems: List<ActivationChecklistItem>): ActivationChecklistItem? {
        // Returns the first BACKGROUND_CHECK item, or null when there is none.
        return checklistItems.find { it.type == ActivationChecklistItem.Type.BACKGROUND_CHECK }
    }

    /**
     * Picks the step to show from the last completed type, which is stored as the enum's string.
     * IMAGE done selects the background check; BACKGROUND_CHECK done selects nothing. Otherwise
     * the image item is chosen, and any missing item becomes a cleared placeholder.
     */
    @Suppress("MagicNumber")
    private fun updateChecklistItems(checklistItems: List<ActivationChecklistItem>) {
        // Check the previously completed checklist item.
        val lastCompletedType = sharedPreferences.activationChecklistLastCompletedType

        // Search through the items, looking for the required types.
        val checklistItem = when {
            // If we think we've completed the Photo Verification checklist item, search the checklist for the
            // Background Check item.
            lastCompletedType == ActivationChecklistItem.Type.IMAGE.toString() -> {
                getBackgroundCheckItem(checklistItems)
            }
            // If we think we've completed Background Check, fall back to a cleared placeholder item.
            lastCompletedType == ActivationChecklistItem.Type.BACKGROUND_CHECK.toString() -> {
                null
            }
            // If we think we haven't completed the Photo Verification step search for the image checklist item.
            else -> {
                getPhotoVerificationItem(checklistItems)
            }
        } ?: ActivationChecklistItem(status = ActivationChecklistItem.Status.CLEAR, displayTitle = "", displayStatus = "")

        // Keeps the current step in place: the fresh item of the current type wins over the
        // selection above. The view therefore advances only after onCompletedCallback nulls
        // currentChecklistItem, or when that type disappears from the list.
        val updatedChecklistItem = if (currentChecklistItem != null) {
            checklistItems.find { it.type == currentChecklistItem?.type } ?: checklistItem
        } else {
            checklistItem
        }

        // Nothing to update if the current checklist item hasn't changed.
        if (updatedChecklistItem == currentChecklistItem) return
        // Whether an unchanged rebuild is skipped above depends on how ActivationChecklistItem
        // implements equals.
        currentChecklistItem = updatedChecklistItem

        // Set up the activation title current step.
        val step = if (updatedChecklistItem.type == ActivationChecklistItem.Type.IMAGE) 1 else 2
        val activationStepTitle = with(activity) {
            String.format(
                getString(R.string.activation_status_steps),
                step,
                ACTIVATION_STEP_COUNT)
        }

        val incompleteProgressFallback = with(activity) {
            getString(R.string.activation_status_incomplete_progress_default_fallback)
        }

        // Determine estimated completion time and update that in preferences...

        val estCompletionTimeRemaining: Duration? = when (updatedChecklistItem.type) {
            // The image estimate needs no inputs. The background check estimate uses server time
            // and the experiment's default duration. Any other type has no estimate.
            ActivationChecklistItem.Type.IMAGE -> updatedChecklistItem.getEstimatedCompletionTimeRemaining()
            ActivationChecklistItem.Type.BACKGROUND_CHECK -> {
                // Get the server time.
                val serverTime = systemDao.serverTime
                updatedChecklistItem.getEstimatedCompletionTimeRemaining(serverTime, experimentBackgroundCheckDuration)
            }
            else -> null
        }

        // Set the remaining completion time in preferences
        val estCompletionTimeMs = estCompletionTimeRemaining?.to(TimeUnit.Millis)?.toLong() ?: 0L

        // Written only while unset, so rebuilds count down to a fixed instant. For example, now
        // 1,000,000 with a 600,000 ms estimate stores 1,600,000.
        if (sharedPreferences.activationChecklistEstCompletionTimeMs == -1L) {
            sharedPreferences.activationChecklistEstCompletionTimeMs = Date().time + estCompletionTimeMs
        }

        // Exactly one of four branches runs. A card item or the placeholder matches none of them,
        // so the screen's activation status is left unchanged.
        if (updatedChecklistItem.type == ActivationChecklistItem.Type.IMAGE && !updatedChecklistItem.isCompleted()) {
            updateTimeRemaining(incompleteProgressFallback)
            screen.updateActivationStatus(
                stepText = activationStepTitle,
                item = updatedChecklistItem,
                incompleteProgressFallback = incompleteProgressFallback,
                duration = estCompletionTimeRemaining,
                progressStart = PROGRESS_START_DEFAULT, // Default progress start
                progressStartDefault = PROGRESS_START_DEFAULT)
        } else if (updatedChecklistItem.type == ActivationChecklistItem.Type.IMAGE && updatedChecklistItem.isCompleted()) {
            // When the screen reports the image step finished, the callback records IMAGE as
            // completed and clears the current item. It then resets the estimate and reruns the
            // selection on the same list, which picks the background check item.
            screen.updateActivationStatus(
                stepText = activationStepTitle,
                item = updatedChecklistItem,
                incompleteProgressFallback = incompleteProgressFallback,
                duration = estCompletionTimeRemaining,
                progressStartDefault = PROGRESS_START_DEFAULT,
                onCompletedCallback = {
                    // Persist successfully completed checklist item to Android preferences
                    sharedPreferences.activationChecklistLastCompletedType = ActivationChecklistItem.Type.IMAGE.toString()

                    // Clear the current item so the next one is picked up.
                    currentChecklistItem = null

                    // We have completed this step, reset time in preferences
                    sharedPreferences.activationChecklistEstCompletionTimeMs = -1L

                    updateChecklistItems(checklistItems)
                })
        } else if (updatedChecklistItem.type == ActivationChecklistItem.Type.BACKGROUND_CHECK && !updatedChecklistItem.isCompleted()) {
            updateTimeRemaining(incompleteProgressFallback)
            screen.updateActivationStatus(
                stepText = activationStepTitle,
                item = updatedChecklistItem,
                incompleteProgressFallback = incompleteProgressFallback,
                duration = estCompletionTimeRemaining,
                progressStart = PROGRESS_START_DEFAULT, // Default progress start
                progressStartDefault = PROGRESS_START_DEFAULT)
        } else if (updatedChecklistItem.type == ActivationChecklistItem.Type.BACKGROUND_CHECK && updatedChecklistItem.isCompleted()) {
            // A completed background check shows its own fallback text instead of a countdown.
            val bgcCompleteIncompleteStatus = with(activity) {
                getString(R.string.activation_status_incomplete_progress_background_check_fallback)
            }

            screen.updateActivationStatus(
                stepText = activationStepTitle,
                item = updatedChecklistItem,
                incompleteProgressFallback = bgcCompleteIncompleteStatus,
                duration = estCompletionTimeRemaining,
                progressStartDefault = PROGRESS_START_DEFAULT)

            // Stored after the screen update, so later selections fall through to the cleared
            // placeholder unless the sticky current item still matches.
            sharedPreferences.activationChecklistLastCompletedType = ActivationChecklistItem.Type.BACKGROUND_CHECK.toString()
        }
    }

    /**
     * Ticks once a minute for the given span and shows either the minutes left or the fallback
     * text.
     */
    inner class ChecklistCountDownTimer(timeRemainingMs: Long, private val fallback: String) : CountDownTimer(
        timeRemainingMs,
        java.util.concurrent.TimeUnit.MINUTES.toMillis(1)) {
        /**
         * Fixed at construction from the starting span. Later ticks do not change it, so analytics
         * report the starting minutes.
         */
        val minRemaining: Int

        init {
            minRemaining = getTimeRemainingMin(timeRemainingMs)
        }

        override fun onTick(millisRemaining: Long) {
            val timeRemaining = getTimeRemainingMin(millisRemaining)

            // Because minutes are rounded up, any positive remainder shows at least 1. The
            // fallback appears only at 0 ms.
            if (timeRemaining > 0) {
                val remainingStatus = activity.resources.getQuantityString(
                    R.plurals.activation_status_incomplete_progress_min_remaining,
                    timeRemaining,
                    timeRemaining)
                screen.updateIncompleteProgressText(remainingStatus)
            } else {
                screen.updateIncompleteProgressText(fallback)
            }
        }

        override fun onFinish() {
            // At the end of the span the minute text is replaced with the fallback.
            screen.updateIncompleteProgressText(fallback)
        }

        private fun getTimeRemainingMin(timeRemainingMs: Long): Int {
            // Rounds up to whole minutes: 61,000 ms gives 2 and 60,000 ms gives 1.
            return Math.ceil(timeRemainingMs.toDouble() / MS_IN_SEC / SEC_IN_MIN).toInt()
        }
    }

    /**
     * Remaining time is the stored completion instant minus now. An unset value of -1 gives a
     * negative remainder, so the fallback is shown.
     */
    private fun updateTimeRemaining(incompleteProgressFallback: String) {
        // Get time diff in ms from estCompletionTimeMs, calculated previously, and now.
        val timeRemaining = sharedPreferences.activationChecklistEstCompletionTimeMs - Date().time

        // The previous timer is cancelled first, so at most one countdown updates the screen.
        countdownMinTimer?.cancel()

        if (timeRemaining <= 0L) {
            // If we have no time remaining, just display the default state.
            screen.updateIncompleteProgressText(incompleteProgressFallback)
            return
        }
        // Starts counting from the remaining span, so reopening the screen resumes near where it
        // left off.
        countdownMinTimer = ChecklistCountDownTimer(timeRemaining, incompleteProgressFallback).apply { start() }
    }

    /**
     * The callback receives, in order: account status, timer minutes, tour type, tap source, the
     * tapped part, step name, step prompt and video link.
     */
    private fun logVirtualTourTapped(logFunction: (String, Int?, Particule.ActivationChecklistEvent.VirtualTourTappedProperties.Type, Particule.ActivationChecklistEvent.VirtualTourTappedProperties.Source, Int, String?, String, String?) -> Unit) {
        // Covers both tour types, so a new tour type added later would need its own analytics
        // mapping here.
        val virtualTourChecklistType = when (virtualTourType) {
            VirtualTourStep.Companion.VirtualTourType.DELIVERIES -> Particule.ActivationChecklistEvent.VirtualTourTappedProperties.Type.HOW_DELIVERIES_WORK
            VirtualTourStep.Companion.VirtualTourType.EARNINGS -> Particule.ActivationChecklistEvent.VirtualTourTappedProperties.Type.ALL_ABOUT_EARNINGS
        }
        // Title and prompt are optional resource ids. They are resolved only when present.
        val virtualTourStepName = virtualTourStep.topTitle?.let { activity.getString(it) }
        val virtualTourStepPrompt = virtualTourStep.centerTitle?.let { activity.getText(it) }
        logFunction(
            accountStatusLog, // accountStatus
            countdownMinTimer?.minRemaining, // activation status minutes remaining
            virtualTourChecklistType, // select from HOW_DELIVERIES_WORK and ALL_ABOUT_EARNINGS
            Particule.ActivationChecklistEvent.VirtualTourTappedProperties.Source.ACTIVATION_CHECKLIST, // source of the tap
            1, // which part of the tour user tapped on, start with 1
            virtualTourStepName, // tour steps name
            virtualTourStepPrompt.toString(), // tour steps prompt
            virtualTourStep.videoUri?.toString()) // video link
    }

    companion object {
        /**
         * Public, and passed both as the progress start and as its default.
         */
        const val PROGRESS_START_DEFAULT = 150
        private const val SEC_IN_MIN = 60
        private const val MS_IN_SEC = 1000
        /**
         * The total number of steps shown in the step title.
         */
        private const val ACTIVATION_STEP_COUNT = 2
        /**
         * Shared by onVehicleProfileEntryClick and onActivityResult to match the vehicle profile
         * result.
         */
        private const val VEHICLE_PROFILE_ENTRY_REQUEST_CODE = 1001
    }
}
