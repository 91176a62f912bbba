/*
 * Creates MockSharedPreference objects from a Context and a Gson supplied by providers.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MockSharedPreference_Factory implements Factory<MockSharedPreference> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public MockSharedPreference_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns a new object on every call. All of them open the same mock_preference file, so data
   * saved through one is read back through the others.
   */
  @Override
  public MockSharedPreference get() {
    return new MockSharedPreference(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<MockSharedPreference> create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new MockSharedPreference_Factory(contextProvider, gsonProvider);
  }
}
