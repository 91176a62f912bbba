/*
 * Drives the courier account dashboard screen: on each resume it fills the view from cached
 * account, courier and payout data, then keeps it current from incentive and payout-info streams.
 * The flow runs through the lifecycle hooks. onCreate sets static fields. onResume registers the
 * news-feed listener and subscribes into resumeSubscription. onPause tears these down again. Click
 * handlers either navigate or run the instant-deposit flow: cashout dialog, confirmation, deposit
 * request, then either success or a server error dialog. The card-entry screen can re-enter this
 * flow through onActivityResult.
 */
package com.jalnolin.android.courier.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.appboy.events.FeedUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.FleetApiTraceIdProvider
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.ExperimentInstantDepositsKillSwitch
import com.jalnolin.android.courier.experiments.ExperimentWeeklySummaryV1
import com.jalnolin.android.courier.incentives.IncentivesListPresenter
import com.jalnolin.android.courier.instantpay.ext.instantPayDepositDetail
import com.jalnolin.android.courier.instantpay.ext.instantPayFeeCurrencyString
import com.jalnolin.android.courier.instantpay.ext.instantPayMinimumRequiredCurrencyString
import com.jalnolin.android.courier.instantpay.ext.instantPayTotalDepositCurrencyString
import com.jalnolin.android.courier.instantpay.ext.payoutBalanceCurrencyString
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.PayoutInfo
import com.jalnolin.android.courier.model.getBankAccount
import com.jalnolin.android.courier.model.getDebitCard
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.isFleetful
import com.jalnolin.android.courier.waypoint.ext.isInstantPayCapable
import com.jalnolin.android.courier.waypoint.ext.shouldShowFleetStore
import com.jalnolin.android.courier.waypoint.model.active
import com.jalnolin.android.courier.waypoint.model.upcoming

import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.protobuf.StatusProto

import java.util.Locale

import messages.fleet.CurrencyOuterClass.Currency
import messages.fleet.FleetApiIncentives
import messages.fleet.PayoutBalanceOuterClass.DepositPayoutBalanceError
import messages.fleet.PayoutMethodOuterClass.PayoutMethod.DebitCard

import rx.Scheduler
import rx.subscriptions.CompositeSubscription

/**
 * Activity-scoped presenter; all view updates are delivered on mainScheduler, and the two
 * subscription containers split work that must stop on pause from work that may outlive it.
 */
