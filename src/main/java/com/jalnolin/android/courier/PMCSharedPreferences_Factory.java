/*
 * Dagger factory that builds a new PMCSharedPreferences on each get call, passing it a Context and
 * a Gson taken from the two providers supplied at construction.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMCSharedPreferences_Factory implements Factory<PMCSharedPreferences> {
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public PMCSharedPreferences_Factory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PMCSharedPreferences get() {
    // The providers are queried again on every call; this factory caches no instance itself.
    return new PMCSharedPreferences(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<PMCSharedPreferences> create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new PMCSharedPreferences_Factory(contextProvider, gsonProvider);
  }
}
