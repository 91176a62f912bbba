/*
 * Supplies PMCInternalSharedPreferences to Dagger from a single Context provider. Each get()
 * resolves the Context at call time and builds a new PMCInternalSharedPreferences with it.
 * create() wraps the provider in the factory.
 */
package com.jalnolin.android.courier.persistence;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMCInternalSharedPreferences_Factory implements Factory<PMCInternalSharedPreferences> {
  private final Provider<Context> contextProvider;

  public PMCInternalSharedPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public PMCInternalSharedPreferences get() {
    // Unlike most of these factories, this one needs only a Context and no Gson.
    return new PMCInternalSharedPreferences(contextProvider.get());
  }

  public static Factory<PMCInternalSharedPreferences> create(
      Provider<Context> contextProvider) {
    return new PMCInternalSharedPreferences_Factory(contextProvider);
  }
};
