/*
 * Keeps the ordered list of cards shown on the home screen and decides which cards appear, based
 * on activity lifecycle calls, network status, the server work list and newsroom feed events.
 * onResume registers the feed subscriber and opens a composite of subscriptions. When connectivity
 * turns online, startNetworkSync fetches market status, capabilities and the work list, and their
 * results add or remove the current-job and newsroom cards. Each add or remove changes
 * mListOfCards first and then tells the screen the affected index, so getCardType and getItemCount
 * match the views. Lifecycle calls are forwarded to every registered CardScreen, and onPause tears
 * the subscriptions down, so it needs a prior onResume.
 */
package com.jalnolin.android.courier.home;

import android.annotation.SuppressLint;
import android.util.Log;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.MarketStatus;
import com.jalnolin.android.courier.model.WorkList;
import com.jalnolin.android.courier.model.WorkListResponse;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.ConnectivityStatus;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

@ActivityScope
public class HomeActivityPresenter {

    private static final String TAG = HomeActivityPresenter.class.getSimpleName();

    private final HomeScreen mScreen;
    private final AccountDao mAccountDao;
    private final MarketDao mMarketDao;
    private final SystemDao mSystemDao;
    private final JobDao mJobDao;
    private final CapabilitiesDao mCapabilitiesDao;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final ApplicationUtil mApplicationUtil;
    private final MaterialAlertDialog mMaterialDialog;
    private final ResourceUtil mResourceUtil;
    private final BaseActivityPresenter mBaseActivityPresenter;
    private final PMCMParticle mPMCMParticle;
    final Scheduler mMainScheduler;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Card types in display order, sorted by priority by addCard; the screen reads it through
     * getCardType and getItemCount.
     */
    private ArrayList<CardType> mListOfCards = new ArrayList<>();
    /**
     * Listeners that receive each forwarded lifecycle and refresh call.
     */
    private ArrayList<CardScreen> mListOfCardScreen = new ArrayList<>();
    /**
     * Starts as UNKNOWN, so refreshCards only stops the spinner until the network status stream
     * reports ONLINE.
     */
    private ConnectivityStatus mConnectivityStatus = ConnectivityStatus.UNKNOWN;
    /**
     * Subscription to work-list changes, created each time a server work-list fetch terminates; it
     * is kept outside the composite and bound to PAUSE instead.
     */
    private Subscription mWorkListEmptySubject;
    FeedUpdatedEvent mFeedUpdatedEvent;
    private IEventSubscriber<FeedUpdatedEvent> mAppboyFeedSubscriber = new IEventSubscriber<FeedUpdatedEvent>() {
        @Override
        public void trigger(FeedUpdatedEvent event) {
            // The scheduled task reads this field when it runs, not the event passed here, so it
            // sees the latest event stored by then.
            mFeedUpdatedEvent = event;
            Scheduler.Worker updateNewsRoom = mMainScheduler.createWorker();
            // Card list changes run on the main scheduler worker: the newsroom card shows while
            // unread cards exist and is removed at zero.
            updateNewsRoom.schedule(() -> {
                if (mFeedUpdatedEvent.getUnreadCardCount() > 0) {
                    addOrUpdateNewsRoom();
                } else {
                    removeCard(CardType.NEWSROOM);
                }
            });
        }
    };

    @Inject
    HomeActivityPresenter(HomeScreen screen, MarketDao marketDao, SystemDao systemDao,
            JobDao jobDao, CapabilitiesDao capabilitiesDao,
            NetworkErrorHandler networkErrorHandler,
            AccountDao accountDao,
            @MainThreadScheduler Scheduler mainScheduler,
            ApplicationUtil applicationUtil,
            MaterialAlertDialog materialAlertDialog,
            ResourceUtil resourceUtil, BaseActivityPresenter baseActivityPresenter,
            PMCMParticle PMCMParticle) {
        mScreen = screen;
        mAccountDao = accountDao;
        mMarketDao = marketDao;
        mSystemDao = systemDao;
        mJobDao = jobDao;
        mCapabilitiesDao = capabilitiesDao;
        mNetworkErrorHandler = networkErrorHandler;
        mMainScheduler = mainScheduler;
        mApplicationUtil = applicationUtil;
        mMaterialDialog = materialAlertDialog;
        mResourceUtil = resourceUtil;
        mBaseActivityPresenter = baseActivityPresenter;
        mPMCMParticle = PMCMParticle;
    }

