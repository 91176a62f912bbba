/*
 * Drives the operator screen's online/offline toggle, which decides whether the courier is
 * accepting jobs. onResume starts location tracking and gathers subscriptions for network status,
 * low battery, courier-model changes and market status into one CompositeSubscription; onPause
 * unsubscribes them all and drops the composite. A tap goes through switchOnClick, which flips the
 * toggle view first and then sends one update request at a time. checkState compares the stored
 * account state with the toggle after each success and sends another request until they match. The
 * first location fix is kept and sent with each request to go online.
 */
package com.jalnolin.android.courier.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.IOScheduler;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.MarketStatus;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.BatteryStatus;
import com.jalnolin.android.courier.utils.ConnectivityStatus;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.LocationProviderListener;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.OnNetworkSuccess;
import com.jalnolin.android.courier.utils.OnNetworkSuccessNoAction;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.webservice.WSErrorResponse;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the LocationProvider's listener, receiving Google resolution requests and location
 * fixes.
 */
@ActivityScope
public class OperatorActivityPresenter implements LocationProviderListener {
    private static final String TAG = OperatorActivityPresenter.class.getSimpleName();

    private final OperatorScreen mOperatorScreen;
    private final UiUtil mUiUtil;
    private final SystemDao mSystemDao;
    private final AccountDao mAccountDao;
    private final MarketDao mMarketDao;
    private final ResourceUtil mResourceUtil;
    private final GooglePlayServiceUtilWrapper mGooglePlayServiceWrapper;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final ApplicationUtil mApplicationUtil;
    private final Scheduler mMainScheduler;
    private final Scheduler mBackgroundScheduler;
    private final BaseActivityPresenter mBaseActivityPresenter;
    private final LocationProvider mLocationProvider;
    private final GoogleApiClient mGoogleApiClient;
    private final PMCApplication mApplication;

    /**
     * Set before the options menu is built and consumed once in onCreateOptionsMenu.
     */
    private boolean mGoOnlineFromDeepLink;
    /**
     * Non-null only between onResume and onPause; a new composite is built on every resume.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Holds the latest value from the network stream and stays null until the first emission, so
     * switchOnClick treats null as not online.
     */
    private ConnectivityStatus mCurrentConnectionStatus;
    /**
     * Stays null until the first onLocationChanged; going online is refused while it is null and
     * the activity is valid.
     */
    private Location mLocation;
    /**
     * True while an update request is in flight, so that taps made in the meantime change only the
     * view; checkState or the error handler clears it.
     */
    private boolean mIsUpdatingCourier;

    /**
     * These colour values come from setup and are 0 until it is called; setupView and
     * updateBackGroundTransition read them.
     */
    private int mOffTitleBar;
    private int mOnTitleBar;
    private int mOffStatusBar;
    private int mOnStatusBar;
    private final Navigator mNavigator;

    @Inject
    OperatorActivityPresenter(OperatorScreen operatorScreen,
                              UiUtil uiUtil,
                              SystemDao systemDao,
                              AccountDao accountDao,
                              MarketDao marketDao,
                              ResourceUtil resourceUtil,
                              GooglePlayServiceUtilWrapper googlePlayServiceUtilWrapper,
                              NetworkErrorHandler networkErrorHandler,
                              ApplicationUtil applicationUtil,
                              @MainThreadScheduler Scheduler mainThreadScheduler,
                              @IOScheduler Scheduler backgroundScheduler,
                              BaseActivityPresenter baseActivityPresenter,
                              LocationProvider locationProvider,
                              GoogleApiClient googleApiClient,
                              PMCApplication application,
                              Navigator navigator) {
        this.mOperatorScreen = operatorScreen;
        this.mUiUtil = uiUtil;
        this.mSystemDao = systemDao;
        this.mAccountDao = accountDao;
        this.mMarketDao = marketDao;
        this.mResourceUtil = resourceUtil;
        this.mGooglePlayServiceWrapper = googlePlayServiceUtilWrapper;
        this.mNetworkErrorHandler = networkErrorHandler;
        this.mApplicationUtil = applicationUtil;
        this.mMainScheduler = mainThreadScheduler;
        this.mBackgroundScheduler = backgroundScheduler;
        this.mBaseActivityPresenter = baseActivityPresenter;
        this.mLocationProvider = locationProvider;
        this.mGoogleApiClient = googleApiClient;
        this.mApplication = application;
        mNavigator = navigator;
    }

    /**
     * Must run before onResume and onCreateOptionsMenu, since both paint the bars with these
     * colours.
     */
    void setup(int offStatusBar, int offTitleBar, int onStatusBar, int onTitleBar){
        this.mOffStatusBar = offStatusBar;
        this.mOffTitleBar = offTitleBar;
        this.mOnStatusBar = onStatusBar;
        this.mOnTitleBar = onTitleBar;
    }

