/*
 * Picks the one full-screen blocker that should cover the resumed activity and shows it: an
 * onboarding sign-up step, an account-status block, a permission request, notification settings, a
 * Play services problem or a location problem. onResume stores the activity, subscribes to four
 * event streams on the main scheduler, and runs updateBlockers at once. Later events re-run it or
 * show a blocker directly. A single FullScreenBlockerDialog is reused, so each show path dismisses
 * it first. The mutable fields activity, locationProblem, showingPermissionBlocker and
 * lastSignupScreen carry state between events, and onPause clears it.
 */
package com.jalnolin.android.courier.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.agreements.AgreementActivity
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.model.accountstatus.AccountStatus.AccountState.INACTIVE
import com.jalnolin.android.courier.model.agreements.Agreement
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.onboarding.ActivationBlockerActivity
import com.jalnolin.android.courier.onboarding.LaunchActivity
import com.jalnolin.android.courier.onboarding.Router
import com.jalnolin.android.courier.onboarding.Router.SignUpScreen
import com.jalnolin.android.courier.onboarding.login.LoginActivity
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity
import com.jalnolin.android.courier.service.LocationProviderChangedReceiver
import com.jalnolin.android.courier.utils.LocationUtil.LocationProblem.LOCATION_MODE_HIGH_ACCURACY_DISABLED
import com.jalnolin.android.courier.utils.LocationUtil.LocationProblem.LOCATION_PERMISSION_DENIED
import com.jalnolin.android.courier.view.FullScreenBlockerDialog
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import javax.inject.Inject
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Calls to onResume and onPause must be paired, because each onResume adds four new subscriptions
 * and only onPause's clear removes them.
 */
