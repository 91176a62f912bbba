/*
 * Tears down the signed-in session whenever a logout request is emitted, then opens the sign-up
 * screen on a fresh task. The constructor subscribes to the request stream. Each request runs
 * logout on the main-thread scheduler and then calls the handler that came with the request.
 * Logout acts only while the account reports a logged-in user. In that case it cancels REST calls,
 * clears credentials, preferences and files on disk, stops services and geofencing, removes
 * WebView cookies, and rebuilds the user component.
 */
package com.jalnolin.android.courier.onboarding.login

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.CookieManager
import com.jalnolin.android.courier.ExperimentDao
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.events.EventProcessor
import com.jalnolin.android.courier.gcm.GcmUtil
import com.jalnolin.android.courier.home.MarketDao
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.manager.CourierGeofenceManager
import com.jalnolin.android.courier.model.DropoffPicture
import com.jalnolin.android.courier.model.LocalReceipt
import com.jalnolin.android.courier.model.Signature
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.retrofit.GoogleRestClient
import com.jalnolin.android.courier.retrofit.RestClient
import com.jalnolin.android.courier.service.EventService
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.PMMediaPlayer
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import rx.Scheduler

/**
 * Takes every store and service that holds per-user state so that one logout can reach them all;
 * nothing is cleared until a request arrives on userSubjectUtil.
 */
@UserScope
class LoginSessionUtil constructor(private val gcmUtil: GcmUtil,
            private val waypointSharedPreferences: PMCWaypointSharedPreferences,
            private val accountDao: AccountDao,
            private val waypointDao: WaypointDao,
            private val sharedPreference: PMCSharedPreferences,
            private val systemDao: SystemDao,
            private val heartbeatServiceWrapper: HeartbeatServiceWrapper,
            private val restClient: RestClient,
            private val googleRestClient: GoogleRestClient,
            private val application: PMCApplication,
            private val pmMediaPlayer: PMMediaPlayer,
            private val courierGeofenceManager: CourierGeofenceManager,
            private val marketDao: MarketDao,
            private val experimentDao: ExperimentDao,
            private val eventProcessor: EventProcessor,
            @MainThreadScheduler private val mainThreadScheduler: Scheduler,
            private val userSubjectUtil: UserSubjectUtil,
            private val fenceEventSharedPreferences: FenceEventSharedPreferences,
            private val incentivesSharedPreferences: IncentivesSharedPreferences) {

    init {
        // Subscribing in init means requests are handled as soon as the instance exists, with no
        // separate start call.
        subscribeToLogoutRequests()
    }

    @SuppressLint("RxLeakedSubscription", "RxSubscribeOnError")
    private fun subscribeToLogoutRequests() {
        // Each emitted value is a callback, and work for every request is moved onto
        // mainThreadScheduler before logout runs.
        userSubjectUtil.logoutRequestObservable
                .observeOn(mainThreadScheduler)
                .subscribe { logoutHandler ->
                    logout()

                    // The handler runs only after logout returns, and it also runs when no user
                    // was logged in and nothing was cleared.
                    logoutHandler()
                }
    }

    private fun logout() {
        val isLoggedIn = accountDao.isLoggedin()
        logRemote(String.format("logout: isLoggedIn=%b", isLoggedIn))
        // When isLoggedin is false, the call only writes the remote log line and skips all
        // teardown.
        if (isLoggedIn) {
            // Pending requests on both clients are cancelled before any stored session data is
            // touched.
            restClient.cancelRequests()
            googleRestClient.cancelRequests()
            accountDao.logoutRequest()
            performLogoutActions()
            // Listeners are notified only after tokens, account status and event data are cleared
            // in performLogoutActions.
            userSubjectUtil.notifyUserLogout()
            marketDao.stopMarketAndZoneRequests()
            systemDao.stopNetworkStatusSubscription()
            waypointSharedPreferences.clearPreferences()
            fenceEventSharedPreferences.clearPreferences()
            incentivesSharedPreferences.clearIncentives()
            EventService.stopService(application)
            logRemote("logout: Rebuilding user component")
            // The user component is rebuilt after services are stopped and preferences cleared;
            // experimentDao is told of the logout after the rebuild.
            application.rebuildUserComponentOnMainThread()
            experimentDao.onUserLogout()
            logD("Starting login activity on new/clear task")
            // Redirect to the Sign Up flow after a logout.
            val intent = Intent(application, SignUpActivity::class.java)
            // NEW_TASK is required because startActivity is called on the application context
            // rather than an activity; CLEAR_TASK drops the existing back stack so the previous
            // screens cannot be returned to.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            application.startActivity(intent)
        }
    }

    /**
     * Clears per-user data held in preferences, account and event stores, and files on disk, then
     * stops the heartbeat, media player and geofence monitoring.
     */
    private fun performLogoutActions() {
        waypointDao.updateAnalyticIdentity(null)
        sharedPreference.clearEmailAndApiKey()
        sharedPreference.clearJwtAuthToken()
        sharedPreference.clearLastEventInfo()
        sharedPreference.clearVirtualTourState()
        sharedPreference.clearActivationStatusProperties()
        sharedPreference.clearEnableBubbleNotification()
        // Setting null discards any phone number entered during SMS verification.
        sharedPreference.setSmsVerificationEnteredPhoneNumber(null)
        accountDao.clearAccountStatus()
        accountDao.clearPayoutInfo()
        eventProcessor.clearEventData()
        gcmUtil.setServerReceivedGcmRegToken(null)
        heartbeatServiceWrapper.stopHeartbeatService()
        LocalReceipt.deleteReceiptsFromDisk(application.applicationContext)
        Signature.deleteSignaturesFromDisk(application.applicationContext)
        DropoffPicture.deleteDropoffPicturesFromDisk(application.applicationContext)
        pmMediaPlayer.releaseMediaPlayer()
        courierGeofenceManager.stopGeofenceMonitoring()
        // Clear WebView cookies
        val cookieManager = CookieManager.getInstance()
        // removeAllCookies runs asynchronously and reports to no callback here; flush then writes
        // the cookie store's current state to persistent storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
