/*
 * Drives the screen that offers one dispatched job, which the courier either accepts or skips.
 * onCreate stores the event's dispatch, gives the view its data, starts location lookup and
 * creates the subscription container, so it must run before onResume. onResume subscribes to a
 * 60-second expiry timer and to cancel events for this dispatch, and onPause clears both.
 * Accepting goes through JobDao; on success the job is recorded and the screen closes, and on
 * failure a dialog is shown. The first valid location update is passed to the view and then
 * updates stop.
 */
package com.jalnolin.android.courier.job;

import android.annotation.SuppressLint;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.model.Dispatch;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.LocationProviderListener;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

@ActivityScope
public class DispatchPresenter implements LocationProviderListener {
    /**
     * Seconds before the offer closes itself. The timer is rebuilt on every onResume, so after a
     * pause and resume the full 60 seconds start again.
     */
    private static final int DISPATCH_TIMER = 60;
    private final DispatchScreen mScreen;
    private final JobDao mJobDao;
    private final ResourceUtil mResourceUtil;
    private final ApplicationUtil mApplicationUtil;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final MaterialAlertDialog mMaterialAlertDialog;
    private final Scheduler mMainScheduler;
    private final BaseActivityPresenter mBaseActivityPresenter;
    /**
     * This field and the four below stay null until onCreate sets them.
     */
    private Event mEvent;
    private Dispatch mDispatch;
    private LocationProvider mLocationProvider;
    /**
     * Holds the timer and cancel subscriptions between onResume and onPause.
     */
    private CompositeSubscription mCompositeSubscription;
    private GoogleApiClient mGoogleApiClient;

    @Inject
    DispatchPresenter(
            DispatchScreen screen,
            JobDao jobDao,
            ResourceUtil resourceUtil,
            ApplicationUtil applicationUtil,
            NetworkErrorHandler networkErrorHandler,
            MaterialAlertDialog materialAlertDialog,
            @MainThreadScheduler Scheduler mainThreadScheduler,
            BaseActivityPresenter baseActivityPresenter
    ) {
        mScreen = screen;
        mJobDao = jobDao;
        mResourceUtil = resourceUtil;
        mApplicationUtil = applicationUtil;
        mNetworkErrorHandler = networkErrorHandler;
        mMaterialAlertDialog = materialAlertDialog;
        mMainScheduler = mainThreadScheduler;
        mBaseActivityPresenter = baseActivityPresenter;
    }
    public void onCreate(Event event, GoogleApiClient apiClient, LocationProvider locationProvider){
        mEvent = event;
        // event.data must carry a dispatch; its uuid is later used to accept, reject and match
        // cancel events.
        mDispatch = event.data.getDispatch();
        final Job job = mDispatch.getDispatchJob();
        mGoogleApiClient = apiClient;
        mLocationProvider = locationProvider;
        mScreen.setUpView(event,mDispatch,job);
        // Location lookup starts here and can be restarted later through startLocation.
        mLocationProvider.onStart(mGoogleApiClient);
        // Created last and left empty until onResume adds the two subscriptions.
        mCompositeSubscription = new CompositeSubscription();
    }

    public void onResume() {
        mCompositeSubscription.add(getCancelDispatchEventSubscription());
        mCompositeSubscription.add(getDispatchTimerExpirySubscription());
    }

    // Closes the dispatch screen once the offer has timed out.
    @SuppressLint("RxSubscribeOnError")
    private Subscription getDispatchTimerExpirySubscription() {
        // timer emits a single value after 60 seconds. The filter drops it if the activity is no
        // longer valid, and the finish runs on the main scheduler.
        return Observable.timer(DISPATCH_TIMER, TimeUnit.SECONDS)
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(t -> mScreen.finishActivity());
    }

