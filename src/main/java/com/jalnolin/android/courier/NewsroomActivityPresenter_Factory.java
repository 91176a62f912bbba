/*
 * Dagger factory for NewsroomActivityPresenter. It stores five providers and, on each get, asks
 * each one for a value and passes them to a new presenter in constructor order.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.home.MarketDao;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.CourierTextUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class NewsroomActivityPresenter_Factory implements Factory<NewsroomActivityPresenter> {
  private final Provider<NewsroomScreen> screenProvider;
  private final Provider<MarketDao> marketDaoProvider;
  private final Provider<CourierTextUtil> courierTextUtilProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  /**
   * Receives whatever Scheduler provider the caller passes; the presenter's main-thread qualifier
   * is not enforced here.
   */
  private final Provider<Scheduler> schedulerProvider;

  public NewsroomActivityPresenter_Factory(
      Provider<NewsroomScreen> screenProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<CourierTextUtil> courierTextUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> schedulerProvider) {
    // These asserts are skipped unless the JVM enables assertions, so otherwise a null provider
    // surfaces only when get calls it.
    assert screenProvider != null;
    this.screenProvider = screenProvider;
    assert marketDaoProvider != null;
    this.marketDaoProvider = marketDaoProvider;
    assert courierTextUtilProvider != null;
    this.courierTextUtilProvider = courierTextUtilProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NewsroomActivityPresenter get() {
    // Nothing is cached: two get calls yield two presenters, each with freshly provided
    // dependencies.
    return new NewsroomActivityPresenter(
        screenProvider.get(), marketDaoProvider.get(), courierTextUtilProvider.get(), networkErrorHandlerProvider.get(), schedulerProvider.get());
  }

  public static Factory<NewsroomActivityPresenter> create(
      Provider<NewsroomScreen> screenProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<CourierTextUtil> courierTextUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> schedulerProvider) {
    // Same as the constructor, typed as the Factory interface.
    return new NewsroomActivityPresenter_Factory(
        screenProvider, marketDaoProvider, courierTextUtilProvider, networkErrorHandlerProvider, schedulerProvider);
  }
}
