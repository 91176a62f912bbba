/*
 * Adapts HappeningNowPresenter for the home card. onScreenShown and onScreenGone map onto the
 * superclass's onResume and onPause, and onRefresh requests market zone status again. updateView
 * also pushes the blitz multiplier to the card. Clicks go straight to the card screen, which opens
 * the full activity.
 */
package com.jalnolin.android.courier.home;

import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;

import javax.inject.Inject;

import rx.Scheduler;

@ActivityScope
public class HappeningNowViewHolderPresenter extends HappeningNowPresenter {

  private final HappeningNowCardScreen mScreen;

  @Inject
  HappeningNowViewHolderPresenter(HappeningNowCardScreen screen,
      MarketDao marketDao,
      SystemDao systemDao,
      AccountDao accountDao,
      ZoneHeatMapUtil zoneHeatMapUtil,
      NetworkErrorHandler networkErrorHandler,
      MapDataCache mapDataCache,
      @MainThreadScheduler Scheduler mainThreadScheduler) {
    // The superclass takes accountDao before systemDao, the reverse of this constructor's order.
    super(screen, marketDao, accountDao, systemDao, zoneHeatMapUtil, networkErrorHandler,
        mapDataCache, mainThreadScheduler);
    mScreen = screen;
  }

  void onScreenShown() {
    super.onResume();
    updateView();
  }

  public void onRefresh() {
    // Added to the inherited subscription set so it is managed along with the superclass's other
    // subscriptions.
    mCompositeSubscription.add(getMarketZoneStatus());
  }

  void onScreenGone() {
    super.onPause();
  }

  @Override
  void updateView() {
    super.updateView();
    // Until market status has been set, the blitz display is left unchanged.
    if (mMarketStatus != null) {
      mScreen.updateBlitz(mMarketStatus.blitzMultiplier);
    }
  }

  void onHappeningNowCardClick() {
    mScreen.startHappeningNowActivity();
  }
}
