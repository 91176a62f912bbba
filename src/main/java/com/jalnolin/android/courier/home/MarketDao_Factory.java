/*
 * Builds MarketDao objects for Dagger from three providers: a PostmateApi, an RxJava Scheduler and
 * a NetworkFuncs.
 */
package com.jalnolin.android.courier.home;

import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.PostmateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class MarketDao_Factory implements Factory<MarketDao> {
  private final Provider<PostmateApi> postmateApiProvider;

  /**
   * The Scheduler this provider yields is passed on unchanged as the second MarketDao constructor
   * argument.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<NetworkFuncs> networkFuncsProvider;

  public MarketDao_Factory(
      Provider<PostmateApi> postmateApiProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<NetworkFuncs> networkFuncsProvider) {
    this.postmateApiProvider = postmateApiProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.networkFuncsProvider = networkFuncsProvider;
  }

  @Override
  public MarketDao get() {
    // The argument order matches the MarketDao constructor: API, then scheduler, then
    // NetworkFuncs. Every get() resolves all three providers again before constructing.
    return new MarketDao(
        postmateApiProvider.get(), backgroundSchedulerProvider.get(), networkFuncsProvider.get());
  }

  public static Factory<MarketDao> create(
      Provider<PostmateApi> postmateApiProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<NetworkFuncs> networkFuncsProvider) {
    // Returns a new factory per call, since each one must hold its own three providers.
    return new MarketDao_Factory(postmateApiProvider, backgroundSchedulerProvider, networkFuncsProvider);
  }
}
