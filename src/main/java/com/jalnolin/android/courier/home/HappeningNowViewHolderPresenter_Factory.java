/*
 * Produces HappeningNowViewHolderPresenter instances for dependency injection. The constructor
 * keeps one provider per presenter constructor argument plus a members injector. get() draws one
 * value from each provider, builds the presenter, applies member injection and returns it. create
 * simply forwards to the constructor. The card screen provider fills the presenter's
 * HappeningNowCardScreen parameter, which the presenter also hands to its superclass as its
 * screen.
 */
package com.jalnolin.android.courier.home;

import com.jalnolin.android.courier.model.MapDataCache;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.ZoneHeatMapUtil;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class HappeningNowViewHolderPresenter_Factory
    implements Factory<HappeningNowViewHolderPresenter> {
  private final MembersInjector<HappeningNowViewHolderPresenter> membersInjector;
  private final Provider<HappeningNowCardScreen> happeningNowCardScreenProvider;
  private final Provider<MarketDao> marketDaoProvider;
  /**
   * The systemDao provider comes before accountDao to match this presenter's constructor, whose
   * order differs from the superclass's.
   */
  private final Provider<SystemDao> systemDaoProvider;
  private final Provider<AccountDao> accountDaoProvider;
  private final Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<MapDataCache> mapDataCacheProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public HappeningNowViewHolderPresenter_Factory(
      MembersInjector<HappeningNowViewHolderPresenter> membersInjector,
      Provider<HappeningNowCardScreen> happeningNowCardScreenProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MapDataCache> mapDataCacheProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    // Assertions only run when enabled in the JVM; without them a null provider is kept and the
    // failure surfaces at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert happeningNowCardScreenProvider != null;
    this.happeningNowCardScreenProvider = happeningNowCardScreenProvider;
    assert marketDaoProvider != null;
    this.marketDaoProvider = marketDaoProvider;
    assert systemDaoProvider != null;
    this.systemDaoProvider = systemDaoProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert zoneHeatMapUtilProvider != null;
    this.zoneHeatMapUtilProvider = zoneHeatMapUtilProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert mapDataCacheProvider != null;
    this.mapDataCacheProvider = mapDataCacheProvider;
    assert mainThreadSchedulerProvider != null;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override
  public HappeningNowViewHolderPresenter get() {
    // get() builds a new presenter on every call; any reuse under the class's scope annotation
    // must come from the provider that wraps this factory.
    HappeningNowViewHolderPresenter instance =
        new HappeningNowViewHolderPresenter(
            happeningNowCardScreenProvider.get(),
            marketDaoProvider.get(),
            systemDaoProvider.get(),
            accountDaoProvider.get(),
            zoneHeatMapUtilProvider.get(),
            networkErrorHandlerProvider.get(),
            mapDataCacheProvider.get(),
            mainThreadSchedulerProvider.get());
    // Runs after the constructor, so injected members are not yet available inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static counterpart of the constructor that exposes the result as a Factory.
   */
  public static Factory<HappeningNowViewHolderPresenter> create(
      MembersInjector<HappeningNowViewHolderPresenter> membersInjector,
      Provider<HappeningNowCardScreen> happeningNowCardScreenProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MapDataCache> mapDataCacheProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new HappeningNowViewHolderPresenter_Factory(
        membersInjector,
        happeningNowCardScreenProvider,
        marketDaoProvider,
        systemDaoProvider,
        accountDaoProvider,
        zoneHeatMapUtilProvider,
        networkErrorHandlerProvider,
        mapDataCacheProvider,
        mainThreadSchedulerProvider);
  }
}
