/*
 * Builds PLOSAlertAcksSharedPreferences for Dagger by holding providers for the Application and
 * Gson. Neither provider is touched until get(), which resolves both and returns a newly
 * constructed PLOSAlertAcksSharedPreferences. create() is a static wrapper that builds the factory
 * from the two providers.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PLOSAlertAcksSharedPreferences_Factory
    implements Factory<PLOSAlertAcksSharedPreferences> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public PLOSAlertAcksSharedPreferences_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PLOSAlertAcksSharedPreferences get() {
    // Because the factory stores nothing besides the providers, repeated calls yield independent
    // objects.
    return new PLOSAlertAcksSharedPreferences(applicationProvider.get(), gsonProvider.get());
  }

  public static Factory<PLOSAlertAcksSharedPreferences> create(
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new PLOSAlertAcksSharedPreferences_Factory(applicationProvider, gsonProvider);
  }
};
