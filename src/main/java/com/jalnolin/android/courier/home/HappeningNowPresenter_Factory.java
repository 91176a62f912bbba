/*
 * Builds HappeningNowPresenter instances for dependency injection. The constructor stores one
 * provider per presenter constructor argument, plus a members injector. Each get() call draws a
 * value from every provider, constructs the presenter, runs the members injector on it and returns
 * it. create is a static entry point that only forwards to the constructor. Nothing is cached
 * here, so any sharing of the presenter or its dependencies comes from how the providers
 * themselves are scoped.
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

public final class HappeningNowPresenter_Factory implements Factory<HappeningNowPresenter> {
  private final MembersInjector<HappeningNowPresenter> membersInjector;
  private final Provider<HappeningNowScreen> screenProvider;
  private final Provider<MarketDao> marketDaoProvider;
  private final Provider<AccountDao> accountdaoProvider;
  private final Provider<SystemDao> systemDaoProvider;
  private final Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<MapDataCache> mapDataCacheProvider;
  /**
   * This is the only Scheduler provider, and it fills the presenter's final constructor argument.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public HappeningNowPresenter_Factory(
      MembersInjector<HappeningNowPresenter> membersInjector,
      Provider<HappeningNowScreen> screenProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<AccountDao> accountdaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MapDataCache> mapDataCacheProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    // Each assert only checks when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails with a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
    assert marketDaoProvider != null;
    this.marketDaoProvider = marketDaoProvider;
    assert accountdaoProvider != null;
    this.accountdaoProvider = accountdaoProvider;
    assert systemDaoProvider != null;
    this.systemDaoProvider = systemDaoProvider;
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
  public HappeningNowPresenter get() {
    // Each provider is called exactly once per get(), in constructor-argument order; whether the
    // returned objects are new or shared depends on the provider.
    HappeningNowPresenter instance =
        new HappeningNowPresenter(
            screenProvider.get(),
            marketDaoProvider.get(),
            accountdaoProvider.get(),
            systemDaoProvider.get(),
            zoneHeatMapUtilProvider.get(),
            networkErrorHandlerProvider.get(),
            mapDataCacheProvider.get(),
            mainThreadSchedulerProvider.get());
    // Member injection happens after the constructor returns, so the presenter's constructor
    // cannot rely on injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static alternative to the constructor that returns the factory under its Factory interface
   * type.
   */
  public static Factory<HappeningNowPresenter> create(
      MembersInjector<HappeningNowPresenter> membersInjector,
      Provider<HappeningNowScreen> screenProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<AccountDao> accountdaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<ZoneHeatMapUtil> zoneHeatMapUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MapDataCache> mapDataCacheProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new HappeningNowPresenter_Factory(
        membersInjector,
        screenProvider,
        marketDaoProvider,
        accountdaoProvider,
        systemDaoProvider,
        zoneHeatMapUtilProvider,
        networkErrorHandlerProvider,
        mapDataCacheProvider,
        mainThreadSchedulerProvider);
  }
}
