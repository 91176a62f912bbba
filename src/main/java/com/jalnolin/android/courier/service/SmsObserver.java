/*
 * Turns SMS broadcasts into RxJava Observables for SMS send and receive flows. Subscribing to
 * either notification registers a fresh BroadcastReceiver on mContext and ties its unregistration
 * to the subscription through mRxUtil, so each subscriber has its own receiver for as long as it
 * stays subscribed. The receive path filters incoming PDUs by the last digits of the expected
 * sender and emits their joined text. The send path maps the broadcast result code to null on
 * success or to an error MessageContainer. The two timer methods emit a matching user message once
 * after a delay.
 */
package com.jalnolin.android.courier.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import com.jalnolin.android.courier.ApplicationScope;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.RxUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Observe for SMS notifications
 */
@ApplicationScope
public class SmsObserver {
    static final String TAG = SmsObserver.class.getSimpleName();

    // broadcast receiver constants
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Intent extra key under which the SMS_RECEIVED broadcast carries the raw PDUs as an Object
     * array.
     */
    private static final String PDUS = "pdus";
    /**
     * Only this many trailing digits of each number are compared, so differing country or area
     * prefixes still match.
     */
    private static final int DIGITS_TO_CHECK = 4;
    /**
     * Same value as Activity.RESULT_OK; compared against the broadcast result code.
     */
    private static final int RESULT_OK = -1;

    /**
     * Only broadcasts with this action reach the receiver made in getSmsSentNotification.
     */
    private static final String ACTION_SMS_SEND = "ACTION_SMS_SEND";

    final Context mContext;
    final RxUtil mRxUtil;
    final ResourceUtil mResourceUtil;

    /**
     * Observe for SMS notifications
     */
    @Inject
    public SmsObserver(Context context,
                       RxUtil rxUtil,
                       ResourceUtil resourceUtil) {
        mContext = context;
        mRxUtil = rxUtil;
        mResourceUtil = resourceUtil;

    }

    public Observable<String> getSmsReceivedNotification(String phoneNumber) {
        IntentFilter intentFilter = new IntentFilter(SMS_RECEIVED);
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final BroadcastReceiver mSmsReceiverReceiver = new BroadcastReceiver() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onReceive(Context context, Intent intent) {
                        // A non-OK result emits the not-received message as a normal value, not an
                        // error, then completes.
                        if (getResultCode() == RESULT_OK) {
                            final String smsMessage = getMessage(intent, phoneNumber);
                            if (!TextUtils.isEmpty(smsMessage)) {
                                subscriber.onNext(smsMessage);
                            } else {
                                LogUtil.crashlyticsLog(Log.INFO, TAG, "Empty jalnolin SMS message received from %s", phoneNumber);
                                // Returning here skips onCompleted, so the receiver stays
                                // registered and waits for the next SMS, for instance one from
                                // another sender.
                                return;
                            }
                        } else {
                            LogUtil.crashlyticsLog(Log.INFO, TAG, "Error in SMS receive broadcast: resultCode=%d", getResultCode());
                            subscriber.onNext(mResourceUtil.getSmsNotReceived());
                        }

                        subscriber.onCompleted();
                    }
                };

