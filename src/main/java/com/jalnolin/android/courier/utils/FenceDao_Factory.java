/*
 * Builds FenceDao objects for Dagger from four providers: a WaypointApi, a WaypointDao and two
 * Schedulers. They are stored at construction and read in argument order on every get(), and each
 * call returns a new FenceDao.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.retrofit.WaypointApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class FenceDao_Factory implements Factory<FenceDao> {
  private final Provider<WaypointApi> waypointApiProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Two Scheduler providers of the same type sit here, and only their position tells the
   * main-thread one from the background one. Swapping them in the constructor, create() or get()
   * would still compile but would give FenceDao the wrong scheduler. Here the main-thread provider
   * comes first, the reverse of AccountDao_Factory.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  public FenceDao_Factory(
      Provider<WaypointApi> waypointApiProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    this.waypointApiProvider = waypointApiProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public FenceDao get() {
    return new FenceDao(
        waypointApiProvider.get(), 
        waypointDaoProvider.get(), 
        mainThreadSchedulerProvider.get(), 
        backgroundSchedulerProvider.get());
  }

  public static Factory<FenceDao> create(
      Provider<WaypointApi> waypointApiProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new FenceDao_Factory(
        waypointApiProvider, 
        waypointDaoProvider, 
        mainThreadSchedulerProvider, 
        backgroundSchedulerProvider);
  }
}
