/*
 * Fills the instructions screen from the current job and its chosen dropoff option, then on the
 * bottom-button tap removes the job and sends the courier onward. The job is read once in the
 * constructor, while the dropoff option is read in onCreate; the screen only receives strings, an
 * icon id and a finish request.
 */
package com.jalnolin.android.courier.job.checkout;

import android.content.Context;

import com.jalnolin.android.core.util.PriceUtil;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobInfo;
import com.jalnolin.android.courier.model.job.DropoffOption;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.LogUtil;

import javax.inject.Inject;

/**
 * Presenter that shows instructions to a courier that is about to dropoff
 * or complete a delivery.
 */
@ActivityScope
class InstructionsPresenter {

    private static final String TAG = InstructionsPresenter.class.getSimpleName();

    private final InstructionsScreen mInstructionsScreen;
    private final Navigator mNavigator;
    private final JobDao mJobDao;
    private final Job mJob;
    private final Context mContext;

    @Inject
    InstructionsPresenter(InstructionsScreen instructionScreen, Navigator navigator, JobDao jobDao, Context context) {
        mInstructionsScreen = instructionScreen;
        mNavigator = navigator;
        mJobDao = jobDao;
        mContext = context;
        // Captured once at construction, so the UUID logged on the bottom-button tap belongs to
        // this job even after the DAO has removed it.
        mJob = mJobDao.getCurrentJob();
    }

    public void onCreate() {

        JobInfo jobInfo = mJobDao.getCurrentJobInfo();
        DropoffOption dropoff = jobInfo.getSelectedDropoffOption();

        mInstructionsScreen.setOperator(dropoff.getInstructionsIcon());

        // With a courier price the title formats it into the payout string; otherwise a fixed
        // unknown-payout text is shown.
        if(mJob.hasCourierPrice()) {
            String payout = PriceUtil.formattedStringFromBigDecimal(mJob.getCourierPrice());
            mInstructionsScreen.setTitle(mContext.getString(R.string.instructions_payout_format, payout));
        } else {
            mInstructionsScreen.setTitle(mContext.getString(R.string.payout_unknown));
        }

        mInstructionsScreen.setInstructions(dropoff.getInstructions());
    }

    void onBottomButtonClick() {
        LogUtil.crashlyticsLog(TAG, "onBottomButtonClick: Job UUID=%s", mJob.getUUID());
        // Removing the job first means hasJob below reports whether another job remains: home when
        // none is left, job progress otherwise.
        mJobDao.removeAndUpdateJob();
        mInstructionsScreen.finishActivity();
        if(!mJobDao.hasJob()) {
            mNavigator.showHomeScreen();
        } else {
            mNavigator.showJobProgressScreenWithParent();
        }
    }

}
