/*
 * Provides UjetSharedPreferences to Dagger from one Application provider. Each get() resolves the
 * Application and builds a new UjetSharedPreferences from it, and create() wraps the provider in
 * the factory.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UjetSharedPreferences_Factory implements Factory<UjetSharedPreferences> {
  private final Provider<Application> applicationProvider;

  public UjetSharedPreferences_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public UjetSharedPreferences get() {
    // Only an Application is needed here; no Gson is passed in.
    return new UjetSharedPreferences(applicationProvider.get());
  }

  public static Factory<UjetSharedPreferences> create(Provider<Application> applicationProvider) {
    return new UjetSharedPreferences_Factory(applicationProvider);
  }
};
