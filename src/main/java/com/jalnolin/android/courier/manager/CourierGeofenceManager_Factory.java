/*
 * Builds a CourierGeofenceManager from seven dependencies: shared preferences, an Android Context,
 * the PMCMParticle analytics object, the user subject utility, a GoogleApiClientWrapper, a
 * main-thread scheduler and a SystemDao. The providers are kept in final fields. Only get turns
 * them into objects and passes them to the manager's constructor in that order.
 */
package com.jalnolin.android.courier.manager;

import android.content.Context;

import com.jalnolin.android.courier.GoogleApiClientWrapper;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CourierGeofenceManager_Factory implements Factory<CourierGeofenceManager> {
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  /**
   * Typed as a plain Context, so whichever Context the caller's provider supplies, application or
   * otherwise, is the one the geofence manager holds.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  /**
   * Only this one Scheduler is passed in, so the manager has no separate background scheduler from
   * this factory.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<SystemDao> systemDaoProvider;

  public CourierGeofenceManager_Factory(
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<SystemDao> systemDaoProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.mParticleProvider = mParticleProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.systemDaoProvider = systemDaoProvider;
  }

  /**
   * Each call resolves all seven providers anew and returns a distinct manager. If one provider
   * throws, the providers after it in the argument list are not called.
   */
  @Override
  public CourierGeofenceManager get() {
    return new CourierGeofenceManager(
        sharedPreferencesProvider.get(),
        contextProvider.get(),
        mParticleProvider.get(),
        userSubjectUtilProvider.get(),
        googleApiClientWrapperProvider.get(),
        mainThreadSchedulerProvider.get(),
        systemDaoProvider.get());
  }

  /**
   * Mirrors the constructor's parameter order. The seven providers all have different types, so a
   * swap would not compile.
   */
  public static Factory<CourierGeofenceManager> create(
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<SystemDao> systemDaoProvider) {
    return new CourierGeofenceManager_Factory(
        sharedPreferencesProvider,
        contextProvider,
        mParticleProvider,
        userSubjectUtilProvider,
        googleApiClientWrapperProvider,
        mainThreadSchedulerProvider,
        systemDaoProvider);
  }
}