@UserScope
class BlockerManager @Inject constructor(
  private val context: Context,
  private val accountDao: AccountDao,
  private val waypointDao: WaypointDao,
  private val locationUtil: LocationUtil,
  private val googlePlayServiceUtilWrapper: GooglePlayServiceUtilWrapper,
  @MainThreadScheduler private val mainScheduler: Scheduler,
  private val resourceUtil: ResourceUtil,
  private val application: PMCApplication,
  private val userSubjectUtil: UserSubjectUtil,
  private val blockerDialog: FullScreenBlockerDialog,
  private val navigator: Navigator,
  private val permissionUtil: PermissionUtil,
  private val router: Router,
  private val pmcMParticle: PMCMParticle) {
  /**
   * Null outside the onResume–onPause window; every dialog and navigation path checks it and does
   * nothing while it is null.
   */
  private var activity: Activity? = null
  /**
   * Kept apart from blockerDialog and shown only when the account status stream emits null, so a
   * network error never replaces a blocker's content.
   */
  private val errorDialog = MaterialAlertDialog(resourceUtil, application)
  /**
   * clear() in onPause unsubscribes the current entries and leaves the composite usable for the
   * next onResume, unlike unsubscribe().
   */
  private val compositeSubscription = CompositeSubscription()

  /**
   * The problem the visible location blocker stands for, so an unchanged problem doesn't rebuild
   * the dialog; dismissBlockers resets it to null.
   */
  private var locationProblem: LocationUtil.LocationProblem? = null
  /**
   * While true, updateBlockers stops before the notification, GCM and location checks, so those
   * cannot replace an open permission blocker.
   */
  private var showingPermissionBlocker = false
  /**
   * The sign-up screen last navigated to; repeated updateBlockers calls reaching the same screen
   * do not launch it again.
   */
  private var lastSignupScreen: SignUpScreen? = null

  /**
   * Also true while the user is already on ActivationBlockerActivity, even if the status
   * conditions no longer hold.
   */
  val isAccountBlockerShown: Boolean
    get() = shouldShowAccountBlocker() || activity is ActivationBlockerActivity

  /**
   * A computed getter, so each read subscribes afresh; onResume reads it once per resume and adds
   * the result to compositeSubscription.
   */
  private val accountStatusChangeSubscription: Subscription
    @SuppressLint("RxSubscribeOnError")
    get() = userSubjectUtil.accountStatusChangedObservable
      .observeOn(mainScheduler)
      .subscribe { accountStatus ->
        if (accountStatus == null && isAccountBlockerShown && !errorDialog.isShowing && isNotOnSignUpOrAuthScreen) {
          // A null status while an account blocker is due, and outside the sign-up and auth
          // screens, is treated as a failed fetch and shows a retry dialog.
          showErrorDialog()
        } else {
          dismissErrorDialog()
          // Any other emission, including a valid status, drops a stale error dialog before
          // blockers are recomputed.
          updateBlockers()
        }
      }

  private val locationProviderChangeSubscription: Subscription
    @SuppressLint("RxSubscribeOnError")
    get() = LocationProviderChangedReceiver.locationProviderChangedObservable
      .observeOn(mainScheduler)
      .subscribe { locationProviderAvailability ->
        logD("location provider changed: " + locationProviderAvailability)
        // Enabling or disabling a provider can create or clear a location problem, so the full
        // priority chain runs again.
        updateBlockers()
      }

  private val agreementUpdateSubscription: Subscription
    @SuppressLint("RxSubscribeOnError")
    get() = userSubjectUtil.agreementsUpdateObservable
      .observeOn(mainScheduler)
      .subscribe { agreements ->
        logRemote("agreements updated")
        // The return value of checkAgreements is dropped here; only its navigation side effect
        // matters.
        checkAgreements(agreements)
      }

  /**
   * The filter drops the empty list that clearPermissionsBlockerState publishes, so clearing state
   * never reaches showPermissionNeededBlocker.
   */
  private val permissionDeniedSubscription: Subscription
    @SuppressLint("RxSubscribeOnError")
    get() = userSubjectUtil.permissionDeniedObservable
      .filter { permissions -> permissions.isNotEmpty() }
      .observeOn(mainScheduler)
      .subscribe { permissionList -> showPermissionNeededBlocker(permissionList) }

  /**
   * When activity is null, every !is check passes, so this reads true.
   */
  val isNotOnSignUpOrAuthScreen: Boolean
    get() = activity !is LaunchActivity
      && activity !is LoginActivity
      && activity !is SignUpActivity
      && activity !is AgreementActivity

  init {
    logRemote("Instantiating blocker manager: hash=" + hashCode())
  }

  /**
   * The activity is set before subscribing because the handlers read it. A fresh account status is
   * fetched only when an account blocker is due, so that the blocker reflects current data.
   */
  fun onResume(activity: Activity) {
    logD("onResume: activity=$activity")

    this.activity = activity
    compositeSubscription.add(locationProviderChangeSubscription)
    compositeSubscription.add(accountStatusChangeSubscription)
    compositeSubscription.add(agreementUpdateSubscription)
    compositeSubscription.add(permissionDeniedSubscription)
    updateBlockers()
    if (isAccountBlockerShown) {
      accountDao.fetchAccountStatusAndApplication()
    }
  }

  /**
   * Also runs its cleanup when activity is already null, logging that case remotely.
   */
  fun onPause() {
    if (activity == null) {
      logRemoteDevEvent("Blocker_Manager_Activity_Missing", mapOf<String, Any>(Pair("At", "onPause")))
    } else {
      logD("onPause: isFinishing=" + activity!!.isFinishing + ", activity=" + activity)
    }

    dismissDialogs()
    activity = null
    // Resets the flag and publishes an empty list, so a pending denial does not survive into the
    // next activity.
    clearPermissionsBlockerState()
    compositeSubscription.clear()
  }

  /**
   * Checks blockers in priority order and stops at the first that applies: sign-up step for an
   * inactive account with a form, account block, open permission blocker, notifications, Play
   * services, then location. Returns true if any applies. With nothing to show, or with no
   * activity, it dismisses the dialog and returns false. Not being logged in returns false without
   * dismissing.
   */
  fun updateBlockers(): Boolean {
    if (activity != null) {
      if (!accountDao.isLoggedin()) {
        logRemote("Not logged in")
        return false
      }

      val accountStatus = accountDao.accountStatusLocal
      val applicationForm = accountDao.readApplicationFormResponse()
      if (accountStatus != null && applicationForm != null && accountStatus.accountState == INACTIVE
        && isNotOnSignUpOrAuthScreen) {
        // Despite its name, this holds the step that getNextSignUpScreen picks from the form.
        val previousSignUpScreen = router.getNextSignUpScreen(applicationForm)
        // If the step is the same as last time, navigation is skipped but the method still returns
        // true, which blocks the lower-priority checks.
        if (previousSignUpScreen != lastSignupScreen) {
          when (previousSignUpScreen) {
            SignUpScreen.FORM -> navigator.showSignUpScreen(true, applicationForm)
            SignUpScreen.SELFIE -> navigator.showSelfieCaptureScreenAsBlocker()
            SignUpScreen.PREPAID_CARD -> navigator.showPrepaidCardEntryScreen(true)
            SignUpScreen.CHECKLIST -> navigator.showActivationChecklist()
            SignUpScreen.WEB_CHECKLIST -> navigator.showWebActivationChecklist()
            else -> {}
          }
          lastSignupScreen = previousSignUpScreen
        }
        return true
      }

      // updateAccountStatus both decides and shows, so the account blocker takes priority over
      // every later check.
      if (updateAccountStatus()) {
        logRemote("Showing account status blocker")
        return true
      }

      if (showingPermissionBlocker) {
        logRemote("Showing permission blocker")
        return true
      }

      if (updateNotificationBlockers(activity!!)) {
        logRemote("Showing notification blocker")
        return true
      } else if (updateGcmBlockers()) {
        logRemote("Showing GCM blocker")
        return true
      } else if (updateLocationBlockers()) {
        logRemote("Showing location blocker")
        return true
      }

      // Reached only when no check applied, which removes any leftover blocker from an earlier
      // state.
      dismissBlockers()
    } else {
      logRemoteDevEvent("Blocker_Manager_Activity_Missing", mapOf<String, Any>(Pair("At", "updateBlockers")))
      dismissBlockers()
    }

    return false
  }

  @SuppressLint("RxLeakedSubscription")
  private fun showPermissionNeededBlocker(pmPermissions: List<PMPermission>) {
    if (blockerDialog.isShowing) {
      return
    }

    // One permission, or several in the same group, uses the first one's texts. For example,
    // CAMERA plus FINE_LOCATION in different groups falls back to MULTIPLE.
    val permission: PMPermission = if (pmPermissions.size == 1 || permissionUtil.arePermissionsInSameGroup(pmPermissions)) {
      pmPermissions.first()
    } else {
      PMPermission.MULTIPLE
    }

    // A permission granted since the denial was published needs no blocker.
    if (permission.isValidSystemPermission && permissionUtil.checkPermissionGranted(permission)) {
      return
    }

    val title: Int
    val message: Int
    val moreInfo: Int
    val glyphId: Int
    when (permission) {
      PMPermission.MULTIPLE -> {
        title = R.string.permission_blocker_title
        message = R.string.permission_blocker_message
        moreInfo = R.string.permission_blocker_more_info_text
        glyphId = R.drawable.ic_operator_warning__passive__112_56_dark
      }
      PMPermission.CAMERA -> {
        title = R.string.camera_blocker_title
        message = R.string.camera_permission_rationale
        moreInfo = R.string.camera_blocker_more_info
        glyphId = R.drawable.ic_operator_camera__112_96
      }
      PMPermission.READ_STORAGE, PMPermission.WRITE_STORAGE -> {
        title = R.string.storage_blocker_title
        message = R.string.storage_permission_rationale
        moreInfo = R.string.storage_blocker_more_info_text
        glyphId = R.drawable.ic_operator_warning__passive__112_56_dark
      }
      PMPermission.FINE_LOCATION, PMPermission.COARSE_LOCATION -> {
        title = R.string.location_blocker_title
        message = R.string.location_permission_rationale
        moreInfo = R.string.location_blocker_more_info_text
        glyphId = R.drawable.ic_operator_location__passive_112_96
      }
      PMPermission.PHONE -> {
        title = R.string.phone_blocker_title
        message = R.string.phone_permission_rationale
        moreInfo = R.string.phone_blocker_more_info_text
        glyphId = R.drawable.ic_operator_warning__passive__112_56_dark
      }
      else -> {
        // Permissions without texts show nothing and leave showingPermissionBlocker false.
        logRemote("Unknown permission ${permission.permission}")
        return
      }
    }

    pmcMParticle.logSystemPermissionsPermissionsBlockerShown(permission.permission)
    // Set before showing, so an updateBlockers call triggered meanwhile returns early rather than
    // replacing this dialog.
    showingPermissionBlocker = true

    // The flag is cleared before acting. If a rationale can still be shown, the permission is
    // requested again. Otherwise the user is sent to app settings and the activity finishes, which
    // pauses it and runs onPause cleanup.
    showPermissionBlocker(title, message, moreInfo, glyphId, onClickListener = {
      clearPermissionsBlockerState()
      // Try PermissionsRequest, if denied twice launch app info settings, fallback will dismiss current Activity
      activity?.let { activity ->
        if (permissionUtil.shouldShowPermissionRationale(activity, pmPermissions)) {
          (activity as BaseFleetActivity).getPermissionsObservable(pmPermissions)
            .subscribe()
        } else {
          pmcMParticle.logSystemPermissionsAppSettingsScreenShown()
          permissionUtil.showApplicationDetailScreen()
          activity.finish()
        }
      }
    })
  }

  /**
   * The empty list is ignored by permissionDeniedSubscription's filter.
   */
  private fun clearPermissionsBlockerState() {
    showingPermissionBlocker = false
    userSubjectUtil.notifyPermissionDenied(ArrayList())
  }

  /**
   * Forgetting locationProblem makes the next location check rebuild its dialog even for the same
   * problem.
   */
  private fun dismissBlockers() {
    locationProblem = null
    blockerDialog.dismiss()
  }

  /**
   * Returns true whenever the account blocker is due, even if the status has no message and
   * nothing is shown, so lower checks stay suppressed.
   */
  private fun updateAccountStatus(): Boolean {
    val accountStatusResponse = accountDao.accountStatusLocal
    if (!shouldShowAccountBlocker()) {
      return false
    }

    dismissBlockers()
    // Not cancelable, so the user cannot dismiss the account block.
    blockerDialog.setCancelable(false)
    accountStatusResponse?.message?.let { message ->
      activity?.let { activity ->
        blockerDialog.show(activity, message)
      }
    }
    return true
  }

  /**
   * Returns true for any current problem, so the caller counts it as handled. During an in-flight
   * permission request the dialog is left as it is and nothing new is shown.
   */
  private fun updateLocationBlockers(): Boolean {
    val locationProblem = locationUtil.locationProblem
    if (locationProblem != null) {
      if (activity is BaseFleetActivity && (activity as BaseFleetActivity).isRequestingPermissions) {
        // ignore because we are already requesting permissions
        return true
      } else if (blockerDialog.isShowing && this.locationProblem == locationProblem) {
        // we are already showing a blocker for this location problem so return true so that we don't recreate the dialog
        return true
      }

      dismissBlockers()
      this.locationProblem = locationProblem
      showLocationBlocker(locationProblem)
      return true
    }

    return false
  }

  /**
   * Also callable from outside with another title. The click handler re-asks while a rationale is
   * allowed, otherwise opens app settings, or starts the system resolution for a high-accuracy
   * mode problem.
   */
  fun showLocationBlocker(problem: LocationUtil.LocationProblem, titleRes: Int = R.string.location_blocker_title) {
    showPermissionBlocker(titleRes, R.string.location_permission_rationale,
      R.string.location_blocker_more_info_text, R.drawable.ic_operator_location__passive_112_96, onClickListener = {
      activity?.let { activity ->
        when (problem) {
          LOCATION_PERMISSION_DENIED ->
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, PMPermission.FINE_LOCATION.permission)) {
              (activity as BaseFleetActivity).getPermissionsObservable(listOf(PMPermission.FINE_LOCATION))
                .errorlessSubscribe {
                  // Only interested in denied, fallback to BlockerManager if permission was revoked, Activity will be finished there
                }
            } else {
              permissionUtil.showApplicationDetailScreen()
            }
          LOCATION_MODE_HIGH_ACCURACY_DISABLED -> locationUtil.showLocationResolution(activity)
        }
      }
    })
  }

  /**
   * For a resolvable Play services error, it maps the error kind to a message and more-info text
   * pair and offers the system's error dialog. For an unresolvable one, it shows a toast, finishes
   * the activity and returns false, so location checks still run in this pass.
   */
  private fun updateGcmBlockers(): Boolean {
    if (!googlePlayServiceUtilWrapper.isGooglePlayServiceAvailable()) {
      val resultCode = googlePlayServiceUtilWrapper.playServicesAvailabilityCode
      if (googlePlayServiceUtilWrapper.isUserResolvableError(resultCode)) {
        dismissBlockers()
        val (message, moreInfo) = when (googlePlayServiceUtilWrapper.getError(resultCode)) {
          GooglePlayServiceUtilWrapper.GooglePlayServicesError.REQUIRES_ENABLE -> Pair(R.string.google_play_blocker_message_enable, R.string.google_play_blocker_more_info_text_enable)
          GooglePlayServiceUtilWrapper.GooglePlayServicesError.REQUIRES_UPDATE -> Pair(R.string.google_play_blocker_message_update, R.string.google_play_blocker_more_info_text_update)
          GooglePlayServiceUtilWrapper.GooglePlayServicesError.OTHER -> Pair(R.string.google_play_blocker_message_other, R.string.google_play_blocker_more_info_text_other)
        }
        showPermissionBlocker(R.string.google_play_blocker_title,
          message, moreInfo, R.drawable.ic_operator_notifications__passive__112_56, onClickListener = {
          activity?.let {
            googlePlayServiceUtilWrapper.showGoogleErrorDialog(resultCode, it)
          }
        })
        return true
      } else {
        logRemoteDevEvent("Google_Play_Services_Error_Device_Not_Supported",
          mapOf<String, Any>(Pair("Result_Code", resultCode)))

        activity?.let {
          googlePlayServiceUtilWrapper.showDeviceNotSupportedToast(it)
          it.finish()
        }
      }
    }
    return false
  }

  /**
   * App-wide notifications being off takes precedence. On Android O and later, disabled channels
   * of the "General" group are then checked.
   */
  private fun updateNotificationBlockers(activity: Activity): Boolean {
    val notificationManagerCompat = NotificationManagerCompat.from(activity)
    if (!notificationManagerCompat.areNotificationsEnabled()) {
      dismissBlockers()

      showPermissionBlocker(R.string.notification_blocker_title,
        R.string.notification_blocker_message, R.string.notification_blocker_more_info,
        R.drawable.ic_operator_notifications__passive__112_56,
        onClickListener = {
          permissionUtil.showApplicationDetailScreen()
        })
      return true
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val disabledChannelIds = NotificationsUtil.getDisabledNotificationChannels(context, "General")
      if (!disabledChannelIds.isEmpty()) {
        dismissBlockers()

        // Only the first disabled channel is named and opened in settings; the next pass catches
        // any others after it is re-enabled.
        val channelId = disabledChannelIds.first()
        showPermissionBlocker(R.string.notification_channel_blocker_title,
          R.string.notification_blocker_message, R.string.notification_blocker_more_info,
          R.drawable.ic_operator_notifications__passive__112_56,
          formatArg = NotificationsUtil.channelName(context, channelId), onClickListener = {
          permissionUtil.showNotificationSettingsScreen(channelId)
        })
        return true
      }
    }

    return false
  }

  /**
   * Requires a non-empty list, an account that is not INACTIVE, no account blocker, and an
   * off-duty or no-courier state. It navigates only while AgreementActivity is not already the
   * visible foreground activity and at least one agreement is unaccepted.
   */
  private fun checkAgreements(agreements: List<Agreement>): Boolean {
    if (agreements.isEmpty()) {
      logRemote("Agreements are empty")
      return false
    }

    // do not show agreements if courier is not active
    val accountStatusResponse = accountDao.accountStatusLocal
    if (accountStatusResponse?.accountState == INACTIVE) {
      logRemote("Account not yet active, not showing agreements")
      return false
    }

    // do not show agreements if account is blocked
    if (isAccountBlockerShown) {
      logRemote("Account blocker shown, not showing agreements")
      return false
    }

    if (waypointDao.isOffDutyOrNoCourier()) {
      // do not show agreements if on a job
      if (!application.isApplicationVisible || application.currentForegroundActivity !is AgreementActivity) {
        if (Agreement.hasUnacceptedAgreement(agreements)) {
          logRemote("Showing agreements")
          navigator.showAgreementsScreen()
          return true
        }
      } else {
        logD("Already showing agreement activity")
      }
    } else {
      logD("Not off duty or no courier, not showing agreements")
    }
    return false
  }

  /**
   * Requires a known status that is not INACTIVE, since inactive accounts get the sign-up flow
   * instead. It also requires the courier to be off duty or absent, unable to go online, and
   * logged in.
   */
  private fun shouldShowAccountBlocker(): Boolean {
    val accountStatusResponse = accountDao.accountStatusLocal
    val shouldShow = accountStatusResponse != null && accountStatusResponse.accountState != INACTIVE
      && waypointDao.isOffDutyOrNoCourier() && !accountStatusResponse.canCourierGoOnline()
      && accountDao.isLoggedin()
    logD("Should show account blocker: $shouldShow")
    return shouldShow
  }

  /**
   * Retry dismisses the dialog and refetches; the result comes back through
   * accountStatusChangedObservable, which then dismisses or reshows as needed.
   */
  private fun showErrorDialog() {
    activity?.let { activity ->
      errorDialog
        .setCancelable(false)
        .setBodyText(resourceUtil.genericNetworkError)
        .setButton1(resourceUtil.retryText) {
          dismissErrorDialog()
          accountDao.fetchAccountStatusAndApplication()
        }
        .show(activity)
    }
  }

  private fun dismissDialogs() {
    errorDialog.dismiss()
    blockerDialog.dismiss()
  }

  private fun dismissErrorDialog() {
    errorDialog.dismiss()
  }

  /**
   * formatArg fills placeholders in the title and message only. Strings without placeholders
   * ignore it, as Android getString does with extra format arguments.
   */
  private fun showPermissionBlocker(title: Int, message: Int, moreInfoText: Int,
                                    glyphId: Int, formatArg: String = "", onClickListener: ((View) -> Unit)?) {
    activity?.let {
      // While on a job, the dialog can be neither cancelled nor closed from its toolbar.
      val isCancelable = waypointDao.isOffDutyOrNoCourier()
      blockerDialog.setBackgroundColorId(R.color.new_grey_1)
        .setTitle(it.getString(title, formatArg))
        .setMessage(it.getString(message, formatArg))
        .setMoreInfoButtonText(it.getString(moreInfoText))
        .setGlyphId(glyphId)
        .setMoreInfoOnClickListener(onClickListener?.let { listener ->
          View.OnClickListener {
            // Adapts the Kotlin lambda to View.OnClickListener; a null listener passes null
            // through to the dialog.
            listener(it)
          }
        })
        .setCancelable(isCancelable)
        .setShowToolbarClose(isCancelable)
        .setDarkMode(true)
        .show(it)
    }
  }
}
