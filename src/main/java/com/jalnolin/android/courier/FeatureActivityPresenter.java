/*
 * Presenter for one feature's on/off toggle. onCreate shows the stored state, and a tap sends the
 * new state through AccountDao.setFeature. Each reply or HTTP error is then compared with the
 * toggle. On a mismatch while the activity is shown, it shows an error dialog when there is a
 * message and calls clickToggle with the opposite of the returned state. While the activity is
 * hidden, it resends the toggle's state at most once. mShouldSendFeatureToggleCheck carries that
 * one-resend allowance between replies, and onPause cancels the latest request.
 */
package com.jalnolin.android.courier;

import android.support.annotation.Nullable;

import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.model.Feature;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.OnNetworkSuccess;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;

@ActivityScope
public class FeatureActivityPresenter {

    private final FeatureScreen mScreen;
    private final AccountDao mAccountDao;
    private final Scheduler mMainScheduler;
    private final MaterialAlertDialog mMaterialDialog;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final ResourceUtil mResourceUtil;
    private final BaseActivityPresenter mBaseActivityPresenter;

    /**
     * Holds only the latest request; a resend overwrites it, so onPause cancels whichever was sent
     * last.
     */
    private Subscription mEnableFeatureRequest;
    /**
     * Set from the callback's flag: true after a user-started request, false after a resend, so a
     * second mismatch never triggers another resend.
     */
    private boolean mShouldSendFeatureToggleCheck = false;
    /**
     * Must be set by onCreate before any click, since every request reads its key and the error
     * path compares against its enabled flag.
     */
    private Feature mFeature;

    @Inject
    public FeatureActivityPresenter(FeatureScreen screen,
            MaterialAlertDialog materialAlertDialog,
            AccountDao accountDao,
            @MainThreadScheduler Scheduler mainScheduler,
            NetworkErrorHandler networkErrorHandler,
            ResourceUtil resourceUtil,
            BaseActivityPresenter baseActivityPresenter) {
        mScreen = screen;
        mAccountDao = accountDao;
        mMainScheduler = mainScheduler;
        mMaterialDialog = materialAlertDialog;
        mNetworkErrorHandler = networkErrorHandler;
        mResourceUtil = resourceUtil;
        mBaseActivityPresenter = baseActivityPresenter;
    }

    public void onCreate(Feature feature) {
        mFeature = feature;
        mScreen.setToggle(mFeature.isEnabled());
    }

    public void onPause() {
        if (mEnableFeatureRequest != null) {
            // Once unsubscribed, neither the success nor the error callback runs for the pending
            // reply.
            mEnableFeatureRequest.unsubscribe();
        }
    }

    public void onToggleClick() {
        boolean currentToggleState = mScreen.isToggleOn();
        mScreen.clickToggle(currentToggleState);
        // Asks for the opposite of the state read before the click and allows one follow-up
        // resend.
        mEnableFeatureRequest = setFeatureSubscription(!currentToggleState, true);
    }

    private void checkOnDutyStateAndResend(boolean featureState, @Nullable MessageContainer errorMessage) {
        // Example: the user turns the toggle on and the server answers enabled=false, so the
        // states differ. If the activity is shown, clickToggle(true) runs with no dialog. If it is
        // hidden and the allowance is set, setFeature(true, false) is sent again, and its own
        // reply clears the allowance.
        boolean stateIsCorrect = featureState == mScreen.isToggleOn();
        if (!stateIsCorrect) {
            if (mBaseActivityPresenter.isActivityShown()) {
                if (errorMessage != null) {
                    mMaterialDialog.showGenericErrorDialog(errorMessage);
                }
                mScreen.clickToggle(!featureState);
            } else if (mShouldSendFeatureToggleCheck) {
                mEnableFeatureRequest = setFeatureSubscription(mScreen.isToggleOn(), false);
            }
        } else {
            // A matching state ends any pending retry cycle.
            mShouldSendFeatureToggleCheck = false;
        }
    }

    private Subscription setFeatureSubscription(boolean state, boolean shouldSendCourierCheck) {
        // The filter drops emitted features that the base presenter's filter rejects, but errors
        // still reach the error callback. observeOn moves both callbacks to the main thread before
        // they touch the screen.
        return mAccountDao.setFeature(state, mFeature.getKey())
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(onFeatureEnabledSuccess(shouldSendCourierCheck),
                        onFeatureEnabledError(shouldSendCourierCheck));
    }

    private OnNetworkSuccess<Feature> onFeatureEnabledSuccess(final boolean shouldSendCourierCheck) {
        return feature -> {
            mShouldSendFeatureToggleCheck = shouldSendCourierCheck;
            checkOnDutyStateAndResend(feature.isEnabled(), null);
        };
    }

    private OnNetworkError onFeatureEnabledError(final boolean shouldSendCourierCheck) {
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable throwable) {
                mShouldSendFeatureToggleCheck = shouldSendCourierCheck;
                MessageContainer errorContainter = mNetworkErrorHandler.handleError(mResourceUtil
                        .getInvalidStateChangeText(), throwable);
                // An HTTP error carries no server state, so the check uses the feature's state
                // from onCreate.
                checkOnDutyStateAndResend(mFeature.isEnabled(), errorContainter);
            }
        };
    }
}
