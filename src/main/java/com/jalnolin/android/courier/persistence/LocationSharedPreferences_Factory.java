/*
 * Produces LocationSharedPreferences for Dagger by keeping providers for the Application and Gson.
 * When get() is called, both providers are asked for a value, and a new LocationSharedPreferences
 * is constructed from them. create() just builds the factory around the two providers.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSharedPreferences_Factory
    implements Factory<LocationSharedPreferences> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public LocationSharedPreferences_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocationSharedPreferences get() {
    // Resolving the providers at this point defers creation of the Application and Gson
    // dependencies until an instance is needed.
    return new LocationSharedPreferences(applicationProvider.get(), gsonProvider.get());
  }

  public static Factory<LocationSharedPreferences> create(
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new LocationSharedPreferences_Factory(applicationProvider, gsonProvider);
  }
};
