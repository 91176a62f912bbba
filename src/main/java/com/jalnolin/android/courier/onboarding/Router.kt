/*
 * Decides where a user goes next in sign-up from the login flag, cached account status, cached
 * courier and application form response. navigateToNextScreen opens that screen through the
 * Navigator. getNextSignUpScreen only names the sign-up step as an enum. Both read the DAOs on
 * each call, and in each when the first true branch wins.
 */
package com.jalnolin.android.courier.onboarding

import android.app.Activity

import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.model.accountstatus.Message
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.waypoint.ext.hasNativeSignupEnabled

import messages.fleet.Signup

/**
 * Routes actions to perform per screen based on current state of sign up flow in the app
 */
@UserScope
class Router(
    val accountDao: AccountDao,
    val waypointDao: WaypointDao,
    val pmcSharedPreferences: PMCSharedPreferences
) {

    /**
     * The default reads the stored form when the caller passes nothing; LaunchActivity passes it
     * explicitly.
     */
    fun navigateToNextScreen(
        navigator: Navigator,
        currentActivity: Activity,
        applicationFormResponse: Signup.ApplicationFormResponse? = accountDao.readApplicationFormResponse()
    ) {
        val isLoggedIn = accountDao.isLoggedin()
        val account = accountDao.accountStatusLocal
        val courier = waypointDao.courier
        val messageType = account?.message?.type
        // Order matters: a logged-out user gets sign-up whatever the account state, and an active
        // account needing SMS goes to login before any sign-up checks.
        when {
            //SignUp
            !isLoggedIn -> {
                navigator.showSignUpScreen(true)
            }

            //Verify Number
            account != null && account.accountState == AccountStatus.AccountState.ACTIVE && account.isSmsVerificationRequired == true -> {
                navigator.showLoginScreen(true)
            }

            // This branch runs only for inactive accounts with a cached courier and form; if any
            // of these is null, the user falls through to the waypoint screen.
            courier != null
                && account != null
                && applicationFormResponse != null
                && account.accountState == AccountStatus.AccountState.INACTIVE -> {
                // There is no else. With native sign-up off and the current activity already
                // ApplyFlowWebViewActivity, nothing is opened.
                when {
                    courier.delegate.hasNativeSignupEnabled()
                        && applicationFormResponse.hasIncompleteSteps -> {
                        navigator.showSignUpScreen(false, applicationFormResponse, currentActivity)
                    }

                    courier.delegate.hasNativeSignupEnabled() &&
                        messageType == Message.Type.IMAGE_REJECTED -> {
                        navigator.showSelfieCaptureScreenAsBlocker()
                    }

                    courier.delegate.hasNativeSignupEnabled() &&
                        messageType == Message.Type.CARD_NOT_LINKED -> {
                        navigator.showPrepaidCardEntryScreen(true)
                    }

                    courier.delegate.hasNativeSignupEnabled() -> {
                        navigator.showActivationChecklist()
                    }

                    currentActivity !is ApplyFlowWebViewActivity -> {
                        navigator.showWebActivationChecklist()
                    }
                }
            }

            else -> {
                navigator.showWaypointScreen(true)
            }
        }
    }

    /**
     * Each value names one target of getNextSignUpScreen; WEB_CHECKLIST is also the fallback when
     * data is missing.
     */
    enum class SignUpScreen {
        SMS_VERIFICATION,
        FORM,
        SELFIE,
        PREPAID_CARD,
        CHECKLIST,
        WEB_CHECKLIST
    }

    /**
     * It does not check login or account state. The SMS step comes first and is skipped when
     * isByPassRegistration is set, so incomplete steps then give FORM.
     */
    fun getNextSignUpScreen(applicationFormResponse: Signup.ApplicationFormResponse): SignUpScreen {
        val courier = waypointDao.courier
        val account = accountDao.accountStatusLocal

        // A missing courier, a missing account or native sign-up being off all give WEB_CHECKLIST
        // before any message type is read.
        if (courier == null || account == null || !courier.delegate.hasNativeSignupEnabled()) {
            return SignUpScreen.WEB_CHECKLIST
        }

        val messageType = account.message?.type
        return when {
            account.isSmsVerificationRequired
                && !pmcSharedPreferences.isByPassRegistration -> {
                SignUpScreen.SMS_VERIFICATION
            }

            applicationFormResponse.hasIncompleteSteps -> {
                SignUpScreen.FORM
            }

            messageType == Message.Type.IMAGE_REJECTED -> {
                SignUpScreen.SELFIE
            }

            messageType == Message.Type.CARD_NOT_LINKED -> {
                SignUpScreen.PREPAID_CARD
            }

            else -> {
                SignUpScreen.CHECKLIST
            }
        }
    }
}
