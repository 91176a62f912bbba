/*
 * Drives the courier sign-in screen. The sign-in button is enabled only while both the email and
 * password fields are non-empty. On submit it validates the input and logs in through the account
 * DAO, sending the latest push registration token. A failed login branches on HTTP status: a 400
 * carrying a phone number starts an SMS device registration that waits up to 30 seconds, a 401
 * marks both fields, and anything else shows a dialog. Every subscription goes into one shared
 * container that onDestroy cancels and then nulls, so no call that adds a subscription may follow
 * onDestroy.
 */
package com.jalnolin.android.courier.registration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.model.CourierApiKey;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.webservice.WSErrorResponse;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Scoped to the activity component, so the injected screen, dialog and activity belong to one
 * hosting activity.
 */
@ActivityScope
public class LoginPresenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();

    /**
     * Timeout in seconds passed to both the SMS send-result and SMS reply observables.
     */
    private static final int SMS_WAIT_TIME_SECOND = 30;

    private final LoginScreen mScreen;
    private final AccountDao mAccountDao;
    private final SystemDao mSystemDao;
    private final GooglePlayServiceUtilWrapper mGooglePlayServiceUtilWrapper;
    private final PMCSharedPreferences mSharedPreferences;
    private final Scheduler mMainScheduler;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final MaterialAlertDialog mMaterialDialog;
    private final ResourceUtil mResourceUtil;
    private final PackageUtil mPackageUtil;
    private final BaseActivityPresenter mBaseActivityPresenter;
    private final PMCApplication mApplication;
    private final CourierTextUtil mCourierTextUtil;
    private final PMCMParticle mMParticle;
    private final Activity mActivity;

    /**
     * Collects every subscription this presenter starts so they can be cancelled together; clear()
     * in the SMS handlers cancels them all but leaves the container usable, while onDestroy
     * unsubscribes it for good.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * True while an input-error title is showing and a text watcher is waiting for an edit; it
     * stops a second watcher from being stacked on top.
     */
    private boolean mIsInputError;
    /**
     * Kept in a field so the watcher's own callback can unsubscribe itself.
     */
    private Subscription mErrorSubscription;

    @Inject
    LoginPresenter(LoginScreen loginScreen,
                   AccountDao accountDao,
                   SystemDao systemDao,
                   GooglePlayServiceUtilWrapper googlePlayServiceUtilWrapper,
                   PMCSharedPreferences sharedPreferences,
                   @MainThreadScheduler Scheduler mainScheduler,
                   NetworkErrorHandler networkErrorHandler,
                   MaterialAlertDialog materialAlertDialog,
                   ResourceUtil resourceUtil,
                   PackageUtil packageUtil,
                   BaseActivityPresenter baseActivityPresenter,
                   PMCApplication application,
                   CourierTextUtil courierTextUtil,
                   PMCMParticle mParticle,
                   Activity activity) {
        mScreen = loginScreen;
        mAccountDao = accountDao;
        mSystemDao = systemDao;
        mGooglePlayServiceUtilWrapper = googlePlayServiceUtilWrapper;
        mSharedPreferences = sharedPreferences;
        mMainScheduler = mainScheduler;
        mNetworkErrorHandler = networkErrorHandler;
        mMaterialDialog = materialAlertDialog;
        mResourceUtil = resourceUtil;
        mPackageUtil = packageUtil;
        mBaseActivityPresenter = baseActivityPresenter;
        mApplication = application;
        mCourierTextUtil = courierTextUtil;
        mMParticle = mParticle;
        mActivity = activity;
    }

    public void onCreate() {
        mScreen.setInternalToolsVisibility(false);
        mScreen.setupVersionView();

        //Check device for Play Services APK.
        mGooglePlayServiceUtilWrapper.checkPlayServices(mActivity);

        // combineLatest waits until each field's observable has emitted once, then recombines the
        // latest pair on every change, so the button is enabled only when both mapped values are
        // true.
        Observable<Boolean> signInButtonEnableObservable = Observable.combineLatest(
                mCourierTextUtil.checkNotEmpty(mScreen.getEmailTextChangeObservable()),
                mCourierTextUtil.checkNotEmpty(mScreen.getPasswordTextChangeObservable()),
                (email, password) -> email && password)
                .observeOn(mMainScheduler);

        Subscription signInButtonEnableSubscription =
                signInButtonEnableObservable.subscribe(mScreen::setSignInButtonEnabled);

        // Added to the container so onDestroy stops the button updates.
        mSubscription.add(signInButtonEnableSubscription);
    }

    public void onStart() {
        mMParticle.logSignInScreenViewed();
    }

    /**
     * Called when the hosting Activity goes into the 'resumed' state.
     */

    public void onResume() {
        // GCM registration is started on every resume, but only when Play Services are available.
        if(mGooglePlayServiceUtilWrapper.isGooglePlayServiceAvailable()) {
            mAccountDao.startGcmRegIntentService();
        }
    }

    /**
     * Releases resources used by this Presenter instance. e.g. un-subscribes subscriptions.
     */

    public void onDestroy() {
        // Cancels any in-flight login, SMS waits and input watchers.
        mSubscription.unsubscribe();
        // After this the presenter cannot start new work, since every path that subscribes adds to
        // this field.
        mSubscription = null;
        mScreen.hideLoadingView();
    }

    /**
     * Method that is called when the sign-in button is clicked.
     */

    void onLoginClick(boolean fromEditorAction) {
        // Analytics distinguishes a keyboard submit from a button tap.
        if(fromEditorAction) {
            mMParticle.logSignInFormSubmitted();
        } else {
            mMParticle.logSignInButtonTapped();
        }

        //Check device for google play services before trying to sign in
        if (!mGooglePlayServiceUtilWrapper.checkPlayServices(mActivity)) {

            //If no Play Services available, don't continue with sign in
            mScreen.hideKeyboard();
            return;
        }

        String password = mScreen.getPasswordText();
        String email = mScreen.getEmail().trim();
        mScreen.setEmail(email);

        // Email is checked first and each failure returns early, so at most one field error is
        // raised per click.
        if (!Util.isEmailValid(email)) {
            mScreen.showEmailError();
            // The current text is passed as the baseline; the error title reverts once the text
            // differs from it.
            resetErrorTitleOnTextChange(mScreen.getEmailTextChangeObservable(),
                    mScreen.getEmail(),
                    mResourceUtil.getLoginInvalidEmailTitle());
            return;
        }

        // Passwords shorter than six characters are rejected locally: "12345" shows an error,
        // while "123456" goes on to the server.
        if (password.length() < 6) {
            mScreen.showPasswordError();
            resetErrorTitleOnTextChange(mScreen.getPasswordTextChangeObservable(),
                    mScreen.getPasswordText(),
                    mResourceUtil.getLoginInvalidPasswordTitle());
            return;
        }

        mScreen.hideKeyboard();
        login(email, password);
    }

    void onPasswordEditorActionGo(String email, String password) {
        // Only submits when both arguments are non-empty; onLoginClick then re-reads both fields
        // from the screen rather than using these arguments.
        if (email.length() != 0 && password.length() != 0) {
            onLoginClick(true);
        }
    }

    /**
     * Method that is called to start Forgot Password activity when forgot password
     * is clicked in the login screen.
     */

    void onForgotPasswordClick() {
        mMParticle.logSignInForgotPasswordTapped();
        mScreen.startForgotPasswordActivity();
    }

    /**
     * Method that is called when focus changes on Email EditText.
     */

    void onEmailEditTextFocusChange(boolean hasFocus) {
        // Trims the email when the field loses focus, matching the trim done on submit.
        if (!hasFocus) {
            String email = mScreen.getEmail().trim();
            mScreen.setEmail(email);
        }
    }

    /**
     * Method to login the user using an email address and password.
     */

    private void login(String email, String password) {
        mMParticle.logSignInStarted();
        mScreen.showLoadingView();

        // The stored token goes with the login request so the server can associate this device
        // with the account.
        String gcmToken = mSharedPreferences.getLatestGcmRegToken();

        // The filter drops the result if the activity is no longer valid, so no navigation happens
        // on a finished screen.
        mSubscription.add(mAccountDao.login(email, password, gcmToken)
                .filter(key -> mBaseActivityPresenter.isActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(courierApiKey -> {
                    mMParticle.logSignInCompleted();
                    // Sets the application-wide static flag before navigating to home.
                    PMCApplication.mShouldCheckCourierSelfOnLaunch = true;
                    mScreen.startHomeActivity();
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(Throwable throwable) {
                        // The spinner is hidden first; the SMS registration path shows it again.
                        mScreen.hideLoadingView();
                        WSErrorResponse wsErrorResponse = mNetworkErrorHandler.getErrorResponse(throwable);
                        int statusCode = mNetworkErrorHandler.getStatusCode(throwable);
                        // Case labels match by value, so 401 still reaches its own branch even
                        // though it sits after default; only 400 falls through into default.
                        switch (statusCode) {

                            /**
                             * HTTP 400: Bad Request
                             * Used for Device Registration at login.
                             */

                            case 400:
                                String phoneNumber =
                                        mNetworkErrorHandler.getPhoneNumberIfRegistrationIsRequired(wsErrorResponse);
                                // With a phone number the SMS registration starts; with an empty
                                // or null number control falls through to the generic error
                                // dialog.
                                if (!TextUtils.isEmpty(phoneNumber)) {
                                    sendRegistrationId(phoneNumber);
                                    break;
                                }

                                // If no phone number is returned, show error.

                            default:
                                showError(wsErrorResponse);
                                break;

                            /**
                             * HTTP 401: Unauthorized
                             * Ex: Email or Password Invalid
                             */

                            case 401:
                                // Both fields are marked because the response does not say which
                                // one is wrong. The second reset call below does nothing while the
                                // email watcher is active, because mIsInputError is already true,
                                // so editing the email field is what restores the title.
                                mScreen.showEmailError();
                                mScreen.showPasswordError();
                                resetErrorTitleOnTextChange(mScreen.getEmailTextChangeObservable(),
                                        mScreen.getEmail(),
                                        mResourceUtil.getLoginErrorEmailorTitleInvalid());
                                resetErrorTitleOnTextChange(mScreen.getPasswordTextChangeObservable(),
                                        mScreen.getPasswordText(),
                                        mResourceUtil.getLoginErrorEmailorTitleInvalid());
                                break;
                        }
                    }
                }));
    }

    /**
     * Helper method to show an error dialog box with a message.
     *
     * @param wsErrorResponse a retrofit callback error response object.
     */

    private void showError(@Nullable WSErrorResponse wsErrorResponse) {
        mScreen.hideLoadingView();
        // When the response holds a usable error, its server message is shown and logged;
        // otherwise a generic network error text is shown.
        if (mNetworkErrorHandler.validateErrorResponse(wsErrorResponse)) {
            String message = wsErrorResponse.getError().getMessage();
            // The title is an empty string; only the body carries the message.
            mMaterialDialog.showGenericErrorDialog(new MessageContainer("", message));
            mMParticle.logSignInSubmitFailed(message);
        } else {
            mMaterialDialog.showGenericErrorDialog(new MessageContainer("",
                    mResourceUtil.getGenericNetworkError()));
            mMParticle.logSignInSubmitFailed();
        }
    }

    /**
     * Method that sends the Registration ID through SMS to the given phone number.
     */

    private void sendRegistrationId(@NonNull String phoneNumber) {
        Log.i(TAG, "Sending registration id to " + phoneNumber);
        // With telephony present, the spinner is shown and both listeners are subscribed before
        // the SMS carrying the stored device UUID is sent. Without telephony, only an
        // informational dialog is shown.
        if (mPackageUtil.hasTelephonyFeature()) {
            // Show loading view for SMS request.
            mScreen.showLoadingView();

            // Observe notifications of SMS received from the phone number.
            observeSmsReceiveNotification(phoneNumber);

            // Observe the result of sending the SMS.
            observeSmsSendNotification();

            // Send SMS Through SMS Intent
            mScreen.sendSms(phoneNumber, mSharedPreferences.getDeviceUuid());
        } else {
            // Device does not have a telephony feature.
            mMaterialDialog.setBodyText(mResourceUtil.getNoTelephone())
                    .setButton1(mResourceUtil.getOkayButton(), null).show();
        }
    }

    /**
     * Added to the container so onDestroy cancels the wait.
     */
    private void observeSmsReceiveNotification(String phoneNumber) {
        mSubscription.add(getSmsReceiveNotification(phoneNumber));
    }

    /**
     * Added to the container so onDestroy cancels the wait.
     */
    private void observeSmsSendNotification() {
        mSubscription.add(getSmsSendNotification());
    }

    // Shows the message of an SMS received from the phone number.
    @SuppressLint("RxSubscribeOnError")
    private Subscription getSmsReceiveNotification(String phoneNumber){
        // Waits up to SMS_WAIT_TIME_SECOND (30) seconds for a message from the given number; the
        // activity-valid filter suppresses UI work after the screen is gone.
        return mSystemDao.getSmsReceiveNotificationWithTimeout(phoneNumber, SMS_WAIT_TIME_SECOND)
                .filter(key -> mBaseActivityPresenter.isActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(message -> {
                    mScreen.hideLoadingView();
                    // clear() unsubscribes everything in the container, including the other SMS
                    // listener, so whichever of the reply or the send result arrives first ends
                    // the wait. It also ends the sign-in button and input-error watchers added
                    // earlier.
                    mSubscription.clear();
                    // The reply body is shown with no title.
                    showOkayDialog((String) message, null);
                });
    }

    // Shows the result message of sending the SMS.
    @SuppressLint("RxSubscribeOnError")
    private Subscription getSmsSendNotification(){
        // Emits the outcome of sending the SMS, within the same 30-second limit.
        return mSystemDao.getSmsSendNotificationWithTimeout(SMS_WAIT_TIME_SECOND)
                .filter(key -> mBaseActivityPresenter.isActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(messageContainer -> {
                    // Hide loading view and clear all subscriptions.
                    if(messageContainer != null) {
                        mScreen.hideLoadingView();
                        mSubscription.clear();

                        // Title and message both come from the send result.
                        showOkayDialog(((MessageContainer) messageContainer).getMessage(),
                                ((MessageContainer) messageContainer).getTitle());
                    }
                });
    }

    /**
     * The dialog instance is reused, so the body, title and button are all set on each call to
     * replace earlier content; title may be null.
     */
    private void showOkayDialog(String body, String title) {
        mMaterialDialog.setBodyText(body);
        mMaterialDialog.setTitleText(title);
        mMaterialDialog.setButton1(mResourceUtil.getOkayButton(), null);
        mMaterialDialog.show();
    }

    /**
     * Shows an error title and restores the normal title on the first edit of the given field.
     */
    @SuppressLint("RxSubscribeOnError")
    private void resetErrorTitleOnTextChange(Observable<String> textChangeObservable,
                                             String originalText,
                                             String errorTitle) {
        // Only allow one input error check at a time.
        if (!mIsInputError) {
            // Set before subscribing, so later calls are skipped until this watcher fires.
            mIsInputError = true;
            mScreen.setTitle(errorTitle);
            // Each emission is compared with the text at the time of the error; an emission equal
            // to it is ignored, e.g. with error text "abc" a value of "abc" changes nothing while
            // "abcd" clears the error.
            mErrorSubscription = textChangeObservable.subscribe(s -> {
                if (!originalText.equals(s)) {
                    // The watcher unsubscribes itself, so the reset happens once.
                    mErrorSubscription.unsubscribe();
                    mScreen.clearErrors();
                    mScreen.setTitle(mResourceUtil.getLoginTitle());
                    // Clearing the flag lets the next validation error install a new watcher.
                    mIsInputError = false;
                }
            });

            // Added to the container so onDestroy cancels the watcher if the field is never
            // edited.
            mSubscription.add(mErrorSubscription);
        }
    }
}
