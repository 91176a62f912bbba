/*
 * Shows the courier's payout for the finished job with an entrance animation followed by a drawn
 * check mark, then lets them leave route feedback or move on. Leaving by the next button or by
 * back removes the current job through the DAO; the next button then opens the job progress screen
 * when another job remains and the home screen otherwise, while back always goes home. Route
 * feedback needs feedback categories: cached ones open the feedback screen at once, else they are
 * fetched while a progress bar shows.
 */
package com.jalnolin.android.courier.job.checkout;

import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eftimoff.androipathview.PathView;
import com.jalnolin.android.core.util.PriceUtil;
import com.jalnolin.android.courier.ActivityModule;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.OnNetworkError;

import javax.inject.Inject;

import rx.Scheduler;

/**
 * Activity shown when the courier completes their job.
 */
public class PayoutActivity extends BasePostmateActivity {

    private static final String TAG = PayoutActivity.class.getSimpleName();

    @Bind(R.id.payout_complete_check)
    FrameLayout mPayCheck;
    @Bind(R.id.payout_pay_text)
    TextView mPayText;
    @Bind(R.id.route_feedback)
    TextView mRouteFeedback;
    @Bind(R.id.progressBar) ProgressBar mProgressBar;
    @Bind(R.id.payout_next_button) TextView mPayoutButton;
    @Bind(R.id.check_mark_circle) View mCircle;
    @Bind(R.id.check_mark) PathView mCheckMark;


    /**
     * Filled by the component injection in onCreate, which runs before any of these are used.
     */
    @Inject JobDao mJobDao;
    @Inject AccountDao mAccountDao;
    @Inject NetworkErrorHandler mNetworkErrorHandler;
    @Inject @MainThreadScheduler Scheduler mMainScheduler;
    @Inject Navigator mNavigator;
    @Inject BaseActivityPresenter mBaseActivityPresenter;
    private Job mJob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before mJobDao is read below; the ActivityModule is constructed
        // with this activity.
        PMCApplication.getComponent(this).plus(new ActivityModule(this)).inject(this);
        setContentView(R.layout.activity_payout);
        ButterKnife.bind(this);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.icn_appbar_back_arrow_black));
        }

        mJob = mJobDao.getCurrentJob();

        setupView();
    }

    private void setupView() {

        // A job with a courier price shows it formatted into the pay text; one without shows the
        // unknown-payout string.
        if(mJob.hasCourierPrice()) {
            String payText = PriceUtil.formattedStringFromBigDecimal(mJob.getCourierPrice());
            mPayText.setText(getString(R.string.payout_pay_text, payText));
        } else {
            mPayText.setText(getString(R.string.payout_unknown));
        }



        mRouteFeedback.setText(R.string.payout_leave_route_feedback);

        // The bottom-up animation's end listener starts the check mark, so the two play in
        // sequence.
        mPayCheck.startAnimation(getBottomUpAnimation());
        mPayCheck.setVisibility(View.VISIBLE);
    }

    public Animation getBottomUpAnimation() {
        Animation moveToTopAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        moveToTopAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                startCheckMarkAnimation();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        return moveToTopAnimation;
    }


    /**
     * Builds the check mark from three points scaled to the view's size, so it must run after
     * layout; some terms use integer division. For a 100 by 100 view the path goes from (27.5, 50)
     * to (45, 65) and ends at (75, 33), because 100/3 truncates to 33.
     */
    public void startCheckMarkAnimation() {
        Path path = new Path();
        path.moveTo(mCheckMark.getWidth() * 2.75f / 10, mCheckMark.getHeight() * 5 / 10);
        path.lineTo(mCheckMark.getWidth() * 4.5f / 10, mCheckMark.getHeight() * 6.5f / 10);
        path.lineTo(mCheckMark.getWidth() * 3 / 4, mCheckMark.getHeight() /3);
        mCheckMark.setPath(path);
        mCheckMark.getPathAnimator().duration(700).start();
    }

    @OnClick(R.id.route_feedback)
    public void onRouteFeedbackClick() {
        Log.d(TAG, "onRouteFeedbackClick");
        // Cached categories skip the network: the feedback screen opens immediately and nothing is
        // fetched.
        final boolean haveCachedCategories = !mAccountDao.getDispatchFeedbackCategories().isEmpty();
        if(haveCachedCategories) {
            showRouteFeedbackScreen();
            return;
        }

        showProgressBar();
        mAccountDao.updateDispatchFeedbackCategories()
                .filter((dispatchFeedbackCategories) -> {
                    return mBaseActivityPresenter.isActivityValid();
                })
                .observeOn(mMainScheduler)
                .subscribe((dispatchFeedbackCategories) -> {
                            hideProgressBar();
                            showRouteFeedbackScreen();
                        }
                        , new OnNetworkError(mNetworkErrorHandler) {
                            // On an HTTP failure the spinner is hidden and the handler turns the
                            // error into a message for a generic error dialog.
                            @Override
                            public void onHttpException(Throwable e) {
                                hideProgressBar();
                                MessageContainer messageContainer = mNetworkErrorHandler.handleError(e);
                                mMaterialAlertDialog.showGenericErrorDialog(messageContainer);
                            }
                        });
    }

    @OnClick(R.id.payout_next_button) public void onNextButton(View button) {
        LogUtil.crashlyticsLog(TAG, "onNextButton: Job UUID=%s", mJob.getUUID());
        // The label is cleared and the spinner's drawable is tinted green in MULTIPLY mode before
        // the spinner is shown.
        mPayoutButton.setText(null);
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.pm_green_primary), android.graphics.PorterDuff.Mode.MULTIPLY);
        showProgressBar();
        // Removal comes before hasJob so the check reflects the jobs left afterwards.
        mJobDao.removeAndUpdateJob();
        if(!mJobDao.hasJob()) {
            startHomeActivity();
        } else {
            mNavigator.showJobProgressScreenWithParent();
            PayoutActivity.this.finish();
        }
    }

    public void startHomeActivity() {
        mNavigator.showHomeScreen();
        PayoutActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        LogUtil.crashlyticsLog(TAG, "onBackPressed: Job UUID=%s", mJob.getUUID());
        mJobDao.removeAndUpdateJob();
        startHomeActivity();
    }
    /**
     * Finishing here means returning from route feedback does not land on this payout screen
     * again.
     */
    private void showRouteFeedbackScreen() {
        mNavigator.showRouteFeedbackScreen();
        PayoutActivity.this.finish();
    }


    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }
}
