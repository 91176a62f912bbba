/*
 * Creates NotificationsUtil objects from a Context, a PMCMParticle and the internal shared
 * preferences, fetching each from its provider only when get() runs. Because the factory holds
 * providers rather than values, building the factory does not require those objects to exist yet.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsUtil_Factory implements Factory<NotificationsUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<PMCInternalSharedPreferences> pmcInternalSharedPreferencesProvider;

  public NotificationsUtil_Factory(Provider<Context> contextProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<PMCInternalSharedPreferences> pmcInternalSharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.mParticleProvider = mParticleProvider;
    this.pmcInternalSharedPreferencesProvider = pmcInternalSharedPreferencesProvider;
  }

  @Override
  public NotificationsUtil get() {
    // Each call builds a new NotificationsUtil. The three arguments have different types, so a
    // wrong order fails to compile.
    return new NotificationsUtil(
        contextProvider.get(), mParticleProvider.get(), pmcInternalSharedPreferencesProvider.get());
  }

  public static Factory<NotificationsUtil> create(Provider<Context> contextProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<PMCInternalSharedPreferences> pmcInternalSharedPreferencesProvider) {
    return new NotificationsUtil_Factory(
        contextProvider, mParticleProvider, pmcInternalSharedPreferencesProvider);
  }
}