    void goOnlineFromDeepLink(boolean goOnline) {
        this.mGoOnlineFromDeepLink = goOnline;
    }

    /**
     * Paints from the stored account state, not from the toggle, so the screen matches the
     * server-side flag after a resume.
     */
    private void setupView() {
        if (shouldTitleBarBeOn()) {
            this.mOperatorScreen.setTitleBar(mOnStatusBar, mOnTitleBar);
            this.mOperatorScreen.setTitleText(mResourceUtil.getOnlineTitle());
            this.mOperatorScreen.setToggleSwitch(true);
        } else {
            this.mOperatorScreen.setTitleBar(mOffStatusBar, mOffTitleBar);
            this.mOperatorScreen.setTitleText(mResourceUtil.getOfflineTitle());
            this.mOperatorScreen.setToggleSwitch(false);
        }
    }

    private boolean shouldTitleBarBeOn() {
        return this.mAccountDao.isAcceptingJobs();
    }

    /**
     * GCM registration and location start only when Play Services are available; the stream
     * subscriptions are made either way.
     */
    void onResume() {
        mLocationProvider.setAllowLastLocation(true);
        if (mGooglePlayServiceWrapper.isGooglePlayServiceAvailable()) {
            this.mAccountDao.startGcmRegIntentService();
            startLocation();
        }

        // The composite is built before the streams subscribe because their callbacks add further
        // subscriptions to it, and an unsubscribed RxJava composite would unsubscribe anything
        // added later.
        mCompositeSubscription = new CompositeSubscription();

        mCompositeSubscription.add(getNetworkNotification());
        mCompositeSubscription.add(getBatteryNotification());
        mCompositeSubscription.add(getCourierUpdate());
        mCompositeSubscription.add(getMarketStatusRefresh());
        mCompositeSubscription.add(getIntervalMarketStatus());

        setupView();
    }

    /**
     * Ends every stream added in onResume, including ones added later by callbacks, and stops
     * location updates.
     */
    void onPause() {
        mCompositeSubscription.unsubscribe();
        mCompositeSubscription = null;
        mLocationProvider.onStop();
    }

