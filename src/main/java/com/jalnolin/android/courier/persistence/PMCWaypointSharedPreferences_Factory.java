/*
 * Supplies PMCWaypointSharedPreferences to Dagger from providers of a Context and Gson. Each get()
 * resolves both providers and constructs a new PMCWaypointSharedPreferences, which opens its
 * preferences file in its constructor. create() simply wraps the two providers.
 */
package com.jalnolin.android.courier.persistence;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMCWaypointSharedPreferences_Factory
    implements Factory<PMCWaypointSharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PMCWaypointSharedPreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PMCWaypointSharedPreferences get() {
    // Each call opens the preferences through a new wrapper object, since this factory keeps no
    // instance.
    return new PMCWaypointSharedPreferences(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<PMCWaypointSharedPreferences> create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new PMCWaypointSharedPreferences_Factory(contextProvider, gsonProvider);
  }
};
