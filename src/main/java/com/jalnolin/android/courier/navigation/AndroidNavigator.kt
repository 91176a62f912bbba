/*
 * Turns each Navigator request into an explicit Intent for one activity class, with extras built
 * either by presenter bundle factories or by inline bundleOf key pairs. Most routes go through
 * three private launchers. toActivity launches from the caller or the foreground activity, or from
 * the application with NEW_TASK added, and it uses startActivityForResult only when it has both an
 * activity and a request code. toActivityWithClearStack and toActivityWithClearStackAndAnimation
 * replace the whole task. All of them read the same shared state: the application's foregrounded
 * flag and its currentForegroundActivity. A few routes go around these launchers: the system
 * settings screens, the browser, up navigation through NavUtils and TaskStackBuilder, and Google
 * API connection resolution.
 */
package com.jalnolin.android.courier.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf

import com.google.android.gms.common.ConnectionResult
import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.AuthenticatedWebViewActivity
import com.jalnolin.android.courier.DefaultWebViewActivity
import com.jalnolin.android.courier.FleetSupportWebViewActivity
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.ShareReferralActivity
import com.jalnolin.android.courier.account.AccountSettingsActivity
import com.jalnolin.android.courier.account.DashboardActivity
import com.jalnolin.android.courier.account.FeaturesActivity
import com.jalnolin.android.courier.account.FleetDashboardBankAccountActivity
import com.jalnolin.android.courier.account.FleetDashboardPrepaidCardActivity
import com.jalnolin.android.courier.account.FleetDashboardWeeklySummaryActivity
import com.jalnolin.android.courier.account.PayoutMethodListActivity
import com.jalnolin.android.courier.agreements.AgreementActivity
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.capabilities.DriverInformationActivity
import com.jalnolin.android.courier.capabilities.VehicleInsuranceActivity
import com.jalnolin.android.courier.capabilities.VehicleProfileActivity
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryActivity
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryPresenter
import com.jalnolin.android.courier.capabilities.VehicleProfilePresenter
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeActivity
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypePresenter
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity
import com.jalnolin.android.courier.earnings.EarningsActivity
import com.jalnolin.android.courier.earnings.FleetDashboardDepositsActivity
import com.jalnolin.android.courier.earnings.v3.GenericEarningsActivity
import com.jalnolin.android.courier.earnings.v3.GenericEarningsPresenter
import com.jalnolin.android.courier.earnings.v4.EarningsActivityV4
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormActivity
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormPresenter
import com.jalnolin.android.courier.incentives.IncentiveAchievedActivity
import com.jalnolin.android.courier.incentives.IncentiveDetailsActivity
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter
import com.jalnolin.android.courier.incentives.IncentivesListActivity
import com.jalnolin.android.courier.incentives.IncentivesListPresenter
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryActivity
import com.jalnolin.android.courier.job.shopping.ImageActivity
import com.jalnolin.android.courier.job.shopping.ReceiptListActivity
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.model.VirtualTourStep
import com.jalnolin.android.courier.onboarding.ActivationChecklistActivity
import com.jalnolin.android.courier.onboarding.ApplyFlowWebViewActivity
import com.jalnolin.android.courier.onboarding.login.LoginActivity
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity
import com.jalnolin.android.courier.utils.BuildConfigWrapper
import com.jalnolin.android.courier.utils.LogUtil
import com.jalnolin.android.courier.utils.NotificationsUtil
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity
import com.jalnolin.android.courier.virtualtour.VirtualTourListActivity
import com.jalnolin.android.courier.waypoint.activity.HomeActivity

import java.io.IOException

import messages.fleet.Fleet
import messages.fleet.FleetApiIncentives
import messages.fleet.Signup
import messages.fleet.v3.Earnings

/**
 * pmcApplication is both the fallback launch Context and the source of foreground state, so each
 * launch depends on which activity is in front at the moment of the call.
 */
