/*
 * Base presenter for email-and-password sign-in screens: it checks the typed credentials, hands
 * valid ones to the subclass's startAuth, and routes the outcome. Failed HTTP calls go to
 * onNetworkError, which reports through authFailed and, on a 400 that carries a phone number, runs
 * SMS device registration and then retries sign-in once. After a successful sign-in,
 * getAccountStatusAndGoToNextScreen sends inactive accounts to the next sign-up step and active
 * ones through optional SMS verification to the home screen. All Rx work is held in one
 * CompositeSubscription, which is released in onDestroy.
 */
package com.jalnolin.android.courier.onboarding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle

import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.deeplink.DeepLinkController
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier
import com.jalnolin.android.courier.sms.SmsVerificationDelegate
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.BlockerManager
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper
import com.jalnolin.android.courier.utils.LocationUtil
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.PMCLocationProvider
import com.jalnolin.android.courier.utils.ReverseGeocodingException
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.webservice.WSErrorResponse
import com.tbruyelle.rxpermissions.RxPermissions

import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.NoSuchElementException
import java.util.concurrent.TimeoutException

import messages.fleet.Signup

import rx.Observable
import rx.Scheduler
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/**
 * Subclasses supply the real auth call, failure handling, the empty-password message and their own
 * HTTP error parsing; this class supplies validation, routing and SMS verification.
 */
