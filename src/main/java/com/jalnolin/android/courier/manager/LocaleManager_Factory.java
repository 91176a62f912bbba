/*
 * Makes LocaleManager objects from an android.app.Application, a WaypointDao, a PMCMParticle, a
 * Scheduler and PMCInternalSharedPreferences. Nothing is resolved when the factory is constructed.
 * Each get call pulls all five values from their providers in constructor order and returns a new
 * LocaleManager built from them.
 */
package com.jalnolin.android.courier.manager;

import android.app.Application;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class LocaleManager_Factory implements Factory<LocaleManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  /**
   * This is the only Scheduler here, so unlike FenceManager_Factory there is no same-type pair
   * whose order could be swapped without the compiler noticing.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<PMCInternalSharedPreferences> internalSharedPreferenceProvider;

  public LocaleManager_Factory(Provider<Application> applicationProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<PMCMParticle> mParticleProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<PMCInternalSharedPreferences> internalSharedPreferenceProvider) {
    this.applicationProvider = applicationProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.mParticleProvider = mParticleProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.internalSharedPreferenceProvider = internalSharedPreferenceProvider;
  }

  @Override
  public LocaleManager get() {
    // Each call builds a separate LocaleManager, and the providers are queried left to right.
    return new LocaleManager(applicationProvider.get(), waypointDaoProvider.get(), mParticleProvider.get(), mainThreadSchedulerProvider.get(), internalSharedPreferenceProvider.get());
  }

  public static Factory<LocaleManager> create(Provider<Application> applicationProvider,
      Provider<WaypointDao> waypointDaoProvider, Provider<PMCMParticle> mParticleProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<PMCInternalSharedPreferences> internalSharedPreferenceProvider) {
    return new LocaleManager_Factory(applicationProvider, waypointDaoProvider, mParticleProvider, mainThreadSchedulerProvider, internalSharedPreferenceProvider);
  }
}
