/*
 * Drives a prepaid-card activation screen. On creation it shows either an intro or the entry form,
 * depending on an intent flag, and it logs user taps through the analytics object. On submit it
 * sends the typed last four digits and card identifier as a link-card RPC, then waits on the
 * account status stream before finishing the activity. Failures are sorted by any typed error
 * detail into a field error, a failure dialog or a generic exception dialog. The submit
 * subscription sits in a composite that is cleared on every pause.
 */
package com.jalnolin.android.courier.prepaidcard

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.NavigationOriginPresenter
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics
import com.jalnolin.android.courier.onboarding.signup.getParticulePrepaidCardStatus
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.GrpcUtil
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.RegexInputFilter
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.protobuf.StatusProto
import messages.fleet.Cards
import rx.Scheduler
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import services.fleet.FleetServiceGrpc

@ActivityScope
class PrepaidCardEntryPresenter(
        private val screen: PrepaidCardEntryScreen,
        private val accountDao: AccountDao,
        private val userSubjectUtil: UserSubjectUtil,
        private val particule: Particule,
        private val fleetServiceStub: FleetServiceGrpc.FleetServiceStub,
        private val grpcUtil: GrpcUtil,
        private val navigator: Navigator,
        @MainThreadScheduler private val mainScheduler: Scheduler
) : NavigationOriginPresenter(screen) {

    companion object {
        const val NAVIGATION_ORIGIN_DEFAULT = "signup"
        const val DISPLAY_AS_BLOCKER_EXTRA_KEY = "display_as_blocker_key"
        const val CARD_LAST_FOUR_LENGTH = 4
        const val CARD_LAST_FOUR_CHARACTER_REGEX = "\\d"
        const val CARD_IDENTIFIER_CHARACTER_REGEX = "[0-9A-Z]"
    }

    /**
     * Holds in-flight submit work; clearing it in onPause unsubscribes, so a submission still
     * pending when the screen pauses never reaches the success or error handlers.
     */
    private val pauseCompositeSubscription = CompositeSubscription()

    val cardLastFourLength: Int get() { return CARD_LAST_FOUR_LENGTH }

    /**
     * The pattern describes a single character, not the whole field, so it admits digits one at a
     * time.
     */
    val cardLastFourFilters: Array<InputFilter> =
        arrayOf(RegexInputFilter(CARD_LAST_FOUR_CHARACTER_REGEX))

    /**
     * Android applies filters in array order, so AllCaps uppercases input before the pattern,
     * which admits only digits and uppercase letters, checks it.
     */
    val cardIdentifierFilters: Array<InputFilter> =
            arrayOf(InputFilter.AllCaps(), RegexInputFilter(CARD_IDENTIFIER_CHARACTER_REGEX))

    /**
     * Recomputed on every read from the stored account status; with no stored status it falls back
     * to the ACTIVE name, so analytics calls always get a value.
     */
    val cardStatus: String get() {
        val accountStatus = accountDao.readAccountStatus()
        return accountStatus?.getParticulePrepaidCardStatus()
                ?: SignUpAnalytics.PrepaidCardStatus.ACTIVE.toString()
    }

    /**
     * Set only from the launching intent in onCreate; false keeps the normal entry-form flow.
     */
    var displayAsBlocker: Boolean = false
        private set

    override val defaultNavigationOrigin: String = NAVIGATION_ORIGIN_DEFAULT

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        // A null intent leaves displayAsBlocker false, so the entry form is shown.
        if (intent != null) {
            displayAsBlocker = intent.getBooleanExtra(DISPLAY_AS_BLOCKER_EXTRA_KEY, false)
        }
        if (displayAsBlocker) {
            screen.showIntro()
        } else {
            screen.showEntryForm()
        }
    }

    override fun onPause() {
        super.onPause()
        // clear, unlike unsubscribe, leaves the composite usable for submits made after the screen
        // resumes.
        pauseCompositeSubscription.clear()
    }

    /**
     * Back handling is delegated entirely to the screen; super is not called.
     */
    override fun onBackPressed() {
        screen.onBackPress()
    }

    fun onInfoClick() {
        particule.logPrepaidCardsHelpIconTapped(cardStatus)
        screen.showInfo()
        particule.logSignupInfoScreenViewed()
    }

    fun onInfoHelpCenterClick() {
        particule.logSignupInfoHelpButtonTapped()
        showHelpCenter()
    }

    fun onCardActivationFailureOkayClick() {
        particule.logPrepaidCardsOkayAlertButtonTapped()
    }

    fun onCardActivationFailureHelpClick() {
        particule.logPrepaidCardsHelpCenterAlertButtonTapped()
        showHelpCenter()
    }

    private fun showHelpCenter() {
        navigator.showFleetSupport("articles/360001093986-How-to-activate-your-prepaid-card")
    }

    fun onInfoSignOutClick() {
        particule.logSignupInfoSignOutButtonTapped()
        screen.showSignOutDialog()
    }

    fun onInfoCancelClick() {
        particule.logSignupInfoCancelButtonTapped()
        screen.hideInfo()
    }

    fun onActivateClick() {
        particule.logPrepaidCardsActivateButtonTapped(cardStatus)
        screen.showEntryForm()
    }

    /**
     * source is used only as its enum name in the analytics event, for both success and failure.
     */
    fun onSubmitClick(source: SignUpAnalytics.SubmitSource) {
        screen.showLoadingView()
        // After the link response, flatMap switches to the account status stream, so the success
        // handler runs on that stream's emissions rather than on the RPC response itself.
        val submitSubscription =
                grpcUtil.getObservableFromRpc<Cards.LinkCardResponse> { observer ->
                    val request = Cards.LinkCardRequest.newBuilder().apply {
                        lastFour = screen.cardLastFour
                        cardId = screen.cardIdentifier
                    }.build()
                    fleetServiceStub.linkCard(request, observer)
                }
                .flatMap() {
                    accountDao.accountStatusObservable()
                }
                .observeOn(mainScheduler)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            particule.logPrepaidCardsActivatePrepaidCardSubmitButtonTapped(
                                    source.name)
                            screen.showCardActivationSuccessToast()
                            screen.finishActivity()
                        },
                        { throwable ->
                            val statusException =
                                    (throwable as? StatusException)
                                            ?.status
                                            ?: (throwable as? StatusRuntimeException)?.status
                            // The code is logged as its numeric value, e.g. a NOT_FOUND status
                            // logs "5".
                            particule.logPrepaidCardsActivatePrepaidCardSubmitButtonTapped(
                                    source.name,
                                    statusException?.code?.value()?.toString() ?: "unknown",
                                    statusException?.description ?: "unknown"
                            )
                            screen.hideLoadingView()
                            // The first status detail carries the typed link-card error, if any
                            val linkCardError = StatusProto.fromThrowable(throwable)
                                    ?.detailsList?.firstOrNull()
                                    ?.takeIf { it.`is`(Cards.LinkCardError::class.java) }
                                    ?.unpack(Cards.LinkCardError::class.java)
                            // Only the first detail is examined. CARD_NOT_FOUND flags just the
                            // identifier field, any other typed LinkCardError shows the failure
                            // dialog, and no typed detail, including non-gRPC errors, falls to the
                            // generic dialog.
                            if (linkCardError?.errorOneofCase ==
                                    Cards.LinkCardError.ErrorOneofCase.CARD_NOT_FOUND_ERROR) {
                                screen.showCardActivationFailureCardIdentifierFieldError()
                            } else if (linkCardError != null) {
                                screen.showCardActivationFailureDialog()
                            } else {
                                screen.showDialogForAnyException(throwable)
                            }
                        }
                )
        // Registered so that onPause can cancel it.
        pauseCompositeSubscription.add(submitSubscription)
    }

    fun onSignOutClick() {
        // The presenter never hides this loading view itself; the logout request is passed to
        // userSubjectUtil.
        screen.showLoadingView()
        userSubjectUtil.requestUserLogout()
    }
}
