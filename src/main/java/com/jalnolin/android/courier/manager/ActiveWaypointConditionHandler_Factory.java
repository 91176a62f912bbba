/*
 * Constructs ActiveWaypointConditionHandler objects from a main-thread scheduler and a
 * WaypointDao. Both create and the constructor only store the two providers; get resolves them and
 * calls the handler's constructor.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.job.WaypointDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ActiveWaypointConditionHandler_Factory implements Factory<ActiveWaypointConditionHandler> {
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  public ActiveWaypointConditionHandler_Factory(
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.waypointDaoProvider = waypointDaoProvider;
  }

  /**
   * Each call produces a separate handler, so two callers of get never share one through this
   * class.
   */
  @Override
  public ActiveWaypointConditionHandler get() {
    return new ActiveWaypointConditionHandler(
        mainThreadSchedulerProvider.get(), waypointDaoProvider.get());
  }

  public static Factory<ActiveWaypointConditionHandler> create(
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    return new ActiveWaypointConditionHandler_Factory(
        mainThreadSchedulerProvider, waypointDaoProvider);
  }
}
