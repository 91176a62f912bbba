/*
 * Drives the dropoff confirmation screen: it lists one deliverable option followed by the job's
 * undeliverable options, records the courier's choice in the current JobInfo through JobDao, and
 * completes the dropoff when the courier swipes. When the job requires buyer ID verification,
 * choosing the deliverable option runs IdScanner, falling back to manual entry. The resulting
 * IdDocument is checked for expiry and age before a dropoff option and identifier are stored. Some
 * undeliverable options start a ten-minute countdown that keeps the swipe button disabled until it
 * runs out. onCreate must run before onResume and onPause, because those read mJob and mJobInfo.
 */
package com.jalnolin.android.courier.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.components.idverification.IdScanner;
import com.jalnolin.android.courier.components.idverification.ManualInputCanceledException;
import com.jalnolin.android.courier.components.idverification.ScanCanceledException;
import com.jalnolin.android.courier.components.idverification.ScanFailedException;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.IdDocument;
import com.jalnolin.android.courier.model.IdIssuanceType;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobInfo;
import com.jalnolin.android.courier.model.job.DropoffOption;
import com.jalnolin.android.courier.model.job.UndeliverableOption;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

@ActivityScope
class ConfirmDropoffPresenter {
    private static final String TAG = ConfirmDropoffPresenter.class.getSimpleName();

    /**
     * Countdown length for timer-based undeliverable options: 10 minutes, that is 600000 ms.
     */
    private static final long COUNTDOWN_START_MS = TimeUnit.MINUTES.toMillis(10);
    private static final long SEC_IN_MIN = TimeUnit.MINUTES.toSeconds(1);
    private static final long MS_IN_SEC = TimeUnit.SECONDS.toMillis(1);
    private static final int MAX_DROPOFF_IDENTIFIER_LENGTH = 64;
    private static final int DROPOFF_OPTION_DELIVERABLE_POSITION = 0;
    /**
     * Count of deliverable entries placed ahead of the undeliverable ones; it is also the offset
     * added to each undeliverable option's position.
     */
    private static final int DROPOFF_OPTION_DELIVERABLE_SIZE = 1;

    // After this many failed scanner attempts, manual ID verification is shown instead.
    private static final int JUMIO_MAX_RETRY_COUNT = 3;

    private static final int TIMER_INITIAL_DELAY_SEC = 0;
    private static final int TIMER_PERIOD_SEC = 1;

    /**
     * Active one-second countdown ticker; null whenever no countdown runs.
     */
    private Subscription mTimer;
    private Subscription mJobDropoffImminentChangeSubscription;

    private final ConfirmDropoffScreen mScreen;
    private final Navigator mNavigator;
    private final Scheduler mMainScheduler;
    private final ResourceUtil mResourceUtil;
    private final Context mContext;
    private final Gson mGson;
    private final Activity mActivity;
    private final MaterialAlertDialog mMaterialDialog;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final BaseActivityPresenter mBaseActivityPresenter;
    private final PMCSharedPreferences mSharedPreferences;
    private final CourierTextUtil mCourierTextUtil;
    private final JobDao mJobDao;
    private final PMCMParticle mMParticle;

    private Job mJob;
    // The dropoff option on the ConfirmDropoffScreen list when customer is available.
    private DropoffOption mDeliverableOption;
    private JobInfo mJobInfo;
    /**
     * True while a completeDropoff request is in flight; onSwipe uses it to ignore repeated
     * swipes.
     */
    private boolean mIsLoading;
    /**
     * Counts consecutive scanner errors of any kind, including cancellations; a successful scan
     * resets it to zero.
     */
    private int mJumioFailureCount;
    /**
     * Set from onCreate's argument; when true and no IdDocument exists yet, initialization opens
     * the scanner without a tap.
     */
    private boolean mShouldLaunchVerificationImmediately;

