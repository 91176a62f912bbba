/*
 * Builds CellDataSharedPreferences for Dagger by holding providers for the Application and Gson.
 * Each get() pulls one value from each provider and passes both to a new
 * CellDataSharedPreferences, so every call yields a separate instance. create() only wraps the two
 * providers in a factory.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CellDataSharedPreferences_Factory implements Factory<CellDataSharedPreferences> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public CellDataSharedPreferences_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CellDataSharedPreferences get() {
    // The providers are read here rather than in the constructor, so the dependencies are resolved
    // only when an instance is requested.
    return new CellDataSharedPreferences(applicationProvider.get(), gsonProvider.get());
  }

  public static Factory<CellDataSharedPreferences> create(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new CellDataSharedPreferences_Factory(applicationProvider, gsonProvider);
  }
};
