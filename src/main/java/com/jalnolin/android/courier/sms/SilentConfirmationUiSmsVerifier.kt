package com.jalnolin.android.courier.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.utils.RxUtil
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Scheduler
import rx.Subscriber

/**
 * An SmsVerifier that attempts to silently confirm the user's phone number, while falling back to asking the user for
 * a confirmation code.
 *
 * 1. The SMS Retriever API is started in [verify]. Once it is ready, we start listening for the verification SMS and
 *    request it from the server with requestVerificationSMS().
 * 2a. the verification SMS is received: the code is extracted from it and confirmed without any user input
 * 2b. the SMS can't be read, or doesn't arrive in time (aka a timeout) : the user is prompted to manually enter the
 *    code in the UI
 * If the SMS Retriever API can't be started, the verification SMS is still requested.
 */
@ActivityScope
class SilentConfirmationUiSmsVerifier(
    internal val rxUtil: RxUtil,
    @MainThreadScheduler mainScheduler: Scheduler,
    @IOScheduler private val backgroundScheduler: Scheduler
) : UiSmsVerifier(mainScheduler, backgroundScheduler) {

    companion object {
        private const val RECEIVE_SMS_TIMEOUT_DURATION_IN_SECONDS = 10L
    }

    override fun onSmsIncoming(
        phoneNumber: String,
        activity: BaseFleetActivity,
        delegate: SmsVerificationDelegate,
        willBeSmsReceiverFormatted: Boolean
    ) {
        // When the SMS will be formatted for the SMS Retriever, no prompt is shown here. The
        // timeout or failure path in verify shows code entry instead.
        if (!willBeSmsReceiverFormatted) {
            runIfFragmentIsAttached(activity) {
                showVerificationCodeEntry(phoneNumber, activity, delegate, it)
            }
        }
    }

    override fun verify(phoneNumber: String, activity: BaseFleetActivity, delegate: SmsVerificationDelegate) {
        val client = SmsRetriever.getClient(activity)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(object : OnSuccessListener<Void> {
            override fun onSuccess(aVoid: Void?) {
                particule.logSmsVerificationGoogleSmsRetrieverInitializationSuccess()

                // Results are moved to the main thread because the handlers touch fragments and
                // dialogs. The timeout timer fires on another scheduler.
                val subscription = observeSmsReception(activity)
                    .observeOn(mainScheduler)
                    .subscribe(
                        { code: String ->
                            particule.logSmsVerificationGoogleSmsRetrieverCompletionSuccess()

                            confirmVerificationSMS(code, phoneNumber, activity, delegate)
                        },
                        fun(throwable: Throwable) {
                            // Timeouts and unreadable SMS fall back to manual code entry. Any
                            // other error ends in a generic failure dialog.
                            when (throwable) {
                                is SmsTimeOutException, is SmsDataMissingException -> {
                                    runIfFragmentIsAttached(activity) {
                                        showVerificationCodeEntry(phoneNumber, activity, delegate, it)
                                    }
                                }
                                else -> {
                                    particule.logSmsVerificationGoogleSmsRetrieverCompletionFailure(
                                        Particule.SmsVerificationEvent.GoogleSmsRetrieverCompletionFailureProperties.FailureReason.UNKNOWN
                                    )

                                    activity.showGenericFailureDialog()
                                }
                            }
                        }
                    )
                // Adding it here makes it stop along with the verifier's other subscriptions.
                compositeSubscription.add(subscription)

                // The lambda unsubscribes the reception stream, which cancels the timer and
                // unregisters the receiver.
                requestVerificationSMS(phoneNumber, activity, delegate, true) {
                    subscription.unsubscribe()
                }
            }
        })
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(exception: Exception) {
                particule.logSmsVerificationGoogleSmsRetrieverInitializationFailure(
                    exception::class.java.simpleName,
                    exception.message
                )
                // The SMS is still requested without the retriever, so verification does not
                // depend on Play Services starting.
                requestVerificationSMS(phoneNumber, activity, delegate)
            }
        })
    }

    /**
     * Returns an Observable that emits a value once we [BroadcastReceiver.onReceive] that this device
     * has received some verification SMS. We then extract the code from the body of the received
     * verification SMS. If the SMS Retriever reports an unexpected status, the Observable will emit a
     * [SmsDataMissingException] as its error. If the observable does not emit any values after
     * [RECEIVE_SMS_TIMEOUT_DURATION_IN_SECONDS] seconds, or the SMS Retriever times out, it emits
     * [SmsTimeOutException] as its error instead.
     */
    internal fun observeSmsReception(context: Context): Observable<String> {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

        // Both the timer and the receiver can end this stream. The subscriber from subscribe()
        // ignores any terminal event after the first.
        return Observable.create(object : Observable.OnSubscribe<String> {
            override fun call(subscriber: Subscriber<in String>) {
                // Ensure we don't wait forever on receiving the SMS
                val timeOutSubscription = Observable.timer(RECEIVE_SMS_TIMEOUT_DURATION_IN_SECONDS, TimeUnit.SECONDS)
                    .errorlessSubscribe {
                        particule.logSmsVerificationGoogleSmsRetrieverCompletionFailure(
                            Particule.SmsVerificationEvent.GoogleSmsRetrieverCompletionFailureProperties.FailureReason.TIMED_OUT_WAITING_FOR_SMS
                        )
                        subscriber.onError(SmsTimeOutException())
                        subscriber.onCompleted()
                    }
                // Tracking the timer here stops it if the verifier is torn down before this stream
                // is unsubscribed.
                compositeSubscription.add(timeOutSubscription)

                val smsReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        val bundle = intent.extras
                        val status = bundle?.get(SmsRetriever.EXTRA_STATUS) as? Status
                        // A missing bundle or status gives a null code, which falls to the else
                        // branch as SmsDataMissingException.
                        when (status?.statusCode) {
                            CommonStatusCodes.SUCCESS -> {
                                val message = bundle[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                                // The code is the last word of the first line after the "<#>" prefix
                                val code = message.substringAfter("<#>").substringBefore("\n").split(" ").last()
                                subscriber.onNext(code)
                            }
                            CommonStatusCodes.TIMEOUT -> {
                                particule.logSmsVerificationGoogleSmsRetrieverCompletionFailure(
                                    Particule.SmsVerificationEvent.GoogleSmsRetrieverCompletionFailureProperties.FailureReason.GOOGLE_TIMED_OUT_WAITING_FOR_SMS
                                )
                                subscriber.onError(SmsTimeOutException())
                            }
                            else -> {
                                particule.logSmsVerificationGoogleSmsRetrieverCompletionFailure(
                                    Particule.SmsVerificationEvent.GoogleSmsRetrieverCompletionFailureProperties.FailureReason.UNKNOWN_GOOGLE_ISSUE
                                )
                                subscriber.onError(SmsDataMissingException())
                            }
                        }
                        // Every broadcast ends the stream, so at most one SMS is handled per
                        // subscription.
                        subscriber.onCompleted()
                    }
                }

                // One receiver is registered per subscription and removed only in the teardown
                // below.
                context.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)

                // Teardown runs on the UI thread. It cancels the timer so it cannot report a
                // timeout after the SMS has been handled.
                subscriber.add(rxUtil.unsubscribeInUiThread {
                    timeOutSubscription.unsubscribe()
                    context.unregisterReceiver(smsReceiver)
                })
            }
        })
    }
}