    @Inject
    ConfirmDropoffPresenter(ConfirmDropoffScreen screen, JobDao jobDao,
                            @MainThreadScheduler Scheduler mainThreadScheduler,
                            Navigator navigator, ResourceUtil resourceUtil, Context context,
                            Gson gson, MaterialAlertDialog materialDialog, NetworkErrorHandler networkErrorHandler,
                            BaseActivityPresenter baseActivityPresenter, PMCSharedPreferences sharedPreferences,
                            Activity activity, CourierTextUtil courierTextUtil,
                            PMCMParticle mParticle) {
        mScreen = screen;
        mJobDao = jobDao;
        mMaterialDialog = materialDialog;
        mNetworkErrorHandler = networkErrorHandler;
        mBaseActivityPresenter = baseActivityPresenter;
        mSharedPreferences = sharedPreferences;
        mMainScheduler = mainThreadScheduler;
        mNavigator = navigator;
        mResourceUtil = resourceUtil;
        mContext = context;
        mGson = gson;
        mActivity = activity;
        mCourierTextUtil = courierTextUtil;
        mMParticle = mParticle;
    }

    /**
     * Loads the current job and its JobInfo before building the UI, so it must be called before
     * any other lifecycle or listener method.
     */
    void onCreate(boolean startClientSideId) {
        mJob = mJobDao.getCurrentJob();
        mJobInfo = mJobDao.getCurrentJobInfo();
        mShouldLaunchVerificationImmediately = startClientSideId;

        initializeUi();
    }

    void onResume() {
        // Re-subscribed on every resume and released in onPause, so dropoff-imminent changes only
        // refresh the UI while the screen is in the foreground.
        mJobDropoffImminentChangeSubscription = mJobDao.getJobDropoffImminentChangeSubject()
                .subscribe(this::onJobDropoffImminentChanged, throwable ->  {});

        updateUi();
        // Checked on resume as well, so a dropoff that was completed while the activity was hidden
        // still leaves this screen once it is shown again.
        checkJobStateAndFinishJob();
    }

    void onPause() {
        if (mJobDropoffImminentChangeSubscription != null) {
            mJobDropoffImminentChangeSubscription.unsubscribe();
        }

        // Stopping the ticker here is safe: onResume calls updateUi, which restarts it if the
        // countdown is still active, because the start time is read from JobInfo.
        stopTimer();
    }

    @SuppressWarnings("EmptyMethod")
    void onDestroy() {
        // Nothing to do
    }

    // Region: Initialization.
    private void initializeUi() {
        LogUtil.crashlyticsLog(TAG, "initializeUi: isBuyerIdVerificationRequired=%b",
                mJob.isBuyerIdVerificationRequired());
        // The deliverable entry keeps position 0 in both branches; only its label changes,
        // depending on whether the buyer's ID must be checked.
        if (mJob.isBuyerIdVerificationRequired()) {
            mDeliverableOption = new DropoffOption(DROPOFF_OPTION_DELIVERABLE_POSITION,
                        mContext.getString(R.string.deliverable_option_verify_customer_identification),
                        true, null);
        } else {
            mDeliverableOption = new DropoffOption(DROPOFF_OPTION_DELIVERABLE_POSITION,
                        mContext.getString(R.string.confirm_dropoff_customer_available),
                        true, null);
        }
        // An existing IdDocument means verification has already finished, e.g. when the activity
        // is being recreated.
        IdDocument existingIdDocument = mJobInfo.getIdDocument();
        if (existingIdDocument != null) {
            showVerificationCompleteView(existingIdDocument);
        } else {
            showDropoffOptionView();
            if (mShouldLaunchVerificationImmediately) {
                startIdVerification();
            }
        }
    }

    private void showDropoffOptionView() {
        mScreen.showDropoffOptionView();
        List<UndeliverableOption> options = mJob.getUndeliverableOptions();
        // Capacity is the undeliverable count plus the single deliverable entry; for example, 3
        // undeliverable options give a list of 4.
        List<DropoffOption> list = new ArrayList<>(options.size() + DROPOFF_OPTION_DELIVERABLE_SIZE);
        list.add(mDeliverableOption);
        // Undeliverable options are numbered from 1, so with 3 options their positions are 1, 2
        // and 3 and position 0 stays unique to the deliverable entry.
        for (int i = 0, optionsSize = options.size(); i < optionsSize; i++) {
            UndeliverableOption option = options.get(i);
            DropoffOption dropoffOption = new DropoffOption(mContext, mGson, i + DROPOFF_OPTION_DELIVERABLE_SIZE, option);
            list.add(dropoffOption);
        }
        mScreen.initializeList(list);
        if (mJob.isBuyerIdVerificationRequired()) {
            // Separates the deliverable option, which leads into the ID verification flow, from the
            // undeliverable options.
            mScreen.addSeparator(DROPOFF_OPTION_DELIVERABLE_SIZE);
        }

        DropoffOption selectedOption = mJobInfo.getSelectedDropoffOption();
        // Restores any choice already stored in JobInfo; a null choice clears the checked state.
        setOptionChecked(selectedOption);
    }
    // End region

