/*
 * Keeps a foreground service running that, on each start command, decides whether enough time has
 * passed to refresh the courier from the server and to upload queued locations. Subclasses feed
 * fixes in through consumeLocation or consumeLocations; these mark pending jobs as drop-off
 * imminent and queue the fixes in the shared CourierLocationManager. Network calls go through
 * makeRequest, which takes one wake-lock hold per request and gives it back, removing the
 * subscription from the composite, when a value or error arrives. onCreate must run first, since
 * it injects the fields, creates the wake lock and starts the manager that every other method
 * uses.
 */
package com.jalnolin.android.courier.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.manager.CourierLocationManager;
import com.jalnolin.android.courier.model.CourierLocation;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobInfo;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.SystemDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Lifecycle callbacks run on the main thread, and request results are moved there with observeOn,
 * so the subscription fields and mLastSyncUpdateTimeMs are read and written on that thread.
 */
@MainThread
public abstract class BaseHeartbeatService extends Service {

    private static final String TAG = BaseHeartbeatService.class.getSimpleName();
    public static final long LOCATION_UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    public static final long SYNC_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Slack taken off the interval, so a sync is allowed once 27 s (30 minus 3) have elapsed, and
     * a start command arriving a little early still triggers one.
     */
    private static final long SYNC_INTERVAL_BUFFER_MS = TimeUnit.SECONDS.toMillis(3);
    /**
     * Built from the runtime class name, so each concrete subclass gets its own id, and repeated
     * makeForeground calls reuse the same notification id.
     */
    private final int ONGOING_NOTIFICATION_ID = getClass().getCanonicalName().hashCode();
    /**
     * Monitor guarding every acquire and release sequence on mWakeLock.
     */
    private final Object mLock = new Object();
    /**
     * Subclass name, used as the wake lock tag and in wake-lock logs; TAG always names the base
     * class instead.
     */
    private final String tag = getClass().getSimpleName();

    @Inject JobDao mJobDao;
    @Inject SystemDao mSystemDao;
    @Inject AccountDao mAccountDao;
    @Inject NetworkErrorHandler mNetworkErrorHandler;
    @Inject LocationUtil mLocationUtil;
    @Inject PMCSharedPreferences mSharedPreferences;
    @Inject PMCInternalSharedPreferences mInternalSharedPreferences;

    /**
     * Taken from JobDao in onCreate; updateJobInfo emits each job whose drop-off it has just
     * marked imminent.
     */
    private PublishSubject<Job> mJobDropoffImminentChangeSubject;

    /**
     * Non-null and still subscribed while a courier refresh is in flight; sync checks it to avoid
     * starting overlapping refreshes.
     */
    private Subscription mCourierUpdateSubscription;
    /**
     * Non-null and still subscribed while an upload is in flight; sendLocations checks it so only
     * one upload runs at a time.
     */
    private Subscription mLocationUpdateSubscription;

    /**
     * Holds every in-flight request so onDestroy can cancel them all with one clear.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * A PowerManager wake lock is reference counted by default, so each acquire adds one hold and
     * needs its own release.
     */
    private PowerManager.WakeLock mWakeLock;

    private CourierLocationManager mCourierLocationManager;

    /**
     * elapsedRealtime at the start of the last sync, 0 until the first one, so the first sync
     * passes the interval check once the device has been up for 27 s.
     */
    private long mLastSyncUpdateTimeMs;

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.crashlyticsLog(TAG, "%s created", getClass().getSimpleName());

