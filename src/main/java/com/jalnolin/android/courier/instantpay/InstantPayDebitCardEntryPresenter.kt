/*
 * Drives the instant-pay debit card screen, from an optional fee intro, through card entry and
 * validation, to tokenizing the card and registering it as a payout method over gRPC. onCreate
 * picks the intro or the form, and onSubmitClick runs the whole submit chain. The chain tokenizes,
 * removes any debit card already on record, then adds the new one, all on the background
 * scheduler. The outcome is handled on the main scheduler by either the card status branch or the
 * error branch. The chain's subscription is kept in a composite that onPause clears, so a submit
 * still in flight is dropped when the screen pauses.
 */
package com.jalnolin.android.courier.instantpay

import android.content.Intent
import android.os.Bundle

import com.google.protobuf.InvalidProtocolBufferException
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.FleetApiTraceIdProvider
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.NavigationOriginPresenter
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.getDebitCard
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.GrpcUtil

import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.protobuf.StatusProto

import java.text.NumberFormat
import java.util.Currency

import messages.fleet.PayoutBalanceOuterClass
import messages.fleet.PayoutMethodOuterClass.AddPayoutMethodError
import messages.fleet.PayoutMethodOuterClass.AddPayoutMethodRequest
import messages.fleet.PayoutMethodOuterClass.DebitCardData
import messages.fleet.PayoutMethodOuterClass.PayoutMethod
import messages.fleet.PayoutMethodOuterClass.RemovePayoutMethodError
import messages.fleet.PayoutMethodOuterClass.RemovePayoutMethodRequest

import rx.Scheduler
import rx.subscriptions.CompositeSubscription

import services.fleet.FleetServiceGrpc

/**
 * Pulls card fields from the screen, sends tokens through the fleet gRPC stub and writes results
 * back to the local account store and shared preferences.
 */
