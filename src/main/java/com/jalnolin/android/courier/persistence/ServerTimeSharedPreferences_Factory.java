/*
 * Creates ServerTimeSharedPreferences for Dagger by holding providers for the Application and
 * Gson. Each get() resolves both at call time and passes them to a newly constructed
 * ServerTimeSharedPreferences. The static create() returns a factory over the two providers.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerTimeSharedPreferences_Factory implements Factory<ServerTimeSharedPreferences> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public ServerTimeSharedPreferences_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override public ServerTimeSharedPreferences get() {
    // No instance is cached, so every call produces a separate object built from the providers'
    // current values.
    return new ServerTimeSharedPreferences(applicationProvider.get(), gsonProvider.get());
  }

  public static Factory<ServerTimeSharedPreferences> create(
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new ServerTimeSharedPreferences_Factory(applicationProvider, gsonProvider);
  }
};
