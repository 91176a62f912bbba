/*
 * Abstract base activity for screens that show the current job, handing every lifecycle step to
 * JobActivityPresenter, which owns the job and calls back through JobActivityScreen. Subclasses
 * supply the loading overlay and must call setComponents with their help button and issue manager
 * before updateHelpButton runs or the button is clicked, because mOperator is used without a null
 * check. A help click shows a cancel alert or a support bottom sheet. If no support item is
 * cached, it is fetched from JobDao first, and mIsFetchingJobSupportItem stops a second fetch
 * while the button shows loading. The detail menu item opens JobDetailActivity, and any result
 * from it makes the presenter reload the job.
 */
package com.jalnolin.android.courier.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.home.HomeActivity;
import com.jalnolin.android.courier.job.progress.JobDetailActivity;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.view.Operator;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueManager;
import com.jalnolin.android.courier.view.optionbottomsheet.OptionBottomSheetDialogFragment;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.Scheduler;

/**
 * Base activity for screens that show the current job.
 */
public abstract class JobActivity extends BasePostmateActivity implements JobActivityScreen {

    private static final String TAG = JobActivity.class.getSimpleName();

    /**
     * Request code for the detail screen; onActivityResult ignores it, so a result from any
     * request reloads the job.
     */
    protected static final int JOB_DETAIL_REQUEST_CODE = 101;

    /**
     * Set by JobActivity_MembersInjector; mPresenter in particular must be set before onCreate,
     * which calls it.
     */
    @Inject protected AccountDao mAccountDao;
    @Inject protected JobDao mJobDao;
    @Inject protected NetworkErrorHandler mNetworkErrorHandler;
    @Inject protected UiUtil mUiUtil;
    @Inject protected JobActivityPresenter mPresenter;
    @Inject protected @MainThreadScheduler Scheduler mMainScheduler;
    @Inject protected ResourceUtil mResourceUtil;

    /**
     * Null until onCreateOptionsMenu runs, so hideDetailButton and showDetailButton check it
     * first.
     */
    private MenuItem mDetailButton;

