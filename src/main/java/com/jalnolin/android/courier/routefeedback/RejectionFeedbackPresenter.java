/*
 * Presenter behind the rejection screen. On create it loads the stored feedback categories and
 * passes the "dispatch" group to the screen. It records the code of whichever reason the screen
 * reports, and on submit sends that code and the comment text for the event's job before closing
 * the screen.
 */
package com.jalnolin.android.courier.routefeedback;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.DispatchFeedbackCategories;
import com.jalnolin.android.courier.model.DispatchFeedbackCategory;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.utils.AccountDao;

import javax.inject.Inject;

@SuppressWarnings("NullableProblems")
@ActivityScope
public class RejectionFeedbackPresenter {

    private final RejectionFeedbackScreen mScreen;

    /**
     * This field is injected after construction, so it can be used in onCreate but not inside the
     * constructor.
     */
    @Inject AccountDao mAccountDao;

    private final JobDao mJobDao;

    private final Event mEvent;

    private String mFeedbackCode;
    private DispatchFeedbackCategories mFeedbackCategories;

    @Inject public RejectionFeedbackPresenter(RejectionFeedbackScreen screen, JobDao jobDao, Event event) {
        mScreen = screen;
        mJobDao = jobDao;
        mEvent = event;
    }

    public void onCreate() {
        mFeedbackCategories = mAccountDao.getDispatchFeedbackCategories();
        mScreen.setupView(mFeedbackCategories.getDispatchCategories("dispatch"));
    }

    public void setCurrentDispatchFeedbackReason(DispatchFeedbackCategory dispatchFeedbackReason) {
        // Only the code is kept, and a later pick overwrites an earlier one.
        mFeedbackCode = dispatchFeedbackReason.getDispatchFeedbackCode();
    }

    public void onSubmit(String extraFeedbackText) {
        Job job = mEvent.data.dispatch.job;
        // With no job the submission is skipped, but the screen still closes.
        if(job != null) {
            mJobDao.submitRouteFeedback(mAccountDao.readCourierFromFile(), job, "dispatch", mFeedbackCode, extraFeedbackText);
        }
        mScreen.finishActivity();
    }
}