@ActivityScope
class DashboardPresenter(
        private val dashboardScreen: DashboardScreen,
        activity: Activity,
        private val navigator: Navigator,
        val materialDialog: MaterialAlertDialog,
        private val accountDao: AccountDao,
        private val waypointDao: WaypointDao,
        private val userSubjectUtil: UserSubjectUtil,
        private val sharedPreferences: PMCSharedPreferences,
        private val incentivesSharedPreferences: IncentivesSharedPreferences,
        @param:MainThreadScheduler private val mainScheduler: Scheduler,
        private val particule: Particule,
        private val mParticle: PMCMParticle,
        private val courierStatusPresenter: CourierStatusPresenter,
        private val traceIdProvider: FleetApiTraceIdProvider,
        private val experimentInstantDepositsKillSwitch: ExperimentInstantDepositsKillSwitch,
        private val experimentWeeklySummaryV1: ExperimentWeeklySummaryV1
) : BaseActivityPresenter(dashboardScreen) {
    /**
     * Stored separately from the constructor argument so dialogs, string lookups and external
     * intents can use it after construction.
     */
    private val activity: Activity = activity

    /**
     * Holds only the deposit request started by onInstantPayCashoutClick; it is cleared in
     * onDestroy rather than onPause, so leaving the screen briefly does not cancel a deposit in
     * flight.
     */
    private val subscription = CompositeSubscription()

    /**
     * Collects every subscription made during onResume; onPause clears it so the next resume can
     * add fresh ones without stacking duplicates.
     */
    private val resumeSubscription = CompositeSubscription()

    /**
     * Last lists handed to the view, kept so an incentive emission that yields the same top
     * entries does not redraw the section.
     */
    private var lowVisibilityIncentives: List<FleetApiIncentives.Incentive> = emptyList()
    private var highVisibilityIncentives: List<FleetApiIncentives.Incentive> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)

        setupInternalToolButton()
        // A missing stored email is shown as an empty string instead of failing.
        dashboardScreen.setAccountEmail(sharedPreferences.email ?: "")

        dashboardScreen.setVersionName()
        // The status presenter is driven in lockstep: create, resume, pause and destroy are
        // forwarded from the matching hooks here.
        courierStatusPresenter.create()
    }

    override fun onResume() {
        super.onResume()

        courierStatusPresenter.resume()

        // Registered here and unregistered in onPause, so the badge listener is active only while
        // the screen is in the foreground.
        mParticle.registerFeedSubscriber(appboyFeedSubscriber)
        mParticle.refreshAppboyNewsfeedsFromCache()
        particule.logAccountViewViewed()
        dashboardScreen.updateProfileImageUri(accountDao.readAccountStatus()?.getProfileImageUri())
        dashboardScreen.displayReferral(accountDao.cachedCourierReferralCode, courierActive())

        // The comparison with true treats a missing courier or delegate as "hide the store".
        dashboardScreen.displayFleetStore(waypointDao.courier?.delegate?.shouldShowFleetStore() == true)
        // Both the experiment and an explicit non-fleetful courier are required; with no courier,
        // null == false is false, so the summary stays hidden.
        dashboardScreen.displayWeeklySummary(
                experimentWeeklySummaryV1.shouldRevealNewExperience()
                        && waypointDao.courier?.delegate?.isFleetful == false
        )

        // Draws the cached payout state at once; setupInstantPayUpdates later replaces it with
        // fresh data.
        updateInstantPay(accountDao.readPayoutInfo())

        fetchUnseenUpcomingIncentivesCount()

        resumeSubscription.add(
                userSubjectUtil.incentiveObservable
                        .observeOn(mainScheduler)
                        .errorlessSubscribe { incentives ->

                            val active = incentives.active()

                            // Keeps at most INCENTIVES_MAX_VISIBLE high-visibility active
                            // incentives; for example, five HIGH entries show only the first three
                            // in stream order.
                            active
                                    .filter { it.visibility == FleetApiIncentives.Incentive.Visibility.HIGH }
                                    .take(INCENTIVES_MAX_VISIBLE)
                                    .apply {
                                        // List equality compares contents, so an emission with the
                                        // same three incentives leaves the view untouched.
                                        if (this != highVisibilityIncentives) {
                                            dashboardScreen.displayHighVisibilityIncentives(this)
                                            highVisibilityIncentives = this

                                        }
                                    }
                            active
                                    .filter { it.visibility == FleetApiIncentives.Incentive.Visibility.LOW }
                                    .take(INCENTIVES_MAX_VISIBLE).apply {
                                        if (this != lowVisibilityIncentives) {
                                            dashboardScreen.displayLowVisibilityIncentives(this)
                                            lowVisibilityIncentives = this
                                        }
                                    }

                            // The promotions section depends on any active incentive, whatever its
                            // visibility, so low-visibility-only data still shows it.
                            dashboardScreen.setupPromotions(active.isNotEmpty())
                        }
        )

        setupInstantPayUpdates()
    }

    /**
     * Does nothing when instant pay is disabled, leaving the earlier updateInstantPay call as the
     * only render.
     */
    private fun setupInstantPayUpdates() {
        if (isInstantPayEnabled()) {
            // The observer is attached before fetchPayoutInfo is started, so a result delivered
            // through this stream after the fetch has a listener.
            resumeSubscription.add(
                    userSubjectUtil.payoutInfoChangedObservable
                            .observeOn(mainScheduler)
                            .errorlessSubscribe { payoutInfo ->
                                updateInstantPay(payoutInfo)
                            }
            )
            accountDao.fetchPayoutInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        courierStatusPresenter.pause()
        mParticle.unregisterAppboyFeedSubscriber(appboyFeedSubscriber)
        // clear() unsubscribes the incentive, unseen-count and payout streams but keeps the
        // container usable for the next onResume.
        resumeSubscription.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        courierStatusPresenter.destroy()
        // clear() unsubscribes the cashout flow; what onResume added was cleared in onPause.
        subscription.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a successful return from the card-entry screen started with this request code
            // resumes cashout; cancels and other requests end here.
            requestCode != INSTANT_PAY_DEBIT_CARD_ENTRY_REQUEST_CODE || resultCode != Activity.RESULT_OK -> return
        // Debit card entry finished, continue the cashout flow
            else -> showCashoutDialog(shouldShowDebitCardEntryIfNeeded = false)
        }
    }

    /**
     * trigger may be called on any thread; the update is posted to the main scheduler before it
     * touches the view.
     */
    private val appboyFeedSubscriber = object : IEventSubscriber<FeedUpdatedEvent> {
        override fun trigger(event: FeedUpdatedEvent) {
            mainScheduler.createWorker().schedule {
                dashboardScreen.updateNewsroomBadgeCount(event.unreadCardCount)
            }
        }
    }

    /**
     * Always hides the internal tool button; nothing in the shown code turns it on.
     */
    fun setupInternalToolButton() {
        dashboardScreen.showInternalToolButton(false)
    }

    fun onNewsroomClicked() {
        particule.logDashboardNewsroomButtonTapped()
    }

    fun onEarningsHelpClicked() {
        navigator.showFleetSupport("lists/203280448-category-Earnings")
    }

    fun onEarningsDetailsClicked() {
        navigator.showEarningsScreen()
    }

    fun onStatementsClicked() {
        navigator.showFleetDashboardDepositsScreen()
    }

    fun onPromotionsHelpClicked() {
        particule.logDashboardIncentiveHelpButtonTapped()
        navigator.showUrlInWebView("https://support.example/fleet/articles/228603028-article-How-do-bonuses-and-incentives-work", false)
    }

    fun onFleetStoreClicked() {
        particule.logDashboardFleetStoreButtonTapped()
        navigator.showUrlInWebView("https://store.example", false)
    }

    fun onTipsAndTricksClicked() {
        particule.logDashboardInAppEducationTapped()
        navigator.showVirtualTourListScreen()
    }

    fun onWeeklySummaryClicked() {
        particule.logDashboardWeeklySummaryButtonTapped()
        navigator.showFleetDashboardWeeklySummaryScreen()
    }

    fun onInviteFriendsClicked() {
        navigator.showShareReferralScreen()
    }

    /**
     * Starts card entry without a request code, so returning from it does not reach the cashout
     * branch in onActivityResult.
     */
    fun onInstantPayNotSetupActionClicked() {
        particule.logInstantDepositsSetupButtonTapped()
        navigator.showInstantPayDebitCardEntryScreen(
                dashboardScreen.activity,
                navigationOrigin = INSTANT_PAY_DASHBOARD_NAVIGATION_ORIGIN
        )
    }

    fun onInstantPayActionClicked() {
        particule.logDashboardInstantDepositButtonTapped()
        // Passing true lets a courier with no debit card be sent to card entry first.
        showCashoutDialog(shouldShowDebitCardEntryIfNeeded = true)
    }

    fun onUpcomingPromotionsClicked() {
        particule.logDashboardUpcomingIncentivesTapped()
        navigator.showPromotionsListScreen(IncentivesListPresenter.IncentivesListType.UPCOMING)
    }

    fun onExpiredPromotionsClicked() {
        particule.logDashboardExpiredIncentivesTapped()
        navigator.showPromotionsListScreen(IncentivesListPresenter.IncentivesListType.EXPIRED)
    }

    /**
     * Checks run in order: feature enabled, debit card present, deposit detail present, minimum
     * balance met, fee string available. Only when all of them pass is the confirmation sheet
     * shown.
     */
    private fun showCashoutDialog(shouldShowDebitCardEntryIfNeeded: Boolean) {
        if (!isInstantPayEnabled()) return

        val payoutInfo = accountDao.readPayoutInfo()
        val debitCard = payoutInfo?.payoutMethods?.getDebitCard()

        // With no card, the dashboard path opens card entry with a request code. The return path
        // from onActivityResult passes false, so a courier who still has no card is not sent back
        // into entry in a loop.
        if (debitCard == null) {
            // Only navigate to the debit card entry screen if they are making the selection on the
            // dashboard
            if (shouldShowDebitCardEntryIfNeeded) {
                navigator.showInstantPayDebitCardEntryScreen(
                        dashboardScreen.activity,
                        INSTANT_PAY_DEBIT_CARD_ENTRY_REQUEST_CODE,
                        INSTANT_PAY_DASHBOARD_NAVIGATION_ORIGIN
                )
            }
            return
        }

        // The non-null assertion holds because a non-null debitCard could only be read from a
        // non-null payoutInfo.
        val payoutBalance = payoutInfo!!.payoutBalance
        val depositDetail = payoutBalance.instantPayDepositDetail
        // A card without deposit details means instant pay cannot run; the error is shown and the
        // section is redrawn as unavailable, with the certified flag true since a card exists.
        if (depositDetail == null) {
            dashboardScreen.showDialogForAnyException(IllegalStateException("Instant pay not available"))
            dashboardScreen.displayInstantPay(null, null, true)
            return
        }

        // Compared in cents; for example, a minimum of 500 against a balance of 320 shows the
        // minimum-balance dialog instead of the confirmation.
        if (depositDetail.getMinimumBalanceRequiredInCents() > payoutBalance.getPayoutBalanceInCents()) {
            showInstantPayMinimumRequiredBalanceAlertDialog(payoutBalance.instantPayMinimumRequiredCurrencyString(waypointDao.courier))
            return
        }

        val payoutBalanceString = payoutBalance.payoutBalanceCurrencyString(waypointDao.courier)
        // If no fee string can be formed, the method returns silently and no confirmation appears.
        val feeCurrencyString = payoutBalance.instantPayFeeCurrencyString(waypointDao.courier) ?: return
        val totalDepositString = payoutBalance.instantPayTotalDepositCurrencyString(waypointDao.courier)

        particule.logInstantDepositsConfirmationSheetViewed()
        dashboardScreen.displayInstantPayCashoutConfirmation(payoutBalanceString, feeCurrencyString, totalDepositString, debitCard.cardProviderFromDebitCard())
    }

    /**
     * Re-checks the feature gate, because the kill switch may have changed since the confirmation
     * sheet opened.
     */
    fun onInstantPayCashoutClick() {
        if (!isInstantPayEnabled()) return
        particule.logInstantDepositsCashoutButtonTapped()
        dashboardScreen.showInstantPayCashoutLoading()

        subscription.add(accountDao.depositPayoutBalanceObservable()
                .observeOn(mainScheduler)
                .subscribe({ payoutBalance ->
                    particule.logInstantDepositsCashoutSucceeded(traceIdProvider.traceId)
                    val payoutBalanceString = payoutBalance.payoutBalanceCurrencyString(waypointDao.courier)
                    dashboardScreen.displayInstantPayCashoutSuccess(payoutBalanceString)
                }) { e ->
                    val exception = (e as? StatusException)?.status ?: (e as? StatusRuntimeException)?.status
                    particule.logInstantDepositsCashoutFailed(exception?.code?.value()?.toString(), exception?.description
                            ?: e.message, traceIdProvider.traceId)
                    dashboardScreen.hideInstantPayCashoutLoading()

                    // fromThrowable yields null when the error carries no rich status, and then
                    // detail is null too.
                    val status = StatusProto.fromThrowable(e)

                    // Only the first status detail is read, and it is unpacked as a
                    // DepositPayoutBalanceError.
                    val detail = status?.detailsList?.firstOrNull()
                            ?.unpack(DepositPayoutBalanceError::class.java)

                    // A null detail or an unlisted case falls to else, which shows the generic
                    // exception dialog.
                    when (detail?.errorOneofCase) {
                        DepositPayoutBalanceError.ErrorOneofCase.GENERIC_ERROR -> detail.genericError.let {
                            // A server error without a usable message falls back to the exception
                            // dialog; a blank button URL is passed on as null.
                            if (it.message.isNullOrBlank()) {
                                dashboardScreen.showDialogForAnyException(e)
                            } else {
                                showInstantPayGenericAlertDialog(
                                        it.title,
                                        it.message,
                                        it.buttonTitle,
                                        if (it.url.isNullOrBlank()) null else it.url
                                )
                            }
                        }
                        DepositPayoutBalanceError.ErrorOneofCase.MIN_BALANCE_REQUIREMENT_ERROR -> {
                            dashboardScreen.dismissInstantPayCashoutConfirmation()
                            // Re-reads the cached payout info to format the minimum; if it is
                            // missing, the dialog uses its default wording.
                            showInstantPayMinimumRequiredBalanceAlertDialog(accountDao.readPayoutInfo()?.payoutBalance?.instantPayMinimumRequiredCurrencyString(waypointDao.courier))
                        }
                        DepositPayoutBalanceError.ErrorOneofCase.UNSUPPORTED_DEPOSIT_TYPE_ERROR,
                        DepositPayoutBalanceError.ErrorOneofCase.COMPATIBLE_PAYOUT_METHOD_MISSING_ERROR -> {
                            val debitCard = accountDao.readPayoutInfo()?.payoutMethods?.getDebitCard()
                            showInstantPayCardIssueAlertDialog(debitCard)
                        }
                        else -> dashboardScreen.showDialogForAnyException(e)
                    }
                })
    }

    fun onInstantPayCashoutDoneClick() {
        dashboardScreen.dismissInstantPayCashoutConfirmation()
    }

    fun onAccountSettingClicked() {
        particule.logDashboardAccountViewButtonTapped()
        navigator.showAccountSettingsScreen(activity)
    }

    private fun courierActive(): Boolean {
        return accountDao.accountStatusLocal?.canCourierGoOnline() ?: false
    }

    /**
     * Elvis binds tighter than &&, so this reads as (capable ?: false) && !kill. A missing courier
     * or an active kill switch disables instant pay.
     */
    private fun isInstantPayEnabled() = waypointDao.courier?.delegate?.isInstantPayCapable
            ?: false && !experimentInstantDepositsKillSwitch.shouldKill()

    private fun updateInstantPay(payoutInfo: PayoutInfo?) {
        if (isInstantPayEnabled()) {
            // True when either a bank account or a debit card is on file, not only a bank account.
            val hasCertifiedBankAccount = payoutInfo?.payoutMethods?.getBankAccount() != null || null != payoutInfo?.payoutMethods?.getDebitCard()
            val debitCard = payoutInfo?.payoutMethods?.getDebitCard()
            when {
                // Without deposit details, the section is drawn with no amount and no fee.
                payoutInfo?.payoutBalance?.instantPayDepositDetail == null -> {
                    dashboardScreen.displayInstantPay(null, null, hasCertifiedBankAccount)
                }
                // USD and UNKNOWN balances are split into dollar and cent parts and shown with the
                // app's currency symbol; other currencies use the formatted balance string.
                payoutInfo?.payoutBalance?.currency == Currency.UNKNOWN ||
                        payoutInfo?.payoutBalance?.currency == Currency.USD -> {
                    val fee = payoutInfo?.payoutBalance?.instantPayFeeCurrencyString(waypointDao.courier)
                    val centAmount = payoutInfo?.payoutBalance?.payoutBalanceInCents ?: 0
                    // Integer division and remainder on cents. For example, 1234 gives "12" and
                    // "34", and 1205 gives "12" and "05" after the padding below. A zero balance
                    // gives "0" with an empty cent part.
                    val dollars = centAmount / 100
                    val dollarString = dollars.toString()
                    val cents = centAmount % 100
                    val centString = if (centAmount == 0L) ""
                    else "${if (cents < 10) "0" else ""}$cents"
                    dashboardScreen.displayInstantPay(
                            dollarString,
                            fee,
                            hasCertifiedBankAccount,
                            debitCard.cardProviderFromDebitCard(),
                            activity.getString(R.string.currencysymbol),
                            centString
                    )
                }
                else -> {
                    val fee = payoutInfo?.payoutBalance?.instantPayFeeCurrencyString(waypointDao.courier)
                    val availableAmount = payoutInfo?.payoutBalance?.payoutBalanceCurrencyString(waypointDao.courier)
                    dashboardScreen.displayInstantPay(availableAmount, fee, hasCertifiedBankAccount, debitCard.cardProviderFromDebitCard())
                }
            }
        } else {
            // When disabled, the view is told there is no amount, no fee and no certified account.
            dashboardScreen.displayInstantPay(null, null, false)
        }
    }


    /**
     * With no formatted amount, the message without a figure is used.
     */
    private fun showInstantPayMinimumRequiredBalanceAlertDialog(formattedAmount: String?) =
            dashboardScreen.run {
                showCashoutError(
                        context.getString(R.string.instant_pay_card_cash_out_minimum_title),
                        formattedAmount?.let { context.getString(R.string.instant_pay_card_cash_out_minimum_message, it) }
                                ?: context.getString(R.string.instant_pay_card_cash_out_minimum_message_default),
                        context.getString(R.string.okay)
                )
            }

    @SuppressLint("StringFormatInvalid")
    private fun showInstantPayCardIssueAlertDialog(debitCard: DebitCard?) = dashboardScreen.run {
        showCashoutError(
                context.getString(R.string.instant_pay_cashout_payout_method_issue_title),
                context.getString(R.string.instant_pay_cashout_payout_method_issue_message),
                context.getString(R.string.instant_pay_cashout_payout_method_issue_action)
        ) {
            navigator.showInstantPayDebitCardEntryScreen(activity, INSTANT_PAY_DEBIT_CARD_ENTRY_REQUEST_CODE, INSTANT_PAY_DASHBOARD_NAVIGATION_ORIGIN)
        }
    }

    private fun showInstantPayGenericAlertDialog(title: String?, message: String, buttonTitle: String?, buttonUrl: String?) {
        // Runs when the error dialog's button is tapped. A null URL does nothing, and a blank one
        // is only logged. A URL containing the dashboard host opens in the in-app web view; any
        // other URL goes to an external ACTION_VIEW intent.
        fun actionForButtonUrl(buttonUrl: String?) {
            buttonUrl?.let {
                if (it.isBlank()) {
                    logRemoteNonFatal(IllegalStateException("Blank url for instant pay error"))
                } else {
                    val intent = when {
                        it.contains(sharedPreferences.getFleetDashboardHost()) -> {
                            navigator.showUrlInWebView(it, true)
                            // Returns from actionForButtonUrl, so startActivity below is skipped
                            // for dashboard URLs.
                            return
                        }
                        else ->
                            Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    }

                    try {
                        // If no app can handle the URL, a short generic-error toast is shown and
                        // the failure is logged with the URL, so the app does not crash.
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        ToastUtil.safeMakeText(activity, R.string.generic_error, Toast.LENGTH_SHORT)?.show()
                        logRemoteNonFatal("Potential bad url from server for deposit balance error button: $it", e)
                        Unit
                    }
                }
            }
        }

        // A null title becomes an empty string, and a blank button title becomes the standard
        // "okay" label.
        dashboardScreen.showCashoutError(
                title ?: "",
                message,
                if (buttonTitle.isNullOrBlank()) dashboardScreen.context.getString(R.string.okay) else buttonTitle
        ) {
            actionForButtonUrl(buttonUrl)
        }
    }

    private fun showAlertDialog(message: String, buttonText: String, buttonListener: (Int) -> Unit) {
        materialDialog
                .setBodyText(message)
                .setButton1(buttonText, buttonListener)
                .setCancelable(true)
                .show()
    }

    /**
     * Uppercasing with Locale.ROOT keeps the match stable under any device locale; "visa" or
     * "Visa" maps to VISA. Any other issuer, or a null card, gives null.
     */
    private fun DebitCard?.cardProviderFromDebitCard() = when (this?.cardIssuerName?.toUpperCase(Locale.ROOT)) {
        "VISA" -> DashboardScreen.CardProvider.VISA
        "MASTERCARD" -> DashboardScreen.CardProvider.MASTERCARD
        else -> null
    }

    /**
     * Adds to resumeSubscription, so this stream is also dropped on pause and rebuilt on resume.
     */
    private fun fetchUnseenUpcomingIncentivesCount() {
        resumeSubscription.add(
                userSubjectUtil.incentiveObservable
                        .observeOn(mainScheduler)
                        .subscribe({ incentives ->

                            val unseenUpcomingIncentivesCount = incentives
                                    .upcoming()
                                    .filter { incentive ->
                                        incentivesSharedPreferences.getSeenUpcomingIncentiveUUIDs()
                                                .find { it == incentive.uuid } == null
                                    }
                                    .size

                            dashboardScreen.updateUpcomingIncentivesCount(incentives.active().isNotEmpty(), unseenUpcomingIncentivesCount)

                        }, {
                            // On a stream error, the indicator is reset to no active incentives
                            // and a zero count, instead of keeping stale numbers.
                            dashboardScreen.updateUpcomingIncentivesCount(false, 0)
                        })
        )
    }

    companion object {
        /**
         * Caps each visibility group in onResume at three incentives.
         */
        private const val INCENTIVES_MAX_VISIBLE = 3
        /**
         * Shared by both card-entry launches and checked in onActivityResult to tell their results
         * apart.
         */
        private const val INSTANT_PAY_DEBIT_CARD_ENTRY_REQUEST_CODE = 1001

        /**
         * Passed as the navigation origin for every card-entry launch from this presenter.
         */
        private const val INSTANT_PAY_DASHBOARD_NAVIGATION_ORIGIN = "onboarding"
    }
}