                mContext.registerReceiver(mSmsReceiverReceiver, intentFilter);
                // Unregistration runs when the subscription ends, going through mRxUtil so it
                // happens on the UI thread.
                subscriber.add(mRxUtil.unsubscribeInUiThread(() -> mContext.unregisterReceiver(mSmsReceiverReceiver)));
            }
        });
    }

    public Observable<MessageContainer> getSmsSentNotification() {
        IntentFilter intentFilter = new IntentFilter(ACTION_SMS_SEND);
        return Observable.create(new Observable.OnSubscribe<MessageContainer>() {
            @Override
            public void call(final Subscriber<? super MessageContainer> subscriber) {
                final BroadcastReceiver mSmsSender = new BroadcastReceiver() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onReceive(Context context, Intent intent) {
                        Log.d(TAG, "Result code: " + getResultCode());
                        MessageContainer container = null;
                        if (getResultCode() == RESULT_OK) {
                            // Success is signalled by emitting null, so subscribers must treat a
                            // null value as sent and not dereference it.
                            subscriber.onNext(null);
                        } else {
                            // Each failure code picks a user message; generic failure and unknown
                            // codes share the same other-failure text.
                            switch (getResultCode()) {
                                case SmsManager.RESULT_ERROR_GENERIC_FAILURE: {
                                    container = new MessageContainer(mResourceUtil.getLoginTitleError(),
                                            mResourceUtil.getSmsFailureSendOther());
                                    break;
                                }

                                case SmsManager.RESULT_ERROR_RADIO_OFF: {
                                    container = new MessageContainer(mResourceUtil.getLoginTitleError(),
                                            mResourceUtil.getSmsSendRadioOff());
                                    break;
                                }

                                case SmsManager.RESULT_ERROR_NO_SERVICE: {
                                    container = new MessageContainer(mResourceUtil.getLoginTitleError(),
                                            mResourceUtil.getSmsSendNoService());

                                    break;
                                }

                                default:
                                    container = new MessageContainer(mResourceUtil.getLoginTitleError(),
                                            mResourceUtil.getSmsFailureSendOther());
                                    break;
                            }

                            subscriber.onNext(container);
                        }

                        // Completes after the single emission on both the success and failure
                        // paths.
                        subscriber.onCompleted();

                    }
                };
                mContext.registerReceiver(mSmsSender, intentFilter);
                subscriber.add(mRxUtil.unsubscribeInUiThread(() -> mContext.unregisterReceiver(mSmsSender)));
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Nullable
    final String getMessage(Intent intent, String phoneNum) {
        String message = null;
        // Returns null when the intent has no PDUs extra, but an empty string when PDUs exist and
        // none come from the expected sender; the receive path treats both as empty.
        if (intent != null && intent.getExtras() != null && intent.getExtras().get(PDUS) != null) {
            Object[] ObjSms = (Object[]) intent.getExtras().get(PDUS);
            StringBuilder msgBuilder = new StringBuilder();
            // A long SMS arrives as several PDUs; matching bodies are appended in array order to
            // rebuild the text.
            for (Object object : ObjSms) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) object);
                if (isJalnolinMessage(smsMessage, phoneNum)) {
                    msgBuilder.append(smsMessage.getDisplayMessageBody());
                }
            }
            message = msgBuilder.toString();
        }
        return message;
    }

    private boolean isJalnolinMessage(SmsMessage msg, String phoneNum) {
        // Keeps only digits and dots, then the last four. Example: phoneNum "12-345-6789" gives
        // "123456789" then "6789", and a sender "+123456789" also gives "6789", so they match.
        // Numbers of four digits or fewer are compared whole.
        String rx = phoneNum.replaceAll("[^\\d.]", "");
        if (rx.length() > DIGITS_TO_CHECK) {
            rx = rx.substring(rx.length() - DIGITS_TO_CHECK);
        }
        String tx = msg.getOriginatingAddress().replaceAll("[^\\d.]", "");
        if (tx.length() > DIGITS_TO_CHECK) {
            tx = tx.substring(tx.length() - DIGITS_TO_CHECK);
        }
        return rx.equals(tx);
    }


    /**
     * Return an observable which gets called once after a certain number of seconds.
     * The observable returns a string to use for message to the user
     *
     * @param timeLengthSeconds number of seconds to wait until the observable emits its message
     */
    public Observable<String> getTimerForSmsReceive(int timeLengthSeconds) {
        // Emits the not-received text once the timer fires, the same value a failed receive
        // broadcast emits.
        return mRxUtil.getTimerSecondObservable(timeLengthSeconds)
                .map(aLong -> mResourceUtil.getSmsNotReceived());
    }

    /**
     * Return an observable which gets called once after a certain number of seconds.
     * The observable returns a message container to use for message to the user
     *
     * @param timeLengthSeconds number of seconds to wait until the observable emits its message
     */
    public Observable<MessageContainer> getTimerForSmsSent(int timeLengthSeconds) {
        // Emits the same error container that an unknown send failure code produces.
        return mRxUtil.getTimerSecondObservable(timeLengthSeconds)
                .map(aLong -> new MessageContainer(mResourceUtil.getLoginTitleError(),
                        mResourceUtil.getSmsFailureSendOther()));
    }
}
