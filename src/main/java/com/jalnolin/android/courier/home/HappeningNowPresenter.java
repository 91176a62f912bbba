/*
 * Presenter for the happening-now screen. It subscribes to market and account updates, keeps the
 * latest market status, zones and location, and pushes blitz, map and vehicle bubble updates to
 * its screen. onResume opens the subscriptions and onPause clears them, so updates reach the
 * screen only between those two calls. Results are observed on the main-thread scheduler. The map
 * data cache is shared with the activity and is fed zones, heat map data and the first location.
 */
package com.jalnolin.android.courier.home;

import android.annotation.SuppressLint;
import android.location.Location;
import android.support.v4.util.Pair;

import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.model.MarketStatus;
import com.jalnolin.android.courier.model.Zone;
import com.jalnolin.android.courier.model.Zones;
import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ConnectivityStatus;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class HappeningNowPresenter extends BaseHappeningScreenPresenter {
    private final Scheduler mMainScheduler;

    private HappeningNowScreen mScreen;

    /**
     * Holds the subscriptions opened on resume. On pause it is cleared rather than unsubscribed,
     * so it can take new subscriptions on the next resume.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private final MarketDao mMarketDao;
    MarketStatus mMarketStatus;
    private List<Zone> mZones;
    protected final AccountDao mAccountDao;
    private final SystemDao mSystemDao;
    private final ZoneHeatMapUtil mZoneHeatMapUtil;
    private final NetworkErrorHandler mNetworkErrorHandler;
    private final MapDataCache mMapDataCache;
    /**
     * Set on the first location fix and never reset, so only that one fix seeds the map cache.
     */
    private boolean mFirstLocationReceived;
    private Location mLocation;

    @Inject
    HappeningNowPresenter(HappeningNowScreen screen, MarketDao marketDao,
                          AccountDao accountDao, SystemDao systemDao, ZoneHeatMapUtil zoneHeatMapUtil, NetworkErrorHandler networkErrorHandler, MapDataCache mapDataCache, @MainThreadScheduler Scheduler mainScheduler) {
        mScreen = screen;
        mMarketDao = marketDao;
        mAccountDao = accountDao;
        mSystemDao = systemDao;
        mZoneHeatMapUtil = zoneHeatMapUtil;
        mNetworkErrorHandler = networkErrorHandler;
        mMapDataCache = mapDataCache;
        mMainScheduler = mainScheduler;
    }

    @SuppressLint("RxSubscribeOnError")
    void onResume() {
        super.onViewBind();
        // Starts the market status and zones request, the interval market status stream and the
        // courier model update listener.
        mCompositeSubscription.add(getMarketZoneStatus());
        mCompositeSubscription.add(getIntervalMarketStatus());
        mCompositeSubscription.add(getCourierModelUpdatedSubscription());

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
            mCompositeSubscription.add(mSystemDao.getNetworkStatus().observeOn(mMainScheduler)
                    .subscribe(new Action1<ConnectivityStatus>() {
                        @Override
                        public void call(ConnectivityStatus connectivityStatus) {
                            if (!mCompositeSubscription.hasSubscriptions()) {
                                mCompositeSubscription.add(getIntervalMarketStatus());
                            }
                        }
                    }));
        }
        // Refreshes the vehicle bubble right away from whatever location and vehicle are already
        // known.
        updateView();
    }

    void onPause() {
        // clear() unsubscribes every held subscription but leaves the composite usable;
        // unsubscribe() would make later adds unsubscribe immediately.
        mCompositeSubscription.clear();
        super.onViewUnbind();
    }

    Subscription getMarketZoneStatus() {
        return mMarketDao.getMarketZoneRequest()
                .observeOn(mMainScheduler)
                .subscribe(new Action1<Pair<MarketStatus, Zones>>() {
                    @Override
                    public void call(Pair<MarketStatus, Zones> statusZonePair) {
                        // Zones come only from this pair; the interval stream replaces the status
                        // but keeps these zones.
                        mMarketStatus = statusZonePair.first;
                        mZones = statusZonePair.second.zones;
                        mMapDataCache.updateMapCache(mZones, mMarketStatus.heatmap);
                        // Blitz is updated after the status is set, since updateBlitz dereferences
                        // it.
                        updateBlitz();
                        updateMap();
                    }
                }, onNetworkError());
    }

    private Subscription getIntervalMarketStatus() {

        return mMarketDao.getMarketStatusIntervalObservable()
                .observeOn(mMainScheduler)
                .subscribe(new Action1<MarketStatus>() {
                    @Override
                    public void call(MarketStatus marketStatus) {
                        mMarketStatus = marketStatus;
                        updateBlitz();
                        updateMap();

                    }
                }, onNetworkError());
    }

    @SuppressLint("RxSubscribeOnError")
    private Subscription getCourierModelUpdatedSubscription() {
        return mAccountDao.getCourierModelUpdatedSubject()
                .observeOn(mMainScheduler)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        updateView();
                    }
                });
    }

    /**
     * HTTP failures from either market stream go to the shared network error handler.
     */
    private OnNetworkError onNetworkError() {
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable throwable) {
                mNetworkErrorHandler.handleError(throwable);
            }
        };
    }

    void onLocationUpdate(Location location) {
        mLocation = location;
        // The first fix seeds the map; later fixes only move the vehicle bubble.
        if (!mFirstLocationReceived) {
            mFirstLocationReceived = true;
            onFirstLocationUpdate();
        } else {
            onFutureLocationUpdate();
        }
    }

    private void onFirstLocationUpdate() {
        // If the view is not valid when the first fix arrives, that fix is neither cached nor
        // drawn. Because the flag is already set, later fixes never seed the cache.
        if (mViewValid) {
            mMapDataCache.updateMapCache(mLocation);
            updateMap();
        }
    }

    private void updateVehicleBubble() {
        Location location = getLocation();
        Vehicle vehicle = mAccountDao.getVehicle();
        // Needs both a location and a vehicle; before the first fix, or while getVehicle returns
        // null, nothing is sent.
        if (null != location && null != vehicle) {
            mScreen.updateVehicleBubble(vehicle, location);
        }
    }

    private void onFutureLocationUpdate() {
        updateVehicleBubble();
    }

    void updateView() {
        updateVehicleBubble();
    }

    private void updateMap() {
        // The heat map is redrawn only once a market status has arrived, while the bubble is
        // refreshed either way.
        if (mMarketStatus != null) {
            mScreen.updateMap(mZoneHeatMapUtil);
        }
        updateVehicleBubble();
    }

    private void updateBlitz() {
        mScreen.updateBlitz(mMarketStatus.blitzMultiplier);
    }

    protected Location getLocation() {
        return mLocation;
    }

}
