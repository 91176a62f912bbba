/*
 * Creates IncentivesSharedPreferences for Dagger from stored providers of the Application and
 * Gson. The providers are consulted only when get() runs, and each call constructs its own
 * IncentivesSharedPreferences from their values. create() simply wraps the two providers in a new
 * factory.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncentivesSharedPreferences_Factory
    implements Factory<IncentivesSharedPreferences> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public IncentivesSharedPreferences_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IncentivesSharedPreferences get() {
    // Every call returns a distinct object; callers wanting one shared instance must rely on
    // scoping applied elsewhere.
    return new IncentivesSharedPreferences(applicationProvider.get(), gsonProvider.get());
  }

  public static Factory<IncentivesSharedPreferences> create(
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new IncentivesSharedPreferences_Factory(applicationProvider, gsonProvider);
  }
};
