/*
 * Lets a courier raise a support issue on the current job or cancel an open one, through the job
 * DAO's network calls. setJob must be called first, because every public operation reads mJob.
 * Each request calls showLoadingView, then delivers its result on the main scheduler, where the
 * loading view is hidden; if shouldDisplay returns false the result is dropped and hideLoadingView
 * is not called. HTTP errors hide the loading view and show a generic error dialog.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobIssue;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.OnNetworkSuccess;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import javax.inject.Inject;

import rx.Scheduler;

/**
 * Component responsible for making changes to an active job's job issue.
 */

public class JobIssueManager {

    static final int INDEX_ALERT_BUTTON_1 = 0;
    static final int INDEX_ALERT_BUTTON_2 = 1;

    private final JobDao mJobDao;
    private final Scheduler mMainScheduler;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final ResourceUtil mResourceUtil;
    private final MaterialAlertDialog mMaterialDialog;
    private final JobIssueListener mJobIssueListener;
    private Job mJob;

    @Inject
    public JobIssueManager(JobIssueListener jobIssueListener,
                           MaterialAlertDialog materialAlertDialog,
                           ResourceUtil resourceUtil,
                           @MainThreadScheduler Scheduler mainThreadScheduler,
                           NetworkErrorHandler networkErrorHandler,
                           JobDao jobDao) {
        mJobIssueListener = jobIssueListener;
        mMaterialDialog = materialAlertDialog;
        mResourceUtil = resourceUtil;
        mMainScheduler = mainThreadScheduler;
        mNetworkErrorHandler = networkErrorHandler;
        mJobDao = jobDao;
    }

    public void setJob(Job job) {
        mJob = job;
    }

    public boolean shouldCancelJobIssue() {
        // True only when the job has an issue that is neither resolved nor canceled; a job with no
        // issue gives false.
        return mJob.getJobIssue() != null && !mJob.getJobIssue().isResolvedOrCanceled();
    }

    public void showCancelAlert() {
        showCancelAlert(mJob.getJobIssue());
    }

    void showCancelAlert(JobIssue jobIssue) {
        // The cancel button sends a cancel request for the jobIssue argument, while the okay
        // button is given no listener.
        mMaterialDialog
                .setBodyText(mJob.getJobIssue().getText())
                .setButton1(mResourceUtil.getOkayButton(), null)
                .setButton2(mResourceUtil.getCourierIssueCancelButton(),
                        (dialog, which) -> jobSupportCancelRequest(jobIssue))
                .show();
    }

    private void jobSupportCancelRequest(JobIssue jobIssue) {
        mJobIssueListener.showLoadingView();
        mJobDao.cancelJobIssue(jobIssue.uuid)
                .doOnNext(issue -> {
                    mJob.setJobIssue(issue);
                    mJobDao.updateCurrentJob(mJob);
                })
                .filter(issue -> mJobIssueListener.shouldDisplay())
                .observeOn(mMainScheduler)
                .subscribe(issue -> {
                    mJobIssueListener.hideLoadingView();
                }, onNetworkError());
    }

    public void jobSupportRequest(String issueType, String memo, OnNetworkSuccess<JobIssue> onNetworkSuccess) {
        mJobIssueListener.showLoadingView();
        mJobDao.postJobIssue(mJob.getUUID(), issueType, memo, null)
                .filter(jobIssue -> mJobIssueListener.shouldDisplay())
                .observeOn(mMainScheduler)
                .subscribe(jobIssue -> {
                    mJobIssueListener.hideLoadingView();
                    onNetworkSuccess.call(jobIssue);
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(Throwable throwable) {
                        mJobIssueListener.hideLoadingView();
                        MessageContainer messageContainer =
                                mNetworkErrorHandler.handleError(throwable);
                        mMaterialDialog.showGenericErrorDialog(messageContainer);
                    }
                });
    }

    /**
     * Used by the cancel request; only HTTP errors are overridden here, hiding the loading view
     * and showing the handler's message in a generic error dialog.
     */
    private OnNetworkError onNetworkError() {
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable throwable) {
                mJobIssueListener.hideLoadingView();
                MessageContainer messageContainer =
                        mNetworkErrorHandler.handleError(throwable);
                mMaterialDialog.showGenericErrorDialog(messageContainer);
            }
        };
    }
}
