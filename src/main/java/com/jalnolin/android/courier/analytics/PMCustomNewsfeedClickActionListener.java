/*
 * Listens for taps on newsfeed cards and for in-app messages that are about to be shown, and
 * enrolls the courier in a promotion through the API when either one carries a "promo_code" extra.
 * Both entry points pass their extras to checkForPromoEnrollment, which hands the code to
 * enrollCourierInPromo. That method logs a start event, makes the request on the IO scheduler and
 * handles the result on the main thread. On success it logs and shows a long toast; on an HTTP
 * failure it logs and opens an error dialog whose buttons depend on canRetry. The injected fields
 * are filled in the constructor and are read by every enrollment attempt.
 */
package com.jalnolin.android.courier.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;
import com.appboy.models.cards.Card;
import com.appboy.ui.actions.IAction;
import com.appboy.ui.feed.listeners.IFeedClickActionListener;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;
import com.jalnolin.android.courier.IOScheduler;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.ToastUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.webservice.WSErrorResponse;

import java.util.Map;

import kotlin.Unit;

import rx.Scheduler;

public class PMCustomNewsfeedClickActionListener implements IFeedClickActionListener, IInAppMessageManagerListener {

    /**
     * Extra key whose value is sent to the API as the promo identifier; only its presence is
     * checked, not its format.
     */
    private static final String KEY_COURIER_PROMO_UUID = "promo_code";
    /**
     * Source label reported with every enrollment event; the retry button also passes this label.
     */
    private static final String SOURCE_NEWSFEED = "Appboy Newsroom";

    /**
     * The request is subscribed on the IO scheduler and its result is observed on the main-thread
     * scheduler, so the toast and dialog are built on the main thread.
     */
    @IOScheduler Scheduler mIOScheduler;
    @MainThreadScheduler Scheduler mMainThreadScheduler;
    NetworkErrorHandler mNetworkErrorHandler;
    PMCApplication mPMCApplication;
    PMCMParticle mParticle;
    PostmateApi mPostmateApi;
    ResourceUtil mResourceUtil;

    private Context mContext;

    /**
     * The user component fills the package-private fields before anything else runs. Only the
     * application context is kept, so the toast and dialog strings do not depend on the caller's
     * context.
     */
    public PMCustomNewsfeedClickActionListener(Context context) {
        PMCApplication.getUserComponent(context).inject(this);
        mContext = context.getApplicationContext();
    }

    @Override
    public boolean onFeedCardClicked(Context context, Card card, IAction cardAction) {
        Map<String, String> extras = card.getExtras();
        checkForPromoEnrollment(extras);
        return false;
    }

    /**
     * Message clicks, button clicks and message receipt are not acted on here; each returns false.
     */
    @Override
    public boolean onInAppMessageClicked(IInAppMessage inAppMessage,
                                         InAppMessageCloser inAppMessageCloser) {
        return false;
    }

    @Override
    public boolean onInAppMessageButtonClicked(MessageButton button,
                                               InAppMessageCloser inAppMessageCloser) {
        return false;
    }

    @Override
    public boolean onInAppMessageReceived(IInAppMessage inAppMessage) {
        return false;
    }

    @Override
    public void onInAppMessageDismissed(IInAppMessage inAppMessage) {
    }

    /**
     * Enrollment starts when the message is about to appear, not when it is tapped. The message is
     * always displayed at once, whether or not a promo extra was found.
     */
    @Override
    public InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage) {
        Map<String, String> extras = inAppMessage.getExtras();
        checkForPromoEnrollment(extras);
        return InAppMessageOperation.DISPLAY_NOW;
    }

    /**
     * Null extras or a missing key do nothing. A key that is present with a null value is still
     * passed on.
     */
    private void checkForPromoEnrollment(Map<String, String> extras) {
        if (extras != null && extras.containsKey(KEY_COURIER_PROMO_UUID)) {
            String promoUuid = extras.get(KEY_COURIER_PROMO_UUID);
            enrollCourierInPromo(promoUuid, SOURCE_NEWSFEED);
        }
    }

    @SuppressLint("RxLeakedSubscription")
    private void enrollCourierInPromo(final String promoUuid, final String source) {
        // Logged before the request, so every attempt, including each retry, records its own start
        // event.
        mParticle.logPromoEnrolledStart(promoUuid, source);

        mPostmateApi.enrollInPromo(promoUuid)
                .observeOn(mMainThreadScheduler)
                .subscribeOn(mIOScheduler)
                .subscribe(response -> {
                    mParticle.logPromoEnrolledSuccess(promoUuid, source);

                    // safeMakeText can return null, so the toast is shown only when one was built.
                    Toast promoToast = ToastUtil.safeMakeText(
                            mContext,
                            com.jalnolin.android.courier.R.string.courier_promo_applied,
                            Toast.LENGTH_LONG
                    );
                    if (promoToast != null) {
                        promoToast.show();
                    }
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(Throwable e) {
                        mParticle.logPromoEnrolledFailed(promoUuid, source);

                        // The status code picks the form of the dialog below.
                        int statusCode = mNetworkErrorHandler.getStatusCode(e);
                        MaterialAlertDialog errorDialog
                                = new MaterialAlertDialog(mResourceUtil, mPMCApplication);
                        WSErrorResponse errorResponse = mNetworkErrorHandler.getErrorResponse(e);
                        errorDialog.setTitleText(
                                mContext.getString(com.jalnolin.android.courier.R.string.courier_promo_error_title)
                        );

                        // For a status that cannot be retried, the body shows the server's error
                        // message and there is one dismiss button. A retryable status shows
                        // handleError's message with try-again and dismiss buttons.
                        if (!canRetry(statusCode)) {
                            errorDialog.setBodyText(errorResponse.getError().getMessage());
                            errorDialog.setButton1(
                                    mContext.getString(com.jalnolin.android.courier.R.string.courier_promo_dismiss),
                                    dialog -> {
                                        errorDialog.dismiss();
                                        return Unit.INSTANCE;
                                    });
                        } else {
                            errorDialog.setBodyText(
                                    mNetworkErrorHandler.handleError(e).getMessage()
                            );
                            errorDialog.setButton1(
                                    mContext.getString(com.jalnolin.android.courier.R.string.courier_promo_try_again),
                                    dialog -> {
                                        errorDialog.dismiss();
                                        // Retrying calls this method again with the same code. It
                                        // logs a new start event and can open another dialog on
                                        // another failure, and there is no limit on the number of
                                        // attempts.
                                        enrollCourierInPromo(promoUuid, SOURCE_NEWSFEED);
                                        return Unit.INSTANCE;
                                    });
                            errorDialog.setButton2(
                                    mContext.getString(com.jalnolin.android.courier.R.string.courier_promo_dismiss),
                                    dialog -> {
                                        errorDialog.dismiss();
                                        return Unit.INSTANCE;
                                    });
                        }
                        errorDialog.show();
                    }
                });
    }

    // Timeouts, conflicts, misdirected, locked, rate-limited and any 5xx responses may be retried
    private boolean canRetry(int statusCode) {
        // For example, 429 hits a case and returns true. 503 becomes "503", which starts with "5",
        // so it is also true. 404 becomes "404" and returns false, which gives the dismiss-only
        // dialog.
        switch (statusCode) {
            case 408:
            case 409:
            case 421:
            case 423:
            case 429:
                return true;
            default:
                return String.valueOf(statusCode).startsWith("5");
        }
    }
}
