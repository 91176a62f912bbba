/*
 * Reads the stored payout info from accountDao, renders the bank account and debit card rows on
 * the screen, and handles taps by showing detail dialogs, opening entry screens or removing the
 * debit card over the network. On resume it renders the cached info, subscribes to payout-info
 * change events to render again, and then asks accountDao to fetch fresh info. The change listener
 * and any in-flight removal share one CompositeSubscription that onPause clears, so each onResume
 * must be paired with an onPause.
 */
package com.jalnolin.android.courier.account

import android.annotation.SuppressLint
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.NavigationOriginPresenter
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.model.getBankAccount
import com.jalnolin.android.courier.model.getDebitCard
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.OnNetworkSuccessNoAction
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.nonEmptyOrNull
import io.grpc.protobuf.StatusProto
import messages.fleet.PayoutMethodOuterClass
import rx.Scheduler
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/** Displays currently available payout methods for a courier. Allows them to edit payout methods (bank card/debit card). */
class PayoutMethodListPresenter(
    private val screen: PayoutMethodListScreen,
    private val accountDao: AccountDao,
    private val navigator: Navigator,
    private val particule: Particule,
    private val userSubjectUtil: UserSubjectUtil,
    private val materialDialog: MaterialAlertDialog,
    @MainThreadScheduler private val mainScheduler: Scheduler
) : NavigationOriginPresenter(screen) {

    /**
     * clear() unsubscribes every held subscription but leaves the composite usable, so the next
     * onResume can add to it again.
     */
    private val pauseSubscription = CompositeSubscription()

    override fun onResume() {
        super.onResume()
        // Renders the cached info right away so the rows are filled before any fetch returns.
        updatePayoutMethods()
        // Updates are observed on the main scheduler because the handler writes to screen views.
        pauseSubscription.add(userSubjectUtil.payoutInfoChangedObservable.observeOn(mainScheduler)
            .errorlessSubscribe{
                // Update bank account and debit card details when something changes in payout info
                updatePayoutMethods()
            })
        // Fetch any pending payout info updates that have occurred on account
        accountDao.fetchPayoutInfo()
    }

    /** Bank account list row clicked. */
    fun onBankAccountClicked() {
        val bankAccountLongText = accountDao.readPayoutInfo()?.payoutMethodsCopy?.bankAccountLongText
        // Uses the default resource text when the long text is absent or nonEmptyOrNull yields
        // null.
        val bankAccountDetail = bankAccountLongText?.nonEmptyOrNull() ?: screen.context.getString(R.string.payout_method_add_bank_account_detail_default)
        showAlertDialogOKButtonNoTitle(bankAccountDetail)
    }

    /** Bank account replace clicked (change). */
    fun onBankAccountReplaceClicked() {
        // Replace and add log the same event with the same origin and open the same screen.
        particule.logBankingAddBankAccountViewed(PAYOUT_METHOD_LIST_NAVIGATION_ORIGIN)
        navigator.showFleetDashboardBankAccountScreen()
    }

    /** Bank account add clicked. */
    fun onBankAccountAddClicked() {
        particule.logBankingAddBankAccountViewed(PAYOUT_METHOD_LIST_NAVIGATION_ORIGIN)
        navigator.showFleetDashboardBankAccountScreen()
    }

    /** Debit card list row clicked. */
    fun onDebitCardClicked() {
        val debitCardLongText = accountDao.readPayoutInfo()?.payoutMethodsCopy?.debitCardLongText
        val debitCardDetail = debitCardLongText?.nonEmptyOrNull() ?: screen.context.getString(R.string.payout_method_add_debit_card_detail_default)
        showAlertDialogOKButtonNoTitle(debitCardDetail)
    }

    /** Debit card replace clicked (change). */
    fun onDebitCardReplaceClicked() {
        // Replace and add open the same entry screen with the same origin.
        navigator.showInstantPayDebitCardEntryScreen(navigationOrigin = PAYOUT_METHOD_LIST_NAVIGATION_ORIGIN)
    }

    /** Remove debit card clicked. */
    fun onDebitCardRemoveClicked() {
        materialDialog
            .setBodyText(R.string.payout_method_remove_debit_card_confirmation_message)
            .setButton1(R.string.payout_method_remove_action) {
                // Targets the first payout method that has a debit card. If none is found or its
                // uuid is null, no removal starts.
                val activeDebitPayoutMethod = accountDao.readPayoutInfo()?.payoutMethods?.firstOrNull { it.hasDebitCard() }
                activeDebitPayoutMethod?.uuid?.let { removeDebitCard(it) }
            }
            .setButton2(R.string.cancel) {
                materialDialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    private fun removeDebitCard(uuid: String) {
        // The loading view shown here is hidden by doOnTerminate once the call completes or fails.
        screen.showDebitCardLoadingView()
        // On error, the gRPC status is read from the throwable and its first detail is unpacked as
        // RemovePayoutMethodError. Only a GENERIC_ERROR case shows that error's dialog. A missing
        // status, an empty details list or any other case falls through to the generic exception
        // dialog.
        val removeDebitCardSubscription = accountDao.removePayoutMethodObservable(uuid)
            .observeOn(mainScheduler)
            .doOnTerminate { screen.hideDebitCardLoadingView() }
            .subscribe(
                OnNetworkSuccessNoAction(),
                Action1 { throwable: Throwable ->
                    StatusProto.fromThrowable(throwable)
                        ?.detailsList?.firstOrNull()
                        ?.unpack(PayoutMethodOuterClass.RemovePayoutMethodError::class.java)
                        ?.takeIf { it.errorOneofCase == PayoutMethodOuterClass.RemovePayoutMethodError.ErrorOneofCase.GENERIC_ERROR }
                        ?.genericError?.let {
                            screen.showDialogForGenericError(it)
                        } ?: run {
                        screen.showDialogForAnyException(throwable)
                    }
                }
            )
        // Stop any pending calls to presenter
        pauseSubscription.add(removeDebitCardSubscription)
    }

    /** Add debit card clicked. */
    fun onDebitCardAddClicked() {
        navigator.showInstantPayDebitCardEntryScreen(navigationOrigin = PAYOUT_METHOD_LIST_NAVIGATION_ORIGIN)
    }

    override fun onPause() {
        super.onPause()
        pauseSubscription.clear()
    }

    /**
     * Silences the lint format check on the getString calls below that take format arguments.
     */
    @SuppressLint("StringFormatInvalid")
    private fun updatePayoutMethods() {
        // Read the latest payout info and set payout method details in UI
        val payoutMethods = accountDao.readPayoutInfo()?.payoutMethods
        val bankAccount = payoutMethods?.getBankAccount()
        val debitCard = payoutMethods?.getDebitCard()

        val payoutMethodsCopy = accountDao.readPayoutInfo()?.payoutMethodsCopy

        // Set bank account UI.
        if (bankAccount != null) {
            // An INVALID bank account status turns on the row's notification flag.
            val hasNotification = bankAccount.status == PayoutMethodOuterClass.PayoutMethod.BankAccount.Status.INVALID
            val bankAccountType = screen.context.getString(R.string.payout_method_bank_account_type_default)
            // The shared format resource receives the default bank account type label and the last
            // four digits of the account.
            val bankAccountDetail = screen.context.getString(
                R.string.payout_method_description_format,
                bankAccountType,
                bankAccount.accountNumberLast4
            )
            screen.updateBankAccount(
                educationInfo = payoutMethodsCopy?.bankAccountLongText?.nonEmptyOrNull(),
                bankName = bankAccount.bankName,
                accountDetail = bankAccountDetail,
                hasNotification = hasNotification
            )
        } else {
            // With no bank account, only the education text is passed, so the other parameters
            // take the interface defaults (null and false) and clear the old name, detail and
            // notification.
            screen.updateBankAccount(educationInfo = payoutMethodsCopy?.bankAccountLongText?.nonEmptyOrNull())
        }

        // Set debit card UI.
        if (debitCard != null) {
            // An EXPIRED debit card status turns on the notification flag.
            val hasNotification = debitCard.status == PayoutMethodOuterClass.PayoutMethod.DebitCard.Status.EXPIRED
            // The bank-name slot shows a default label, while the card issuer name goes into the
            // detail string along with the last four card digits.
            val debitCardBankName = screen.context.getString(R.string.payout_method_debit_card_bank_name_default)
            val debitCardDetail = screen.context.getString(
                R.string.payout_method_description_format,
                debitCard.cardIssuerName,
                debitCard.cardNumberLast4
            )
            screen.updateDebitCard(
                educationInfo = payoutMethodsCopy?.debitCardLongText?.nonEmptyOrNull(),
                bankName = debitCardBankName,
                cardDetail = debitCardDetail,
                hasNotification = hasNotification
            )
        } else {
            // With no debit card, the name, detail and notification are reset through the
            // defaults, the same way as for the bank row.
            screen.updateDebitCard(educationInfo = payoutMethodsCopy?.debitCardLongText?.nonEmptyOrNull())
        }
    }

    companion object {
        /**
         * Sent as the navigation origin to analytics and to the entry screens opened from this
         * list.
         */
        private const val PAYOUT_METHOD_LIST_NAVIGATION_ORIGIN = "banking view"
    }
}