    @SuppressLint("RxSubscribeOnError")
    private Subscription getCancelDispatchEventSubscription() {
        // The cancel subject is shared app-wide, so the uuid filter keeps only events for this
        // dispatch. A cancel for any other dispatch leaves this screen open.
        return mApplicationUtil.getCancelDispatchEventSubject()
                .filter(mBaseActivityPresenter.filterActivityValid())
                .filter(event -> event.data.dispatchUuid.equals(mDispatch.uuid))
                .observeOn(mMainScheduler)
                .subscribe(event -> mScreen.finishActivity());
    }

    public void onPause() {
        // clear unsubscribes both subscriptions but keeps the container usable, so the next
        // onResume can add fresh ones.
        mCompositeSubscription.clear();
    }

    public void onDestroy() {
        // The provider reference is dropped here, so startLocation must not be called after
        // onDestroy.
        mLocationProvider.onStop();
        mLocationProvider = null;
        if(mMaterialAlertDialog != null) {
            mMaterialAlertDialog.dismiss();
        }
    }
    /**
     * Shows the loading view, then asks JobDao to accept this dispatch. Results are dropped if the
     * activity is gone and are delivered on the main scheduler, and HTTP failures are routed to
     * onAcceptJobError.
     */
    void acceptJob() {
        mScreen.showLoadingView();
        mJobDao.acceptJob(mDispatch.uuid)
    .filter(mBaseActivityPresenter.filterActivityValid())
        .observeOn(mMainScheduler)
        .subscribe(this::onAcceptJobSuccess, new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable throwable) {
                onAcceptJobError(throwable);
            }
        });
    }
    /**
     * The accepted job is always stored. It becomes current and the progress screen starts only
     * when it is the sole stored job; otherwise it is only added. In both cases the dispatch
     * screen closes.
     */
    final void onAcceptJobSuccess(Job job) {
        mScreen.hideLoadingView();
        mJobDao.addJob(job);
        if(mJobDao.hasOnlyOneJob()){
            mJobDao.updateCurrentJob(job);
            mScreen.startJobProgress();
        }
        mScreen.finishActivity();
    }

    private void onAcceptJobError(Throwable throwable) {
        mScreen.hideLoadingView();
        final int errorCode = mNetworkErrorHandler.getStatusCode(throwable);
        // Status 400, 403 or 404 shows a dialog with the server's title and message, and its OK
        // button closes the screen. Any other status shows the generic error dialog and leaves the
        // dispatch screen open.
        if (errorCode == HttpURLConnection.HTTP_BAD_REQUEST
                || errorCode == HttpURLConnection.HTTP_FORBIDDEN
                || errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
            final MessageContainer messageContainer = mNetworkErrorHandler.handleError(throwable);
            mMaterialAlertDialog.setTitleText(messageContainer.getTitle())
                    .setBodyText(messageContainer.getMessage())
                    .setButton1(mResourceUtil.getOkayButton(), (dialog, which) -> mScreen.finishActivity())
                    .show();
        } else {
            mMaterialAlertDialog.showGenericErrorDialog(
                    mNetworkErrorHandler.handleError(throwable));
        }
    }

    /**
     * Rejects the dispatch through JobDao. If no job remains afterwards, the feedback screen opens
     * with the original event before this screen finishes.
     */
    void skipJob() {
        mJobDao.rejectJob(mDispatch.uuid);
        if(!mJobDao.hasJob()){
            mScreen.launchRejectionFeedbackActivity(mEvent);
        }
        mScreen.finishActivity();
    }
    /**
     * Restarts location lookup with the client stored in onCreate.
     */
    void startLocation(){
        mLocationProvider.onStart(mGoogleApiClient);
    }
    @Override
    public void startResolutionForResult(ConnectionResult result, int requestCode) {
        mScreen.startResolutionForResult(result, requestCode);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only a valid activity takes the fix, and updates stop after it so the view gets exactly
        // one location. An update that arrives while the activity is invalid is ignored and leaves
        // updates running.
        if (mBaseActivityPresenter.isActivityValid()) {
            mLocationProvider.removeLocationUpdates();
            mLocationProvider.onStop();
            mScreen.updateLocation(location);
        }
    }
}