    public void onCreate() {
        // A non-empty work list cached on file shows the current-job card before any server data
        // arrives; the happening-now card is always added.
        WorkList workList = mJobDao.readWorkListFromFile();
        if (workList != null && !workList.isEmpty()) {
            addCard(CardType.CURRENTJOB);
        }
        addCard(CardType.HAPPENINGNOW);
    }

    public void onResume() {
        mPMCMParticle.registerFeedSubscriber(mAppboyFeedSubscriber);
        mPMCMParticle.refreshAppboyNewsfeedsFromCache();
        Log.d(TAG, "onResume");
        // A fresh composite is needed on each resume because onPause unsubscribes the old one and
        // sets it to null.
        mCompositeSubscription = new CompositeSubscription();
        mCompositeSubscription.add(eventCancelDispatchSubscription());
        mCompositeSubscription.add(getNetworkStatusSubscription());
        for (CardScreen card : mListOfCardScreen) {
            card.onResume();
        }
    }

    @SuppressLint("RxSubscribeOnError")
    private Subscription getNetworkStatusSubscription() {
        return mSystemDao.getNetworkStatus()
                .observeOn(mMainScheduler)
                .subscribe(connectivityStatus -> {
                    // Every status is stored for refreshCards, but only ONLINE starts a sync, so
                    // each new ONLINE emission syncs again.
                    mConnectivityStatus = connectivityStatus;
                    if (connectivityStatus == ConnectivityStatus.ONLINE) {
                        Log.d(TAG, "onResume: network online");
                        startNetworkSync();
                    }
                });
    }

    @SuppressLint("RxSubscribeOnError")
    private Subscription eventCancelDispatchSubscription() {
        return mApplicationUtil.getCancelDispatchEventSubject()
                .observeOn(mMainScheduler)
                .subscribe(event -> {
                    // Body text plus one OK button with no listener; the dialog cannot be
                    // cancelled, so that button is the way to close it.
                    mMaterialDialog.setBodyText(mResourceUtil.getJobNoLongerAvailable())
                            .setButton1(mResourceUtil.getOkayButton(), null)
                            .setCancelable(false)
                            .show();
                });
    }

    void refreshCards() {
        // When offline or still UNKNOWN nothing is fetched, and the spinner is stopped right away
        // so it does not keep spinning.
        if (mConnectivityStatus == ConnectivityStatus.ONLINE) {
            startNetworkSync();
            for (CardScreen card : mListOfCardScreen) {
                card.onRefresh();
            }
        } else {
            mScreen.stopRefreshView();
        }
    }

