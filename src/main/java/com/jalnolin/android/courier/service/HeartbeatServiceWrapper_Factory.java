/*
 * Creates a HeartbeatServiceWrapper from a Context and the internal shared preferences whenever
 * Dagger asks for one.
 */
package com.jalnolin.android.courier.service;

import android.content.Context;

import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartbeatServiceWrapper_Factory implements Factory<HeartbeatServiceWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<PMCInternalSharedPreferences> sharedPreferencesProvider;

  public HeartbeatServiceWrapper_Factory(Provider<Context> contextProvider,
      Provider<PMCInternalSharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public HeartbeatServiceWrapper get() {
    // Each get() builds a new wrapper from the current provider values; keeping one shared
    // instance would depend on the scope around this factory.
    return new HeartbeatServiceWrapper(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<HeartbeatServiceWrapper> create(Provider<Context> contextProvider,
      Provider<PMCInternalSharedPreferences> sharedPreferencesProvider) {
    // Static shortcut for the constructor, returned through its Factory interface.
    return new HeartbeatServiceWrapper_Factory(contextProvider, sharedPreferencesProvider);
  }
}