    // Region: Listeners.
    void onDropoffOptionClicked(final DropoffOption option) {
        int dropoffPosition = option.getPosition();
        // Routing relies only on the position, so position 0 must never be given to an
        // undeliverable option.
        if (dropoffPosition == DROPOFF_OPTION_DELIVERABLE_POSITION) {
            onCustomerAvailableClicked(option);
        } else {
            onCustomerUnavailableClicked(option);
        }
    }

    private void onCustomerAvailableClicked(@NonNull final DropoffOption option) {
        // Without an ID requirement, the deliverable option is stored and checked at once; the
        // second setOptionChecked repeats the one inside setDropoffOption with the same option.
        if (!mJob.isBuyerIdVerificationRequired()) {
            setDropoffOption(option, true);
            setOptionChecked(option);
            return;
        }

        onVerifyIDClicked();
    }

    private void onCustomerUnavailableClicked(final DropoffOption option) {
        if (mJob.isBuyerIdVerificationRequired()) {
            // If the dropoff involves an ID check, the undeliverable action of the option is stored
            // as the dropoff identifier.
            mJobInfo.setDropoffIdentifier(option.getUndeliverableAction());
        }
        // Called before setDropoffOption, so the JobInfo that is saved and then read by updateUi
        // already reflects the timer start when updateUi decides whether to run the countdown.
        mJobInfo.startDropoffTimer();
        setDropoffOption(option, true);
    }

    private void onVerifyIDClicked() {
        LogUtil.crashlyticsLog(TAG, "onVerifyIdClicked");
        mMParticle.logIdEntryVerifyCustomerIdButtonTapped(PMCMParticle.Source.COMPLETE_DELIVERY_VIEW);
        startIdVerification();
    }
    // End region

    // Region: ID Verification
    private void startIdVerification() {
        // After three scanner errors in a row (the count is 0, 1 and 2 on the earlier attempts),
        // the scanner is skipped and manual entry opens instead.
        if (mJumioFailureCount == JUMIO_MAX_RETRY_COUNT) {
            verifyIdManually();
            return;
        }

        LogUtil.crashlyticsLog(TAG, "Showing ID scanner");

        IdScanner.verifyId(mActivity)
                .subscribe(idDocument -> {
                    // The IdDocument is stored and persisted before the result view is built, so a
                    // recreated activity finds it in initializeUi and shows the result directly.
                    mJumioFailureCount = 0;
                    mJobInfo.setIdDocument(idDocument);
                    mJobDao.setJobInfo(mJob, mJobInfo);

                    mMParticle.logIdEntryIdScanSuccessful(idDocument.getIssuanceType());
                    showVerificationCompleteView(idDocument);
                },
                        error -> {
                    // Scanner errors are inspected through getCause(), whereas the manual flow
                    // below tests the error itself.
                    if (error.getCause() instanceof ScanFailedException) {
                        // A failed scan opens manual entry right away, and the count below is
                        // still incremented.
                        verifyIdManually();
                    } else if (error.getCause() instanceof ScanCanceledException) {
                        ScanCanceledException scanCanceledException = (ScanCanceledException) error.getCause();
                        if (scanCanceledException.isCanceledByEndUser()) {
                            // User exited verification, most likely done through the back button on
                            // the ID Scanner view.
                            mMParticle.logIdEntryIdVerificationFlowExited(PMCMParticle.Source.ID_SCANNING,
                                    PMCMParticle.ExitReason.BACK_BUTTON);
                        } else {
                            mMParticle.logIdEntryIdScanFailed(scanCanceledException.getMessage(),
                                    scanCanceledException.getErrorCode());
                        }
                        LogUtil.logE(TAG, error);
                    } else {
                        // Unexpected errors should be sent to Crashlytics.
                        Crashlytics.logException(error);
                        mMParticle.logIdEntryVerifyIdViewFailed(error.getMessage());
                    }

                    // Runs for every error branch, cancellations included, so three back-button
                    // exits also switch the next attempt to manual entry.
                    mJumioFailureCount++;
                });
    }

