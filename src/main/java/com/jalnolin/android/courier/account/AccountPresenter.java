/*
 * Drives the account screen through its activity lifecycle and routes its user actions. onCreate
 * fills in one-time fields. onResume registers the news-feed subscriber and starts the vehicle and
 * feature-list subscriptions, and onPause removes exactly these again, so the two calls must stay
 * paired. Clicks go to the navigator, the DAO, or dialogs shown through the base activity
 * presenter. Logout while on duty first updates the courier to off duty over the network, and only
 * on success stops the heartbeat service and ends the session.
 */
package com.jalnolin.android.courier.account;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.util.Log;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.Feature;
import com.jalnolin.android.courier.model.Features;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.registration.LoginSessionUtil;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

@ActivityScope
public class AccountPresenter {

    /**
     * Log tag used by the debug message in onVehicleSelectionClicked.
     */
    private static final String TAG = AccountPresenter.class.getSimpleName();

    /**
     * Page opened by showHelpCenter through a web intent.
     */
    private static final String URL_HELP_CENTER = "https://fleet-help.example";

    /**
     * Holds only the off-duty request started by logout, so that onStop can cancel it.
     */
    private Subscription mSubscription;
    /**
     * Collects the subscriptions made in onResume. onPause calls clear() rather than
     * unsubscribe(), because an RxJava composite that has been unsubscribed cancels any later add
     * at once, and that would break the next resume.
     */
    private CompositeSubscription mPauseCompositeSubscription = new CompositeSubscription();

    final AccountScreen mAccountScreen;
    private final Navigator mNavigator;
    private final AccountDao mAccountDao;
    private final CapabilitiesDao mCapabilitiesDao;
    private final ResourceUtil mResourceUtil;
    private final LoginSessionUtil mLoginSessionUtil;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final PMCSharedPreferences mPMCSharedPreferences;
    /**
     * Stopped only after a successful off-duty update during logout.
     */
    private final HeartbeatServiceWrapper mLocationServiceWrapper;
    private final Util mUtil;
    /**
     * Main-thread scheduler that delivers feature results and runs feed badge updates.
     */
    final Scheduler mMainScheduler;
    private final BaseActivityPresenter mBaseActivityPresenter;
    private final PMCMParticle mPMCMParticle;

    @Inject
    public AccountPresenter(final AccountScreen accountScreen,
                            final Navigator navigator,
                            final AccountDao accountDao,
                            final CapabilitiesDao capabilitiesDao,
                            final ResourceUtil resourceUtil,
                            final LoginSessionUtil mLoginSessionUtil,
                            final NetworkErrorHandler networkErrorHandler,
                            final PMCSharedPreferences sharedPreferences,
                            final HeartbeatServiceWrapper heartbeatServiceWrapper,
                            final Util util,
                            @MainThreadScheduler final Scheduler scheduler,
                            final BaseActivityPresenter baseActivityPresenter,
                            final PMCMParticle pmcmParticle) {
        mAccountScreen = accountScreen;
        mNavigator = navigator;
        mAccountDao = accountDao;
        mCapabilitiesDao = capabilitiesDao;
        mResourceUtil = resourceUtil;
        this.mLoginSessionUtil = mLoginSessionUtil;
        mNetworkErrorHandler = networkErrorHandler;
        mPMCSharedPreferences = sharedPreferences;
        mLocationServiceWrapper = heartbeatServiceWrapper;
        mUtil = util;
        mMainScheduler = scheduler;
        mBaseActivityPresenter = baseActivityPresenter;
        mPMCMParticle = pmcmParticle;
    }

    /**
     * The email is read from shared preferences only here, so a change made while the screen lives
     * is not shown until it is created again.
     */
    public void onCreate() {
        setupInternalToolButton();
        mAccountScreen.setAccountEmail(mPMCSharedPreferences.getEmail());
        mAccountScreen.setVersionName();
    }

