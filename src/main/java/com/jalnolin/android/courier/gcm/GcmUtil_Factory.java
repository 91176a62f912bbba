/*
 * Builds GcmUtil objects for Dagger from an Application and a PMCSharedPreferences, each taken
 * from its own provider.
 */
package com.jalnolin.android.courier.gcm;

import android.app.Application;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmUtil_Factory implements Factory<GcmUtil> {
  private final Provider<Application> applicationProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  public GcmUtil_Factory(
      Provider<Application> applicationProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GcmUtil get() {
    // Both providers are asked again on every get() call, and their values go to the GcmUtil
    // constructor with the application first, then the preferences.
    return new GcmUtil(applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<GcmUtil> create(
      Provider<Application> applicationProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider) {
    // Unlike a factory with no dependencies, create() returns a new factory on each call, because
    // each one must hold these two providers.
    return new GcmUtil_Factory(applicationProvider, sharedPreferencesProvider);
  }
}