    private void verifyIdManually() {
        LogUtil.crashlyticsLog(TAG, "Showing manual ID verification");

        IdScanner.verifyIdManually(mActivity)
                .subscribe(idDocument -> {
                    // Manual success does not reset the scanner failure count; only a successful
                    // scan does.
                    mJobInfo.setIdDocument(idDocument);
                    mJobDao.setJobInfo(mJob, mJobInfo);

                    showVerificationCompleteView(idDocument);
                },
                        error -> {
                    LogUtil.logE(TAG, "Manual verification exit", error);

                    // Backing out of manual entry is only logged as an exit; any other error is
                    // reported to Crashlytics. Neither case changes the stored JobInfo.
                    if (error instanceof ManualInputCanceledException) {
                        mMParticle.logIdEntryIdVerificationFlowExited(PMCMParticle.Source.MANUAL_INPUT,
                                PMCMParticle.ExitReason.BACK_BUTTON);

                    } else {
                        // Unexpected errors should be sent to Crashlytics.
                        Crashlytics.logException(error);
                    }
                });
    }

    // Region Operations.
    private void setOptionChecked(@Nullable final DropoffOption option) {
        if (option == null) {
            mScreen.clearChecked();
            return;
        }
        // In the ID flow the deliverable option is never shown as checked, because it stands for
        // starting verification rather than for a final choice.
        if (option.isDeliverable() && mJob.isBuyerIdVerificationRequired()) {
            mScreen.clearChecked();
            return;
        }
        mScreen.setChecked(option);
    }

    /**
     * Mark the dropoff option identified and store it in the JobInfo of this job.
     * @param option The dropoff option to be set.
     * @param updateDropoffUi should changes to this dropoff option be reflected in the dropoff UI through this method call.
     */
    private void setDropoffOption(@NonNull final DropoffOption option,
                                     final boolean updateDropoffUi) {
        // Stores the choice and persists the whole JobInfo at once; when the flag is false, the
        // caller is responsible for updating the screen.
        mJobInfo.setSelectedDropoffOption(option);
        mJobDao.setJobInfo(mJob, mJobInfo);

        if (updateDropoffUi) {
            setOptionChecked(option);
            updateUi();
        }
    }

    /**
     * Mark the dropoff option and save the identifier required with a verification upload.
     * @param option The dropoff option to be set.
     * @param identifier The string identifier to be saved with this dropoff option.
     */
    private void setBuyerIdVerificationDropofOption(@NonNull final DropoffOption option,
                                                       @NonNull final String identifier) {
        // A blank or whitespace-only identifier returns early, so neither the identifier nor the
        // option is saved. A 70-character name is cut to its first 64 characters.
        String dropoffIdentifier = identifier.trim();
        if (dropoffIdentifier.length() == 0) {
            return;
        }
        if (dropoffIdentifier.length() > MAX_DROPOFF_IDENTIFIER_LENGTH) {
            dropoffIdentifier = dropoffIdentifier.substring(0, MAX_DROPOFF_IDENTIFIER_LENGTH);
        }
        mJobInfo.setDropoffIdentifier(dropoffIdentifier);
        // The UI is not refreshed here, because the callers switch the screen to the verification
        // view right after.
        setDropoffOption(option, false /* updateDropoffUi */);
    }

