/*
 * Builds BatteryDataManager instances for Dagger. The constructor, or create, stores five
 * providers. Each get() resolves all five and passes them to the BatteryDataManager constructor in
 * a fixed order: context, RxUtil, PMCMParticle, waypoint preferences, scheduler.
 */
package com.jalnolin.android.courier.service;

import android.content.Context;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.utils.RxUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class BatteryDataManager_Factory implements Factory<BatteryDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RxUtil> rxUtilProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<PMCWaypointSharedPreferences> mSharedPreferencesProvider;

  /**
   * A Scheduler is matched only by position, so this must be the provider bound for the scheduler
   * the manager expects; the type alone does not tell one scheduler from another.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public BatteryDataManager_Factory(Provider<Context> contextProvider,
      Provider<RxUtil> rxUtilProvider, Provider<PMCMParticle> mParticleProvider,
      Provider<PMCWaypointSharedPreferences> mSharedPreferencesProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.rxUtilProvider = rxUtilProvider;
    this.mParticleProvider = mParticleProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  @Override
  public BatteryDataManager get() {
    // Each call constructs a new BatteryDataManager, so sharing one instance would depend on the
    // scope wrapped around this factory; the argument order must match the constructor's parameter
    // order.
    return new BatteryDataManager(contextProvider.get(), rxUtilProvider.get(), mParticleProvider.get(), mSharedPreferencesProvider.get(), ioSchedulerProvider.get());
  }

  public static Factory<BatteryDataManager> create(Provider<Context> contextProvider,
      Provider<RxUtil> rxUtilProvider, Provider<PMCMParticle> mParticleProvider,
      Provider<PMCWaypointSharedPreferences> mSharedPreferencesProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    // Static equivalent of the constructor that returns the factory through its Factory interface.
    return new BatteryDataManager_Factory(contextProvider, rxUtilProvider, mParticleProvider, mSharedPreferencesProvider, ioSchedulerProvider);
  }
}
