/*
 * Supplies FenceEventSharedPreferences to Dagger by keeping providers for the Application and
 * Gson. Each get() resolves both providers at that moment and hands the results to a newly built
 * FenceEventSharedPreferences. create() returns the factory around the given providers.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FenceEventSharedPreferences_Factory
    implements Factory<FenceEventSharedPreferences> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public FenceEventSharedPreferences_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FenceEventSharedPreferences get() {
    // The Application comes first and Gson second, matching the order of the constructor's
    // parameters.
    return new FenceEventSharedPreferences(applicationProvider.get(), gsonProvider.get());
  }

  public static Factory<FenceEventSharedPreferences> create(
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new FenceEventSharedPreferences_Factory(applicationProvider, gsonProvider);
  }
};
