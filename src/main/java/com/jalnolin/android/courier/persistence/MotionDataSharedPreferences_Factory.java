/*
 * Supplies MotionDataSharedPreferences to Dagger from providers of the Application and Gson. Each
 * get() draws the current values from both providers and constructs a new
 * MotionDataSharedPreferences with them. The static create() only wraps the providers in a factory
 * instance.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotionDataSharedPreferences_Factory
    implements Factory<MotionDataSharedPreferences> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public MotionDataSharedPreferences_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MotionDataSharedPreferences get() {
    // A separate instance is created on each call, because the result is never cached here.
    return new MotionDataSharedPreferences(applicationProvider.get(), gsonProvider.get());
  }

  public static Factory<MotionDataSharedPreferences> create(
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new MotionDataSharedPreferences_Factory(applicationProvider, gsonProvider);
  }
};
