/*
 * Produces PMCSharedPreferences for Dagger from providers of a Context and Gson. The providers are
 * stored and resolved on every get(), which constructs a fresh PMCSharedPreferences from their
 * values. create() is the static route to a factory over the two providers.
 */
package com.jalnolin.android.courier.persistence;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMCSharedPreferences_Factory implements Factory<PMCSharedPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PMCSharedPreferences_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PMCSharedPreferences get() {
    // The dependency is a Context here rather than an Application, so any Context binding in the
    // component can satisfy it.
    return new PMCSharedPreferences(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<PMCSharedPreferences> create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new PMCSharedPreferences_Factory(contextProvider, gsonProvider);
  }
};
