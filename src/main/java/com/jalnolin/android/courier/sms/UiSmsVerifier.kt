/*
 * Drives SMS phone verification through a dialog fragment. startVerification picks one of three
 * paths: show code entry for a stored or account phone number, request an SMS, or ask for a phone
 * number first. requestVerificationSMS and confirmVerificationSMS turn gRPC calls into Rx
 * observables that run on the background scheduler and report on the main one. They log analytics
 * and map typed error details to field errors or dialogs. Subclasses supply verify and
 * onSmsIncoming, which decide how an SMS is requested and what follows once it is sent. All
 * subscriptions go into compositeSubscription, which is cleared when sign-out is confirmed.
 * Fragment and delegate work runs through guards, so callbacks that arrive late do nothing.
 */
package com.jalnolin.android.courier.sms

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Handler
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.navigation.AndroidNavigator
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.GrpcUtil
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.protobuf.StatusProto

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import messages.fleet.VerificationSms

import rx.Observable
import rx.Scheduler
import rx.subscriptions.CompositeSubscription

import services.fleet.FleetServiceGrpc

/*
 * Provides base behavior for any SMS verifier that drives its logic by user input/interaction
 */
abstract class UiSmsVerifier(
        @MainThreadScheduler internal val mainScheduler: Scheduler,
        @IOScheduler private val backgroundScheduler: Scheduler
) : SmsVerifier {

    companion object {
        /**
         * How long the resending status stays visible after Resend is tapped before the timer
         * hides it.
         */
        private const val RESENDING_SMS_STATUS_DURATION_IN_SECONDS = 10L
        /**
         * Country used by PhoneNumberUtils.formatNumber when building the displayed phone number,
         * whatever the number's real origin.
         */
        private const val DEFAULT_PHONE_NUMBER_FORMAT_COUNTRY_ISO = "US"

        /**
         * Tag used both to show the verification fragment and to find it again with
         * findFragmentByTag, so every lookup targets the same dialog instance.
         */
        private const val TAG = "UiSmsVerifier"
    }

    /**
     * These lateinit fields must be injected before any method here runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var fleetServiceStub: FleetServiceGrpc.FleetServiceStub
    @Inject internal lateinit var accountDao: AccountDao
    @Inject internal lateinit var networkErrorHandler: NetworkErrorHandler
    @Inject internal lateinit var userSubjectUtil: UserSubjectUtil
    @Inject internal lateinit var grpcUtil: GrpcUtil
    @Inject internal lateinit var navigator: AndroidNavigator
    @Inject internal lateinit var particule: Particule
    @Inject internal lateinit var resourceUtil: ResourceUtil
    @Inject internal lateinit var materialAlertDialog: MaterialAlertDialog
    @Inject internal lateinit var application: PMCApplication
    @Inject internal lateinit var sharedPreferences: PMCSharedPreferences

    /**
     * Holds the SMS request, SMS confirm and resend-timer subscriptions; signOutDialog clears it
     * so pending results are dropped.
     */
    protected val compositeSubscription = CompositeSubscription()

    override fun startVerification(activity: BaseFleetActivity, delegate: SmsVerificationDelegate) {
        // A number the user typed earlier takes priority over the account's number; it stays
        // stored until showPhoneEntry clears it.
        val enteredPhoneNumber = sharedPreferences.getSmsVerificationEnteredPhoneNumber()
        if (enteredPhoneNumber != null) {
            runIfFragmentIsAttached(activity) { smsVerificationFragment ->
                showVerificationCodeEntry(enteredPhoneNumber, activity, delegate, smsVerificationFragment)
            }
        } else {
            // With no typed number, fall back to the number on the locally cached account status.
            val phoneNumber = accountDao.accountStatusLocal?.phoneNumber
            if (phoneNumber != null) {
                // When the delegate opts out of a new SMS, the user goes straight to code entry
                // for the account number.
                if (delegate.shouldSkipSmsRequest()) {
                    runIfFragmentIsAttached(activity) { smsVerificationFragment ->
                        showVerificationCodeEntry(phoneNumber, activity, delegate, smsVerificationFragment)
                    }
                } else {
                    // The delegate is told loading started; finishedLoading is called later from
                    // the error or success paths of the request and confirm calls.
                    delegate.startedLoading()
                    verify(phoneNumber, activity, delegate)
                }
            } else {
                // No number is known, so the user is asked for one. This callback saves it and
                // routes through verify, unlike the default callback in showPhoneEntry, which
                // calls requestVerificationSMS directly.
                runIfFragmentIsAttached(activity) { smsVerificationFragment ->
                    showPhoneEntry(activity, delegate, smsVerificationFragment) { callbackPhoneNumber, fragment ->
                        fragment.showLoading()

                        // Store the entered phone number
                        sharedPreferences.setSmsVerificationEnteredPhoneNumber(callbackPhoneNumber)

                        verify(callbackPhoneNumber, activity, delegate)
                    }
                }
            }
        }
    }

    /**
     * Subclass hook that decides how an SMS is requested for this number, usually by calling
     * requestVerificationSMS.
     */
    protected abstract fun verify(phoneNumber: String, activity: BaseFleetActivity, delegate: SmsVerificationDelegate)

    /**
     * Sends the SMS request. shouldBeSmsRetrieverFormatted is sent to the server and handed on to
     * onSmsIncoming. onError runs on failure before any UI reset, so callers can undo their own
     * state.
     */
    protected fun requestVerificationSMS(phoneNumber: String, activity: BaseFleetActivity, delegate: SmsVerificationDelegate, shouldBeSmsRetrieverFormatted: Boolean = false, onError: (() -> Unit)? = null) {
        particule.logSmsVerificationSendVerificationRequestStarted(shouldBeSmsRetrieverFormatted)

        // getObservableFromRpc wraps the callback-style stub. Subscribing on the background
        // scheduler and observing on the main one keeps every fragment and dialog call below on
        // the main thread.
        val subscription = grpcUtil.getObservableFromRpc<VerificationSms.SendVerificationSMSResponse> { callback ->
            fleetServiceStub.sendVerificationSMS(VerificationSms.SendVerificationSMSRequest.newBuilder()
                    .setPhoneNumber(phoneNumber)
                    .setUseGoogleSmsRetrieverFormat(shouldBeSmsRetrieverFormatted)
                    .build(), callback)
        }
            .subscribeOn(backgroundScheduler)
            .observeOn(mainScheduler)
            .subscribe(
            {
                // Success means only that the server accepted the send request, not that the SMS
                // arrived.
                particule.logSmsVerificationSendVerificationRequestSuccess()

                // Hands control to the subclass with the same number and format flag.
                onSmsIncoming(phoneNumber, activity, delegate, shouldBeSmsRetrieverFormatted)
            }, { throwable ->
                val extractedRpcError =
                    (throwable as? StatusException)?.status ?: (throwable as? StatusRuntimeException)?.status
                // The status is read from either gRPC exception type. For any other throwable the
                // code is logged as null and the throwable's message is used as the description.
                particule.logSmsVerificationSendVerificationRequestFailure(
                    extractedRpcError?.code?.value()?.toString(),
                    extractedRpcError?.description ?: throwable.message
                )

                // Runs first, for example to stop the resend timer, before the fragment and
                // delegate are reset.
                onError?.invoke()

                // Only act on the SMS verification fragment if it is still attached to the UI.
                val smsVerificationFragment = getExistingSmsVerificationFragmentOrNull(activity)
                // The fragment is only looked up by tag, never created, so a dialog that is
                // already gone is not shown again just to hide its spinner.
                runIfFragmentIsAttached(smsVerificationFragment) {
                    it.hideLoading()
                }

                runIfDelegateIsActive(delegate) {
                    it.finishedLoading()
                }

                // Only the first status detail is checked, and only when it packs
                // SendVerificationSMSError. With no status, no details or another detail type,
                // detail is null and the else branch shows the raw exception.
                val status = StatusProto.fromThrowable(throwable)
                val detail = status?.detailsList?.firstOrNull()
                    ?.takeIf { it.`is`(VerificationSms.SendVerificationSMSError::class.java) }
                    ?.unpack(VerificationSms.SendVerificationSMSError::class.java)

                // A generic error gets the server's dialog. Phone-number errors only mark the
                // field. Anything else falls back to an exception dialog.
                when (detail?.errorOneofCase) {
                    VerificationSms.SendVerificationSMSError.ErrorOneofCase.GENERIC_ERROR ->
                        activity.showDialogForGenericError(detail.genericError)

                    // For these two cases no dialog is shown; if the fragment is gone, nothing is
                    // shown at all.
                    VerificationSms.SendVerificationSMSError.ErrorOneofCase.INVALID_PHONE_NUMBER_ERROR,
                    VerificationSms.SendVerificationSMSError.ErrorOneofCase.UNSUPPORTED_PHONE_NUMBER_ERROR ->
                        // Show the phone field error if the SMS verification fragment is still on screen
                        runIfFragmentIsAttached(smsVerificationFragment) {
                            it.showPhoneFieldError()
                        }

                    else -> {
                        // Fall back to showing the exception itself
                        activity.showDialogForAnyException(throwable)
                    }
                }
            })

        // Kept so sign-out can cancel an in-flight request.
        compositeSubscription.add(subscription)
    }

    /**
     * Called on the main thread after the server accepts the send; subclasses typically show code
     * entry or wait for the SMS here.
     */
    protected abstract fun onSmsIncoming(phoneNumber: String, activity: BaseFleetActivity, delegate: SmsVerificationDelegate, willBeSmsReceiverFormatted: Boolean)

    @SuppressLint("RxLeakedSubscription", "RxSubscribeOnError")
    protected fun confirmVerificationSMS(code: String, phoneNumber: String, activity: BaseFleetActivity, delegate: SmsVerificationDelegate) {
        // Only the device id and code are sent; phoneNumber is used solely to show code entry
        // again on failure.
        particule.logSmsVerificationConfirmVerificationRequestStarted()

        // flatMap makes success wait until the account status has been fetched again after
        // confirmation. onNext fires once for each item that observable emits.
        val subscription = grpcUtil.getObservableFromRpc<VerificationSms.ConfirmVerificationSMSResponse> { callback ->
                fleetServiceStub.confirmVerificationSMS(VerificationSms.ConfirmVerificationSMSRequest.newBuilder()
                        .setDeviceId(sharedPreferences.getDeviceUuid())
                        .setVerificationCode(code)
                        .build(), callback)
            }
            .flatMap { accountDao.accountStatusObservable() }
            .subscribeOn(backgroundScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                {
                    particule.logSmsVerificationConfirmVerificationRequestSuccess()

                    // getAndAttachSmsVerificationFragment creates and shows a fragment if none is
                    // tagged, and the guard then runs hideEntry only on a fragment that is added
                    // and not being removed.
                    runIfFragmentIsAttached(getAndAttachSmsVerificationFragment(activity)) {
                        hideEntry(it)
                    }

                    // finishedLoading comes before verificationCompleted(true), and both are
                    // skipped if the delegate is no longer active.
                    runIfDelegateIsActive(delegate) {
                        it.finishedLoading()
                        it.verificationCompleted(true)
                    }
                }, { throwable ->
                    val extractedRpcError =
                        (throwable as? StatusException)?.status ?: (throwable as? StatusRuntimeException)?.status
                    particule.logSmsVerificationConfirmVerificationRequestFailure(
                        extractedRpcError?.code?.value()?.toString(),
                        extractedRpcError?.description ?: throwable.message
                    )

                    // Only act on the SMS verification fragment if it is still attached to the UI.
                    val smsVerificationFragment = getExistingSmsVerificationFragmentOrNull(activity)
                    // On failure the code-entry callbacks are registered again for the same number
                    // before the spinner is hidden, so the user can retry right away.
                    runIfFragmentIsAttached(smsVerificationFragment) {
                        // Re-show the verification code entry
                        showVerificationCodeEntry(phoneNumber, activity, delegate, it)

                        it.hideLoading()
                    }

                    runIfDelegateIsActive(delegate) {
                        it.finishedLoading()
                    }

                    // Same unpacking as in requestVerificationSMS, but for
                    // ConfirmVerificationSMSError; any other detail type leads to the exception
                    // dialog.
                    val status = StatusProto.fromThrowable(throwable)
                    val detail = status?.detailsList?.firstOrNull()
                        ?.takeIf { it.`is`(VerificationSms.ConfirmVerificationSMSError::class.java) }
                        ?.unpack(VerificationSms.ConfirmVerificationSMSError::class.java)
                    when (detail?.errorOneofCase) {
                        VerificationSms.ConfirmVerificationSMSError.ErrorOneofCase.GENERIC_ERROR ->
                            activity.showDialogForGenericError(detail.genericError)

                        // A wrong or expired code only marks the code field, and only while the
                        // fragment is still on screen.
                        VerificationSms.ConfirmVerificationSMSError.ErrorOneofCase.INVALID_VERIFICATION_CODE_ERROR,
                        VerificationSms.ConfirmVerificationSMSError.ErrorOneofCase.VERIFICATION_CODE_EXPIRED_ERROR ->
                            // Show the code field error if the SMS verification fragment is still on screen
                            runIfFragmentIsAttached(smsVerificationFragment) {
                                it.showVerificationCodeFieldError()
                            }

                        else -> {
                            // Fall back to showing the exception itself
                            activity.showDialogForAnyException(throwable)
                        }
                    }
                })

        // Added so sign-out can drop a pending confirmation result.
        compositeSubscription.add(subscription)
    }

    /**
     * The stored number is cleared first, so a later startVerification will not jump back to code
     * entry for an old number.
     */
    internal fun showPhoneEntry(activity: BaseFleetActivity, delegate: SmsVerificationDelegate, smsVerificationFragment: SmsVerificationFragment, callback: ((phoneNumber: String, fragment: SmsVerificationFragment) -> Unit)? = null) {
        // Remove the stored phone number since they are now changing it
        sharedPreferences.setSmsVerificationEnteredPhoneNumber(null)

        // The default callback formats the display number and requests the SMS directly without
        // verify. startVerification passes its own callback instead.
        smsVerificationFragment.onPhoneNumberEntered(callback ?:
            { phoneNumber, fragment ->
                fragment.showLoading()

                // Store the phone number they entered
                sharedPreferences.setSmsVerificationEnteredPhoneNumber(phoneNumber)

                formatAndSetPhoneNumberDisplay(phoneNumber, fragment)
                requestVerificationSMS(phoneNumber, activity, delegate)
        })
        // The spinner is hidden before phone entry is shown, so the field is usable even if a
        // request had been loading.
        smsVerificationFragment.hideLoading()
        smsVerificationFragment.showPhoneEntry()
    }

    protected fun showVerificationCodeEntry(phoneNumber: String, activity: BaseFleetActivity, delegate: SmsVerificationDelegate, smsVerificationFragment: SmsVerificationFragment, callback: ((verificationCode: String, fragment: SmsVerificationFragment) -> Unit)? = null) {
        // The number is formatted for display before the code field appears, so the user sees
        // where the code was sent.
        formatAndSetPhoneNumberDisplay(phoneNumber, smsVerificationFragment)

        // By default a submitted code shows the spinner and is confirmed against the same phone
        // number.
        smsVerificationFragment.onVerificationCodeEntered(callback ?:
        { verificationCode, fragment ->
            fragment.showLoading()
            confirmVerificationSMS(verificationCode, phoneNumber, activity, delegate)
        })

        // Opens an action sheet with Resend, Change phone number and Cancel; the chosen index maps
        // back to the string resource.
        smsVerificationFragment.onDidNotReceiveCodeClicked {
            val menuItems = arrayOf(R.string.sms_verification_resend_option, R.string.sms_verification_change_phone_number_option, R.string.cancel)
            // The adapter items are string resource ids. Cancel is drawn in green and the other
            // items in black.
            materialAlertDialog.setAdapter(object : ArrayAdapter<Int>(activity, R.layout.activitysheet_dialog_list_item, menuItems) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // Recycled rows are reused; otherwise a new row is inflated from the same
                    // layout.
                    val view = convertView
                            ?: LayoutInflater.from(context).inflate(R.layout.activitysheet_dialog_list_item, parent, false)
                    view.findViewById<TextView>(R.id.text).text = activity.getString(menuItems[position])
                    val colorRes = if (menuItems[position] == R.string.cancel) R.color.button_label_green else R.color.black_l10
                    view.findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context, colorRes))
                    return view
                }
            }, { index ->
                when (menuItems[index]) {
                    R.string.sms_verification_change_phone_number_option -> {
                        particule.logSmsVerificationNewNumberTapped()
                        // The fragment is fetched again through the activity rather than using the
                        // captured one, then switched to phone entry.
                        runIfFragmentIsAttached(activity) { innerSmsVerificationFragment ->
                            showPhoneEntry(activity, delegate, innerSmsVerificationFragment)
                        }
                    }
                    R.string.sms_verification_resend_option -> {
                        particule.logSmsVerificationResendCodeTapped()

                        // Show the resending status and clear out the code field;
                        // the status is hidden again once the timer fires.
                        smsVerificationFragment.showResendingSmsStatus()
                        smsVerificationFragment.clearVerificationCodeField()

                        // After 10 seconds the resending status is hidden, but only if the
                        // captured fragment is still attached.
                        val observable = Observable.timer(RESENDING_SMS_STATUS_DURATION_IN_SECONDS, TimeUnit.SECONDS).observeOn(mainScheduler)
                        val subscription = observable.errorlessSubscribe {
                            runIfFragmentIsAttached(smsVerificationFragment) {
                                it.hideResendingSmsStatus()
                            }
                        }
                        compositeSubscription.add(subscription)

                        // Resend always uses the default non-retriever format, whatever format the
                        // first request used. On failure, onError cancels the timer.
                        requestVerificationSMS(phoneNumber, activity, delegate, onError = {
                            // Sending the SMS failed, so stop the resending status timer
                            subscription.unsubscribe()
                        })
                    }
                    R.string.cancel -> materialAlertDialog.dismiss()
                }
            }).showAsActivitySheet(activity)
        }
        // Like showPhoneEntry, this ends by hiding the spinner and swapping the fragment to code
        // entry.
        smsVerificationFragment.hideLoading()
        smsVerificationFragment.showVerificationCodeEntry()
    }

    /**
     * Dismissing the dialog fragment removes both phone and code entry together.
     */
    internal fun hideEntry(smsVerificationFragment: SmsVerificationFragment) {
        smsVerificationFragment.dismiss()
    }

    protected fun runIfDelegateIsActive(delegate: SmsVerificationDelegate, run: (SmsVerificationDelegate) -> Unit) {
        // Lets results that arrive after the delegate stops being active be dropped silently.
        if (delegate.isActive()) {
            run(delegate)
        }
    }

    protected fun runIfFragmentIsAttached(smsVerificationFragment: SmsVerificationFragment?, run: (SmsVerificationFragment) -> Unit) {
        // isAdded alone is not enough: a fragment being removed is still added, and acting on it
        // would touch a dismissing dialog. A fragment that is no longer there is skipped.
        if (smsVerificationFragment != null && smsVerificationFragment.isAdded && !smsVerificationFragment.isRemoving) {
            run(smsVerificationFragment)
        }
    }

    protected fun runIfFragmentIsAttached(activity: BaseFleetActivity, run: (SmsVerificationFragment) -> Unit) {
        // Unlike the nullable overload, this one creates and shows the fragment if none is tagged
        // yet.
        runIfFragmentIsAttached(getAndAttachSmsVerificationFragment(activity), run)
    }

    /**
     * Reuses the tagged fragment or creates one. A new fragment is shown only when the activity
     * accepts fragment transactions. If it cannot, the returned fragment is never added and
     * runIfFragmentIsAttached skips it.
     */
    internal fun getAndAttachSmsVerificationFragment(activity: BaseFleetActivity): SmsVerificationFragment {
        var fragment = getExistingSmsVerificationFragmentOrNull(activity)
        if (fragment == null) {
            fragment = SmsVerificationFragment()

            if (activity.isReadyForFragmentTransactions) {
                fragment.show(activity.fragmentManager, TAG)
                // Runs the show transaction at once so isAdded is already true when the caller's
                // guard checks it.
                activity.fragmentManager.executePendingTransactions()
            }
        }
        // Injection and the info handler are applied on every call, including to an existing
        // fragment, replacing any earlier handler.
        activity.component.inject(fragment)

        fragment.onInfoButtonClicked {
            showInfo(activity)
        }

        return fragment
    }

    private fun getExistingSmsVerificationFragmentOrNull(activity: Activity): SmsVerificationFragment? {
        // The safe cast returns null if the tag is free or holds some other fragment type.
        return activity.fragmentManager.findFragmentByTag(TAG) as? SmsVerificationFragment
    }

    private fun formatAndSetPhoneNumberDisplay(phoneNumber: String, fragment: SmsVerificationFragment) {
        // For example, a ten-digit number is shown in the US grouping style because the country is
        // fixed.
        val prettyPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, DEFAULT_PHONE_NUMBER_FORMAT_COUNTRY_ISO)
        fragment.setDisplayPhoneNumber(prettyPhoneNumber)
    }

    /* Info button behavior */
    private fun showInfo(activity: BaseFleetActivity) {
        // Info sheet with Help center, Log out and Cancel, styled like the resend sheet.
        val infoMenuItems: Array<Int> = arrayOf(R.string.help_center_settings_item_title, R.string.account_logout, R.string.cancel)
        materialAlertDialog.setAdapter(object : ArrayAdapter<Int>(activity, R.layout.activitysheet_dialog_list_item, infoMenuItems) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = convertView
                        ?: LayoutInflater.from(context).inflate(R.layout.activitysheet_dialog_list_item, parent, false)
                view.findViewById<TextView>(R.id.text).text = activity.getString(infoMenuItems[position])
                val colorRes = if (infoMenuItems[position] == R.string.cancel) R.color.button_label_green else R.color.black_l10
                view.findViewById<TextView>(R.id.text).setTextColor(ContextCompat.getColor(context, colorRes))
                return view
            }
        }, { index ->
            when (infoMenuItems[index]) {
                R.string.help_center_settings_item_title -> onInfoHelpCenterClick(activity)
                R.string.account_logout -> onInfoSignOutClick(activity)
                R.string.cancel -> onInfoCancelClick()
            }
        }).showAsActivitySheet(activity)
    }

    private fun onInfoHelpCenterClick(activity: BaseFleetActivity) {
        // Opening the support page needs an activity that can handle it; without a browser, an
        // alert is shown instead.
        try {
            navigator.showFleetSupportInBrowser()
        } catch (e: ActivityNotFoundException) {
            // The alert is skipped if the activity is no longer valid to show dialogs.
            if (activity.isActivityValid()) {
                val noWebBrowserError = resourceUtil.noWebBrowserError
                activity.showAlertDialogOKButtonNoTitle(noWebBrowserError, resourceUtil.okayButton)
            }
        }
    }

    private fun onInfoSignOutClick(activity: BaseFleetActivity) {
        // The shared materialAlertDialog instance is dismissed first. Posting to the handler
        // delays the sign-out dialog until the dismiss has been handled, so the two do not
        // overlap.
        if (materialAlertDialog.isShowing) {
            materialAlertDialog.dismiss()
            // Open the sign-out dialog after the current dialog has been dismissed
            Handler().post { signOutDialog(activity) }
        } else {
            signOutDialog(activity)
        }
    }

    /**
     * Cancel just closes the sheet.
     */
    private fun onInfoCancelClick() {
        materialAlertDialog.dismiss()
    }

    private fun signOutDialog(activity: BaseFleetActivity) {
        val resources = activity.resources
        materialAlertDialog.showLogoutConfirmationDialog(resources, null) {
            // On confirmation every pending SMS request, confirmation and resend timer is dropped
            // first, so none of them touch the UI after logout starts.
            compositeSubscription.clear()

            userSubjectUtil.requestUserLogout()
        }
    }
}
