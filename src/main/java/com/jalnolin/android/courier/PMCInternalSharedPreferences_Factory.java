/*
 * Dagger factory that builds a new PMCInternalSharedPreferences from the provided Application on
 * every get; it caches nothing, so sharing one instance depends on whatever wraps it.
 */
package com.jalnolin.android.courier;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMCInternalSharedPreferences_Factory implements Factory<PMCInternalSharedPreferences> {
  private final Provider<Application> applicationProvider;

  public PMCInternalSharedPreferences_Factory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PMCInternalSharedPreferences get() {
    return new PMCInternalSharedPreferences(applicationProvider.get());
  }

  public static Factory<PMCInternalSharedPreferences> create(Provider<Application> applicationProvider) {
    return new PMCInternalSharedPreferences_Factory(applicationProvider);
  }
}
