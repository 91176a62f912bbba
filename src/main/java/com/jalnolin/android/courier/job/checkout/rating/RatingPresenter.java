/*
 * Drives the rating flow for the current job. At construction it reads the job from JobDao, and
 * onCreate loads feedback categories from AccountDao and hands the pickup and dropoff lists to the
 * screen. Each reason pick replaces jobFeedbackHolder and enables submit. On submit, feedback is
 * sent only when the down vote is checked and a reason exists; the job is then removed and the
 * navigator shows home or job progress, depending on whether a job is left.
 */
package com.jalnolin.android.courier.job.checkout.rating;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.DispatchFeedbackCategories;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LogUtil;

import javax.inject.Inject;

@ActivityScope
public class RatingPresenter {
    private static final String TAG = RatingPresenter.class.getSimpleName();
    private final RatingScreen mRatingScreen;
    private final JobDao mJobDao;
    private final Job mJob;
    private final AccountDao mAccountDao;
    private final Navigator mNavigator;
    /**
     * Null until the first reason pick, and later picks replace it: pickup then dropoff keeps only
     * the dropoff type and code.
     */
    private JobFeedbackHolder jobFeedbackHolder;

    @Inject RatingPresenter(RatingScreen ratingScreen, JobDao jobDao, AccountDao accountDao, Navigator navigator) {
        this.mRatingScreen = ratingScreen;
        this.mJobDao = jobDao;
        // Read once here, so the job that is rated and submitted is the one current before
        // removeAndUpdateJob runs.
        mJob = mJobDao.getCurrentJob();
        this.mAccountDao = accountDao;
        this.mNavigator = navigator;
    }

    public void onCreate() {
        DispatchFeedbackCategories mFeedbackCategories = mAccountDao.getDispatchFeedbackCategories();
        // Each string is both the category key and the type the activity echoes back through
        // validClick.
        mRatingScreen.setupPickupList(mFeedbackCategories.getDispatchCategories("pickup"), "pickup");
        mRatingScreen.setupDropoffList(mFeedbackCategories.getDispatchCategories("dropoff"), "dropoff");
    }

    /**
     * Handles the submit click for the route rating.
     */
    void onSubmitRatingClick(String extraFeedbackText) {
        LogUtil.crashlyticsLog(TAG, "onSubmitRatingClick: job valid=%b, extraText=%s", mJob != null, extraFeedbackText);

        //Model our feedback
        if (jobFeedbackHolder != null) {
            // Without a picked reason the extra text has nowhere to go and is dropped.
            jobFeedbackHolder.mExtraText = extraFeedbackText;
        }

        postRouteFeedback();
    }

    /**
     * Submit our feedback and navigate to the next screen.
     */
    private void postRouteFeedback() {
        LogUtil.crashlyticsLog(TAG, "postRouteFeedback: Job UUID=%s", mJob.getUUID());

        //Submit feedback for the job if it is negative
        if (mRatingScreen.getBadFeedbackChecked() && jobFeedbackHolder != null) {
            mJobDao.submitRouteFeedback(mAccountDao.readCourierFromFile(), mJob, jobFeedbackHolder.mType, jobFeedbackHolder.mCode, jobFeedbackHolder.mExtraText);
        }

        //Remove the job from our Job DAO, and returns us to the appropriate view.
        mJobDao.removeAndUpdateJob();

        if(!mJobDao.hasJob()) {
            mNavigator.showHomeScreen();
        } else {
            mNavigator.showJobProgressScreenWithParent();
            mRatingScreen.finishActivity();
        }
    }

    /**
     * Set the last picked feedback reason for the job
     */
    void setCurrentFeedbackReason(String type, String code) {
        jobFeedbackHolder = new JobFeedbackHolder(type, code);
        // Any reason pick enables submit, whichever group it came from.
        mRatingScreen.enableSubmitButton(true);
    }

    void onDownVoteClicked() {
        //Disable submit button until a reason is selected.
        if (jobFeedbackHolder == null) {
            mRatingScreen.enableSubmitButton(false);
        }
    }

    /**
     * Holds the type, code and optional extra text of the last picked reason until submit.
     */
    private class JobFeedbackHolder {
        final String mType;
        final String mCode;
        String mExtraText;
        
        JobFeedbackHolder(String type, String code) {
            mType = type;
            mCode = code;
        }
    }
}
