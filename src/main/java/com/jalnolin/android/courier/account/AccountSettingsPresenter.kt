/*
 * Drives the account settings screen: it keeps the header name, the prepaid-card badge and the
 * payout badge in step with the stored courier, account status and payout info, sends each tap to
 * analytics and then to a navigator screen or a sheet, and signs out by first going offline. The
 * refresh runs once on resume and then on every emission of three update streams, all observed on
 * the main scheduler and dropped on pause. The go-offline request is kept until destroy. Sign-out
 * goes ahead only when the returned courier is off duty.
 */
package com.jalnolin.android.courier.account

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle

import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.model.accountstatus.Card
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao
import com.jalnolin.android.courier.model.getBankAccount
import com.jalnolin.android.courier.model.getDebitCard
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics
import com.jalnolin.android.courier.onboarding.signup.getParticulePrepaidCardStatus
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.isInstantPayCapable
import com.jalnolin.android.courier.waypoint.ext.nonEmptyOrNull
import com.jalnolin.android.courier.waypoint.ext.shouldHidePrepaidCardSetting
import com.trello.rxlifecycle.android.ActivityEvent

import messages.fleet.PayoutMethodOuterClass

import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class AccountSettingsPresenter(
    private val accountSettingsScreen: AccountSettingsScreen,
    private val accountDao: AccountDao,
    private val waypointDao: WaypointDao,
    private val capabilitiesDao: CapabilitiesDao,
    private val navigator: Navigator,
    private val particule: Particule,
    private val userSubjectUtil: UserSubjectUtil,
    private val networkErrorHandler: NetworkErrorHandler,
    private val heartbeatServiceWrapper: HeartbeatServiceWrapper,
    @MainThreadScheduler private val mainScheduler: Scheduler,
    private val util: Util,
    private val activity: Activity
) : BaseActivityPresenter(accountSettingsScreen) {
    companion object {
        /**
         * Passed as the navigation origin when opening payout screens from this page.
         */
        private const val ACCOUNT_SETTINGS_NAVIGATION_ORIGIN = "settings"
        /**
         * Analytics origin label logged whenever the bank account form is opened from here.
         */
        private const val ACCOUNT_SETTINGS_ADD_BANK_ACCOUNT_NAVIGATION_ORIGIN = "action sheet"
    }

    /**
     * Holds the three update subscriptions opened in onResume; clear() in onPause unsubscribes
     * them but leaves the composite usable, so the next onResume can add fresh ones.
     */
    private val pauseCompositeSubscription = CompositeSubscription()
    /**
     * Set by logout and released in onDestroy, so a pending go-offline request does not outlive
     * the activity.
     */
    private var goOfflineSubscription: Subscription? = null

    /**
     * Status label sent with every prepaid-card analytics event; it falls back to the ACTIVE
     * string when no account status is stored or the helper yields null.
     */
    val cardStatus: String
        get() = accountDao.readAccountStatus()?.getParticulePrepaidCardStatus() ?: SignUpAnalytics.PrepaidCardStatus.ACTIVE.toString()

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)

        val courier = waypointDao.courier
        // The "!= false" check hides the row when the courier, its delegate or the helper result
        // is null; only an explicit false keeps it, matching the "== false" check in the refresh.
        if (courier?.delegate?.shouldHidePrepaidCardSetting() != false) {
            accountSettingsScreen.hidePrepaidCard()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes from cached data at once, so the screen is filled before any stream emits.
        courierOrAccountStatusOrPayoutInfoUpdated()

        pauseCompositeSubscription.add(waypointDao
            .courierUpdates
            .observeOn(mainScheduler)
            .errorlessSubscribe { courierOrAccountStatusOrPayoutInfoUpdated() })

        pauseCompositeSubscription.add(userSubjectUtil.accountStatusChangedObservable
            .observeOn(mainScheduler)
            .errorlessSubscribe { courierOrAccountStatusOrPayoutInfoUpdated() })

        pauseCompositeSubscription.add(userSubjectUtil.payoutInfoChangedObservable
            .observeOn(mainScheduler)
            .errorlessSubscribe { courierOrAccountStatusOrPayoutInfoUpdated() })

        // The fetch starts only after the subscriptions above are registered.
        accountDao.fetchAccountStatusAndApplication()
    }

    override fun onPause() {
        super.onPause()
        pauseCompositeSubscription.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels a go-offline call still in flight; the call is also bound to the DESTROY event
        // inside logout.
        goOfflineSubscription?.unsubscribe()
        goOfflineSubscription = null
    }

    fun onPrepaidCardClicked() {
        particule.logAccountViewPrepaidCardListItemTapped(cardStatus)
        accountSettingsScreen.showPrepaidCardOptions()
    }

    fun onActivatePrepaidCardClicked() {
        particule.logAccountViewPrepaidCardItemTapped(cardStatus)
        navigator.showPrepaidCardEntryScreen()
    }

    fun onActivateNewCardClicked() {
        particule.logPrepaidCardsActivateSheetItemTapped(cardStatus)
        navigator.showPrepaidCardEntryScreen()
    }

    fun onOrderReplacementClicked() {
        particule.logPrepaidCardsOrderReplacementSheetItemTapped(cardStatus)
        try {
            val replacementCard = accountDao.readAccountStatus()?.card
            val replacementUrl = replacementCard?.replacementUrl?.takeIf { it.startsWith("http") }
                ?: when (replacementCard?.vendor) {
                    "stripe" -> "${PMCSharedPreferences.SHOPIFY_BASE_URL}/cart/14559700385905:1"
                    else -> "${PMCSharedPreferences.SHOPIFY_BASE_URL}/cart/42047072902:1"
                }

            util.startWebIntent(replacementUrl, activity)
        } catch (e: ActivityNotFoundException) {
            // Reached when no app can handle the web intent; the dialog is skipped if the activity
            // is no longer valid.
            if (isActivityValid) {
                showMaterialDialog(resourceUtil.noWebBrowserError)
            }
        }
    }

    fun onPrepaidCardOptionsCancelClick() {
        particule.logPrepaidCardsCloseSheetItemTapped(cardStatus)
        accountSettingsScreen.hidePrepaidCardOptions()
    }

    fun onBankAccountClicked() {
        particule.logAccountViewBankAccountButtonTapped()
        // Instant-pay couriers get the list of payout methods; everyone else goes straight to the
        // bank account form, which is logged first.
        if (isInstantPayEnabled) {
            navigator.showPayoutMethodListScreen(ACCOUNT_SETTINGS_NAVIGATION_ORIGIN)
        } else {
            particule.logBankingAddBankAccountViewed(ACCOUNT_SETTINGS_ADD_BANK_ACCOUNT_NAVIGATION_ORIGIN)
            navigator.showFleetDashboardBankAccountScreen()
        }
    }

    fun onAddBankAccountClicked() {
        if (isInstantPayEnabled) {
            // Blank short texts are passed as null through nonEmptyOrNull; missing payout info
            // also gives null for both.
            val payoutMethodRequirementsCopy = accountDao.readPayoutInfo()?.payoutMethodsCopy
            accountSettingsScreen.showBankAccountOptions(
                payoutMethodRequirementsCopy?.debitCardShortText?.nonEmptyOrNull(),
                payoutMethodRequirementsCopy?.bankAccountShortText?.nonEmptyOrNull())
        } else {
            particule.logBankingAddBankAccountViewed(ACCOUNT_SETTINGS_ADD_BANK_ACCOUNT_NAVIGATION_ORIGIN)
            navigator.showFleetDashboardBankAccountScreen()
        }
    }

    fun onAddBankAccountDebitCardOptionClicked() {
        navigator.showInstantPayDebitCardEntryScreen(
            navigationOrigin = ACCOUNT_SETTINGS_NAVIGATION_ORIGIN)
    }

    fun onAddBankAccountRoutingNumberOptionClicked() {
        particule.logBankingAddBankAccountViewed(ACCOUNT_SETTINGS_ADD_BANK_ACCOUNT_NAVIGATION_ORIGIN)
        navigator.showFleetDashboardBankAccountScreen()
    }

    fun onPreferencesClicked() {
        particule.logAccountViewPreferencesButtonTapped()
        navigator.showPreferencesScreen()
    }

    fun onVehicleSelectionClicked() {
        particule.logAccountViewSetVehicleButtonTapped()
        // If either value is missing, an error dialog is shown. Capabilities are re-fetched only
        // when they are the missing part; a missing vehicle only shows the dialog.
        if (capabilitiesDao.readCapabilities() == null || waypointDao.vehicle == null) {
            logD("Vehicle selected: Capabilities or courier is null")
            showMaterialDialog(resourceUtil.genericNetworkError)
            if (capabilitiesDao.readCapabilities() == null) {
                capabilitiesDao.fetchCapabilities()
            }
        } else {
            // Clears the first-time-flow flag before the selection screen opens.
            accountDao.setFirstTimeFlow(false)
            navigator.showVehicleSelectionScreen()
        }
    }

    fun onHelpCenterClicked() {
        particule.logAccountViewHelpCenterButtonTapped()
        navigator.showFleetSupport()
    }

    fun onSignOutClicked() {
        particule.logAccountViewSignOutButtonTapped()
        accountSettingsScreen.showSignOutDialog()
    }

    fun logout() {
        // Hidden again in doOnTerminate, which runs on both success and error.
        accountSettingsScreen.showLoadingView()
        goOfflineSubscription = waypointDao
            .goOffline()
            .observeOn(mainScheduler)
            .compose(getBindUntilEvent(ActivityEvent.DESTROY))
            .doOnTerminate { accountSettingsScreen.hideLoadingView() }
            .subscribe(
                { courier ->
                    if (courier.isOffDuty) {
                        // The heartbeat is stopped before logout is requested; a courier who is
                        // not off duty stays signed in and sees the has-work error.
                        heartbeatServiceWrapper.stopHeartbeatService()
                        userSubjectUtil.requestUserLogout()
                    } else {
                        showMaterialDialog(resourceUtil.errorLogoutHasWork)
                    }
                },
                object : OnNetworkError(networkErrorHandler) {
                    override fun onHttpException(throwable: Throwable) {
                        // Shows the message that the shared network error handler derives from the
                        // HTTP failure.
                        showMaterialDialog(mNetworkErrorHandler.handleError(throwable).message ?: throw NullPointerException())
                    }
                })
    }

    /**
     * False when there is no courier or no delegate.
     */
    private val isInstantPayEnabled: Boolean
    get() = waypointDao.courier?.delegate?.isInstantPayCapable ?: false

    /**
     * Performs required actions whenever any of the following
     * changes take place:
     *
     * 1) Courier Info
     * 2) Account Status
     * 3) Payout Info
     */
    private fun courierOrAccountStatusOrPayoutInfoUpdated() {
        val courier = waypointDao.courier
        // The header reads "First Last", or just "First" when lastName is null; it is left
        // unchanged when firstName is null. For example, firstName "Ana" with lastName null gives
        // "Ana".
        courier?.firstName?.let { accountSettingsScreen.updateHeaderText("$it${courier.lastName?.let { lastName -> " $lastName" } ?: ""}") }
        if (courier?.delegate?.shouldHidePrepaidCardSetting() == false) {
            val card = accountDao.readAccountStatus()?.card
            val cardActive = card?.isActive ?: false
            val cardStatus = card?.status
            val prepaidCardNotification: AccountSettingsScreen.AccountSettingsItemNotification
            // An active card with status INACTIVE, BLOCKED or CLOSED gets SMALL, and an active
            // card with any other status gets NONE. No card, an inactive card or a null status all
            // get LARGE.
            prepaidCardNotification = if (cardActive && cardStatus != null) {
                if (cardStatus == Card.Status.INACTIVE
                    || cardStatus == Card.Status.BLOCKED
                    || cardStatus == Card.Status.CLOSED) {
                    AccountSettingsScreen.AccountSettingsItemNotification.SMALL
                } else {
                    AccountSettingsScreen.AccountSettingsItemNotification.NONE
                }
            } else {
                AccountSettingsScreen.AccountSettingsItemNotification.LARGE
            }
            accountSettingsScreen.showPrepaidCardNotification(prepaidCardNotification)
        }
        val payoutInfo = accountDao.readPayoutInfo()
        val payoutMethods = payoutInfo?.payoutMethods
        val bankAccount = payoutMethods?.getBankAccount()
        val debitCard = payoutMethods?.getDebitCard()
        // LARGE when neither payout method exists; SMALL when the bank account is INVALID or the
        // debit card is EXPIRED; otherwise NONE. For example, a valid bank account plus an expired
        // debit card gives SMALL.
        if (bankAccount == null && debitCard == null) {
            accountSettingsScreen.showBankAccountNotification(AccountSettingsScreen.AccountSettingsItemNotification.LARGE)
        } else {
            if (bankAccount?.status == PayoutMethodOuterClass.PayoutMethod.BankAccount.Status.INVALID ||
                debitCard?.status == PayoutMethodOuterClass.PayoutMethod.DebitCard.Status.EXPIRED) {
                accountSettingsScreen.showBankAccountNotification(AccountSettingsScreen.AccountSettingsItemNotification.SMALL)
            } else {
                accountSettingsScreen.showBankAccountNotification(AccountSettingsScreen.AccountSettingsItemNotification.NONE)
            }
        }
    }

    /**
     * Every dialog here is an untitled alert with a single OK button, provided by the base
     * presenter.
     */
    private fun showMaterialDialog(message: String) {
        showAlertDialogOKButtonNoTitle(message)
    }
}
