/*
 * Builds JobDao objects from seven providers, one of which is the WaypointDao provider, so
 * creating a JobDao can in turn build a WaypointDao through its own factory. The constructor only
 * stores the providers. Every lookup happens in get(), with one call per provider for each JobDao,
 * in the order the JobDao constructor declares its parameters.
 */
package com.jalnolin.android.courier.job;

import com.google.gson.Gson;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.PostmateApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class JobDao_Factory implements Factory<JobDao> {
  private final Provider<PMCSharedPreferences> sharedPreferenceProvider;

  private final Provider<PostmateApi> postmateApiProvider;

  /**
   * Shares its type with mainThreadSchedulerProvider, so swapping the two here or at the call site
   * would still compile and hand the DAO the wrong Scheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Resolved on every get(). If this provider is WaypointDao_Factory without caching, each JobDao
   * gets its own WaypointDao and all 22 of its dependencies are looked up again.
   */
  private final Provider<WaypointDao> waypointDaoProvider;

  public JobDao_Factory(
      Provider<PMCSharedPreferences> sharedPreferenceProvider,
      Provider<PostmateApi> postmateApiProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.postmateApiProvider = postmateApiProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.gsonProvider = gsonProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.waypointDaoProvider = waypointDaoProvider;
  }

  @Override
  public JobDao get() {
    return new JobDao(
        sharedPreferenceProvider.get(),
        postmateApiProvider.get(),
        ioSchedulerProvider.get(),
        mainThreadSchedulerProvider.get(),
        gsonProvider.get(),
        networkErrorHandlerProvider.get(),
        waypointDaoProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike InternalToolsManager_Factory, because this factory
   * holds providers; none of them is called here.
   */
  public static Factory<JobDao> create(
      Provider<PMCSharedPreferences> sharedPreferenceProvider,
      Provider<PostmateApi> postmateApiProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Gson> gsonProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    return new JobDao_Factory(
        sharedPreferenceProvider,
        postmateApiProvider,
        ioSchedulerProvider,
        mainThreadSchedulerProvider,
        gsonProvider,
        networkErrorHandlerProvider,
        waypointDaoProvider);
  }
}
