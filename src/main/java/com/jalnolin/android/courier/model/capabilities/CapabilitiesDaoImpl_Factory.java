/*
 * Dagger factory that builds a CapabilitiesDaoImpl from seven providers, one per constructor
 * argument. The providers are stored at construction and queried only when get runs, so each get
 * pulls current values from them and returns a new instance. create is a static shorthand for the
 * constructor.
 */
package com.jalnolin.android.courier.model.capabilities;

import com.google.gson.Gson;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.PostmateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CapabilitiesDaoImpl_Factory implements Factory<CapabilitiesDaoImpl> {
  /**
   * One provider per CapabilitiesDaoImpl constructor parameter, kept in the same order as that
   * constructor's arguments.
   */
  private final Provider<WaypointDao> waypointDaoProvider;
  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;
  private final Provider<Scheduler> backgroundSchedulerProvider;
  private final Provider<PostmateApi> postmateApiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<NetworkFuncs> networkFuncsProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  public CapabilitiesDaoImpl_Factory(
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<PostmateApi> postmateApiProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    this.waypointDaoProvider = waypointDaoProvider;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.postmateApiProvider = postmateApiProvider;
    this.gsonProvider = gsonProvider;
    this.networkFuncsProvider = networkFuncsProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public CapabilitiesDaoImpl get() {
    return new CapabilitiesDaoImpl(
        waypointDaoProvider.get(),
        pmcSharedPreferencesProvider.get(),
        backgroundSchedulerProvider.get(),
        postmateApiProvider.get(),
        gsonProvider.get(),
        networkFuncsProvider.get(),
        networkErrorHandlerProvider.get());
  }

  /**
   * Same as calling the constructor, but returns the factory typed as Factory.
   */
  public static Factory<CapabilitiesDaoImpl> create(
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<PostmateApi> postmateApiProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    return new CapabilitiesDaoImpl_Factory(
        waypointDaoProvider,
        pmcSharedPreferencesProvider,
        backgroundSchedulerProvider,
        postmateApiProvider,
        gsonProvider,
        networkFuncsProvider,
        networkErrorHandlerProvider);
  }
}