    void onSwipe() {
        // Guard against multiple network requests
        if (mIsLoading) {
            return;
        }

        // The option and job are read only for logging and analytics; the request itself sends
        // mJobInfo together with the job that JobDao currently marks as current.
        final DropoffOption selectedDropoffOption = mJobInfo.getSelectedDropoffOption();
        final Job currentJob = mJobDao.getCurrentJob();
        LogUtil.crashlyticsLog(TAG, "onSwipe for job uuid=%s: Selected option valid: %b",
                currentJob.getUUID(), selectedDropoffOption != null);

        if (mJob.isBuyerIdVerificationRequired()) {
            final IdDocument idDocument = mJobInfo.getIdDocument();
            final IdIssuanceType idIssuanceType = idDocument == null ? null : idDocument.getIssuanceType();
            String status = null;

            mMParticle.logIdEntrySlideToCompleteSwiped(idIssuanceType, status);
        }

        setLoading(true);
        // The request is bound to the activity's destroy event, and results arrive on the main
        // thread. doOnTerminate clears the loading flag after either success or error.
        mJobDao.completeDropoff(currentJob, mJobInfo)
                .compose(mBaseActivityPresenter.getBindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(mMainScheduler)
                .doOnTerminate(() -> setLoading(false))
                .subscribe(resultJob -> {
                    // A null result is taken to mean nothing more is pending, so the screen is
                    // finished immediately using the stored dropoff option.
                    if (resultJob == null) {
                        finishJob();
                        return;
                    }
                    // Otherwise the returned job becomes the current job, and the screen is left
                    // only if it reports the dropoff as complete and the activity is shown.
                    mJobDao.saveJobAndMakeCurrent(resultJob);
                    mJob = resultJob;
                    checkJobStateAndFinishJob();
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(Throwable t) {
                        // HTTP failures show a dialog only when the handler produces a message; a
                        // null container shows nothing.
                        final MessageContainer messageContainer = mNetworkErrorHandler.handleError(t);
                        if (messageContainer != null) {
                            mMaterialDialog.showGenericErrorDialog(messageContainer);
                        }
                    }
                });
    }

    private void setLoading(boolean loading) {
        mScreen.showLoading(loading);
        mIsLoading = loading;
    }
    // End region

    // Region: UI.
    final void onJobDropoffImminentChanged(final Job job) {
        // The dropoff-imminent subject can emit for other jobs; only changes to the job on this
        // screen trigger a refresh.
        if (!job.getUUID().equals(mJob.getUUID())) {
            return;
        }

        updateUi();
    }

    private void updateUi() {
        // When the verification result view is shown instead of the option list, the swipe is
        // always enabled and no countdown is managed.
        if (!mScreen.isDropoffOptionViewShowing()) {
            mScreen.enableSwipeButton(true);
            return;
        }

        DropoffOption selectedOption = mJobDao.getCurrentJobInfo().getSelectedDropoffOption();
        final boolean hasSelectedDropoffOption = mJobInfo.hasSelectedDropoffOption();
        // The swipe stays disabled while a timer-based option's countdown is running. For example,
        // selecting an option that uses the timer keeps the swipe off for about ten minutes.
        final boolean isTimerOption = hasSelectedDropoffOption &&
                selectedOption.shouldUseTimer();
        final boolean isTimerActive = isTimerOption && !hasTimerExpired();

        mScreen.enableSwipeButton(hasSelectedDropoffOption && !isTimerActive);

        setFooterText();

        if (isTimerActive) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @SuppressLint("RxSubscribeOnError")
    private void startTimer() {
        // Cancels any previous ticker first, so repeated updateUi calls never leave two intervals
        // running.
        stopTimer();

        // An initial delay of 0 gives an immediate first tick, and observeOn moves each tick to
        // the main thread because the callback changes the screen.
        mTimer = Observable.interval(TIMER_INITIAL_DELAY_SEC, TIMER_PERIOD_SEC, TimeUnit.SECONDS)
                .observeOn(mMainScheduler)
                .subscribe(count -> {
                    if (hasTimerExpired()) {
                        LogUtil.crashlyticsLog(TAG, "Timer expired, updating UI");
                        stopTimer();
                        // Once expired, updateUi runs again: it enables the swipe, rewrites the
                        // footer and stops the ticker.
                        updateUi();
                    } else {
                        updateTimerText();
                    }
                });
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.unsubscribe();
            mTimer = null;
        }
    }

    private long getTimeDuration() {
        return COUNTDOWN_START_MS;
    }

    private long getTimeRemainingSeconds() {
        long dropoffImminentTime = mJobInfo.getDropoffTimerStartTimeMs();
        long now = System.currentTimeMillis();
        // Elapsed time since the timer started is subtracted from 600000 ms, and the result is
        // truncated to whole seconds. For example, 9500 ms elapsed leaves 590500 ms, which gives
        // 590.
        return (getTimeDuration() - (now - dropoffImminentTime)) / MS_IN_SEC;
    }

    private boolean hasTimerExpired() {
        // Expired once less than a full second remains; for example, 999 ms left truncates to 0.
        // Negative values count as expired too.
        return getTimeRemainingSeconds() < 1;
    }

    private String getTimerText() {
        // Clamps to zero and splits the remaining seconds into whole minutes and leftover seconds;
        // for example, 125 seconds gives 2 and 5.
        long milliseconds = Math.max(getTimeRemainingSeconds(), 0);
        long seconds = milliseconds / SEC_IN_MIN;
        long remainingSeconds = milliseconds % SEC_IN_MIN;
        return mResourceUtil.getCountdownText(hasTimerExpired(), seconds, remainingSeconds);
    }

    private void updateTimerText() {
        mScreen.setFooterText(getTimerText());
    }

    private void checkJobStateAndFinishJob() {
        LogUtil.crashlyticsLog(TAG, "checkJobStateAndFinishJob: Job UUID=%s, state=%s", mJob.getUUID(),
                mJob.getFsmState());

        // Only leaves the screen while the activity is visible; otherwise the check is repeated
        // from onResume.
        if (mJob.isDidCompleteDropoff() && mBaseActivityPresenter.isActivityShown()) {
            // The dropoff has been marked complete, so leave this screen.
            finishJob();
        }
    }

    private void finishJob() {
        // Reads the persisted JobInfo for the job, so the choice made by setDropoffOption decides
        // where navigation goes.
        final JobInfo jobInfo = mJobDao.getJobInfo(mJob);
        final DropoffOption option = jobInfo.getSelectedDropoffOption();
        final boolean isDeliverable = option.isDeliverable();

        LogUtil.crashlyticsLog(TAG, "finishJob: Job UUID=%s, isDeliverable=%b", mJob.getUUID(),
                isDeliverable );

        // A deliverable dropoff goes to the payout screen, an undeliverable one to the
        // instructions screen, and this activity then finishes.
        if (isDeliverable) {
            mNavigator.showPayoutScreen();
        } else {
            mNavigator.showInstructionsScreen();
        }
        mScreen.finishActivity();
    }

    private void showVerificationCompleteView(final @NonNull IdDocument idDocument) {

        final Date expiration = idDocument.getExpiration();
        // Expiry only counts when the job requires issuance verification and the document has an
        // expiration date before now. It is tested before age, so an expired ID for an underage
        // buyer is reported as expired.
        final boolean isIdExpired = mJob.isBuyerIssuanceVerificationRequired() &&
                expiration != null && expiration.before(new Date());
        if (isIdExpired) {
            LogUtil.crashlyticsLog(TAG, "ID expired: issuanceType=%s", idDocument.getIssuanceType());
            // ID Expired
            final DropoffOption option = DropoffOption.createClientSideUndeliverableOption(mContext,
                    UndeliverableOption.Reason.BUYER_ID_EXPIRED);
            // Failure outcomes store a client-side undeliverable option, using its serialized
            // reason as the dropoff identifier.
            setBuyerIdVerificationDropofOption(option, UndeliverableOption.Reason.BUYER_ID_EXPIRED.getAsString(mGson));

            mMParticle.logIdEntryIdExpiredViewViewed(idDocument.getIssuanceType(), null);
            mScreen.showVerificationView(R.drawable.ic_dropoff_verification_fail,
                mContext.getString(R.string.verification_failed_issuance_expired,
                        mContext.getString(idDocument.getIssuanceType().toStringResource())), true);
        } else if (mJob.isBuyerOver21Required() && !idDocument.isOver21()) {
             LogUtil.crashlyticsLog(TAG, "Buyer not 21: issuanceType=%s", idDocument.getIssuanceType());
            // ID age is below 21
            final DropoffOption option = DropoffOption.createClientSideUndeliverableOption(mContext,
                    UndeliverableOption.Reason.BUYER_UNDER_21);
            setBuyerIdVerificationDropofOption(option, UndeliverableOption.Reason.BUYER_UNDER_21.getAsString(mGson));

            mMParticle.logIdEntryIdBirthDateUnderageViewViewed(idDocument.getIssuanceType(), null);
            mScreen.showVerificationView(R.drawable.ic_dropoff_verification_fail,
                    mContext.getString(R.string.verification_failed_underage), true);
        } else {
            // ID Verified
            setBuyerIdVerificationDropofOption(mDeliverableOption, idDocument.getFullName());

            mMParticle.logIdEntryIdVerificationSuccessfulViewViewed(idDocument.getIssuanceType(), null);
            mScreen.showVerificationView(R.drawable.ic_terminal_state_verification_pass,
                    mContext.getString(R.string.verification_success, idDocument.getFirstName()), false);
        }
    }
    // End region

    void onVerificationRestartClick() {
        LogUtil.crashlyticsLog(TAG, "onVerificationRestartClick");
        // Goes through the same failure-count check, so a restart after three scanner errors opens
        // manual entry.
        startIdVerification();
    }

    void onBackPressed() {
        // Pops the back stack only while the option list is showing; in other states this method
        // does nothing.
        if (mScreen.isDropoffOptionViewShowing()) {
            mScreen.popBackStack();
        }
    }

    private void setFooterText() {
        final String optionNote = getOptionNote();
        final String appendedNote = getAppendedOptionNote();
        // Joins the main note and the appended note with a space; each of them can be empty.
        final String text = mCourierTextUtil.joinWithSpace(optionNote, appendedNote);
        mScreen.setFooterText(text);
    }

    @NonNull
    private String getOptionNote() {
        String optionNote;
        // With nothing selected, the note prompts for verification; the issuance-and-birth-date
        // check takes priority over the plain identity check.
        if (mJobInfo.getSelectedDropoffOption() == null) {
            if (mJob.isBuyerIssuanceVerificationRequired()) {
                optionNote = mContext.getString(R.string.confirm_dropoff_instructions_option_note_verify_customer_identity_and_dob);
            } else if (mJob.isBuyerIdVerificationRequired()) {
                optionNote = mContext.getString(R.string.confirm_dropoff_instructions_option_note_verify_customer_identity);
            } else {
                optionNote = "";
            }
        } else {
            DropoffOption selectedDropoffOption = mJobInfo.getSelectedDropoffOption();
            UndeliverableOption.Reason undeliverableReason = selectedDropoffOption.getUndeliverableReason();
            if (undeliverableReason == null) {
                optionNote = "";
            } else {
                switch (undeliverableReason) {
                    case BUYER_NOT_AVAILABLE:
                        // The buyer-not-available reason shows the countdown text as its note, and
                        // the ticker later rewrites the footer with updateTimerText.
                        optionNote = getTimerText();
                        break;
                    case BUYER_INTOXICATED:
                        optionNote = mContext.getString(R.string.confirm_dropoff_instructions_option_note_buyer_intoxicated);
                        break;
                    case BUYER_NO_ID:
                        optionNote = mContext.getString(R.string.confirm_dropoff_instructions_option_note_buyer_no_id);
                        break;
                    default:
                        optionNote = "";
                        break;
                }
            }
        }
        return optionNote;
    }

    @NonNull
    private String getAppendedOptionNote() {
        final DropoffOption option = mJobInfo.getSelectedDropoffOption();
        // There is no appended note for no selection or for the deliverable option.
        if (option == null || option.isDeliverable()) {
            return "";
        }

        // Options without a timer show their appended note at once, while timer options show it
        // only after the countdown has expired.
        if (!option.shouldUseTimer() || hasTimerExpired()) {
            return option.getAppendedUndeliverableOptionNote();
        }

        return "";
    }
}
