/*
 * Builds InternalFenceUtil objects on demand from four injected providers. The constructor and the
 * static create method only store the providers. Each get call then asks every provider for a
 * value and passes the four values to a new InternalFenceUtil. Nothing is cached here, so every
 * get call yields a distinct InternalFenceUtil.
 */
package com.jalnolin.android.courier.support;

import android.app.Activity;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.FenceEventStorageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalFenceUtil_Factory implements Factory<InternalFenceUtil> {
  private final Provider<Activity> activityProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<InternalToolsScreen> screenProvider;

  private final Provider<FenceEventStorageManager> fenceEventStorageManagerProvider;

  public InternalFenceUtil_Factory(
      Provider<Activity> activityProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<InternalToolsScreen> screenProvider,
      Provider<FenceEventStorageManager> fenceEventStorageManagerProvider) {
    // Providers are kept unresolved so that no dependency is looked up until get runs.
    this.activityProvider = activityProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.screenProvider = screenProvider;
    this.fenceEventStorageManagerProvider = fenceEventStorageManagerProvider;
  }

  @Override
  public InternalFenceUtil get() {
    // Java evaluates the arguments left to right, so if one provider throws, the later providers
    // are not asked and no object is built.
    return new InternalFenceUtil(
        activityProvider.get(),
        waypointDaoProvider.get(),
        screenProvider.get(),
        fenceEventStorageManagerProvider.get());
  }

  public static Factory<InternalFenceUtil> create(
      Provider<Activity> activityProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<InternalToolsScreen> screenProvider,
      Provider<FenceEventStorageManager> fenceEventStorageManagerProvider) {
    return new InternalFenceUtil_Factory(
        activityProvider,
        waypointDaoProvider,
        screenProvider,
        fenceEventStorageManagerProvider);
  }
}
