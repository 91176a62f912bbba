/*
 * Builds BunyanDao objects for dagger. The constructor, or create, stores six providers, and each
 * call to get pulls one value from every provider and passes them to a new BunyanDao.
 */
package com.jalnolin.android.courier.bunyan;

import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.PostmateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class BunyanDao_Factory implements Factory<BunyanDao> {
  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  private final Provider<PMCLocationManager> pmcLocationManagerProvider;

  private final Provider<PostmateApi> postmateApiProvider;

  /**
   * The Scheduler is handed on exactly as the binding supplies it; this class does not decide
   * which thread it represents.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<NetworkFuncs> networkFuncsProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Only stores the providers, so no preferences, location, API or error-handling object is
   * requested until get is called.
   */
  public BunyanDao_Factory(
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider,
      Provider<PostmateApi> postmateApiProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
    this.pmcLocationManagerProvider = pmcLocationManagerProvider;
    this.postmateApiProvider = postmateApiProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.networkFuncsProvider = networkFuncsProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  /**
   * Uses new on every call, so two calls return two distinct BunyanDao objects even when the
   * providers hand back shared dependencies. The arguments must stay in the order of BunyanDao's
   * constructor parameters.
   */
  @Override
  public BunyanDao get() {
    return new BunyanDao(
        pmcSharedPreferencesProvider.get(),
        pmcLocationManagerProvider.get(),
        postmateApiProvider.get(),
        ioSchedulerProvider.get(),
        networkFuncsProvider.get(),
        networkErrorHandlerProvider.get());
  }

  /**
   * Forwards to the constructor unchanged; since dagger's Factory extends Provider, callers can
   * use the result wherever a Provider of BunyanDao is expected.
   */
  public static Factory<BunyanDao> create(
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider,
      Provider<PMCLocationManager> pmcLocationManagerProvider,
      Provider<PostmateApi> postmateApiProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    return new BunyanDao_Factory(
        pmcSharedPreferencesProvider,
        pmcLocationManagerProvider,
        postmateApiProvider,
        ioSchedulerProvider,
        networkFuncsProvider,
        networkErrorHandlerProvider);
  }
}