class AndroidNavigator(
        private val pmcApplication: PMCApplication,
        private val notificationsUtil: NotificationsUtil,
        private val util: Util,
        private val buildConfigWrapper: BuildConfigWrapper,
        private val pmcSharedPreferences: PMCSharedPreferences
) : Navigator {

    companion object {
        /**
         * Fixed id handed to notificationsUtil when the connection-resolution prompt has to be
         * posted as a notification instead of shown on screen.
         */
        private const val GOOGLE_CLIENT_RESOLUTION_NOTIFICATION_ID = 4321
        private const val NO_FLAGS = 0
        private const val CLEAR_STACK_FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        /**
         * Builds the data URI for the app-details settings screen; for a package named "a.b" the
         * result is "package:a.b".
         */
        private const val PACKAGE_SCHEMA_FORMAT = "package:%s"
    }

    override fun showVehicleSelectionScreen() {
        toActivity(VehicleSelectionActivity::class.java)
    }

    /**
     * With no existing vehicle the screen gets an empty bundle, so source is dropped as well; only
     * an existing vehicle causes the presenter to pack both vehicle and source.
     */
    override fun showVehicleProfileEntryScreen(fromActivity: Activity?, requestCode: Int?, existingVehicle: Fleet.CourierVehicle?, source: String?) {
        val vehicleEntryBundle = existingVehicle?.let {
            VehicleProfileEntryPresenter.createBundle(it, source)
        } ?: bundleOf()
        toActivity(
                VehicleProfileEntryActivity::class.java,
                extras = vehicleEntryBundle,
                fromActivity = fromActivity,
                requestCode = requestCode)
    }

    /**
     * The vehicle and source travel in the presenter-built bundle; the screen is opened for a
     * result only when both fromActivity and requestCode are given.
     */
    override fun showVehicleProfileScreen(vehicle: Fleet.CourierVehicle, source: String?,
                                          fromActivity: Activity?, requestCode: Int?) {
        val vehicleProfileBundle = VehicleProfilePresenter.createBundle(vehicle, source)
        toActivity(
                VehicleProfileActivity::class.java,
                extras = vehicleProfileBundle,
                fromActivity = fromActivity,
                requestCode = requestCode)
    }

    override fun showVehicleProfileSwitchVehicleTypeScreen(
            existingVehicle: Fleet.CourierVehicle,
            fromActivity: Activity?,
            requestCode: Int?) {
        // The presenter owns the bundle format, so this call and the activity stay in step through
        // it rather than through literal keys here.
        val bundle = VehicleProfileSwitchVehicleTypePresenter.createBundle(existingVehicle)
        toActivity(
                VehicleProfileSwitchVehicleTypeActivity::class.java,
                extras = bundle,
                fromActivity = fromActivity,
                requestCode = requestCode)
    }

    override fun showPreferencesScreen() {
        toActivity(FeaturesActivity::class.java)
    }

    override fun showEarningsScreen() {
        toActivity(EarningsActivity::class.java)
    }

    /**
     * V4 earnings reuses GenericEarningsPresenter's bundle, so both earnings activities receive
     * the same extras layout for a given screen.
     */
    override fun showEarningsScreenV4(screen: Earnings.Screen) {
        toActivity(EarningsActivityV4::class.java,
                extras = GenericEarningsPresenter.createBundle(screen))
    }

    override fun showGenericEarningsScreen(screen: Earnings.Screen) {
        toActivity(GenericEarningsActivity::class.java,
                extras = GenericEarningsPresenter.createBundle(screen))
    }

    override fun showVirtualTourListScreen() {
        toActivity(VirtualTourListActivity::class.java)
    }

    /**
     * The list type is the only extra and is stored under a literal key that the list screen has
     * to read back unchanged.
     */
    override fun showPromotionsListScreen(type: IncentivesListPresenter.IncentivesListType) {
        toActivity(IncentivesListActivity::class.java,
                extras = bundleOf(
                        "incentives_list_type_key" to type
                ))
    }

    override fun showFleetDashboardDepositsScreen() {
        toActivity(FleetDashboardDepositsActivity::class.java)
    }

    /**
     * As a blocker the card entry becomes the root of a fresh task, so back cannot return to
     * earlier screens, and it receives the blocker flag and origin; the non-blocker path passes no
     * extras, so navigationOrigin is ignored there.
     */
    override fun showPrepaidCardEntryScreen(asBlocker: Boolean, navigationOrigin: String?) {
        if (asBlocker) {
            toActivityWithClearStack(PrepaidCardEntryActivity::class.java, extras = bundleOf(
                    "display_as_blocker_key" to asBlocker,
                    "navigation_origin_key" to navigationOrigin
            ))
        } else {
            toActivity(PrepaidCardEntryActivity::class.java)
        }
    }

    override fun showFleetDashboardPrepaidCardScreen() {
        toActivity(FleetDashboardPrepaidCardActivity::class.java)
    }

    override fun showFleetDashboardBankAccountScreen() {
        toActivity(FleetDashboardBankAccountActivity::class.java)
    }

    override fun showFleetDashboardWeeklySummaryScreen() {
        toActivity(FleetDashboardWeeklySummaryActivity::class.java)
    }

    override fun showMvrScreen() {
        toActivity(DriverInformationActivity::class.java)
    }

    override fun showVehicleInsuranceScreen() {
        toActivity(VehicleInsuranceActivity::class.java)
    }

    /**
     * Passing 0 for both animation resources to overridePendingTransition suppresses the
     * transition when the stack is cleared.
     */
    override fun showLoginScreen(clearStack: Boolean) {
        if (clearStack) {
            toActivityWithClearStackAndAnimation(LoginActivity::class.java, null, 0, 0)
        } else {
            toActivity(LoginActivity::class.java)
        }
    }

    override fun showSignUpScreen(clearStack: Boolean,
            applicationFormResponse: Signup.ApplicationFormResponse?,
            activity: Activity?) {
        // A serialization failure is reported as a non-fatal error and the screen still opens,
        // with a null JSON value under the form-response key.
        val applicationFormResponseJson = try {
            ProtobufHelper.messageToJson(applicationFormResponse)
        } catch (exception: IOException) {
            logRemoteNonFatal("Android Navigator - Signup Screen Seralization Error", exception)
            null
        }

        val signUpBundle = bundleOf("APPLICATION_FORM_RESPONSE" to applicationFormResponseJson)

        // A supplied activity becomes the launch context on both paths; in the clear-stack path it
        // takes priority over the foreground activity.
        if (clearStack) {
            toActivityWithClearStackAndAnimation(SignUpActivity::class.java, signUpBundle, 0, 0, activity)
        } else {
            toActivity(SignUpActivity::class.java, extras = signUpBundle, fromActivity = activity)
        }
    }

    override fun showSelfieCaptureScreenAsBlocker() {
        // Always a blocker: the selfie screen replaces the task and gets the blocker flag set to
        // true.
        toActivityWithClearStack(SelfieCaptureActivity::class.java, extras = bundleOf("display_as_blocker_key" to true))
    }

    @Throws(Navigator.NavigationException::class)
    override fun showSelfieCaptureScreen(
            fromActivity: Activity?,
            requestCode: Int?,
            nextApplicationFormResponseKey: String?,
            shouldPerformSlideTransition: Boolean?,
            backNavigation: Boolean?
    ) {
        // Precondition checked before any extras are built; the exception reaches the caller and
        // nothing is launched.
        if (!SelfieCaptureActivity.canBePresented()) {
            throw Navigator.NavigationException(SelfieCaptureActivity.cantBePresentedException()!!)
        }
        val signUpBundle =
                Bundle().apply {
                    putString("next_application_from_response_key", nextApplicationFormResponseKey)
                    // A null value counts as false, so the transition extra is written only when
                    // it is explicitly requested.
                    if (shouldPerformSlideTransition == true) {
                        // Back navigation gets LEFT_IN_RIGHT_OUT and forward gets
                        // RIGHT_IN_LEFT_OUT; for example, true and false yields RIGHT_IN_LEFT_OUT.
                        val slideTransition =
                                if (backNavigation == true) {
                                    SelfieCaptureActivity.SlideTransition.LEFT_IN_RIGHT_OUT
                                } else {
                                    SelfieCaptureActivity.SlideTransition.RIGHT_IN_LEFT_OUT
                                }
                        putSerializable("perform_slide_transition_on_present", slideTransition)
                    }
                }
        // The transition enum goes in with putSerializable, so the receiving side reads it back as
        // a Serializable.
        toActivity(SelfieCaptureActivity::class.java, extras = signUpBundle, fromActivity = fromActivity, requestCode = requestCode)
    }

    /**
     * Both activation entry points clear the task, so the checklist becomes the only screen in it.
     */
    override fun showWebActivationChecklist() {
        toActivityWithClearStack(ApplyFlowWebViewActivity::class.java)
    }

    override fun showActivationChecklist() {
        toActivityWithClearStack(ActivationChecklistActivity::class.java)
    }

    override fun showVirtualTour(
            virtualTourType: VirtualTourStep.Companion.VirtualTourType,
            source: VirtualTourActivity.Source
    ) {
        // Tour type and source are passed as plain extras that the tour activity reads by these
        // two keys.
        toActivity(VirtualTourActivity::class.java, extras = bundleOf(
                "virtual_tour_type" to virtualTourType,
                "virtual_tour_source" to source)
        )
    }

    /**
     * The two web view activities read the URL under different keys, so the key has to match the
     * chosen activity: "url_key" for the authenticated one and "url" for the default one.
     */
    override fun showUrlInWebView(url: String, requireAuth: Boolean) {
        val DEFAULT_WEB_VIEW_URL = "url"
        val AUTHENTICATED_WEB_VIEW_URL = "url_key"
        val bundle = Bundle()
        if (requireAuth) {
            bundle.putString(AUTHENTICATED_WEB_VIEW_URL, url)
            toActivity(AuthenticatedWebViewActivity::class.java, extras = bundle)
        } else {
            bundle.putString(DEFAULT_WEB_VIEW_URL, url)
            toActivity(DefaultWebViewActivity::class.java, extras = bundle)
        }
    }

    override fun showUrlInBrowser(url: String) {
        // With no foreground activity this returns silently, because util.startWebIntent is given
        // an activity to start from.
        val foregroundActivity = pmcApplication.currentForegroundActivity ?: return
        util.startWebIntent(url, foregroundActivity)
    }

    override fun showFleetSupport(path: String?) {
        toActivity(FleetSupportWebViewActivity::class.java, extras = bundleOf(
                "fleet_support_path" to path
        ))
    }

    override fun showFleetSupportInBrowser(path: String?) {
        val baseUrl: StringBuilder
        // Non-internal builds always use the production base; internal builds use production only
        // when the stored prod-env preference is set, and otherwise use staging.
        if (!buildConfigWrapper.internalBuild) {
            baseUrl = StringBuilder("https://support.courier.example/fleet")
        } else if (pmcSharedPreferences.isProdEnv) {
            baseUrl = StringBuilder("https://support.courier.example/fleet")
        } else {
            baseUrl = StringBuilder("https://support-stage.courier.example/fleet")
        }
        // A non-null path is appended after a slash, so "faq" gives the base followed by "/faq"; a
        // null path leaves the base unchanged.
        path?.let {
            baseUrl.append("/$path")
        }
        // Inherits showUrlInBrowser's silent no-op when nothing is in the foreground.
        showUrlInBrowser(baseUrl.toString())
    }

    override fun showHomeScreen() {
        toActivityWithClearStack(HomeActivity::class.java)
    }

    override fun showInstantPayDebitCardEntryScreen(
            fromActivity: Activity?,
            requestCode: Int?,
            navigationOrigin: String?,
            forceShowIntro: Boolean?
    ) {
        // The origin is always stored, even when null, while force_show_intro_key is written only
        // when a value is given, so the screen can tell an absent value from false.
        val navigationBundle = bundleOf("navigation_origin_key" to navigationOrigin).apply {
            forceShowIntro?.let {
                putBoolean("force_show_intro_key", it)
            }
        }
        toActivity(
                InstantPayDebitCardEntryActivity::class.java,
                extras = navigationBundle,
                fromActivity = fromActivity,
                requestCode = requestCode
        )
    }

    override fun showAgreementsScreen() {
        toActivity(AgreementActivity::class.java)
    }

    override fun showShareReferralScreen() {
        toActivity(ShareReferralActivity::class.java)
    }

    override fun showWaypointScreen() {
        toActivity(HomeActivity::class.java)
    }

    /**
     * The false branch delegates to the plain overload, which keeps the existing stack and may
     * launch from the foreground activity.
     */
    override fun showWaypointScreen(clearStack: Boolean) {
        when (clearStack) {
            true -> toActivityWithClearStack(HomeActivity::class.java)
            false -> showWaypointScreen()
        }
    }

    /**
     * Both paths start the dashboard first; the slide animation is applied to the caller
     * afterwards, because overridePendingTransition affects the transition just started.
     */
    override fun showDashboardScreen(fromActivity: Activity?, clearStack: Boolean) {
        if (clearStack) {
            toActivityWithClearStack(DashboardActivity::class.java)
        } else {
            toActivity(DashboardActivity::class.java)
        }
        // A null caller leaves the default animation in place.
        fromActivity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
    }

    override fun showAccountSettingsScreen(fromActivity: Activity?) {
        // The transition is applied to fromActivity, while toActivity may have launched from the
        // foreground activity instead when no caller was given.
        toActivity(AccountSettingsActivity::class.java)
        fromActivity?.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

    override fun showPayoutMethodListScreen(navigationOrigin: String?) {
        toActivity(PayoutMethodListActivity::class.java, extras = bundleOf(
                "navigation_origin_key" to navigationOrigin
        ))
    }

    /**
     * The deeplink_go_online action travels as the intent action rather than an extra, so Home can
     * tell this launch apart from a plain open.
     */
    override fun showHomeScreenAndGoOnline() {
        toActivity(HomeActivity::class.java, action = "deeplink_go_online")

        val foregroundedActivity = pmcApplication.currentForegroundActivity

        // The slide runs opposite to showDashboardScreen's, and only when the foreground activity
        // is the dashboard.
        if (foregroundedActivity != null && foregroundedActivity is DashboardActivity) {
            foregroundedActivity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
        }
    }

    override fun showApplicationDetailsScreen() {
        // The action string is the platform's app-details settings action, and the package URI
        // selects this app's page.
        val detailsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        detailsIntent.data = Uri.parse(String.format(PACKAGE_SCHEMA_FORMAT, pmcApplication.packageName))
        // NEW_TASK is required because the launch comes from the application context; NO_HISTORY
        // and EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the recents
        // list.
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        pmcApplication.startActivity(detailsIntent)
    }

    override fun showNotificationSettingsScreen(channelId: String) {
        // The platform's channel settings action needs both the app package and the channel id
        // extras to open the right channel page.
        val detailsIntent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
        detailsIntent.putExtra("android.provider.extra.APP_PACKAGE", pmcApplication.packageName)
        detailsIntent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        detailsIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        pmcApplication.startActivity(detailsIntent)
    }

    /**
     * If Home is already in front, the deeplink is handled in place with no new launch; otherwise
     * Home is relaunched on a cleared task with the deeplink as its action.
     */
    override fun showPLOSHelpMenu() {
        val activity = pmcApplication.currentForegroundActivity
        if (activity is HomeActivity) {
            (activity as HomeActivity).handleDeeplink("deeplink_plos_help_menu")
        } else {
            toActivityWithClearStack(HomeActivity::class.java, action = "deeplink_plos_help_menu")
        }
    }

    /**
     * In the foreground, the current activity's own class is relaunched with SINGLE_TOP, so an
     * instance already on top gets the ConnectionResult through onNewIntent instead of being
     * duplicated; in the background the user is prompted with a notification instead.
     */
    override fun startGoogleApiConnectionResolution(connectionResult: ConnectionResult) {
        logV("Start GoogleApi connection resolution")

        if (pmcApplication.isApplicationForegrounded) {
            pmcApplication.currentForegroundActivity?.let {
                it.startActivity(Intent(it, pmcApplication.currentForegroundActivity!!.javaClass).apply {
                    putExtra("connection_result", connectionResult)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
            }
        } else {
            val message = pmcApplication.resources.getString(R.string.resolve_google_connection)
            notificationsUtil.sendLaunchActivityNotification(GOOGLE_CLIENT_RESOLUTION_NOTIFICATION_ID, message, true)
        }
    }

    /**
     * Clearing the stack always lands on Home as the root of a new task.
     */
    override fun clearStack() {
        showWaypointScreen(true)
    }

    /**
     * Core launcher used by most routes. When the app is in the foreground and no caller is given,
     * it launches from the foreground activity, for example "from=DashboardActivity". When the app
     * is in the background it launches from the application, adds NEW_TASK as Android requires for
     * non-activity contexts, and logs "from=background". The caller's flags are ORed in, and
     * extras and action are optional.
     */
    private fun toActivity(
            clazz: Class<out Any>,
            flags: Int = NO_FLAGS,
            extras: Bundle? = null,
            fromActivity: Activity? = null,
            requestCode: Int? = null,
            action: String? = null
    ) {
        val activity: Context
        var flagsLocal = flags
        var fromActivityLocal = fromActivity
        var source = "background"

        //if no activity is passed, use current foreground activity
        if (fromActivityLocal == null && pmcApplication.isApplicationForegrounded)
            fromActivityLocal = pmcApplication.currentForegroundActivity

        if (fromActivityLocal != null) {
            activity = fromActivityLocal
            source = fromActivityLocal.javaClass.simpleName
        } else {
            activity = pmcApplication
            flagsLocal = flagsLocal or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // A remote log is written for every launch, for example "toActivity
        // from=DashboardActivity, to=EarningsActivity".
        logRemote(String.format("toActivity from=%s, to=%s", source, clazz.simpleName))

        val intent = Intent(activity, clazz)
        intent.flags = intent.flags or flagsLocal
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (action != null) {
            intent.action = action
        }

        // results can only be delivered when launching from an activity
        if (fromActivityLocal == null || requestCode == null) {
            activity.startActivity(intent)
        } else {
            // The result comes back to this activity's onActivityResult under requestCode, and it
            // is the same activity that performed the launch.
            fromActivityLocal.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * CLEAR_TASK takes effect only together with NEW_TASK: every activity in the target task is
     * finished and clazz becomes its root. Unlike toActivity, this launcher has no request code
     * and no caller parameter.
     */
    private fun toActivityWithClearStack(clazz: Class<out Any>, extras: Bundle? = null, action: String? = null) {
        val activity: Context

        //use current foreground activity. If no activity is, use application
        activity = if (pmcApplication.isApplicationForegrounded) {
            pmcApplication.currentForegroundActivity as Context
        } else {
            pmcApplication
        }

        Log.d(clazz.simpleName, "Clearing stack and navigating to: " + clazz.simpleName)

        val intent = Intent(activity, clazz)
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        if (action != null) {
            intent.action = action
        }

        if (extras != null) {
            intent.putExtras(extras)
        }

        activity.startActivity(intent)
    }

    /**
     * Same task replacement as toActivityWithClearStack, but an explicit context wins over the
     * foreground activity, and the animation override comes after the launch.
     */
    private fun toActivityWithClearStackAndAnimation(
        clazz: Class<out Any>,
        extras: Bundle?,
        enterAnimation: Int,
        exitAnimation: Int,
        context: Context? = null
    ) {
         val activity: Context? = context ?: if (pmcApplication.isApplicationForegrounded) {
             pmcApplication.currentForegroundActivity
         } else {
             pmcApplication
         }

        Log.d(clazz.simpleName, "Clearing stack and navigating to: " + clazz.simpleName)

        val intent = Intent(activity, clazz)
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        if (extras != null) {
            intent.putExtras(extras)
        }

        activity!!.startActivity(intent)

        // The override is applied to whatever activity is in the foreground after the launch call,
        // not to the context passed in.
        pmcApplication.currentForegroundActivity?.overridePendingTransition(enterAnimation, exitAnimation)
    }

    /**
     * Navigates up to the parent activity declared for [activity], recreating the parent task
     * stack when the up navigation requires it.
     *
     * @param activity the activity
     */
    override fun toThisActivityWithParentTask(activity: Activity) {
        // The parent intent comes from the parent activity declared for this activity.
        val upIntent = NavUtils.getParentActivityIntent(activity)!!
        // Recreating is needed when this activity runs in a task without its parent, for example
        // after a launch from outside the app; TaskStackBuilder then builds a synthetic back stack
        // from the declared parent chain.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent)) {
            TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities()
        } else {
            // Otherwise the existing parent in this task is brought forward and the activities
            // above it are finished.
            NavUtils.navigateUpTo(activity, upIntent)
        }
    }

    /**
     * Skips the launch when the foreground activity's class already equals clazz, so the same
     * screen is not stacked again.
     */
    override fun toActivityWithParentTask(clazz: Class<out Any>) {

        val activity: Context = if (pmcApplication.isApplicationForegrounded) {
            pmcApplication.currentForegroundActivity!!
        } else {
            pmcApplication
        }

        if (activity.javaClass == clazz) {
            Log.d(TAG, String.format("Target class %s is already displayed", clazz))
            return
        }

        val intent = Intent(pmcApplication, clazz)
        // The intent is built on the application context; TaskStackBuilder prepends clazz's
        // declared parents and starts them as a fresh task, with clazz on top.
        TaskStackBuilder.create(pmcApplication)
                .addNextIntentWithParentStack(intent)
                .startActivities()
    }

    /**
     * Shares ReceiptListActivity with showReceiptListScreen; only the extra "new receipt" set to
     * true distinguishes the add flow from plain listing.
     */
    override fun showAddReceiptScreen(deliveryUuid: String, requestCode: Int?, fromActivity: Activity?) {
        toActivity(
                ReceiptListActivity::class.java,
                extras = bundleOf(
                        "delivery_uuid" to deliveryUuid,
                        "new receipt" to true
                ),
                fromActivity = fromActivity,
                requestCode = requestCode
        )
    }

    /**
     * The image URL is the only extra, and the screen is never opened for a result.
     */
    override fun showImageViewerScreen(imageUrl: String) {
        toActivity(
                ImageActivity::class.java,
                extras = bundleOf("image_activity_url" to imageUrl)
        )
    }

    override fun showReceiptListScreen(deliveryUuid: String, requestCode: Int?, fromActivity: Activity?) {
        toActivity(
                ReceiptListActivity::class.java,
                extras = bundleOf(
                        "delivery_uuid" to deliveryUuid
                ),
                fromActivity = fromActivity,
                requestCode = requestCode
        )
    }

    /**
     * The presenter packs the incentive, the initial tab and the analytics source, so the details
     * activity decodes them through the same helper.
     */
    override fun showIncentiveDetailsScreen(incentive: FleetApiIncentives.Incentive, tab: IncentiveDetailsPresenter.IncentiveTab,
                                            source: Particule.IncentiveEvent.DetailsViewedProperties.Source) {
        toActivity(
                IncentiveDetailsActivity::class.java,
                extras = IncentiveDetailsPresenter.createIncentiveDetailsBundle(incentive, tab, source)
        )
    }

    /**
     * Reuses the details bundle factory with only the incentive, so the achieved screen reads the
     * same incentive format as the details screen.
     */
    override fun showIncentiveAchievedScreen(incentive: FleetApiIncentives.Incentive) {
        toActivity(
                IncentiveAchievedActivity::class.java,
                extras = IncentiveDetailsPresenter.createIncentiveDetailsBundle(incentive)
        )
    }

    /**
     * Waypoint, delivery id, line item and count are packed together by the form presenter, which
     * defines the keys the form activity reads.
     */
    override fun showReplaceItemsFormScreen(
        waypoint: Fleet.Waypoint,
        deliveryUuid: String,
        lineItem: Fleet.LineItem,
        count: Int
    ) {
        toActivity(
                FleetFiveReplaceItemsFormActivity::class.java,
                extras = FleetFiveReplaceItemsFormPresenter.createBundle(waypoint, deliveryUuid, lineItem, count)
        )
    }
}
