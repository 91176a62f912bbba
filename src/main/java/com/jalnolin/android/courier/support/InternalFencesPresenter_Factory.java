/*
 * Supplies InternalFencesPresenter objects by holding four providers, one of them for
 * InternalFenceUtil, and resolving all of them again on every get call to build a fresh presenter.
 * InternalFenceUtil_Factory is itself a Factory, and so a Provider, which lets it serve as the
 * fenceUtilProvider here.
 */
package com.jalnolin.android.courier.support;

import android.app.Activity;

import com.jalnolin.android.courier.job.WaypointDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalFencesPresenter_Factory implements Factory<InternalFencesPresenter> {
  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<InternalFenceUtil> fenceUtilProvider;

  private final Provider<InternalToolsScreen> screenProvider;

  public InternalFencesPresenter_Factory(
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
  public InternalFencesPresenter get() {
    // Argument order must match the presenter constructor: the waypoint DAO comes first and the
    // activity second, unlike InternalFenceUtil, which takes the activity first.
    return new InternalFencesPresenter(
        waypointDaoProvider.get(),
        activityProvider.get(),
        fenceUtilProvider.get(),
        screenProvider.get());
  }

  public static Factory<InternalFencesPresenter> create(
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Activity> activityProvider,
      Provider<InternalFenceUtil> fenceUtilProvider,
      Provider<InternalToolsScreen> screenProvider) {
    return new InternalFencesPresenter_Factory(
        waypointDaoProvider, activityProvider, fenceUtilProvider, screenProvider);
  }
}