    /**
     * Set when a support item fetch starts and cleared in doOnTerminate; while true, no new fetch
     * starts and updateHelpButton leaves the loading state alone.
     */
    private boolean mIsFetchingJobSupportItem;
    /**
     * Help button supplied by setComponents; every use assumes it is already set.
     */
    private Operator mOperator;
    private JobIssueManager mJobIssueManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super, so injected fields exist; the presenter loads the job, finishes the
        // activity if there is none, and starts location updates.
        mPresenter.onCreate();
    }

    @Override
    public void hideLoadingView() {
        if (getLoadingView() != null) {
            getLoadingView().hide();
        }
    }

    @Override
    public void showLoadingView() {
        if (getLoadingView() != null) {
            getLoadingView().show();
        }
    }

    /**
     * May return null; showLoadingView and hideLoadingView then do nothing.
     */
    protected abstract LoadingViewOverlay getLoadingView();

    @Override
    public void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clearing the task leaves home as the only activity, so going back from it cannot return
        // to a job screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override protected void onDestroy() {
        // The presenter stops location updates before the activity itself is torn down.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override protected void onResume() {
        // The presenter reloads the job and subscribes to job updates; onPause drops that
        // subscription.
        mPresenter.onResume();
        super.onResume();
    }

    @Override protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the current job from JobDao whatever the request or result code.
        mPresenter.onActivityResult();
    }

    public void onJobCanceled(String jobUuid, boolean forceExit) {
        // The presenter removes the job and goes home only when forceExit is true or jobUuid
        // matches the current job.
        mPresenter.onJobCanceled(jobUuid, forceExit);
    }

    @Override
    public void onBackPressed() {
        finishAndReturnResult(RESULT_CANCELED);
    }

    protected void finishAndReturnResult(int resultCode) {
        // An empty Intent is passed so the caller receives non-null result data.
        Intent data = new Intent();
        setResult(resultCode, data);
        finish();
    }

    public void updateHelpButton() {
        // In the cover sheet state the button is hidden and its loading state is reset to false.
        if (getJob().shouldShowCoverSheet()) {
            // Hide help button if we're in the cover sheet state
            mOperator.setVisibility(View.GONE);
            updateHelpButton(false);
        } else {
            mOperator.setVisibility(View.VISIBLE);
            // During a fetch the spinner stays on; otherwise it is on only while the job has an
            // issue that is neither resolved nor canceled.
            if (!mIsFetchingJobSupportItem) {
                updateHelpButton(mPresenter.shouldShowHelpButtonOn());
            }
        }
    }

    public void updateHelpButton(boolean isHelpPressed) {
        // Despite the parameter name, this only sets the loading state of the help button.
        mOperator.setLoading(isHelpPressed);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_job_activity, menu);
        // Kept so subclasses can show or hide the item later.
        mDetailButton = menu.findItem(R.id.detail_button);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow acts like back and returns RESULT_CANCELED.
                finishAndReturnResult(RESULT_CANCELED);
                handled = true;
                break;

            case R.id.detail_button:
                showDetailActivity();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Show the job detail screen
     */
    private void showDetailActivity() {
        // The result comes back through onActivityResult, which reloads the job.
        startActivityForResultWithJob(JobDetailActivity.class, JOB_DETAIL_REQUEST_CODE);
    }

    protected void hideDetailButton() {
        if (mDetailButton != null) {
            mDetailButton.setVisible(false);
        }
    }

    protected void showDetailButton() {
        if (mDetailButton != null) {
            mDetailButton.setVisible(true);
        }
    }

    protected void startActivityForResultWithJob(Class activityClazz, int requestCode) {
        Intent intent = new Intent(this, activityClazz);
        // The job UUID goes under the "jobuuid" extra, so the presenter must hold a job here.
        intent.putExtra("jobuuid", mPresenter.getJob().getUUID());
        startActivityForResult(intent, requestCode);
    }

    protected void startBottomSheet() {
        // A cached item shows the sheet at once. Otherwise a fetch starts only if JobDao has a job
        // and no fetch is running, with the spinner on. If neither holds, the click does nothing.
        boolean hasCachedJobSupportItem = mJobDao.hasCachedJobSupportItem();
        if (hasCachedJobSupportItem) {
            showBottomSheet();
        } else if (mJobDao.hasJob() && !mIsFetchingJobSupportItem) {
            getJobSupportItem();
            mIsFetchingJobSupportItem = true;
            updateHelpButton(true);
        }
    }

    private void showBottomSheet() {
        // A new fragment is made for each request and given the presenter's current job, not the
        // fetched item.
        OptionBottomSheetDialogFragment bottomSheetDialogFragment = new OptionBottomSheetDialogFragment();
        bottomSheetDialogFragment.setJob(mPresenter.getJob());
        bottomSheetDialogFragment.show(getSupportFragmentManager(), OptionBottomSheetDialogFragment.TAG);
    }

    public void getJobSupportItem() {
        // Bound to DESTROY so a late response cannot reach a destroyed activity; results are
        // handled on the main scheduler.
        mJobDao.getJobSupportItem()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(mMainScheduler)
                .doOnTerminate(() -> {
                    // Runs on both success and error, so the flag and spinner are reset either
                    // way.
                    mIsFetchingJobSupportItem = false;
                    updateHelpButton(false);
                })
                .subscribe((JobSupportItem jobSupportItem) -> {
                    Log.d(TAG, "Received job support items, showing bottom sheet");
                    showBottomSheet();
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(Throwable throwable) {
                        // Only HTTP failures are overridden here; they show a generic error with
                        // an empty title and the generic network message.
                        Log.d(TAG, "Error receiving job support items", throwable);
                        mMaterialAlertDialog.showGenericErrorDialog(
                                new MessageContainer("", mResourceUtil.getGenericNetworkError()));
                    }
                });
    }

    protected void showErrorDialog(@StringRes int title, @StringRes int body) {
        // One OK button with no listener, so tapping it only closes the dialog.
        mMaterialAlertDialog
                .setButton1(getString(R.string.OK), null)
                .setTitleText(getString(title))
                .setBodyText(getString(body))
                .show(this);
    }

    protected void showErrorDialog(MessageContainer messageContainer) {
        // Nothing is shown when isActivityValid returns false.
        if (isActivityValid()) {
            mMaterialAlertDialog.showGenericErrorDialog(messageContainer);
        }
    }

    public Job getJob() {
        // The job lives only in the presenter; this activity keeps no copy.
        return mPresenter.getJob();
    }

    public void setJob(Job job) {
        mPresenter.setJob(job);
    }

    protected void setComponents(Operator operator, JobIssueManager jobIssueManager) {
        mOperator = operator;
        mJobIssueManager = jobIssueManager;
        // Replaces any earlier click listener; clicks are ignored until both a job and an issue
        // manager exist.
        mOperator.setOnClickListener(view -> {
            if (getJob() != null && mJobIssueManager != null) {
                // The manager gets the latest job before deciding between the cancel alert and the
                // support sheet.
                mJobIssueManager.setJob(getJob());
                if (mJobIssueManager.shouldCancelJobIssue()) {
                    mJobIssueManager.showCancelAlert();
                } else {
                    startBottomSheet();
                }
            }
        });
    }
}