@ActivityScope
class InstantPayDebitCardEntryPresenter(
    private val screen: InstantPayDebitCardEntryScreen,
    private val tokenizer: InstantPayDebitCardTokenizer,
    private val sharedPreferences: PMCSharedPreferences,
    private val particule: Particule,
    private val analytics: Analytics,
    val accountDao: AccountDao,
    val fleetServiceStub: FleetServiceGrpc.FleetServiceStub,
    val grpcUtil: GrpcUtil,
    @param:MainThreadScheduler private val mainScheduler: Scheduler,
    @param:IOScheduler private val backgroundScheduler: Scheduler,
    private val traceIdProvider: FleetApiTraceIdProvider,
    private val experiment2FABankDebitEntry: Experiment2FABankDebitEntry
) : NavigationOriginPresenter(screen) {

    /**
     * Holds the submit subscription so it can be cancelled on pause; clear() leaves the composite
     * usable for the next submit.
     */
    private val pauseCompositeSubscription = CompositeSubscription()

    /**
     * Chooses between the intro and the entry form once, when the presenter is created.
     */
    override fun onCreate(bundle: Bundle?, intent: Intent?) {
        super.onCreate(bundle, intent)

        // Because && binds tighter than ||, the intro shows when the intent forces it, or when no
        // instant-pay payout method has been recorded yet; otherwise the form shows directly.
        if (intent != null && intent.getBooleanExtra(
                FORCE_SHOW_INTRO_EXTRA_KEY, false
            ) || !sharedPreferences.hasAddedInstantPayPayoutMethod()
        ) {
            // Reads the cached payout info; if it or its balance is missing, the fee stays null
            // and showIntro gets null.
            val payoutBalance = accountDao.readPayoutInfo()?.payoutBalance
            // Takes the fee of the first deposit detail whose type is instant deposit.
            val instantDepositFeeInCents = payoutBalance?.depositDetailsList
                ?.firstOrNull {
                    it.depositType == PayoutBalanceOuterClass.DepositType.INSTANT_DEPOSIT
                }
                ?.depositFeeInCents

            // The fee is divided by 100.0f before formatting, so 199 cents becomes 1.99 and is
            // then shown in the locale's currency format.
            screen.showIntro(instantDepositFeeInCents?.let {
                // convert cents into the proper string for the user's currency
                NumberFormat.getCurrencyInstance().apply {
                    // only valid ISO 4217 codes are applied
                    val currencyCode = payoutBalance?.currency?.name
                    // The currency instance keeps the default locale's currency unless the payout
                    // currency's name has exactly three characters, e.g. "USD".
                    if (currencyCode != null && currencyCode.length == 3) {
                        currency = Currency.getInstance(currencyCode)
                    }
                }.format(it / 100.0f)
            })

        } else {
            screen.showEntryForm()
        }
    }

    /**
     * Clearing the composite unsubscribes any pending submit, so its result or error is never
     * delivered to the screen.
     */
    override fun onPause() {
        super.onPause()
        pauseCompositeSubscription.clear()
    }

    /**
     * Lets the user leave the intro and reach the form.
     */
    fun onGetStartedClick() {
        screen.showEntryForm()
    }

    /**
     * Validation runs first, and tokenizing only starts when every field passes; the card fields
     * are read from the screen again for tokenizing.
     */
    fun onSubmitClick(source: SignUpAnalytics.SubmitSource) {
        // Validates entered card data
        val cardDataError =
            tokenizer.validateCardData(screen.getCardNumber(), screen.getExpirationDate(), screen.getCvv())

        // If an error occurs display it in the form and stop processing
        if (cardDataError.isNotEmpty()) {
            // Every invalid field is flagged at once, not just the first.
            cardDataError.forEach { showFieldErrorForCardDataError(it) }
            return
        }

        // Logged only after validation passes, so rejected forms are not counted as submissions.
        particule.logAddDebitCardSubmitButtonTapped(navigationOrigin)
        // Show loading view
        screen.showLoadingView()

        // Captured by the chain below and read in the success handler to choose the toast.
        var isReplacing = false
        // Start the tokenizing process with inputted card data
        val card = tokenizer.tokenizeCard(screen.getCardNumber(), screen.getExpirationDate(), screen.getCvv())
            .flatMap { token ->
                val addDebitCard = grpcUtil.getObservableFromRpc { responseObserver ->
                    fleetServiceStub.addPayoutMethod(
                        AddPayoutMethodRequest.newBuilder().setDebitCardData(
                            DebitCardData.newBuilder().setToken(token.token).setTokenizer(token.tokenizer).build()
                        )
                            .build(), responseObserver
                    )
                }

                // Looks only at the locally cached payout methods, taking the first one that has a
                // debit card; with no cache or no such card, the add request runs alone.
                val existingCardUuid =
                    accountDao.readPayoutInfo()?.payoutMethods?.firstOrNull { it.hasDebitCard() }?.uuid

                // if the existing card UUID is present, then remove the existing card
                existingCardUuid?.let { removeMethodUuid ->
                    grpcUtil.getObservableFromRpc { responseObserver ->
                        fleetServiceStub.removePayoutMethod(
                            RemovePayoutMethodRequest.newBuilder()
                                .setPayoutMethodUuid(removeMethodUuid)
                                .build(),
                            responseObserver
                        )
                    }.flatMap {
                        // Set only after the removal emits, so a failed removal leaves this false
                        // and goes to the error handler.
                        isReplacing = true
                        // The add request is chained after the removal, so the old card is removed
                        // before the new one is added.
                        addDebitCard
                    }
                } // Otherwise add the new card
                    ?: addDebitCard
            }
            .subscribeOn(backgroundScheduler)
            .observeOn(mainScheduler)
            .subscribe({ response ->
                accountDao.updatePayoutMethods(response.payoutMethodsList)

                // Now check for the first active debit card in the list
                val debitCard = response.payoutMethodsList.getDebitCard(activeOnly = true)
                // A null card or any status not listed here hides the loading view and shows the
                // generic failure dialog.
                when (debitCard?.status) {
                    // If the status is active, log the success and
                    // save the "didAdd" value to SharedPreferences
                    PayoutMethod.DebitCard.Status.ACTIVE -> {
                        // Success is logged with the current trace id, and the saved flag makes
                        // later launches skip the intro.
                        particule.logAddDebitCardSucceeded(navigationOrigin, traceIdProvider.traceId)
                        analytics.logAddDebitCardBankAccountVerificationStatus(Analytics.AddDebitCardBankAccountVerificationStatusStatus.VERIFIED)
                        sharedPreferences.setHasAddedInstantPayPayoutMethod(true)

                        // The toast wording depends on whether an old card was removed first.
                        screen.showSuccessToast(isReplacing)
                        screen.finishActivity()
                    }

                    // An expired confirmation closes the screen without a toast and without
                    // setting the saved flag.
                    PayoutMethod.DebitCard.Status.COURIER_CONFIRMATION_EXPIRED -> {
                        analytics.logAddDebitCardBankAccountVerificationStatus(Analytics.AddDebitCardBankAccountVerificationStatusStatus.EXPIRED)
                        screen.finishActivity()
                    }

                    // If status is "pending", show the verification screen
                    PayoutMethod.DebitCard.Status.COURIER_CONFIRMATION_PENDING -> {
                        // Pending cards are still stored through updatePayoutMethods above; only
                        // the screen shown differs.
                        analytics.logAddDebitCardBankAccountVerificationStatus(Analytics.AddDebitCardBankAccountVerificationStatusStatus.PENDING)

                        // With the experiment on, verification opens with the locally stored phone
                        // number; otherwise the screen just closes.
                        if (experiment2FABankDebitEntry.shouldRevealNewExperience()) {
                            screen.showVerification(accountDao.accountStatusLocal?.phoneNumber)
                        } else {
                            screen.finishActivity()
                        }
                    }
                    // Other statuses end the loading state with a generic failure
                    else -> {
                        screen.hideLoadingView()
                        screen.showFailureDialog()
                    }
                }
            }, { error ->
                // log the failure
                val grpcStatus: Status? = when (error) {
                    is StatusException -> error.status
                    is StatusRuntimeException -> error.status
                    else -> null
                }

                // Non-gRPC errors, such as tokenizer exceptions, give a null code and fall back to
                // the exception message; a gRPC NOT_FOUND status would be logged with code "5".
                particule.logAddDebitCardFailed(
                    navigationOrigin,
                    grpcStatus?.code?.value()?.toString(),
                    grpcStatus?.description ?: error.message,
                    traceIdProvider.traceId
                )
                this@InstantPayDebitCardEntryPresenter.logRemoteNonFatal("AddPayoutMethodRequest error", error)

                // Verification is only ever shown under this experiment, so it is hidden only
                // under it too.
                if (experiment2FABankDebitEntry.shouldRevealNewExperience()) {
                    screen.hideVerification()
                }

                // Hide loading view
                screen.hideLoadingView()

                // Get the error status from the gRPC exception
                val status = StatusProto.fromThrowable(error)

                // Unpack the details from the status
                val details = status?.detailsList?.firstOrNull()?.let {
                    // The first status detail is unpacked as an add error, then as a remove error;
                    // a type mismatch throws, and if both fail the details are null and the
                    // generic branch is used.
                    try {
                        it.unpack(AddPayoutMethodError::class.java)
                    } catch (e: InvalidProtocolBufferException) {
                        try {
                            it.unpack(RemovePayoutMethodError::class.java)
                        } catch (e: InvalidProtocolBufferException) {
                            null
                        }
                    }
                }

                when {
                    // Tokenizer exceptions are checked before the server details, since they never
                    // carry a gRPC status.
                    error is InstantPayDebitCardTokenizer.CardDataException -> {
                        showFieldErrorForCardDataError(error.cardDataError)
                    }
                    error is InstantPayDebitCardTokenizer.NotDebitCardException -> {
                        screen.showFailureDialog(NOT_DEBIT_ERROR_MESSAGE)
                    }
                    error is InstantPayDebitCardTokenizer.NotVisaOrMasterCardException -> {
                        screen.showFailureDialog(UNSUPPORTED_CARD_PROVIDER_ERROR_MESSAGE)
                    }
                    error is InstantPayDebitCardTokenizer.TokenizerFailureException -> {
                        screen.showFailureDialog()
                    }
                    details is AddPayoutMethodError -> {
                        when (details.errorOneofCase) {
                            AddPayoutMethodError.ErrorOneofCase.GENERIC_ERROR -> {
                                screen.showDialogForGenericError(details.genericError)
                                // Leaves the error lambda; nothing follows the when, so this
                                // behaves the same as falling through.
                                return@subscribe
                            }
                            AddPayoutMethodError.ErrorOneofCase.UNSUPPORTED_PAYOUT_METHOD_ERROR -> {
                                screen.showFailureDialog(UNSUPPORTED_BANK_ERROR_MESSAGE)
                                return@subscribe
                            }
                            AddPayoutMethodError.ErrorOneofCase.NEW_PAYOUT_METHOD_LIMIT_REACHED_ERROR -> {
                                screen.showFailureDialog(PAYOUT_METHOD_LIMIT_ERROR_MESSAGE)
                                return@subscribe
                            }
                            AddPayoutMethodError.ErrorOneofCase.MISSING_PAYOUT_METHOD_DATA -> {
                                screen.showFailureDialog(CARD_DETAILS_ERROR_MESSAGE)
                                return@subscribe
                            }
                            AddPayoutMethodError.ErrorOneofCase.ACTIVE_DEBIT_CARDS_LIMIT_REACHED_ERROR -> {
                                // This limit gets the generic failure dialog, unlike the
                                // new-method limit above, which has its own message.
                                screen.showFailureDialog()
                                return@subscribe
                            }
                            else -> {
                                screen.showFailureDialog()
                                return@subscribe
                            }
                        }
                    }
                    // A remove error means the old card could not be removed, so the add never
                    // ran.
                    details is RemovePayoutMethodError -> {
                        when (details.errorOneofCase) {
                            RemovePayoutMethodError.ErrorOneofCase.GENERIC_ERROR -> {
                                screen.showDialogForGenericError(details.genericError)
                            }
                            else -> {
                                screen.showFailureDialog()
                            }
                        }
                    }
                    // Other irregular responses
                    else -> {
                        // Covers errors without unpackable details, such as a transport failure or
                        // a status without details.
                        screen.showDialogForAnyException(error)
                    }
                }
            })

        // Registered so onPause can cancel the request; each submit adds another subscription.
        pauseCompositeSubscription.add(card)
    }

    /**
     * Maps a validation error to the matching form field error; any other value changes nothing on
     * screen.
     */
    private fun showFieldErrorForCardDataError(cardDataError: InstantPayDebitCardTokenizer.CardDataError) {
        when (cardDataError) {
            InstantPayDebitCardTokenizer.CardDataError.NUMBER -> {
                screen.showFailureCardNumberFieldError()
            }
            InstantPayDebitCardTokenizer.CardDataError.EXP_DATE -> {
                screen.showFailureExpirationDateFieldError()
            }
            InstantPayDebitCardTokenizer.CardDataError.CVV -> {
                screen.showFailureCVVFieldError()
            }
            else -> {
                // noop
            }
        }
    }

    /**
     * Intent extra keys used by callers; onCreate reads the force-intro key, and the message
     * constants hold string resource ids passed to showFailureDialog.
     */
    companion object {
        const val NAVIGATION_ORIGIN_EXTRA_KEY = "navigation_origin_key"
        const val FORCE_SHOW_INTRO_EXTRA_KEY = "force_show_intro_key"

        private val CARD_DETAILS_ERROR_MESSAGE =
            R.string.instant_pay_debit_card_entry_form_error_card_details

        private val UNSUPPORTED_BANK_ERROR_MESSAGE =
            R.string.instant_pay_debit_card_entry_form_error_bank_not_supported

        private val UNSUPPORTED_CARD_PROVIDER_ERROR_MESSAGE =
            R.string.instant_pay_debit_card_entry_form_error_card_provider_not_supported

        private val PAYOUT_METHOD_LIMIT_ERROR_MESSAGE =
            R.string.instant_pay_debit_card_entry_form_error_too_many_attempts

        private val NOT_DEBIT_ERROR_MESSAGE =
            R.string.instant_pay_debit_card_entry_form_error_not_debit
    }
}
