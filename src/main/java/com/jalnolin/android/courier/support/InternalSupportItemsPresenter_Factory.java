/*
 * Builds InternalSupportItemsPresenter objects from the same four dependency types, in the same
 * order, as InternalFencesPresenter_Factory: waypoint DAO, activity, InternalFenceUtil and tools
 * screen. The constructor or create stores the providers. Each get call resolves them left to
 * right and returns a new presenter.
 */
package com.jalnolin.android.courier.support;

import android.app.Activity;

import com.jalnolin.android.courier.job.WaypointDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalSupportItemsPresenter_Factory
    implements Factory<InternalSupportItemsPresenter> {
  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<InternalFenceUtil> fenceUtilProvider;

  private final Provider<InternalToolsScreen> screenProvider;

  public InternalSupportItemsPresenter_Factory(
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Activity> activityProvider,
      Provider<InternalFenceUtil> fenceUtilProvider,
      Provider<InternalToolsScreen> screenProvider) {
    this.waypointDaoProvider = waypointDaoProvider;
    this.activityProvider = activityProvider;
    this.fenceUtilProvider = fenceUtilProvider;
    this.screenProvider = screenProvider;
  }

  @Override
  public InternalSupportItemsPresenter get() {
    // If the fenceUtilProvider builds a new InternalFenceUtil on each get, as
    // InternalFenceUtil_Factory does, then every presenter made here receives its own
    // InternalFenceUtil.
    return new InternalSupportItemsPresenter(
        waypointDaoProvider.get(),
        activityProvider.get(),
        fenceUtilProvider.get(),
        screenProvider.get());
  }

  public static Factory<InternalSupportItemsPresenter> create(
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Activity> activityProvider,
      Provider<InternalFenceUtil> fenceUtilProvider,
      Provider<InternalToolsScreen> screenProvider) {
    return new InternalSupportItemsPresenter_Factory(
        waypointDaoProvider, activityProvider, fenceUtilProvider, screenProvider);
  }
}