        // Injection has to come before the mJobDao and mAccountDao reads below, which would
        // otherwise see null fields.
        PMCApplication.getComponent(this).inject(this);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created but not held here; holds are taken per request in makeRequest.
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);

        mJobDropoffImminentChangeSubject = mJobDao.getJobDropoffImminentChangeSubject();

        mCourierLocationManager = CourierLocationManager.getInstance(this);
        // Started here and stopped in onDestroy, matching the service lifetime.
        mCourierLocationManager.start();

        LogUtil.logD(TAG, "Creating service, courier on duty=%b", mAccountDao.isOnDuty());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        Log.v(TAG, "onStartCommand");

        // Promotes the service to the foreground on every start command, before any work is done.
        makeForeground();
        sync();

        if (intent != null) {
            // sync has already acquired this service's own wake lock for any request it started,
            // so completing the alarm receiver's wakeful intent after it leaves no gap with the
            // device unheld. A null intent means a system restart, since the default return value
            // asks for a restart with a null intent.
            HeartbeatAlarmBroadcastReceiver.completeWakefulIntent(intent);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        LogUtil.crashlyticsLog(TAG, "%s destroyed, %d locations unsent (or sending)",
                getClass().getSimpleName(),
                mCourierLocationManager.getLocations().size());

        // Unsubscribing means the pending callbacks, which would release the wake lock, never run;
        // that is why fullReleaseWakeLock comes after.
        mCompositeSubscription.clear();

        mCourierLocationManager.stop();

        fullReleaseWakeLock();
        stopForeground(true);

        super.onDestroy();
    }

    /**
     * Alert the user that the app is being used in the background
     */
    private void makeForeground() {
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_logo_white)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.location_update_message))
                // Dismiss notification once the user touches it.
                .setAutoCancel(true);
        Notification notification = notificationBuilder.build();

        Log.v(tag, "startForeground: notification id=" + ONGOING_NOTIFICATION_ID);
        startForeground(ONGOING_NOTIFICATION_ID, notification);
    }

    /**
     * Each call adds one hold and has to be matched by one releaseWakeLock call.
     */
    protected void acquireWakeLock() {
        synchronized (mLock) {
            mWakeLock.acquire();
            Log.v(tag, "+++ WakeLock acquired +++");
        }
    }

    protected void releaseWakeLock() {
        synchronized (mLock) {
            // The isHeld check avoids the exception a reference-counted wake lock throws when
            // released more times than acquired; only one hold is dropped.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
                Log.v(tag, "--- WakeLock released ---");
            }
        }
    }

    protected void fullReleaseWakeLock() {
        synchronized (mLock) {
            // Drops every remaining hold, e.g. three uncompleted requests leave three holds and
            // this loop runs three times.
            while (mWakeLock.isHeld()) {
                Log.d(TAG, "fullReleaseWakeLock");
                mWakeLock.release();
            }
        }
    }

    protected void consumeLocation(@Nullable Location location) {
        // Null fixes are ignored entirely: neither job checks nor queueing.
        if (location != null) {
            updateJobInfo(location);
            // Post location to CourierLocationManager
            mCourierLocationManager.newLocation(location);
        }
    }

    protected void consumeLocations(@NonNull Location lastLocation,
            @NonNull List<Location> locations) {
        LogUtil.crashlyticsLog(TAG, "Consuming %d locations", locations.size());
        // Only the newest fix drives the drop-off checks, while the whole list is queued for
        // upload.
        updateJobInfo(lastLocation);
        // Post locations to CourierLocationManager
        mCourierLocationManager.newLocations(locations);
    }

    /**
     * Sync with server
     */
    private void sync() {
        Log.v(TAG, "sync");
        // Don't sync if there is already an in progress.
        if (mCourierUpdateSubscription != null && !mCourierUpdateSubscription.isUnsubscribed()) {
            return;
        }
        // elapsedRealtime is monotonic, so wall-clock changes cannot skip or force a sync.
        long currentTimeMs = SystemClock.elapsedRealtime();
        long timeSinceLastUpdateMs = currentTimeMs - mLastSyncUpdateTimeMs;
        // Example: last sync at 100,000 ms and now 127,500 ms gives 27,500 + 3,000 = 30,500 ≥
        // 30,000, so it updates; at 126,000 ms, 26,000 + 3,000 = 29,000 falls short and it skips.
        boolean shouldUpdate = timeSinceLastUpdateMs + SYNC_INTERVAL_BUFFER_MS >=
                getSyncIntervalMs();

        LogUtil.logV(TAG,
                "Current (with buffer): %d, Last: %d, Difference: %d, Threshold: %d, Update? %b",
                currentTimeMs,
                mLastSyncUpdateTimeMs,
                timeSinceLastUpdateMs,
                getSyncIntervalMs(),
                shouldUpdate);

        if (shouldUpdate) {
            // Recorded when the request starts, not when it finishes, so a slow or failed request
            // still waits a full interval before the next one.
            mLastSyncUpdateTimeMs = currentTimeMs;

            Log.v(TAG, "Fetching courier");
            // Sync with server
            mCourierUpdateSubscription = makeRequest(mAccountDao.getCourierAsObservable());

            // Uploads only ride on a sync that passed the interval check, and only when the
            // manager reports locations are due.
            if (mCourierLocationManager.shouldSendLocations()) {
                LogUtil.crashlyticsLog(TAG, "Send locations");

                sendLocations();
            }
        }
    }

    private void sendLocations() {
        // Send locations to server only when the last send task is complete
        if (mLocationUpdateSubscription != null && !mLocationUpdateSubscription.isUnsubscribed()) {
            LogUtil.logD(TAG, "Already sending locations");
            return;
        }

        // Only send locations up to the snapshot of the worklist at thread start
        // Other locations maybe be queued up by the time thread complete
        List<CourierLocation> locations = mCourierLocationManager.getLocations();
        // The count is taken now, so sendSuccess later clears only these entries; fixes queued
        // while the upload is in flight stay for the next one.
        final int capturedSize = locations.size();

        LogUtil.crashlyticsLog(TAG,
                "Sending locations: [%d, %d]", 0, capturedSize - 1);

        // There is no success path on error, so a failed upload leaves the manager's queue
        // untouched and the same locations go out on a later sync.
        mLocationUpdateSubscription = makeRequest(mSystemDao.postCourierLocations(locations),
                new Action1<Void>() {
                    @Override
                    public void call(final Void ignored) {
                        LogUtil.crashlyticsLog(TAG,
                                "Clearing locations [%d, %d]",
                                0,
                                capturedSize - 1);
                        mCourierLocationManager.sendSuccess(capturedSize);
                    }
                });
    }

    private <T> Subscription makeRequest(@NonNull Observable<T> request) {
        return makeRequest(request, null);
    }

    // Call this method to execute a network request.  Use this method instead of obtaining an
    // observable and subscribing to it in other code, or wake locks may not be acquired/released.
    private <T> Subscription makeRequest(@NonNull Observable<T> request,
            @Nullable final Action1<T> onSuccess) {
        // Acquired before subscribing, so the device is held from the moment the request starts.
        acquireWakeLock();
        // The callbacks are created before subscribe returns the subscription, so they reach it
        // through this array, which is filled in after subscribe. If a callback runs before that,
        // holder[0] is still null and removeSubscription skips it.
        final Subscription[] holder = new Subscription[1];
        // Results are delivered on the main thread, so onSuccess and the wake-lock releases run
        // there.
        Subscription subscription = request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(final T data) {
                        try {
                            // The courier refresh passes no handler; only the upload uses one.
                            if (onSuccess != null) {
                                onSuccess.call(data);
                            }
                        } finally {
                            // In a finally block so the hold is dropped even if onSuccess throws.
                            releaseWakeLock();
                            removeSubscription(holder[0]);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        try {
                            // Errors go to the narrowed handler from onNetworkError.
                            onNetworkError().call(throwable);
                        } finally {
                            try {
                                releaseWakeLock();
                            } catch (Exception ex) {
                                // Releasing the wake lock may throw; log instead of crashing
                                LogUtil.crashlyticsLogException(TAG, ex);
                            }
                            removeSubscription(holder[0]);
                        }
                    }
                });
        // Registered so onDestroy's clear can cancel it if it is still in flight.
        mCompositeSubscription.add(subscription);
        holder[0] = subscription;
        return subscription;
    }

    private void removeSubscription(@Nullable Subscription subscription) {
        if (subscription != null) {
            // CompositeSubscription.remove also unsubscribes the subscription, which lets the
            // in-flight checks in sync and sendLocations see the request as finished.
            mCompositeSubscription.remove(subscription);
        }
    }

    @NonNull
    private OnNetworkError onNetworkError() {
        // A new handler is built per error; HTTP exceptions are narrowed to auth-error handling.
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(final Throwable throwable) {
                // Only auth errors are handled
                mNetworkErrorHandler.handleAuthErrorOnly(throwable);
            }
        };
    }

    /**
     * Find all dropoff-imminent pending jobs for job info updates
     *
     * @param location Latest location reported
     */
    private void updateJobInfo(final Location location) {
        ArrayList<Job> jobs = mJobDao.getJobList();

        for (Job job : jobs) {
            JobInfo jobInfo = mJobDao.getJobInfo(job);
            // Jobs already marked imminent are skipped, so each job is emitted only when its flag
            // first turns on.
            if (!jobInfo.isDropoffImminent()) {
                // drop-off not yet imminent
                boolean isImminentDropoffOverridden = false;
                // A job qualifies if it already did its imminent drop-off, or if it is in the
                // drop-off phase and isImminent accepts the location against the drop-off address
                // with the 300.0 threshold.
                if (job.isDidImminentDropoff()
                        || (job.isInDropoffPhase()
                        && mLocationUtil.isImminent(location, job.dropoffAddress, 300.0))
                        || isImminentDropoffOverridden) {
                    // The flag is saved before emitting, so subscribers that read the JobInfo see
                    // it set.
                    jobInfo.setDropoffImminent();
                    mJobDao.setJobInfo(job, jobInfo);
                    mJobDropoffImminentChangeSubject.onNext(job);
                }
            }
        }
    }

    /**
     * Always the fixed 30 s constant.
     */
    private long getSyncIntervalMs() {
        return SYNC_INTERVAL_MS;
    }

    /**
     * Returns the fixed 30 s constant.
     */
    protected static long getLocationUpdateIntervalMs(
            @NonNull final PMCInternalSharedPreferences sharedPreferences) {
        return LOCATION_UPDATE_INTERVAL_MS;
    }
}