    /**
     * The feed subscriber is registered before the cache refresh, so any feed event that the
     * refresh raises can reach it. The vehicle text is set at once and again on every
     * courier-model update.
     */
    public void onResume() {
        mPMCMParticle.registerFeedSubscriber(mAppboyFeedSubscriber);
        mPMCMParticle.refreshAppboyNewsfeedsFromCache();
        updateVehicleSelectionPreference();
        mPauseCompositeSubscription.add(getCourierUpdate());
        mPauseCompositeSubscription.add(getUpdateFeaturesList());
    }

    /**
     * Emitted values are ignored, and each emission only triggers a re-read of the vehicle on the
     * main thread. The caller owns the returned Subscription; onResume adds it to the pause
     * composite.
     */
    @SuppressLint("RxSubscribeOnError")
    public Subscription getCourierUpdate() {
        return mAccountDao.getCourierModelUpdatedSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    updateVehicleSelectionPreference();
                });
    }

    /**
     * Undoes onResume: the feed subscriber is unregistered and every resume-time subscription is
     * cancelled.
     */
    public void onPause() {
        mPMCMParticle.unregisterAppboyFeedSubscriber(mAppboyFeedSubscriber);
        mPauseCompositeSubscription.clear();
    }

    /**
     * With no vehicle, the preference keeps whatever title and description it showed before.
     */
    private void updateVehicleSelectionPreference() {
        final Vehicle vehicle = mAccountDao.getVehicle();
        if (vehicle != null) {
            mAccountScreen.updateVehicleSelectionPreference(
                    mResourceUtil.getAccountVehicleSelection(), vehicle.getDisplayName());
        }
    }

    /**
     * The list is cleared first, so each resume rebuilds it instead of appending duplicates. When
     * no courier is cached, the features request waits for the courier observable, whose value is
     * ignored. A Features result without features leaves the list empty. HTTP errors go to the
     * network error handler.
     */
    private Subscription getUpdateFeaturesList() {
        mAccountScreen.clearFeatures();
        Observable<Features> featuresObservable;
        final Courier courier = mAccountDao.readCourierFromFile();
        if (courier == null) {
            featuresObservable = mAccountDao
                    .getCourierAsObservable()
                    .flatMap(courier1 -> getFeaturesObservable());
        } else {
            featuresObservable = getFeaturesObservable();
        }
        return featuresObservable.observeOn(mMainScheduler)
                .subscribe(features -> {
                    if (features.hasFeatures()) {
                        addFeaturesToScreen(features);
                    }
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(final Throwable throwable) {
                        mNetworkErrorHandler.handleError(throwable);
                    }
                });
    }

    /**
     * Passes on only those feature emissions that the predicate from filterActivityValid()
     * accepts.
     */
    public Observable<Features> getFeaturesObservable() {
        return mAccountDao.getFeatures()
                .filter(mBaseActivityPresenter.filterActivityValid());
    }

    /**
     * Hidden features are skipped, and the layout is requested once after all rows are added. For
     * example, three features with one hidden give two rows and one layout request.
     */
    private void addFeaturesToScreen(final Features features) {
        for (Feature feature : features.getFeatures()) {
            if (!feature.isVisible()) {
                continue;
            }

            // The status text depends only on the enabled flag; the Feature itself is passed on as
            // the row's tag.
            final String status = mResourceUtil.getFeatureStatus(feature.isEnabled());
            mAccountScreen.addFeature(feature.getTitle(), status, feature);
        }
        mAccountScreen.requestFeatureLayout();
    }

    /**
     * Cancels only the logout request. Resume-time subscriptions are handled by onPause.
     */
    public void onStop() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * If no activity can handle the web intent, the no-browser dialog is shown only while
     * isActivityValid() reports true.
     */
    public void showHelpCenter() {
        try {
            mUtil.startWebIntent(URL_HELP_CENTER);
        } catch (ActivityNotFoundException ex) {
            if (mBaseActivityPresenter.isActivityValid()) {
                showMaterialDialog(mResourceUtil.getNoWebBrowserError());
            }
        }
    }

    /**
     * The on-duty branch needs a network call to go off duty first. Otherwise the session ends at
     * once.
     */
    public void logout() {
        mAccountScreen.showLoadingView();
        if (mAccountDao.isOnDuty()) {
            // Bound until DESTROY, so the request is dropped with the activity. doOnTerminate
            // hides the loading view on both success and error. The heartbeat service is stopped
            // before the session logout.
            mSubscription = mAccountDao.updateCourierOffDuty()
                    .compose(mBaseActivityPresenter
                            .<Courier>getBindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(mAccountScreen::hideLoadingView)
                    .subscribe(courier -> {
                                mLocationServiceWrapper.stopHeartbeatService();
                                mLoginSessionUtil.logout();
                            },
                            new OnNetworkError(mNetworkErrorHandler) {
                                @Override
                                public void onHttpException(final Throwable throwable) {
                                    // On an HTTP error the handler's message is shown, and the
                                    // user stays logged in.
                                    showMaterialDialog(mNetworkErrorHandler
                                            .handleError(throwable).getMessage());
                                }
                            }
                    );
        } else {
            mLoginSessionUtil.logout();
        }
    }

    /**
     * Returns the cached courier, or null after starting a fetch when none is cached.
     */
    Courier getCourier() {
        Courier courier = mAccountDao.readCourierFromFile();
        if (courier == null) {
            mAccountDao.getCourier();
        }
        return courier;
    }

    /**
     * No report is sent when no courier is cached yet.
     */
    public void getCourierAndReportBug() {
        final Courier courier = getCourier();
        if (courier != null) {
            mAccountScreen.emailFleetBugReport(courier);
        }
    }

    /**
     * Always passes false, so the internal tool button is hidden.
     */
    public void setupInternalToolButton() {
        mAccountScreen.showInternalToolButton(false);
    }

    /**
     * internal feature clicked
     *
     * @param tag the feature object from the view constructed to the feature object
     */
    public void onFeatureClicked(Object tag) {
        // The tag must be the Feature passed as the third argument of addFeature; any other object
        // throws ClassCastException.
        final Feature feature = (Feature) tag;
        mNavigator.showFeatureScreen(feature);
    }

    public void onVehicleSelectionClicked() {
        // Both the capabilities and the courier's vehicle must be cached; otherwise a generic
        // network error dialog is shown instead of navigating.
        if (mCapabilitiesDao.readCapabilities() == null || mAccountDao.getVehicle() == null) {
            Log.d(TAG, "Vehicle selected: Capabilities or courier is null");
            showMaterialDialog(mResourceUtil.getGenericNetworkError());
        } else {
            // The first-time flow flag is cleared before the selection screen opens.
            mAccountDao.setFirstTimeFlow(false);
            mNavigator.showVehicleSelectionScreen();
        }
    }

    public void onEarningClicked() {
        mNavigator.showEarningScreen();
    }

    /**
     * Each feed event schedules the badge update on a worker of mMainScheduler, so the screen is
     * touched on the main thread whichever thread delivers the event.
     */
    private IEventSubscriber<FeedUpdatedEvent> mAppboyFeedSubscriber =
            new IEventSubscriber<FeedUpdatedEvent>() {
        @Override
        public void trigger(final FeedUpdatedEvent feedUpdatedEvent) {
            final Scheduler.Worker updateNewsRoom = mMainScheduler.createWorker();
            updateNewsRoom.schedule(() -> mAccountScreen
                    .updateBadgeCount(feedUpdatedEvent.getUnreadCardCount()));
        }
    };

    /**
     * Every error dialog in this presenter goes through here: an OK button and no title.
     */
    void showMaterialDialog(String errorMessage) {
        mBaseActivityPresenter.showAlertDialogOKButtonNoTitle(errorMessage);
    }

}