abstract class AuthPresenter protected constructor(
        open val screen: AuthScreen,
        protected val accountDao: AccountDao,
        protected val navigator: Navigator,
        protected val googlePlayServiceUtilWrapper: GooglePlayServiceUtilWrapper,
        @param:MainThreadScheduler
        protected val mainScheduler: Scheduler,
        val networkErrorHandler: NetworkErrorHandler,
        val materialDialog: MaterialAlertDialog,
        protected val userSubjectUtil: UserSubjectUtil,
        protected val mParticle: PMCMParticle,
        protected val particule: Particule,
        protected var deepLinkController: DeepLinkController,
        val activity: Activity,
        protected val application: PMCApplication,
        private val smsVerifier: AdaptableSmsVerifier, internal val legacySmsVerifier: LegacyManualSmsVerifier,
        val router: Router,
        protected val locationUtil: LocationUtil,
        protected val blockerManager: BlockerManager,
        protected val pmcLocationProvider: PMCLocationProvider,
        private val sharedPreferences: PMCSharedPreferences)
    : BaseActivityPresenter(screen) {

    /**
     * Holds either a message/type pair or a WSErrorResponse, plus the HTTP status; each secondary
     * constructor leaves the other half null.
     */
    class NetworkError(val message: String?, val type: String?, val wsErrorResponse: WSErrorResponse?, val statusCode: Int) {

        constructor(message: String?, type: String?, statusCode: Int) : this(message, type, null, statusCode)

        constructor(wsErrorResponse: WSErrorResponse?, statusCode: Int) : this(null, null, wsErrorResponse, statusCode)
    }

    /**
     * Replaced after each unsubscribe because an unsubscribed CompositeSubscription in RxJava 1
     * unsubscribes anything added to it later.
     */
    protected var subscription: CompositeSubscription = CompositeSubscription()
    /**
     * Limits the automatic retry after SMS device registration to one per login attempt;
     * onLoginClick resets it.
     */
    internal var autoSignInAttempted: Boolean = false
    private var mParticleNamespace: LoggingNamespace = LoggingNamespace.NONE

    /**
     * Default failure handler for auth requests; subclasses may assign another, since only the
     * setter is protected.
     */
    var onNetworkError: OnNetworkError = object: OnNetworkError(networkErrorHandler) {
        override fun onHttpException(throwable: Throwable) {
            screen.hideLoadingView()
            // A subclass-parsed error takes precedence; a null result falls back to the generic
            // handler's parsing.
            val networkError = extractNetworkErrorFromHttpException(throwable)
            val errorResponse: WSErrorResponse?
            val type: String?
            val messageText: String?
            val statusCode: Int
            if (networkError == null) {
                errorResponse = networkErrorHandler.getErrorResponse(throwable)
                // If the body does not validate, message and type stay null, so authFailed
                // receives only the status.
                if (networkErrorHandler.validateErrorResponse(errorResponse)) {
                    messageText = errorResponse?.error?.message
                    type = errorResponse?.error?.type
                } else {
                    messageText = null
                    type = null
                }
                if (throwable.cause is SocketTimeoutException) {
                    logRemoteNonFatal("Network timeout exception", throwable)
                }
                statusCode = networkErrorHandler.getStatusCode(throwable)
            } else {
                messageText = networkError.message
                type = networkError.type
                errorResponse = networkError.wsErrorResponse
                statusCode = networkError.statusCode
            }

            // Runs for every HTTP failure before the status branch; the unauthorized flag is true
            // only for 401.
            authFailed(messageText, type, statusCode == HttpURLConnection.HTTP_UNAUTHORIZED)

            when (statusCode) {
                // A bad request may carry the phone number needed for SMS device registration
                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    val phoneNumber = networkErrorHandler.getPhoneNumberIfRegistrationIsRequired(errorResponse)
                    // A 400 with no phone number only logs an analytics event, so no error dialog
                    // appears in that case.
                    if (phoneNumber == null || phoneNumber.isEmpty()) {
                        particule.logSmsRegistrationMissingDeviceRegistrationPhoneNumber()
                        return
                    }

                    // The activity must be a BaseFleetActivity, otherwise this cast throws.
                    legacySmsVerifier.startVerification(activity as BaseFleetActivity, object: AuthPresenterSmsVerificationDelegate() {
                        public override fun getServiceSmsPhoneNumber(): String? {
                            return phoneNumber
                        }

                        override fun verificationCompleted(success: Boolean, message: String) {
                            // Example: a first 400 leads to SMS success, so sign-in is retried
                            // with the current fields; if that retry hits a 400 again, the next
                            // SMS success only shows the message, because the flag is already set.
                            if (success && !autoSignInAttempted) {
                                autoSignInAttempted = true
                                startAuth(screen.getEmail(), screen.getPasswordText())
                            } else {
                                showSimpleOkayDialog(message)
                            }
                        }
                    })
                }

                // A 401 gets no dialog here; authFailed has already received unauthorized = true.
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                }

                else -> showError(errorResponse)
            }
        }
    }
        protected set

    @SuppressLint("RxSubscribeOnError")
    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        googlePlayServiceUtilWrapper.checkPlayServices(activity)
    }

    override fun onResume() {
        super.onResume()
        // Registration runs only when Play services is available, at least one activity is counted
        // and the activity is not being recreated for a configuration change, so a rotation does
        // not re-register.
        if (googlePlayServiceUtilWrapper.isGooglePlayServiceAvailable() && application.activityCount > 0 && !application.isActivityChangingConfigurations) {
            try {
                // An IllegalStateException from starting the service is logged remotely so that
                // onResume carries on.
                accountDao.startGcmRegIntentService()
            } catch (e: IllegalStateException) {
                logRemoteNonFatal(e)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.unsubscribe()
        // A fresh container lets the presenter subscribe again if it is reused.
        subscription = CompositeSubscription()
        screen.hideLoadingView()
    }

    protected fun setNamespace(namespace: LoggingNamespace) {
        mParticleNamespace = namespace
    }

    protected abstract fun logAuthSubmittedEvent(fromEditorAction: Boolean)

    protected abstract fun startAuth(email: String, password: String)

    protected abstract fun authFailed(message: String?, type: String?, unauthorized: Boolean)

    protected abstract fun getEmptyPasswordErrorId(): Int

    protected abstract fun openApplicationFlow(formResponse: Signup.ApplicationFormResponse)

    /**
     * The email must be non-empty and pass Util.isEmailValid; the password must be non-empty and
     * at least 6 characters, so "abc12" (length 5) gets the too-short error.
     */
    fun onLoginClick(fromEditorAction: Boolean) {
        logAuthSubmittedEvent(fromEditorAction)
        autoSignInAttempted = false
        var emailErrorId: Int? = null
        var passwordErrorId: Int? = null

        if (screen.getEmail().isEmpty()) {
            emailErrorId = R.string.error_empty_email
        } else if (!Util.isEmailValid(screen.getEmail())) {
            emailErrorId = R.string.error_invalid_email
        }

        if (screen.getPasswordText().isEmpty()) {
            passwordErrorId = getEmptyPasswordErrorId()
        } else if (screen.getPasswordText().length < 6) {
            passwordErrorId = R.string.error_password_too_short
        }

        // If Play services is unavailable, only the keyboard is hidden: no field errors are shown
        // and no auth starts.
        if (!googlePlayServiceUtilWrapper.checkPlayServices(activity)) {
            screen.hideKeyboard()
        } else if (emailErrorId == null && passwordErrorId == null) {
            screen.hideKeyboard()
            startAuth(screen.getEmail(), screen.getPasswordText())
        } else {
            if (emailErrorId != null) {
                screen.showEmailError(emailErrorId)
            }
            if (passwordErrorId != null) {
                screen.showPasswordError(passwordErrorId)
            }
        }
    }

    /**
     * The keyboard "Go" action does nothing while either field is empty; otherwise it behaves like
     * a login click marked as coming from the editor.
     */
    fun onPasswordEditorActionGo(email: String, password: String) {
        if (email.isEmpty() || password.isEmpty()) {
            return
        }
        onLoginClick(true)
    }

    fun showEmailAndPasswordError() {
        screen.showEmailError(R.string.login_error_invalid_email_or_password_invalid)
        screen.showPasswordError(R.string.login_error_invalid_email_or_password_invalid)
    }

    /**
     * Shows the server's message when the response validates, otherwise the generic network error
     * text.
     */
    fun showError(wsErrorResponse: WSErrorResponse? = null) {
        screen.hideLoadingView()
        if (networkErrorHandler.validateErrorResponse(wsErrorResponse)) {
            val message = wsErrorResponse?.error?.message
            materialDialog.showGenericErrorDialog(MessageContainer("", message))
        } else {
            materialDialog.showGenericErrorDialog(MessageContainer("", resourceUtil.genericNetworkError))
        }
    }

    /**
     * Routes an inactive account to the sign-up step the Router chooses; isPostAuthFlow = false
     * tells the SMS verifier to skip requesting a new SMS.
     */
    fun handleAccountInactive(applicationFormResponse: Signup.ApplicationFormResponse, isPostAuthFlow: Boolean = true) {
        val signUpScreen = router.getNextSignUpScreen(applicationFormResponse)
        // The loading view stays up for SMS verification, because the delegate hides it through
        // finishedLoading.
        if (signUpScreen != Router.SignUpScreen.SMS_VERIFICATION) {
            screen.hideLoadingView()
        }
        when (signUpScreen) {
            Router.SignUpScreen.FORM -> openApplicationFlow(applicationFormResponse)
            // These steps restart LaunchActivity instead of opening a screen directly.
            Router.SignUpScreen.PREPAID_CARD, Router.SignUpScreen.SELFIE -> openBlocker()
            Router.SignUpScreen.CHECKLIST -> navigator.showActivationChecklist()
            Router.SignUpScreen.WEB_CHECKLIST -> navigator.showWebActivationChecklist()
            Router.SignUpScreen.SMS_VERIFICATION -> {
                smsVerifier.startVerification(activity as BaseFleetActivity, object: AuthPresenterSmsVerificationDelegate() {
                    override fun verificationCompleted(success: Boolean, message: String) {
                        // Routing runs again after verification whatever the outcome, now as a
                        // non-post-auth flow; if the Router still returns SMS_VERIFICATION,
                        // verification starts again without a new SMS request.
                        handleAccountInactive(applicationFormResponse, false)
                        if (!success) {
                            showSimpleOkayDialog(message)
                        }
                    }

                    override fun shouldSkipSmsRequest(): Boolean {
                        return !isPostAuthFlow
                    }
                })
            }
        }
    }

    internal abstract fun extractNetworkErrorFromHttpException(throwable: Throwable): NetworkError?

    fun handleAccountActive(accountStatus: AccountStatus, isPostAuthFlow: Boolean = true) {
        // SMS verification is needed only when the account status asks for it and the bypass
        // preference is not set.
        if (accountStatus.isSmsVerificationRequired && !sharedPreferences.isByPassRegistration) {
            smsVerifier.startVerification(activity as BaseFleetActivity, object: AuthPresenterSmsVerificationDelegate() {
                override fun verificationCompleted(success: Boolean, message: String) {
                    if (success) {
                        navigateToHomeScreen()
                    } else {
                        showSimpleOkayDialog(message)
                    }
                }

                override fun shouldSkipSmsRequest(): Boolean {
                    return !isPostAuthFlow
                }
            })
        } else {
            navigateToHomeScreen()
        }
    }

    /**
     * Starts the agreement and payout fetches, opens the waypoint screen, then replays any deep
     * link held until after auth.
     */
    private fun navigateToHomeScreen() {
        accountDao.fetchAgreements()
        accountDao.fetchPayoutInfo()
        screen.startWaypointActivity()
        deepLinkController.handleAuthDelayedLink(activity)

    }

    /**
     * Fetches account status and application form, delivers them on the main scheduler and routes
     * by account state, where any state other than INACTIVE counts as active.
     */
    protected fun getAccountStatusAndGoToNextScreen() {
        subscription.add(accountDao.accountStatusAndApplicationObservable()
                .observeOn(mainScheduler)
                .subscribe(object: Action1<AccountDao.AccountInfo> {
                    override fun call(accountInfo: AccountDao.AccountInfo) {
                        val accountState = accountInfo.accountStatus.accountState
                        when (accountState) {
                            AccountStatus.AccountState.INACTIVE -> {
                                handleAccountInactive(accountInfo.applicationFormResponse)
                            }
                            else -> {
                                handleAccountActive(accountInfo.accountStatus)
                            }
                        }
                    }
                }, object: OnNetworkError(networkErrorHandler) {
                    // Any HTTP failure here requests a logout instead of showing an error.
                    override fun onHttpException(throwable: Throwable) {
                        userSubjectUtil.requestUserLogout()
                    }
                }))
    }

    private fun openBlocker() {
        val intent = Intent(activity, LaunchActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the current back stack, so LaunchActivity
        // becomes the only activity in the task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    enum class LoggingNamespace {
        SIGN_IN,
        SIGN_UP,
        NONE
    }

    protected fun showSimpleOkayDialog(message: String) {
        materialDialog.setBodyText(message)
        materialDialog.setButton1(resourceUtil.okayButton, null)
        materialDialog.show()
    }

    /**
     * Connects SMS verifier callbacks to this presenter: isActive follows isActivityValid, and the
     * loading callbacks show or hide the screen's loading view.
     */
    abstract inner class AuthPresenterSmsVerificationDelegate: SmsVerificationDelegate() {

        override fun isActive(): Boolean {
            return isActivityValid
        }

        override fun unableToStartSmsVerification() {
            // A failed start is only logged remotely, so the user sees no dialog for it.
            logRemoteNonFatal(IllegalStateException("Unable to start SMS verification"))
        }

        override fun noSmsCapability() {
            materialDialog
                    .setBodyText(resourceUtil.noTelephone)
                    .setButton1(resourceUtil.okayButton, null)
                    .show()
        }

        override fun startedLoading() {
            screen.showLoadingView()
        }

        override fun finishedLoading() {
            screen.hideLoadingView()
        }
    }

    fun initLocationProvider(rxPermissions: RxPermissions) {
        pmcLocationProvider.init(rxPermissions)
    }

    /**
     * Returns false and shows the location blocker with the given justification text when
     * LocationUtil reports a problem; otherwise returns true.
     */
    protected fun shouldHaveLocation(justificationMessageRes: Int): Boolean {
        val locationProblem = locationUtil.locationProblem
        if (locationProblem != null) {
            blockerManager.showLocationBlocker(locationProblem, justificationMessageRes)
            return false
        }
        return true
    }

    protected fun lastFreshLocation(): Observable<Location> {
        return pmcLocationProvider.lastFreshLocation()
    }

    protected fun handleLocationError(throwable: Throwable): Boolean {
        // Reverse geocoding, NoSuchElement, Timeout and IllegalState errors show the location
        // dialog and return true; any other error returns false and is left to the caller.
        if (throwable is ReverseGeocodingException || throwable is NoSuchElementException || throwable is TimeoutException || throwable is IllegalStateException) {
            showCouldntDetermineLocationErrorDialog()
            return true
        }
        return false
    }

    protected fun showCouldntDetermineLocationErrorDialog() {
        materialDialog.showGenericErrorDialog(resourceUtil.couldntDetermineLocation, activity)
    }
}