    /**
     * Does nothing while paused, because the composite is null then.
     */
    void onRefresh() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(getMarketStatusRefresh());
        }
    }

    /**
     * A one-shot check: the first courier emission clears the application flag, so later
     * reconnects do not fetch the courier again.
     */
    private Subscription getCourierStatus() {
        return mAccountDao.getCourierAsObservable()
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(courier -> mApplicationUtil.setShouldCheckCourierSelfOnLaunch(false),
                        new OnNetworkError(mNetworkErrorHandler) {
                            @Override
                            public void onHttpException(Throwable t) {
                                mNetworkErrorHandler.handleError(t);
                            }
                        });
    }

    private Subscription getNetworkNotification() {
        return mSystemDao.getNetworkStatus()
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(connectivityStatus -> {
                            mCurrentConnectionStatus = connectivityStatus;
                            // For example, going from OFFLINE to ONLINE while the launch-check
                            // flag is still set adds a courier fetch to the composite.
                            if (mCurrentConnectionStatus == ConnectivityStatus.ONLINE &&
                                    mApplicationUtil.shouldCheckCourierSelfOnLaunch()) {
                                mCompositeSubscription.add(getCourierStatus());
                            }
                        },
                        throwable -> {
                        });
    }

    private Subscription getBatteryNotification() {
        return mSystemDao.getBatteryStatusIfLow()
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(batteryStatus -> {
                            // Applies only while on duty, and CHARGING is ignored. LOW shows a
                            // warning only. Any other status goes through switchOnClick like a
                            // tap, so it is still subject to the connectivity check, and then
                            // shows the off-duty dialog.
                            if (mAccountDao.isOnDuty()) {
                                if (!batteryStatus.equals(BatteryStatus.CHARGING)) {
                                    if (batteryStatus.equals(BatteryStatus.LOW)) {
                                        mOperatorScreen.showMaterialErrorDialog(mResourceUtil.getBatteryLowErrorTitle(),
                                                mResourceUtil.getBatteryLowErrorBody());
                                    } else {
                                        switchOnClick();
                                        mOperatorScreen.showMaterialErrorDialog(mResourceUtil.getBatteryLowOffDutyErrorTitle(),
                                                mResourceUtil.getBatteryLowOffDutyErrorBody());
                                    }
                                }
                            }
                        },
                        throwable -> {
                        });
    }

    @SuppressLint("RxSubscribeOnError")
    private Subscription getCourierUpdate() {
        return this.mAccountDao.getCourierModelUpdatedSubject()
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(aVoid -> {
                    Log.d(TAG, "Courier updated: isUpdatingCourier=" + isUpdatingCourier());
                    // Skipped while a request is in flight, so a background courier change cannot
                    // undo the optimistic toggle the user just set.
                    if (!isUpdatingCourier() && !isToggleInSync()) {
                        updateToggleView(this.mAccountDao.isAcceptingJobs());
                    }
                });
    }

    /**
     * Reloads the courier and then the account status on the background scheduler; only failures
     * show anything, through a dialog.
     */
    private Subscription getCourierUpdateForAccountSync() {
        return this.mAccountDao.getCourierAsObservable()
                .flatMap(courier -> mAccountDao.getAccountStatus())
                .observeOn(mMainScheduler)
                .subscribeOn(mBackgroundScheduler)
                .subscribe(new OnNetworkSuccessNoAction(),
                        getOnNetworkErrorShowDialog());
    }

    /**
     * This one-off fetch and the interval stream below share the same success and error handlers.
     */
    private Subscription getMarketStatusRefresh() {
        return mMarketDao.getFreshMarketStatus()
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(onMarketStatusSuccess(), onMarketStatusError());
    }

    private Subscription getIntervalMarketStatus() {
        return mMarketDao.getMarketStatusIntervalObservable()
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(onMarketStatusSuccess(), onMarketStatusError());
    }

    private OnNetworkSuccess<MarketStatus> onMarketStatusSuccess() {
        return marketStatus -> {
            // Any multiplier above 1 marks the toggle as blitz; 1 or less clears it.
            if (marketStatus.blitzMultiplier > 1) {
                mOperatorScreen.setToggleBlitz(true);
            } else {
                mOperatorScreen.setToggleBlitz(false);
            }
        };
    }

    private OnNetworkError onMarketStatusError() {
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable t) {
                // Only auth errors are handed on; other HTTP failures of the market-status poll
                // show nothing.
                mNetworkErrorHandler.handleAuthErrorOnly(t);
            }
        };
    }

    private OnNetworkError getOnNetworkErrorShowDialog() {
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable t) {
                MessageContainer messageContainer = mNetworkErrorHandler.handleError(t);
                mOperatorScreen.showMaterialErrorDialog(messageContainer);
            }
        };
    }

    void onCreateOptionsMenu() {
        setupView();

        // The deep-link request is cleared after one use, and it only switches on a toggle that is
        // still off.
        if (mGoOnlineFromDeepLink) {
            if (!mOperatorScreen.isToggleOn()) {
                switchOnClick();
            }
            mGoOnlineFromDeepLink = false;
        }
    }

    /**
     * position is the animation progress handed to blendColors. The blend runs from the off
     * colours toward the on colours when the switch is currently off, and the reverse when it is
     * on.
     */
    void updateBackGroundTransition(boolean isSwitchOn, float position) {
        int statusBar;
        int titleBar;

        if (!isSwitchOn) {
            statusBar = mUiUtil.blendColors(mOffStatusBar, mOnStatusBar, position);
            titleBar = mUiUtil.blendColors(mOffTitleBar, mOnTitleBar, position);
        } else {
            statusBar = mUiUtil.blendColors(mOnStatusBar, mOffStatusBar, position);
            titleBar = mUiUtil.blendColors(mOnTitleBar, mOffTitleBar, position);
        }

        mOperatorScreen.setTitleBar(statusBar, titleBar);
    }

    void switchOnClick() {
        // Both directions need a connection, so going offline is refused while disconnected too.
        if (mCurrentConnectionStatus != ConnectivityStatus.ONLINE) {
            mOperatorScreen.showMaterialErrorDialog(null, mResourceUtil.getConnectionError());
        } else {
            boolean isCurrentlyAcceptingJobs = mOperatorScreen.isToggleOn();
            Log.d(TAG, "switchOnClick: isCurrentlyAcceptingJobs=" + isCurrentlyAcceptingJobs);
            // Blockers can stop only going online; going offline is never stopped here.
            if (!isCurrentlyAcceptingJobs && mApplication.updateBlockers()){
                return;
            }

            // A location is needed only for going online, and this check is skipped when the
            // activity is not valid.
            if (!isCurrentlyAcceptingJobs && mLocation == null && mBaseActivityPresenter.isActivityValid()) {
                mOperatorScreen.showMaterialErrorDialog(null,
                        mResourceUtil.getWaitingForLocationTryAgain());
            } else {
                // The view flips before the request is sent. If a request is already running, only
                // the view changes, and checkState sends the follow-up once that request succeeds.
                updateToggleView(!isCurrentlyAcceptingJobs);
                if (!isUpdatingCourier()) {
                    setIsUpdatingCourier(true);
                    // Sends the opposite of the toggle's state before the tap, the same as
                    // !isCurrentlyAcceptingJobs.
                    updateCourier(isCurrentlyAcceptingJobs ? false : true);
                }
            }
        }
    }

    /**
     * Moves the switch, animates the background and swaps the title together, so all three always
     * show the same state.
     */
    private void updateToggleView(boolean isToggleOn) {
        Log.d(TAG, "updating toggle view, isToggleOn=" + isToggleOn);
        mOperatorScreen.toggleSwitch(isToggleOn);
        mOperatorScreen.startBackgroundAnimator(isToggleOn);
        this.mOperatorScreen.setTitleText(isToggleOn ?
                mResourceUtil.getOnlineTitle() : mResourceUtil.getOfflineTitle());
    }

    public void actionAccount() {
        mOperatorScreen.startAccountActivity();
    }

    /**
     * The request is not added to the composite, so it keeps running after onPause; only the
     * activity-valid filter drops its result.
     */
    private void updateCourier(boolean isAcceptingJobs) {
        Observable<Courier> model = null;
        if (isAcceptingJobs) {
            model = mAccountDao.updateCourierAcceptingJobs(mLocation);
        } else {
            model = mAccountDao.updateCourierNotAcceptingJobs();
        }

        model
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(onUpdateCourierSuccess(),
                        onUpdateCourierError());
    }

    private OnNetworkSuccess<Courier> onUpdateCourierSuccess() {
        // Success does not clear the busy flag directly; checkState decides whether another round
        // is needed.
        return courier -> checkState();
    }

    private OnNetworkError onUpdateCourierError() {
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable t) {
                Log.d(TAG, "onUpdateCourierError");
                // On failure the flag is cleared and the toggle snaps back to the stored state,
                // even when the screen is hidden.
                setIsUpdatingCourier(false);
                updateToggleView(mAccountDao.isAcceptingJobs());

                if (!mBaseActivityPresenter.isActivityShown()) {
                    return;
                }

                WSErrorResponse errorResponse = mNetworkErrorHandler.getErrorResponse(t);
                // Account-status or agreement errors trigger an account sync instead of the
                // generic dialog; the sync handles its own failures.
                if (mNetworkErrorHandler.isAccountStatusOrAgreementsError(t, errorResponse)) {
                    mCompositeSubscription.add(getCourierUpdateForAccountSync());
                } else {
                    MessageContainer messageContainer = mNetworkErrorHandler.handleError(null, t, errorResponse);
                    showErrorDialog(messageContainer);
                }
            }
        };
    }

    /**
     * The dialog's action string is parsed as a URI and opened with ACTION_VIEW.
     */
    private void showErrorDialog(@Nullable MessageContainer messageContainer) {
        mOperatorScreen.showMaterialErrorDialog(messageContainer,
                (action) -> {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(action));
                    mOperatorScreen.startActivity(i);
                });
    }

    /**
     * This repeats until the toggle and account agree. For example, tap on sends true; tap off
     * during flight only flips the view; success stores true, which is out of sync, so false is
     * sent; that success matches and the flag clears.
     */
    private void checkState() {
        if (isToggleInSync()) {
            setIsUpdatingCourier(false);
        } else {
            updateCourier(mOperatorScreen.isToggleOn());
        }
    }

    /**
     * Compares the stored flag with the toggle on screen; both checkState and the courier-update
     * stream depend on it.
     */
    private boolean isToggleInSync() {
        return mAccountDao.isAcceptingJobs() == mOperatorScreen.isToggleOn();
    }

    private boolean isUpdatingCourier() {
        return mIsUpdatingCourier;
    }

    private void setIsUpdatingCourier(boolean mIsUpdatingCourier) {
        this.mIsUpdatingCourier = mIsUpdatingCourier;
    }

    void startLocation(){
        // Registers this presenter for callbacks; onResume calls it only when Play Services are
        // available.
        mLocationProvider.onStart(mGoogleApiClient, this);
    }

    @Override
    public void startResolutionForResult(ConnectionResult result, int request) {
        // Passes the resolution on to the screen, which can start an activity for a result.
        mOperatorScreen.startGoogleResolutionForResult(result, request);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Location updates are removed after the first fix, so mLocation holds the first fix after
        // each start and is not refreshed later.
        mLocation = location;
        mLocationProvider.removeLocationUpdates();
    }
}
