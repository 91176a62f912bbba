/*
 * Produces FenceEventSyncManager objects from six providers: a NetworkErrorHandler, a Gson, the
 * FenceEventStorageManager, ExperimentEnableFenceLogging, Analytics and a FenceDao. The factory
 * keeps only providers, and get resolves all six at call time in constructor parameter order
 * before passing them into a new FenceEventSyncManager. Because the storage manager also comes
 * from a provider, the sync manager receives whatever instance that binding returns when get runs.
 */
package com.jalnolin.android.courier.manager;

import com.google.gson.Gson;
import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.FenceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FenceEventSyncManager_Factory implements Factory<FenceEventSyncManager> {
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FenceEventStorageManager> fenceEventStorageManagerProvider;

  /**
   * Only the experiment object is passed along; this factory reads no value from it.
   */
  private final Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FenceDao> fenceDaoProvider;

  public FenceEventSyncManager_Factory(Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Gson> gsonProvider,
      Provider<FenceEventStorageManager> fenceEventStorageManagerProvider,
      Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider,
      Provider<Analytics> analyticsProvider, Provider<FenceDao> fenceDaoProvider) {
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.gsonProvider = gsonProvider;
    this.fenceEventStorageManagerProvider = fenceEventStorageManagerProvider;
    this.experimentEnableFenceLoggingProvider = experimentEnableFenceLoggingProvider;
    this.analyticsProvider = analyticsProvider;
    this.fenceDaoProvider = fenceDaoProvider;
  }

  @Override
  public FenceEventSyncManager get() {
    // Passes six arguments in the exact parameter order of the FenceEventSyncManager constructor.
    // All six types differ, so a reorder would fail to compile, but the count and order still have
    // to follow that constructor.
    return new FenceEventSyncManager(networkErrorHandlerProvider.get(), gsonProvider.get(), fenceEventStorageManagerProvider.get(), experimentEnableFenceLoggingProvider.get(), analyticsProvider.get(), fenceDaoProvider.get());
  }

  public static Factory<FenceEventSyncManager> create(
      Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<Gson> gsonProvider,
      Provider<FenceEventStorageManager> fenceEventStorageManagerProvider,
      Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider,
      Provider<Analytics> analyticsProvider, Provider<FenceDao> fenceDaoProvider) {
    return new FenceEventSyncManager_Factory(networkErrorHandlerProvider, gsonProvider, fenceEventStorageManagerProvider, experimentEnableFenceLoggingProvider, analyticsProvider, fenceDaoProvider);
  }
}
