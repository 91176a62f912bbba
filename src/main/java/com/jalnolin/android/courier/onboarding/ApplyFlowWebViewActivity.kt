/*
 * Opens the signup page of the fleet dashboard web view with no footer, passing any stored
 * incoming referral code as the "referral" query parameter. While resumed, each account status
 * change asks the router to navigate to the next screen. An inactive local status also triggers a
 * fresh status request.
 */
package com.jalnolin.android.courier.onboarding

import com.jalnolin.android.courier.CountryAwareFleetDashboardWebViewActivity
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

class ApplyFlowWebViewActivity : CountryAwareFleetDashboardWebViewActivity() {

    companion object {
        private const val REFERRAL_QUERY_KEY = "referral"
    }

    /**
     * Both must be assigned before onResume runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountDao: AccountDao
    lateinit var router: Router

    override fun path(): String {
        return "signup"
    }

    override fun noFooter(): Boolean {
        return true
    }

    override fun extraQueryParameters(): HashMap<String, String> {
        val queryParams = hashMapOf<String, String>()
        val referralCode = sharedPreferences.incomingReferralCode
        // With no referral code, the returned map is empty.
        if (referralCode != null) {
            queryParams.put(REFERRAL_QUERY_KEY, referralCode)
        }
        return queryParams
    }

    override fun onResume() {
        super.onResume()
        subscribeToAccountStatusUpdates()

        // Subscribing before fetching lets a change caused by this fetch reach the handler; a null
        // local status skips the fetch.
        val accountStatus = accountDao.accountStatusLocal
        if (accountStatus?.accountState == AccountStatus.AccountState.INACTIVE) {
            accountDao.fetchAccountStatus()
        }
    }

    private fun subscribeToAccountStatusUpdates() {
        val accountStatusUpdates = userSubjectUtil.accountStatusChangedObservable
                .observeOn(mainScheduler)
        val subscription = accountStatusUpdates.errorlessSubscribe {
            router.navigateToNextScreen(navigator, this)
        }
        pauseSubscription.add(subscription)
    }
}