    private void startNetworkSync() {
        // After onPause the composite is null, so the newsroom and work-list fetches are skipped
        // here while capabilities are still fetched.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(getNewsRoom());
        }
        mCapabilitiesDao.fetchCapabilities();
        // Drops the previous change listener before a new fetch, since that fetch will create a
        // new one when it terminates; this avoids two listeners updating the card at once.
        if (mWorkListEmptySubject != null) {
            mWorkListEmptySubject.unsubscribe();
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(getWorkListSubscription());
        }
    }

    public void onStart() {
        for (CardScreen card : mListOfCardScreen) {
            card.onStart();
        }
    }

    public void onStop() {
        for (CardScreen card : mListOfCardScreen) {
            card.onStop();
        }
    }

    public void onPause() {
        mPMCMParticle.unregisterAppboyFeedSubscriber(mAppboyFeedSubscriber);
        for (CardScreen card : mListOfCardScreen) {
            card.onPause();
        }
        // Relies on onResume having created the composite; called without it, this line throws.
        mCompositeSubscription.unsubscribe();
        mCompositeSubscription = null;
        mScreen.stopRefreshView();
    }

    public void onDestroy() {
        // Cards are cleared first so the screen refresh sees an empty list.
        mListOfCards.clear();
        mScreen.updateView();
    }

    public Subscription getNewsRoom() {
        // Emissions are dropped once the activity is no longer valid. Each market status that gets
        // through refreshes the newsfeeds, whose result comes back through the feed subscriber,
        // and stops the refresh spinner.
        return mMarketDao.getMarketStatus()
                .filter(mBaseActivityPresenter.filterActivityValid())
                .observeOn(mMainScheduler)
                .subscribe(new Action1<MarketStatus>() {
                    @Override
                    public void call(MarketStatus marketStatus) {
                        mPMCMParticle.refreshAppboyNewsfeeds();
                        mScreen.stopRefreshView();
                    }
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(Throwable throwable) {
                        // Shares error handling with the work-list fetch.
                        handleNewsroomOrWorkListError(throwable);
                    }
                });
    }

    private Subscription getWorkListSubscription() {
        return mJobDao.getWorkListFromServer()
                .compose(mBaseActivityPresenter.<WorkListResponse>getBindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(mMainScheduler)
                .doOnTerminate(() -> mWorkListEmptySubject = getWorkListChangeSubscription())
                .subscribe(workList -> {
                    addOrRemoveCurrentJobCard();
                }, new OnNetworkError(mNetworkErrorHandler) {
                    @Override
                    public void onHttpException(Throwable throwable) {
                        // The card is re-evaluated even on failure, using the job and account
                        // state held locally.
                        addOrRemoveCurrentJobCard();
                        handleNewsroomOrWorkListError(throwable);
                    }
                });
    }

    @SuppressLint("RxSubscribeOnError")
    private Subscription getWorkListChangeSubscription() {
        return mJobDao.getWorkListSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mBaseActivityPresenter.<WorkList>getBindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(workList -> {
                    addOrRemoveCurrentJobCard();
                });
    }

    private void addOrRemoveCurrentJobCard() {
        // The card is removed only when the account is not accepting jobs and has no job; for
        // example, not accepting but holding a job still adds the card.
        if(!mAccountDao.isAcceptingJobs() && !mJobDao.hasJob()) {
            removeCard(CardType.CURRENTJOB);
        } else {
            addCard(CardType.CURRENTJOB);
        }
    }

    private void handleNewsroomOrWorkListError(Throwable throwable) {
        mNetworkErrorHandler.handleError(throwable);
        // The spinner is only touched while the activity is valid.
        if (mBaseActivityPresenter.isActivityValid()) {
            mScreen.stopRefreshView();
        }
    }

    public CardType getCardType(int position) {
        return mListOfCards.get(position);
    }

    public int getItemCount() {
        return mListOfCards.size();
    }

    public void updateView(int position) {
        mScreen.updateView(position);
    }

    public FeedUpdatedEvent getFeedUpdatedEvent() {
        return mFeedUpdatedEvent;
    }

    public void addOrUpdateNewsRoom() {
        if (mFeedUpdatedEvent != null) {
            // A card already shown is redrawn in place rather than added again.
            if (cardTypeVisible(CardType.NEWSROOM)) {
                updateCard(CardType.NEWSROOM);
            } else {
                addCard(CardType.NEWSROOM);
            }
        }
    }

    public boolean cardTypeVisible(CardType cardType) {
        for (CardType cardtype : mListOfCards) {
            if (cardtype == cardType) {
                return true;
            }
        }
        return false;
    }

    public void updateCard(CardType cardType) {
        for (int i = 0; i < mListOfCards.size(); i++) {
            if (mListOfCards.get(i) == cardType) {
                // Does not stop at the first match, so every index holding this type is redrawn.
                mScreen.updateView(i);
            }
        }
    }

    public void removeCard(CardType cardType) {
        for (int i = 0; i < mListOfCards.size(); i++) {
            if (mListOfCards.get(i) == cardType) {
                // The list entry is removed before the screen is told, so the adapter sees the new
                // size when it handles removeView.
                mListOfCards.remove(i);
                mScreen.removeView(i);
            }
        }
    }

    // Inserts the card ordered by priority; a card already in the list is not added again
    private void addCard(CardType cardType) {
        if (mListOfCards.size() != 0) {
            for (int i = 0; i < mListOfCards.size(); i++) {
                int position = i;
                CardType existingType = mListOfCards.get(position);
                // The first existing card with a larger priority value marks the insertion point.
                // For example, with priorities 1 and 3 in the list, adding priority 2 stops at
                // index 1, inserts there and calls addView(1).
                if (existingType.getPriority() > cardType.getPriority()) {
                    mListOfCards.add(position, cardType);
                    mScreen.addView(position);
                    return;
                }
                // This check is reached only when no earlier card had a larger priority value,
                // that is, where a card with this type would sit.
                if (existingType == cardType) {
                    return;
                }
            }
            // No card had a larger priority value, so the card goes at the end and its index is
            // size minus one after the add.
            mListOfCards.add(cardType);
            mScreen.addView(mListOfCards.size() - 1);
        } else {
            mListOfCards.add(cardType);
            mScreen.addView(0);
        }
    }

    void addCardListener(CardScreen cardScreen) {
        // Listeners added here get all later lifecycle calls, starting with the next one
        // forwarded.
        mListOfCardScreen.add(cardScreen);
    }

    void removeCardListener(CardScreen cardScreen) {
        mListOfCardScreen.remove(cardScreen);
    }
}
