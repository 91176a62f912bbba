/*
 * Holds the current job for one job activity and drives that screen from its lifecycle calls. On
 * create, resume and activity result it reloads the job from JobDao and finishes the screen if
 * none is stored. While resumed, it listens to JobDao's current job subject and forwards non-null
 * jobs to the screen, and onPause drops that listener. Location updates run from onCreate to
 * onDestroy. A cancel removes the job and sends the user home.
 */
package com.jalnolin.android.courier.job;

import android.annotation.SuppressLint;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.LogUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * One instance per activity scope, shared by the activity and its injected helpers.
 */
@ActivityScope
public class JobActivityPresenter {
    private final JobActivityScreen mScreen;
    private final JobDao mJobDao;
    private final Scheduler mMainScheduler;
    private final GoogleApiClient mGoogleApiClient;
    private final LocationProvider mLocationProvider;
    private final BaseActivityPresenter mBaseActivityPresenter;

    private static final String TAG = JobActivityPresenter.class.getSimpleName();
    /**
     * Holds the listeners added on resume; clear() unsubscribes them but lets the same container
     * be reused on the next resume.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Null until setupJob runs, and set to whatever the job subject emits, null included.
     */
    private Job mJob;

    @Inject
    JobActivityPresenter(JobActivityScreen jobActivityScreen, JobDao jobDao, @MainThreadScheduler Scheduler mainScheduler,
                         GoogleApiClient googleApiClient, LocationProvider locationProvider,
                         BaseActivityPresenter baseActivityPresenter) {
        mScreen = jobActivityScreen;
        mJobDao = jobDao;
        mMainScheduler = mainScheduler;
        mGoogleApiClient = googleApiClient;
        mLocationProvider = locationProvider;
        mBaseActivityPresenter = baseActivityPresenter;
    }

    void onCreate() {
        setupJob();
        // Started with the shared API client; onDestroy stops it.
        mLocationProvider.onStart(mGoogleApiClient);
    }

    void onResume() {
        // Reloads before subscribing, so a change made while paused is picked up even before the
        // subject emits.
        setupJob();
        mCompositeSubscription.add(getCurrentJobUpdate());

        // A job canceled or reassigned while the screen was away only finishes this screen and
        // does not open home.
        if (mJob != null && EventService.isJobCanceledOrReassignedFrom(mJob.uuid)) {
            mScreen.finishActivity();
        }
    }

    void onPause() {
        // Each resume adds a new subscription, so clearing here keeps listeners from stacking up.
        mCompositeSubscription.clear();
    }

    void onDestroy() {
        mLocationProvider.onStop();
    }

    void onActivityResult() {
        setupJob();
    }

    public Job getJob() {
        return mJob;
    }

    void setJob(Job job) {
        mJob = job;
    }

    void onJobCanceled(String jobUuid, boolean forceExit) {
        // With forceExit the screen leaves even when jobUuid differs, and it is the given UUID,
        // not the current job's, that is removed.
        boolean isCurrentJobCanceled = mJob.uuid.equals(jobUuid);

        if (forceExit || isCurrentJobCanceled) {
            LogUtil.crashlyticsLog(TAG, "onJobCanceled: forceExit=%b, isCurrentJobCanceled=%b", forceExit,
                    isCurrentJobCanceled);

            mJobDao.removeJob(jobUuid);

            // Home starts with a cleared task before this activity finishes.
            mScreen.startHomeActivity();
            mScreen.finishActivity();
        }
    }

    boolean shouldShowHelpButtonOn() {
        return mJob.currentIssue != null && !mJob.currentIssue.isResolvedOrCanceled();
    }

    @SuppressLint("RxSubscribeOnError") // One subscriber with onNext only
    private Subscription getCurrentJobUpdate() {
        return mJobDao.getCurrentJobSubject()
                .compose(mBaseActivityPresenter.getBindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(mMainScheduler)
                .subscribe(job -> {
                            // A null emission clears mJob without telling the screen.
                            mJob = job;
                            if (mJob != null) {
                                mScreen.onJobUpdated(mJob);
                            }
                        }
                );
    }

    private void setupJob() {
        mJob = mJobDao.getCurrentJob();

        // If job is null for some reason, finish immediately
        if (mJob == null) {
            LogUtil.crashlyticsLog(TAG, "Null job, finishing");
            // Callers keep running after this; onCreate, for example, still starts location
            // updates for a finishing screen.
            mScreen.finishActivity();
        }
    }
}
