package com.jalnolin.android.courier.home;

import android.annotation.SuppressLint;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.WorkList;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Handles communication between CurrentJobsCard and Job Dao
 */
@ActivityScope
public class CurrentJobsPresenter {

  private final CurrentJobsCardScreen mCurrentCardScreen;
  private final AccountDao mAccountDao;
  private final JobDao mJobDao;
  private CompositeSubscription mCompositeSubscription;
  private WorkList mWorkList;
  private final ResourceUtil mResourceUtil;

  @Inject
  CurrentJobsPresenter(CurrentJobsCardScreen currentJobsCardScreen, AccountDao accountDao,
                       JobDao jobDao, ResourceUtil resourceUtil) {
    mCurrentCardScreen = currentJobsCardScreen;
    mAccountDao = accountDao;
    mJobDao = jobDao;
    mResourceUtil = resourceUtil;
  }

  /**
   * Shows the cached list immediately, then subscribes, then asks the server. Because the
   * subscription exists before the request, the update from that request reaches this card.
   */
  void bindViewHolder() {
    // Getting the WorkList from the file in case of a mismatch with the server
    // this will correct itself due to the update from the server
    mWorkList = mJobDao.readWorkListFromFile();
    updateWorkListView();
    mCompositeSubscription = new CompositeSubscription();
    mCompositeSubscription.add(getWorkListSubject());
    mJobDao.getWorkListFromServer();
  }

  void onViewAttached() {
    mWorkList = mJobDao.readWorkListFromFile();
    updateWorkListView();
  }

  /**
   * Must follow bindViewHolder; otherwise the subscription is null and this throws. The field is
   * nulled because an unsubscribed CompositeSubscription immediately unsubscribes anything added
   * to it later, so the next bind needs a fresh one.
   */
  void onViewRecycled() {
    mCompositeSubscription.unsubscribe();
    mCompositeSubscription = null;
  }

  @SuppressLint("RxSubscribeOnError")
  private Subscription getWorkListSubject() {
    // Updates are delivered on the main thread because they touch views.
    return mJobDao.getWorkListSubject()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(workList -> {
                   mWorkList = workList;
                   updateWorkListView();
                 }
      );

  }

  /**
   * Clears the UI and populates it from the current work list.
   */
  private void updateWorkListView() {
    // Always clear the view and update it.
    mCurrentCardScreen.removeJobsViews();

    // A null list and an empty list are treated the same: the card shows the waiting state with
    // the single-job title.
    if (mWorkList == null || mWorkList.isEmpty()) {
      mCurrentCardScreen.showWaitingForJob();
      mCurrentCardScreen.setJobsTitle(mResourceUtil.getCurrentJobTitle());
      return;
    }

    ArrayList<Job> jobs = mWorkList.getJobList();
    // The first job is shown as current and the second as next; any further jobs are not shown on
    // the card.
    mCurrentCardScreen.addJobView(jobs.get(0));
    if (jobs.size() > 1) {
      mCurrentCardScreen.addNextJobView(jobs.get(1));
    }

    // We only set the card title if it is the last active job and the courier is no longer
    // accepting jobs.  In all other cases "Current Job(s)" is the title.
    int worklistSize = mWorkList.getJobList().size();
    // With 3 jobs the plural title is used. With 1 job while not accepting jobs, the last-delivery
    // title is used. With 1 job while still accepting, the singular title is used.
    if (worklistSize > 1) {
      mCurrentCardScreen.setJobsTitle(mResourceUtil.getCurrentJobsTitle());
    } else if (!mAccountDao.isAcceptingJobs() && worklistSize == 1) {
      mCurrentCardScreen.setJobsTitle(mResourceUtil.getLastDeliveryTitle());
    } else {
      mCurrentCardScreen.setJobsTitle(mResourceUtil.getCurrentJobTitle());
    }
  }

  /**
   * Called when a job is clicked from the CurrentJobsCard.
   * Sets current job and starts job activity.
   *
   * @param job clicked job
   */
  void onJobClicked(Job job) {
    // The current job is updated before the activity starts, so the job activity opens on the
    // clicked job.
    mJobDao.updateCurrentJob(job);
    mCurrentCardScreen.startJobActivity(job.getUUID());
  }
}
