/*
 * Runs the sign-in side of authentication on top of AuthPresenter, supplying sign-in specific
 * hooks for error text, analytics and failure handling. When the view is resumed while an account
 * is already logged in with a stored status, the presenter goes straight to handleAccountActive.
 * Otherwise it logs a screen view. A login request first fetches the last fresh location, then
 * calls accountDao.login with the stored GCM token. It then moves to the main thread and asks for
 * account status to choose the next screen. Failures reach the inherited onNetworkError, and
 * authFailed records them and flags both fields when the server reports the request as
 * unauthorized.
 */
package com.jalnolin.android.courier.onboarding.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.deeplink.DeepLinkController
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.onboarding.AuthPresenter
import com.jalnolin.android.courier.onboarding.Router
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.BlockerManager
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper
import com.jalnolin.android.courier.utils.LocationUtil
import com.jalnolin.android.courier.utils.PMCLocationProvider
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog

import messages.fleet.Signup

import rx.Observable
import rx.Scheduler

/**
 * Only screen and sharedPreferences are kept as properties here; every other dependency is handed
 * straight to AuthPresenter, whose members (accountDao, mParticle, navigator, mainScheduler) this
 * class uses.
 */
@ActivityScope
class LoginPresenter(override val screen: LoginScreen, private val sharedPreferences: PMCSharedPreferences,
                     accountDao: AccountDao, navigator: Navigator, googlePlayServiceUtilWrapper: GooglePlayServiceUtilWrapper,
                     @MainThreadScheduler mainScheduler: Scheduler, networkErrorHandler: NetworkErrorHandler,
                     materialAlertDialog: MaterialAlertDialog, userSubjectUtil: UserSubjectUtil,
                     mParticle: PMCMParticle, particule: Particule, deepLinkController: DeepLinkController,
                     activity: Activity, application: PMCApplication,
                     smsVerifier: AdaptableSmsVerifier, legacySmsVerifier: LegacyManualSmsVerifier,
                     router: Router, locationUtil: LocationUtil,
                     blockerManager: BlockerManager, pmcLocationProvider: PMCLocationProvider) : AuthPresenter(screen, accountDao, navigator, googlePlayServiceUtilWrapper,
        mainScheduler, networkErrorHandler, materialAlertDialog, userSubjectUtil, mParticle,
        particule, deepLinkController, activity, application, smsVerifier, legacySmsVerifier,
        router, locationUtil, blockerManager, pmcLocationProvider, sharedPreferences) {

    override fun getEmptyPasswordErrorId(): Int = R.string.login_error_empty_password

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        // Set after the base onCreate so that the SIGN_IN namespace is the one left in place.
        setNamespace(AuthPresenter.LoggingNamespace.SIGN_IN)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // A logged-in account with a stored status skips the form entirely, and the early return
        // also skips the screen-viewed event. A logged-in account whose stored status is null
        // falls through and sees the form like a new user.
        if (accountDao.isLoggedin()) {
            // We are somehow in this activity after previously having been logged in and we don't
            // think we need to be forced to logout.  Continue with the stored account status.

            val accountStatusLocal = accountDao.accountStatusLocal
            if (accountStatusLocal != null) {
                handleAccountActive(accountStatusLocal, false)
                return
            }
            // If accountStatusLocal is null, the flow will proceed and prompt the user to login again.
        }
        // Otherwise, proceed
        mParticle.logSignInScreenViewed()
    }

    override fun startAuth(email: String, password: String) {
        login(email, password)
    }

    override fun logAuthSubmittedEvent(fromEditorAction: Boolean) {
        // True only for the keyboard Go path; the activity's login button passes false.
        if (fromEditorAction) {
            mParticle.logSignInFormSubmitted()
        } else {
            mParticle.logSignInButtonTapped()
        }
    }

    override fun authFailed(message: String?, type: String?, unauthorized: Boolean) {
        // Every failure is logged, with the message and type when a message exists. Only
        // unauthorized failures mark the email and password fields.
        if (message != null) {
            mParticle.logSignInFailed(message, type)
        } else {
            mParticle.logSignInFailed()
        }
        if (unauthorized) {
            showEmailAndPasswordError()
        }
    }

    override fun extractNetworkErrorFromHttpException(throwable: Throwable): AuthPresenter.NetworkError? {
        // Always null, so sign-in never turns an HTTP exception into an AuthPresenter.NetworkError
        // here.
        return null
    }

    override fun openApplicationFlow(formResponse: Signup.ApplicationFormResponse) {
        navigator.showSignUpScreen(true, formResponse)
    }

    fun onForgotPasswordClick() {
        mParticle.logSignInForgotPasswordTapped()
        screen.startForgotPasswordActivity()
    }

    private fun login(email: String, password: String) {
        mParticle.logSignInStarted()
        screen.showLoadingView()
        // A failed location lookup becomes a null location, so login still goes ahead without one.
        // The filter drops the result once the activity is no longer valid, so no navigation
        // happens on a dead screen. The success path then runs on mainScheduler because it touches
        // the UI.
        val subscription = lastFreshLocation()
                .onErrorResumeNext { Observable.just(null) }
                .flatMap { location -> accountDao.login(email, password, sharedPreferences.latestGcmRegToken, location) }
                .filter { courierApiKey -> isActivityValid }
                .observeOn(mainScheduler)
                .subscribe({ unused ->
                    mParticle.logSignInCompleted()
                    getAccountStatusAndGoToNextScreen()
                }, onNetworkError)

        // Kept in the presenter's shared subscription collection rather than dropped, so the
        // request stays tied to that collection.
        this.subscription.add(subscription)
    }

}
